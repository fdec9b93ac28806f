/*
 * Screen for the help centre, filled by a HelpFragment that the NoDrawerBaseActivity base class
 * obtains through getBaseFragment.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.mine.fragment.HelpFragment;

/**
 * 帮助中心
 */
public class HelpActivity extends NoDrawerBaseActivity {

    /**
     * Opens the screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    public BaseFragment getBaseFragment() {
        return HelpFragment.newInstance();
    }
}
