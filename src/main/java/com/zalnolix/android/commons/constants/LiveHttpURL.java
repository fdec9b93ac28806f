/*
 * Supplies live hosts to BaseHttpURL through one eagerly created instance that HttpURLConstant
 * switches to in changeLive; the passport prefix uses https and the message prefix uses http.
 */
package com.zalnolix.android.commons.constants;

public class LiveHttpURL extends BaseHttpURL {

    private static LiveHttpURL ourInstance = new LiveHttpURL();

    public static LiveHttpURL getInstance() {
        return ourInstance;
    }

    private LiveHttpURL() {
    }

    @Override
    protected String getPassPortPrefix() {
        return "https://passport.sample.example";
    }

    @Override
    protected String getMessagePrefix() {
        return "http://msg.sample.example";
    }
}
