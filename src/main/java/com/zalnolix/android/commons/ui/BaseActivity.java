package com.zalnolix.android.commons.ui;

import android.app.Activity;

/**
 * Base Activity.
 */

public class BaseActivity extends Activity {
}
