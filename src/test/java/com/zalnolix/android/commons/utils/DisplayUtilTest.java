/*
 * Checks DisplayUtil's dp and px conversions under Robolectric at xhdpi, and that a null context
 * leaves a value unscaled.
 */
package com.zalnolix.android.commons.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DisplayUtilTest {

    @Test
    public void convertsByTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // xhdpi has a density of 2, so 10 dp gives 20 px, and 20 px gives 10 dp on the next line.
        assertEquals(20f, DisplayUtil.dp2px(context, 10f), 0.01f);
        assertEquals(10f, DisplayUtil.px2dp(context, 20f), 0.01f);
        assertEquals(10f, DisplayUtil.dp2px(null, 10f), 0.01f);
    }
}
