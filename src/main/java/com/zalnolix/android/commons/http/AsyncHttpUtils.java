/*
 * Keeps one AsyncHttpClient that every static method shares, and sends every POST through it after
 * serverUrl has rewritten the URL. When the calvoro.server system property is set, each URL keeps
 * its path and query but takes that property's scheme and host, so requests can go to another
 * server without any change in callers. Each request runs in its own HttpContext layered over the
 * client's shared one. Requests are posted with the caller's Context, so cancelRequests can later
 * stop the ones sent for that Context.
 */
package com.zalnolix.android.commons.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.HashMap;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 共用的 AsyncHttpClient, 所有请求由此发出
 */
public class AsyncHttpUtils {

    /**
     * 系统属性: 设置后请求发往该地址(替换URL的协议与主机, 保留路径与参数), 如 http://127.0.0.1:8088
     */
    public static final String SERVER_PROPERTY = "calvoro.server";

    /**
     * Created once when the class loads and shared by every caller, so the override below applies
     * to every request sent through this class.
     */
    private static AsyncHttpClient sClient = new AsyncHttpClient() {
        /**
         * 每个请求一个上下文(读不到的属性取自共用的上下文): 并发的请求在共用的上下文里会读到别的请求已释放的连接,
         * 以 "Connection has been shut down" 失败
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The child context reads any attribute it lacks from httpContext but keeps its own
            // writes, so no request's per-request state reaches another request.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * 设置了 calvoro.server 时, 把 url 的协议与主机换成该地址; 未设置时原样返回
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        // A url with no "://" is returned unchanged.
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        // The trailing slash is dropped because path already starts with '/', and keeping it would
        // give "//".
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + path;
    }

    public static void post(Context context, String url, HashMap<String, String> params, ResponseHandlerInterface handler) {
        // Converts the string map into loopj RequestParams and then takes the same path as the
        // other post.
        post(context, url, new RequestParams(params), handler);
    }

    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        // The url is rewritten here, so every post made through this class follows calvoro.server.
        sClient.post(context, serverUrl(url), params, handler);
    }

    /**
     * 取消 context 发出的请求
     */
    public static void cancelRequests(Context context) {
        // false means a request that is already running does not have its thread interrupted; it
        // is only cancelled.
        sClient.cancelRequests(context, false);
    }

    /**
     * 清空全局ST: 本层不缓存ST, 票据每次请求时从本地TGT读取, 故无可清空
     */
    public static void clearST() {
    }
}
