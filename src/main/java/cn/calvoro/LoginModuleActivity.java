/*
 * Hosts the login fragment in a frame layout with theme changing turned off, and swallows the back
 * key so the screen cannot be dismissed that way. It closes when an event-bus message with the
 * finish tag arrives, and passes each activity result on to its attached fragments.
 */
package cn.calvoro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.calvoro.fragment.MyLoginFragment;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginModuleActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginModuleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isNeedChangeTheme() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_title_framlayout);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.content_frame_layout, MyLoginFragment.newInstance());
        }
    }

    /**
     * Runs on the main thread whenever an event with this tag is posted; the message text is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.finish.activity")
    @Override
    public void finishActivity(String msg) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, so it is consumed; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragmentManager != null) {
            mFragmentManager.getFragments().size();
            // Fragments started for a result through this activity get it here; null or detached
            // entries are skipped.
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
