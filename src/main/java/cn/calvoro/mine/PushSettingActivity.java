/*
 * Hosts the push settings screen as a NoDrawerBaseActivity, supplying PushSettingFragment as its
 * content and forwarding activity results to it.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.mine.fragment.PushSettingFragment;

/**
 * 推送设置
 */

public class PushSettingActivity extends NoDrawerBaseActivity {

  /**
   * Kept so onActivityResult can forward results; getBaseFragment replaces it with a new instance
   * each time it runs.
   */
  private PushSettingFragment mFragment;

  public static void start(Context context) {
    Intent starter = new Intent(context, PushSettingActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mCenterTitle.setText("推送设置");
  }

  @Override public BaseFragment getBaseFragment() {
    mFragment = PushSettingFragment.newInstance();
    return mFragment;
  }

  @Override protected void parseIntent() {
    super.parseIntent();
    if (getIntent() != null) {

    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results that arrive before getBaseFragment has run are not forwarded, because mFragment is
    // still null then.
    if (mFragment != null) {
      mFragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
