/*
 * Base callback whose handlers do nothing by default; a failure with only a message is forwarded
 * to the two-argument failure with code -1000.
 */
package cn.calvoro.utils.net;

import com.zalnolix.android.commons.http.BaseCallback;

public abstract class CalvoroBaseCallBack implements BaseCallback {

    @Override
    public void success(String message) {

    }

    @Override
    public void failure(String message) {
        this.failure("-1000",message);
    }

    @Override
    public void failure(String statusCode, String message) {

    }
}
