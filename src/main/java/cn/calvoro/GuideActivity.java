/*
 * Shows the first-launch guide: a pager holding three guide images and an enter button. The button
 * records that the guide has been seen and moves on to the main screen. Views are bound through
 * GuideActivity_ViewBinding, and the layout is named by the ContentView annotation.
 */
package cn.calvoro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.adapter.OrderGuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，看完后进入主页
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mGuideVp; // 引导页 ViewPager
    @BindView(R.id.btn_guide_enter)
    Button mBtnEnter; // 进入主页
    private List<Integer> mViewList = new ArrayList<>(); // 要显示的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAdapter below dereferences mGuideVp, so the views must already be bound whenever
        // BaseActivity invokes that hook.
        init();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Pages appear in the order they are added: guide 1, then 2, then 3.
        mViewList.add(R.mipmap.ic_guide1);
        mViewList.add(R.mipmap.ic_guide2);
        mViewList.add(R.mipmap.ic_guide3);
        mGuideVp.setAdapter(new OrderGuidePagerAdapter(mViewList, this));
        mGuideVp.setCurrentItem(0);
    }

    @OnClick(R.id.btn_guide_enter)
    public void onClick(View v) {
        // 标记已不是第一次进入（WelcomeActivity 读取此标识）
        getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean(WelcomeActivity.IS_FIRST, false).apply();
        // The flag is written with apply(), which commits in the background, before the main
        // screen starts. finish() then removes the guide from the back stack, so Back does not
        // return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
