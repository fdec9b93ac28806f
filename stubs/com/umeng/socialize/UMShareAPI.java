// Stand-in for Umeng's UMShareAPI: there is no QQ/WeChat app here. doOauthVerify reports, on the main thread shortly
// after, onComplete with the account data set for that platform through setAuthData (by a test or the start-up),
// else onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;

    private static final UMShareAPI sInstance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> sAuthData = new EnumMap<>(SHARE_MEDIA.class);

    /** Account data ("openid", "access_token", "unionid" ...) a sign-in with this platform gives; null: user cancels. */
    public static void setAuthData(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            sAuthData.remove(platform);
        } else {
            sAuthData.put(platform, new HashMap<>(data));
        }
    }

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = sAuthData.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_AUTHORIZE, new HashMap<>(data));
                } else {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the platform apps' answers come straight to the listeners here
    }
}
