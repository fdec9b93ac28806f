/*
 * Reports network connectivity by delegating to the commons library's NetWorkUtils.isConnected
 * with the given Context.
 */
package cn.calvoro.utils;

import android.content.Context;

import com.zalnolix.android.commons.utils.NetWorkUtils;

/**
 * 网络判断
 */
public class NetHelper {

    /**
     * 是否连上网络
     */
    public static boolean isConnectInternet(Context context) {
        return NetWorkUtils.isConnected(context);
    }
}
