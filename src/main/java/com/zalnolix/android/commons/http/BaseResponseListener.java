/*
 * Common abstract base for text-response handlers, adding nothing to TextHttpResponseHandler.
 */
package com.zalnolix.android.commons.http;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class BaseResponseListener extends TextHttpResponseHandler {

    public BaseResponseListener() {
    }

}
