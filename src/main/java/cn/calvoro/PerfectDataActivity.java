/*
 * Login-free profile completion screen that hosts `PerfectDataFragment` under the common base
 * layout. Its title, top-right image and close icon are set after the base setup, so they replace
 * those defaults.
 */
package cn.calvoro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.fragment.PerfectDataFragment;

public class PerfectDataActivity extends NoDrawerBaseActivity {
    
    
    public static void start(Context context) {
        Intent starter = new Intent(context, PerfectDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("完善个人资料");
        setTopRightImg(0);
        // Replaces the back arrow that the base `findView` set on the top-left.
        setLeftCloseImg();
    }

    @Override
    public BaseFragment getBaseFragment() {
        return PerfectDataFragment.newInstance();
    }
}
