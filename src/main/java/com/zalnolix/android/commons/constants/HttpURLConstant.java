/*
 * Holds the globally active BaseHttpURL, starting on the development instance; each change method
 * replaces it, so all later URL lookups use that environment's hosts.
 */
package com.zalnolix.android.commons.constants;

import android.support.annotation.NonNull;

public class HttpURLConstant {

    @NonNull
    public static BaseHttpURL baseHttpURL = DevHttpURL.getInstance();

    public static void changeLive() {
        baseHttpURL = LiveHttpURL.getInstance();
    }

    public static void changeDev() {
        baseHttpURL = DevHttpURL.getInstance();
    }

    public static void changeTest() {
        baseHttpURL = TestHttpURL.getInstance();
    }

}
