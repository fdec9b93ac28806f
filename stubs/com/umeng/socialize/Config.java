// Stand-in for Umeng's Config: holds the progress dialog the app hands over before sign-in/sharing (not shown here).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
