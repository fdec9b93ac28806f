/*
 * Static wrappers that log the parameter map and URL at debug level, then pass the request to the
 * inherited library calls loadData, loadAllData or operation. Each of the three calls has two
 * overloads, one taking a CalvoroCallBack and one a CalvoroBaseCallBack, so callers pick which
 * callback type handles the reply. No state is kept between calls, and no call order is required.
 */
package cn.calvoro.utils.net;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;

import java.util.Map;

public class AppNetUtils extends ZalnolixHttpUtils {

    public static void post(Context context, String url, Map<String, String> hashMap, CalvoroCallBack calvoroCallBack ) {
        // A null or empty map skips only the log line, so toString is never called on null; the
        // map itself is still passed on unchanged.
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.loadData(context,url,hashMap,calvoroCallBack);
    }

    public static void postAll(Context context, String url, Map<String, String> hashMap, CalvoroCallBack calvoroCallBack ) {
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.loadAllData(context,url,hashMap,calvoroCallBack);
    }

    public static void postAll(Context context,String url, Map<String, String> hashMap, CalvoroBaseCallBack calvoroBaseCallBack) {
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.loadAllData(context,url,hashMap,calvoroBaseCallBack);
    }

    public static void post(Context context, String url, Map<String, String> hashMap, CalvoroBaseCallBack calvoroBaseCallBack) {
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.loadData(context,url,hashMap,calvoroBaseCallBack);
    }

    public static void operate(Context context, String url, Map<String, String> hashMap, CalvoroBaseCallBack calvoroBaseCallBack) {
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.operation(context,url,hashMap,calvoroBaseCallBack);
    }

    public static void operate(Context context, String url, Map<String, String> hashMap, CalvoroCallBack calvoroCallBack) {
        if (hashMap!=null&&hashMap.size()!=0) {
            LogUtils.d(hashMap+"\n"+url);
        }
        ZalnolixHttpUtils.operation(context,url,hashMap,calvoroCallBack);
    }

}
