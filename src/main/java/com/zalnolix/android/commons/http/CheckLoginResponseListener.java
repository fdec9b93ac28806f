/*
 * Text-response handler whose subclasses must handle an invalid-TGT response, given its body
 * string.
 */
package com.zalnolix.android.commons.http;

public abstract class CheckLoginResponseListener extends BaseResponseListener {


    public CheckLoginResponseListener() {
        super();
    }

    public abstract void onTgtInvalid(String bodyString);

}
