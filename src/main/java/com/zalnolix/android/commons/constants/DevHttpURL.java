/*
 * Supplies development hosts to BaseHttpURL through one eagerly created instance, which
 * HttpURLConstant uses by default; the passport prefix uses https and the message prefix uses
 * http.
 */
package com.zalnolix.android.commons.constants;

public class DevHttpURL extends BaseHttpURL {

    private static DevHttpURL ourInstance = new DevHttpURL();

    public static DevHttpURL getInstance() {
        return ourInstance;
    }

    private DevHttpURL() {
    }

    @Override
    protected String getPassPortPrefix() {
        return "https://passport.dev.sample.example";
    }

    @Override
    protected String getMessagePrefix() {
        return "http://msg.dev.sample.example";
    }
}
