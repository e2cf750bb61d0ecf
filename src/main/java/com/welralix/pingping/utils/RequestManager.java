/*
 * Holds one shared AsyncHttpClient for the app. The first getInstance call builds it, routes it
 * through the system proxy when one is set, attaches fixed identification headers, and binds a
 * persistent cookie store. requestServer and the content-type post helper log each request, then
 * hand it to the client. The session cookie named sessionid, kept by that store, backs isLogin and
 * getCookie. All fields are static, so every instance call acts on the same client, headers and
 * cookies.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.welralix.pingping.application.MainApplication;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 网络请求封装，用于发送请求，<br/>
 * 自动为请求添加公共请求头部，管理cookie等
 */
public class RequestManager {

	/**
	 * Created lazily by getInstance; the client and cookie store below are also static and are set
	 * up in the same call.
	 */
	private static RequestManager requestManager;

	// 网络请求工具
	private static AsyncHttpClient httpClient;

	// 持久化cookie
	private static PersistentCookieStore cookieStore;

	public static RequestManager getInstance() {

		// Setup runs only when the singleton is first created, and later calls return it
		// unchanged. Header values such as uid are therefore captured once; only level_i can be
		// refreshed, via updateLevelHeader.
		if (requestManager == null) {
			requestManager = new RequestManager();

			if (httpClient == null) {
				httpClient = new AsyncHttpClient();
				// 设置了代理（系统属性 http.proxyHost/http.proxyPort）时经代理请求
				if (System.getProperty("http.proxyHost") != null && System.getProperty("http.proxyPort") != null) {
					// Both properties must be present. A non-numeric port makes parseInt throw
					// NumberFormatException out of getInstance.
					httpClient.setProxy(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort")));
				}
				// 配置头部信息
				addHeader();
				// The cookie store is built on the application context and persists its cookies,
				// so sessionid is still available after the app restarts.
				cookieStore = new PersistentCookieStore(MainApplication.getContext());
				httpClient.setCookieStore(cookieStore);
			}
		}
		return requestManager;
	}



	/**
	 * 请求服务器（0为post，1为get）
	 * 
	 * @param requestBuilder
	 * @param resHandler
	 */
	public void requestServer(RequestBuilder requestBuilder, AsyncHttpResponseHandler resHandler) {
		int requestMethod = requestBuilder.getRequestMethod();
		String url = requestBuilder.getUrl();
		RequestParams params = requestBuilder.getParams();
		// Method code 1 is GET, and anything else is logged as post. The switch below sends only
		// for 0 or 1, so other values are logged but never sent.
		String methodStr = requestMethod == 1 ? "get" : "post";
		String paramsStr = "";
		if (params != null) {
			paramsStr = params.toString();
		}
		L.i("请求详细信息是：" + "url->" + url + ", " + "requestMethod->" + methodStr + ", " + "requestParams:" + paramsStr);

		switch (requestMethod) {

		case 0:
			requestForPost(url, params, resHandler);
			break;
		case 1:

			requestForGet(url, params, resHandler);
			break;
		}

	}


	/**
	 * 以指定的contentType发送post请求
	 *
	 * @param requestBuilder
	 * @param contentType
	 * @param resHandler
	 */
	public void requestForAddContentTypePost(RequestBuilder requestBuilder, String contentType,AsyncHttpResponseHandler resHandler) {

		// 打印cookie（不输出cookie的值）
		for (Cookie cookie : cookieStore.getCookies()) {
			L.i("cookie: " + cookie.getName());
			if (cookie.getName().equals("sessionid")) {
				L.i("cookie_name:" + cookie.getName());
			} 
		}

		String url = requestBuilder.getUrl();
		RequestParams params = requestBuilder.getParams();
		String paramsStr = "";
		if (params != null) {
			paramsStr = params.toString();
		}
		L.i("请求详细信息是：" + "url->" + url + ", " + "requestMethod->post, " + "requestParams:" + paramsStr);

		// A null header array means only the client-wide headers go out; contentType sets the body
		// type used for params.
		httpClient.post(MainApplication.getContext(), url, null, params, contentType, resHandler);

	}

	/**
	 * 发送get请求
	 * 
	 * @param url
	 * @param params
	 */
	public void requestForGet(String url, RequestParams params,
			AsyncHttpResponseHandler resHandler) {
		httpClient.get(MainApplication.getContext(), url, params, resHandler);
	}

	/**
	 * 发送post请求
	 * 
	 * @param url
	 * @param params
	 */
	public void requestForPost(String url, RequestParams params,
			AsyncHttpResponseHandler resHandler) {
		httpClient.post(MainApplication.getContext(), url, params, resHandler);
	}

	/**
	 * 添加公共请求头部
	 */
	private static void addHeader() {

		// Values are read once, when the client is built. The resolution header is height then
		// width, for example 1920*1080. uid and level come from MainApplication as they stand at
		// that moment.
		Context context = MainApplication.getContext();

		// 移动设备国际身份码
		String IMEI = PhoneUtils.getMIEICode(context);

		// 包名
		String packageName = context.getPackageName();

		// 品牌信息
		String model = Build.MANUFACTURER + "_" + Build.MODEL;

		// 推广渠道
		String channel = PhoneUtils.getChannel(context);

		// 版本名
		String versionName = PhoneUtils.getVersionName(context);

		// 系统信息
		String systemInfo = model + ";Android OS:" + Build.VERSION.RELEASE
				+ ";Android platform:" + Build.VERSION.SDK_INT;

		// 屏幕分辨率
		String resolution = MainApplication.screenHeight + "*" + MainApplication.screenWidth;

		// 用户id
		String uid = MainApplication.userId;

		// 配置http请求的userAgent
		httpClient.setUserAgent(packageName);

		// 移动设备国际身份码
		httpClient.addHeader("i", IMEI);

		// 品牌信息
		httpClient.addHeader("n", model);

		// 推广渠道
		httpClient.addHeader("c", channel);

		// 版本名
		httpClient.addHeader("v", versionName);

		// 系统信息
		httpClient.addHeader("s", systemInfo);

		// 屏幕分辨率
		httpClient.addHeader("p", resolution);

		// 用户id
		httpClient.addHeader("uid", uid);
		
		//用户等级
		httpClient.addHeader("level_i", MainApplication.level);

		// The logged summary leaves out level_i, which was added just above.
		headLog(IMEI, model, channel, versionName, systemInfo, resolution, uid);

	}
	/**
	* 更改header的等级信息
	 */
	public void updateLevelHeader(String level_i){
		// Stores the new level in MainApplication and swaps the header; removing it first leaves a
		// single level_i value on later requests.
		MainApplication.setLevel(level_i);
		httpClient.removeHeader("level_i");
		httpClient.addHeader("level_i",level_i);
	}

	/**
	 * 打印头部信息
	 * 
	 * @param IMEI
	 * @param model
	 * @param channel
	 * @param versionName
	 * @param systemInfo
	 * @param resolution
	 * @param uid
	 */
	private static void headLog(String IMEI, String model, String channel,
			String versionName, String systemInfo, String resolution,
			String uid) {
		StringBuffer headerStr = new StringBuffer();
		headerStr.append("i" + "->" + IMEI + ";");
		headerStr.append("n" + "->" + model + ";");
		headerStr.append("c" + "->" + channel + ";");
		headerStr.append("v" + "->" + versionName + ";");
		headerStr.append("s" + "->" + systemInfo + ";");
		headerStr.append("p" + "->" + resolution + ";");
		headerStr.append("uid" + "->" + uid + ".");
		L.i("httpClient Header:" + headerStr.toString());
	}

	/**
	 * 判断是否登录
	 * @return
	 */
	public boolean isLogin() {

		// Returns true as soon as a sessionid cookie with a non-empty value is found. An empty
		// store, or only empty values, gives false.
		List<Cookie> cookies = cookieStore.getCookies();

		if (cookies != null && cookies.size() > 0) {
			for (int i = 0; i < cookies.size(); i++) {
				Cookie cookie = cookies.get(i);
				String name = cookie.getName();
				String value = cookie.getValue();
				if ("sessionid".equals(name)) {
					if (!TextUtils.isEmpty(value)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取SessionID的值
	 * @return
	 */
	public String  getCookie(){
		// Returns the value of the last sessionid cookie seen, or an empty string if there is
		// none; only cookie names are logged.
		String value ="";
		for (Cookie cookie : cookieStore.getCookies()) {
			L.i("cookie: " + cookie.getName());
			if (cookie.getName().equals("sessionid")) {
				value = cookie.getValue();
				L.i("cookie_name:" + cookie.getName());
			}
		}
		return value;
	}
	
	/**
	 * 清理cookie
	 */
	public void clearCookie(){
		// Clears every stored cookie, including sessionid, so isLogin then returns false; the
		// store is then set on the client again.
		cookieStore.clear();
		httpClient.setCookieStore(cookieStore);
	}

	/**
	 * 取消http请求
	 */
	public void cancelRequest(Context context) {
		// Cancels requests registered under the given context, with true allowing running ones to
		// be interrupted. Every request in this class is sent with MainApplication.getContext().
		httpClient.cancelRequests(context, true);
	}

}
