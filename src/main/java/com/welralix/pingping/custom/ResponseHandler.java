/*
 * Adapts the async HTTP client's byte-array callbacks into string callbacks. Each body is decoded
 * with the platform default charset, logged, then passed to the abstract onSuccess or onFailure
 * that subclasses implement.
 */
package com.welralix.pingping.custom;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welralix.pingping.utils.L;

import org.apache.http.Header;

/***
 * @Description: 基础请求数据返回类
 *
 */
public abstract class ResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body stays null rather than becoming an empty string, so subclass callbacks can
        // receive null content or errorContent.
        String content = null;
        if (responseBody != null) {
            content = new String(responseBody);
        }

        L.i("数据返回成功：code->" + statusCode + ",返回content->" + content);
        onSuccess(statusCode, content);
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        String errorContent = null;
        if (responseBody != null) {
            errorContent = new String(responseBody);
        }
        L.e("数据返回失败：code->" + statusCode + ",返回错误content->" + errorContent + ",返回的错误信息是：" + throwable);
        onFailure(statusCode, errorContent, throwable);
    }


    public abstract void onSuccess(int statusCode, String content);

    public abstract void onFailure(int statusCode, String errorContent, Throwable throwable);
}
