/*
 * Supplies test hosts to BaseHttpURL through one eagerly created instance that HttpURLConstant
 * switches to in changeTest; the passport prefix uses https and the message prefix uses http.
 */
package com.zalnolix.android.commons.constants;

public class TestHttpURL extends BaseHttpURL {

    private static TestHttpURL ourInstance = new TestHttpURL();

    public static TestHttpURL getInstance() {
        return ourInstance;
    }

    private TestHttpURL() {
    }

    @Override
    protected String getPassPortPrefix() {
        return "https://passport.test.sample.example";
    }

    @Override
    protected String getMessagePrefix() {
        return "http://msg.test.sample.example";
    }
}
