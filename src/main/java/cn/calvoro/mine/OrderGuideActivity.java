/*
 * Shows a four-page swipeable ordering guide, with a title under each image, a row of dots marking
 * the current page, and buttons to advance, replay or leave. initAdapter loads the images into the
 * pager and sets the page-0 state, and initDots ties one dot view to each image; onPageSelected
 * later reads the fields both of them fill. On each page change, onPageSelected moves the disabled
 * dot through setCurrentDot and swaps the title and buttons. currentIndex records which dot is
 * disabled.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.adapter.OrderGuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.order_guide_layout)
public class OrderGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager mGuideVp; // 导航页 ViewPager
    @BindView(R.id.tv_order_guide_title)
    TextView mGuideTitle; // 各个图片对应的文字标题
    @BindView(R.id.tv_next)
    TextView mTvNext; // 下一个导航页
    @BindView(R.id.ll_is_learn)
    View mLlIsLearn; // 是否学会
    @BindView(R.id.tv_again_show)
    TextView mTvAgainShow; // 再次展示
    @BindView(R.id.tv_yet_learn)
    TextView mTvYetLearn; // 我已学会
    private List<Integer> mViewList = new ArrayList<>(); // 要显示的图片
    private OrderGuidePagerAdapter mPagerAdapter;
    private LinearLayout mGuideLayout; // 存放的小DOT的布局
    private ImageView[] dotIds; // 小DOT的ImageView集合
    private int currentIndex; // 当前的位置

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderGuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The order of these adds sets the page order, and the titles in onPageSelected for
        // positions 0 to 3 assume exactly these four images.
        mViewList.add(R.mipmap.ic_order_guide1);
        mViewList.add(R.mipmap.ic_order_guide2);
        mViewList.add(R.mipmap.ic_order_guide3);
        mViewList.add(R.mipmap.ic_order_guide4);
        mPagerAdapter = new OrderGuidePagerAdapter(mViewList, this);
        mGuideVp.setAdapter(mPagerAdapter);
        mGuideVp.setOnPageChangeListener(this); // 设置监听
        // setCurrentItem(0) on a pager already at page 0 selects no new page, so page 0's title
        // and buttons are set by hand below, matching the position == 0 branch of onPageSelected.
        mGuideVp.setCurrentItem(0);
        mGuideTitle.setText("在订单详情中“插队”");
        mTvNext.setVisibility(View.VISIBLE);
        mLlIsLearn.setVisibility(View.GONE);
    }

    /* 不需要改变主题 */
    @Override
    protected boolean isNeedChangeTheme() {
        return false;
    }

    /**
     * 主要用来初始化 dot
     */
    @Override
    protected void initDots() {
        super.initDots();
        mGuideLayout = (LinearLayout) findViewById(R.id.ll_guide_dot);
        // There is one dot per image, so ll_guide_dot must hold at least four ImageView children;
        // a missing child would come back null from getChildAt.
        dotIds = new ImageView[mViewList.size()];
        for (int i = 0; i < mViewList.size(); i++) {
            dotIds[i] = (ImageView) mGuideLayout.getChildAt(i);
            // Enabled marks a dot that is not the current page.
            dotIds[i].setEnabled(true);
        }
        currentIndex = 0;
        dotIds[currentIndex].setEnabled(false); // 当前页的 dot 设为不可用状态
    }

    /**
     * 设置当前引导页 DOT 为选中（不可用）状态
     *
     * @param position 当前页位置
     */
    private void setCurrentDot(int position) {
        // 避免越界
        if (position >= 0 && position <= mViewList.size() && currentIndex != position) {
            // The outer check lets position equal mViewList.size(), so each array write is guarded
            // again; with four dots, position 4 passes the first test but skips this write.
            if (position < dotIds.length) {
                dotIds[position].setEnabled(false);
            }

            if (currentIndex < dotIds.length) {
                dotIds[currentIndex].setEnabled(true);
            }
            // Only a position that passed the checks is stored, so the next call re-enables the
            // right dot.
            currentIndex = position;
        }
    }

    /**
     * Scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dots are updated first, then the title and buttons for the chosen page.
        setCurrentDot(position);
        if (position == 0) {
            mGuideTitle.setText("在订单详情中“插队”");
            mTvNext.setVisibility(View.VISIBLE);
            mLlIsLearn.setVisibility(View.GONE);
        }
        if (position == 1) {
            mGuideTitle.setText("挑选排号");
            mTvNext.setVisibility(View.VISIBLE);
            mLlIsLearn.setVisibility(View.GONE);
        }
        if (position == 2) {
            mGuideTitle.setText("设定出价金额");
            mTvNext.setVisibility(View.VISIBLE);
            mLlIsLearn.setVisibility(View.GONE);
        }
        // Only the last page hides Next and shows the row offering to replay or to confirm the
        // guide is learned.
        if (position == 3) {
            mGuideTitle.setText("对方同意您的申请");
            mTvNext.setVisibility(View.GONE);
            mLlIsLearn.setVisibility(View.VISIBLE);
        }
        // 设置小DOT是否显示
        if (position == dotIds.length) {
            // dotIds.length is 4 while positions run 0 to 3, so the dots hide only if a page past
            // the last image is selected; mGuideLayout is null until initDots runs.
            if (mGuideLayout != null) {
                mGuideLayout.setVisibility(View.GONE);
            }
        } else {
            if (mGuideLayout != null) {
                mGuideLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_next, R.id.tv_again_show, R.id.tv_yet_learn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Advance only when a next page exists: on page 2, 4 > 3 moves to page 3; on page
                // 3, 4 > 4 fails and nothing happens.
                if (mGuideVp.getAdapter().getCount() > mGuideVp.getCurrentItem() + 1) {
                    mGuideVp.setCurrentItem(mGuideVp.getCurrentItem() + 1);
                }
                break;
            case R.id.tv_again_show:
                // Returning to page 0 triggers onPageSelected, which restores the first title and
                // shows Next again.
                mGuideVp.setCurrentItem(0);
                break;
            case R.id.tv_yet_learn:
                finish();
                break;
        }
    }
}
