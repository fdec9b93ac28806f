package com.zalnolix.android.commons.http;

/**
 * 网络请求Callback
 */
public interface BaseCallback {

    /**
     * 网络请求成功
     *
     * @param succMsg
     */
    void success(String succMsg);

    /**
     * 网络请求失败
     *
     * @param errorMsg
     */
    void failure(String errorMsg);

    /**
     * 网络请求失败
     *
     * @param httpCode
     * @param errorMsg
     */
    void failure(String httpCode, String errorMsg);
}
