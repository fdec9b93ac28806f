/*
 * Shows the user's orders as five swipeable tabs, each an AllOrderFragment created with its tab
 * index as a string. The starting tab comes from the "order_type" intent extra, which parseIntent
 * reads. initAdapter builds the title list, the adapter and the tab indicator, then selects that
 * tab. Other screens can switch tabs later by posting a tab index as a string on the
 * "com.calvoro.update_order_page" event-bus tag, which is handled on the main thread.
 */
package cn.calvoro.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.order.fragment.AllOrderFragment;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * type is the tab index as a decimal string and travels as the "order_type" extra; for
     * example, "1" opens the 待付款 tab.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, OrderActivity.class);
        starter.putExtra("order_type", type);
        context.startActivity(starter);
    }

    @BindView(R.id.order_content_vp)
    ViewPager mViewPager;  //对应的viewPager
    @BindView(R.id.order_titles)
    TabPageIndicator mTitlePageIndicator;//viewpager的标题

    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;//退出图片

    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;


    private TabPageIndicatorAdapter mPagerAdapter;

    /**
     * Caches one fragment per tab index so that getItem returns the same instance when asked again
     * for a position.
     */
    private HashMap<Integer, AllOrderFragment> mFragmentHashMap = new HashMap<>();

    private List<String> mTitleList = new ArrayList<>();

    /**
     * Index of the selected tab, 0 to 4; it is set from the intent and updated whenever a page is
     * selected.
     */
    private int mCurrentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setTopTitle("订单");
        setLeftBack(mLeftBackImage);

        setTopRightImg(0);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Titles are in tab order, so index i here must match the fragment that getItem builds
        // with String.valueOf(i).
        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("已付款");
        mTitleList.add("待收货");
        mTitleList.add("待评价");


        mPagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mCurrentItem);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        // The indicator is attached only after the pager has its adapter, because it reads the
        // page count and titles from that adapter.
        mTitlePageIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        mTitlePageIndicator.setCurrentItem(mCurrentItem);
        mPagerAdapter.notifyDataSetChanged();
        mTitlePageIndicator.notifyDataSetChanged();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Without a non-empty extra, mCurrentItem stays 0, the 全部 tab; a non-numeric value throws
        // NumberFormatException.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("order_type"))) {
            mCurrentItem = Integer.parseInt(getIntent().getStringExtra("order_type"));
        }
    }

    @Override
    public void initListener() {

    }

    @Subscriber(tag = "com.calvoro.update_order_page", mode = ThreadMode.MAIN)
    public void changePage(String msg){
        // msg must be a decimal tab index; for example, "3" shows 待收货, and a non-numeric message
        // throws NumberFormatException.
        int pos = Integer.parseInt(msg);
        mViewPager.setCurrentItem(pos);
    }

    /**
     * 订单页 ViewPager 的 Adapter
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first request for position 2 creates AllOrderFragment.newInstance("2")
            // and stores it under key 2, and later requests reuse that instance.
            AllOrderFragment adcFragment = mFragmentHashMap.get(position);
            if (adcFragment == null) {
                adcFragment = AllOrderFragment.newInstance(String.valueOf(position));
                mFragmentHashMap.put(position, adcFragment);
            }

            return adcFragment;
        }

        @Override
        public int getCount() {
            // Fixed at five to match the five titles added in initAdapter.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList != null && mTitleList.size() >= position ? mTitleList.get(position) : "";
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        mViewPager.setCurrentItem(mCurrentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
