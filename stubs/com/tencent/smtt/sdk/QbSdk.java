// Stand-in for Tencent X5's QbSdk: there is no X5 core; preInit only marks it done (pages use android.webkit.WebView).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private static boolean sInited;

    public static boolean isTbsCoreInited() {
        return sInited;
    }

    public static void preInit(Context context) {
        sInited = true;
    }
}
