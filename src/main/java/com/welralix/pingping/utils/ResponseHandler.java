/*
 * Base response handler that turns the raw byte body into a String, logs it, and forwards it to
 * the abstract String-based onSuccess and onFailure that subclasses implement.
 */
package com.welralix.pingping.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 异步http请求返回
 */
public abstract class ResponseHandler extends AsyncHttpResponseHandler {

	
	@Override
	/**
	 * 请求成功方法
	 */
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		
		String msg = null;
		if(body != null) {
			// Decoded with the platform default charset; a null body is passed on as null.
			msg = new String(body);
		}
		L.i("数据返回成功：" + "code->" + statusCode + "," + "返回content->" + msg);
		onSuccess(statusCode, msg);
	}
	
	
	
	
	@Override
	/**
	 * 请求失败方法
	 */
	public void onFailure(int code, Header[] headers, byte[] body, Throwable e) {
		
		String msg = null;
		if(body != null) {
			msg = new String(body);
		}
		L.e("数据返回失败：code->" + code + "," + "返回错误content->" + msg + "," + "返回的错误信息是：" + e);
		// The same decoding applies here; the Throwable is passed through unchanged.
		onFailure(code, msg, e);
	}

	/**
	 * 请求成功时调用
	 * @param code
	 * @param msg
	 */
	public abstract void onSuccess(int code, String msg);
	
	/**
	 * 请求失败时调用
	 * @param code
	 * @param errorContent
	 * @param e
	 */
	public abstract void onFailure(int code, String errorContent, Throwable e);

}
