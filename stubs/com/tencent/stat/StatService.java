// Stand-in for Tencent MTA's StatService: page and event tracking is not recorded anywhere.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void trackBeginPage(Context context, String page) {
    }

    public static void trackEndPage(Context context, String page) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, java.util.Properties properties) {
    }
}
