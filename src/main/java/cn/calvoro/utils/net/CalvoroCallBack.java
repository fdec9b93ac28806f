/*
 * Login-checking callback that logs every event at debug level and does nothing else; a
 * message-only failure is rerouted to the coded failure with code -1000, so without an override it
 * is logged twice.
 */
package cn.calvoro.utils.net;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.http.CheckLoginCallback;

public abstract class CalvoroCallBack implements CheckLoginCallback {

    @Override
    public void failure(String message) {
        LogUtils.d("failture:::::----"+message);
        this.failure("-1000",message);
    }

    @Override
    public void tgtInvalid(String message) {
        LogUtils.d("tgtInvalid:::::----"+message);
    }

    @Override
    public void success(String message) {
        LogUtils.d("success:::::----"+message);
    }

    @Override
    public void failure(String code, String message) {
        LogUtils.d("-------"+code+"------failture:::::----"+message);
    }

}
