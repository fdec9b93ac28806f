/*
 * Base screen for pages that host a single fragment inside a common layout. On creation it
 * inflates `common_activity_layout`, sets a back arrow on the top-left, and places the subclass's
 * fragment into `frame_content`. `showMenu` toggles the right-edge (END) drawer and does nothing
 * while `mDrawerLayout` is `null`.
 */
package cn.calvoro;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvoro.utils.DrawerListener;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;

public abstract class NoDrawerBaseActivity extends BaseActivity {


    protected DrawerLayout mDrawerLayout;
    ImageView mIvBlackTheme;
    ImageView mIvRedTheme;
    View mInRightMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `addFragment`, because `frame_content` has to exist as the
        // fragment's container.
        setContentView(R.layout.common_activity_layout);
        findView();
        init();
        addFragment(R.id.frame_content, getBaseFragment());
        // Runs after `init()` and after the fragment is added, so the value 0 is what the
        // top-right image holds when a subclass's `onCreate` resumes.
        setTopRightImg(0);
    }



    private void initDrawerLayout() {
        mDrawerLayout.closeDrawer(GravityCompat.END); // 默认是没有打开
        // 滑动抽屉。
        mDrawerLayout.setDrawerListener(new DrawerListener());
        DrawerListener drawerLayoutUtils = new DrawerListener();
        drawerLayoutUtils.onDrawerOpened(mDrawerLayout);
        // 点击抽屉
        View.OnClickListener listener = CalvoroUiKIt.getSliderListener(this, mDrawerLayout);
        ImageView headImg = (ImageView)findId(R.id.iv_user_head);
        GlideUtils.displayCircle(this, PreUtils.getString("head_img", ""), headImg);
        TextView textView = (TextView) findId(R.id.tv_user_name);
        textView.setText(PreUtils.getString("name", ""));

        findId(R.id.rl_about_we).setOnClickListener(listener);
        findId(R.id.rl_all_order).setOnClickListener(listener);
        findId(R.id.rl_store).setOnClickListener(listener);
        findId(R.id.rl_sort_trade).setOnClickListener(listener);
        findId(R.id.rl_setting).setOnClickListener(listener);
        findId(R.id.rl_help).setOnClickListener(listener);
        findId(R.id.iv_red_theme).setOnClickListener(listener);
        findId(R.id.iv_black_theme).setOnClickListener(listener);
    }
  private void selectTheme(){
      if(AppConfig.getIsRedTheme()){
          mIvRedTheme.setImageResource(R.mipmap.ic_red_select);
          mIvBlackTheme.setImageResource(R.mipmap.ic_black_no_select);

      }else{
          mIvRedTheme.setImageResource(R.mipmap.ic_red_no_select);
          mIvBlackTheme.setImageResource(R.mipmap.ic_black_select);
      }



  }


    private void findView() {
        setTopLeftImg(R.mipmap.ic_base_back);


    }

    private void initRightListener() {

        mRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /**
     * 显示滑出菜单
     */
    public void showMenu() {
        if (mDrawerLayout != null) {
            if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            } else {
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }
        }
    }


    /**
     * Called once per `onCreate`; its result is added to `frame_content`, so a new instance should
     * be returned each time.
     */
    public abstract BaseFragment getBaseFragment();
}
