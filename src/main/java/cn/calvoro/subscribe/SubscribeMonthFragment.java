/*
 * Shows two calendar pages, the current month and the next, in a ViewPager under two month tabs.
 * onActivityCreated wires everything in a fixed order: views, then pages, then the adapter and
 * listener, and then page 0 is selected. Tapping a tab moves the pager, and each page change
 * recolors the tabs and shows one underline.
 */
package cn.calvoro.subscribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvoro.AppConfig;
import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.subscribe.fragment.CalendarFragment;
import cn.calvoro.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMonthFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private List<Fragment> mList = new ArrayList<>();
    private TextView mTvMonth1;
    private TextView mTvMonth2;
    private View mFirstLine;
    private View mSecondLine;
    /**
     * Copied into each CalendarFragment once, in initFragments, so it must be assigned before
     * onActivityCreated; assigning it later does not reach the pages.
     */
    public CalendarFragment.DaySelectInterface mDaySelectInterface;

    public static SubscribeMonthFragment newInstance() {
        Bundle args = new Bundle();
        SubscribeMonthFragment fragment = new SubscribeMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.subscribe_select_date_top_layout, container, false);
        // The touch listener returns true for every event, so touches on this root view are
        // consumed and do not reach views underneath it.
        mainView.setOnTouchListener(this);
        mFirstLine = mainView.findViewById(R.id.first_line);
        mSecondLine = mainView.findViewById(R.id.second_line);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        // findViewId must come first because initFragments writes the tab labels, and
        // initFragments must come before the adapter, which sizes itself from mList.
        findViewId();
        initFragments();
        initViewPageAdapter();
        initListener();
        selectPage(0);
    }

    private void initViewPageAdapter() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Uses the child fragment manager because the pages live inside this fragment; getItem
        // hands back the prebuilt fragments from mList instead of creating new ones.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setCurrentItem(0);
        // Only onPageSelected acts, so the tabs recolor when a new page becomes selected, whether
        // by swipe or by a tab tap.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shows only the chosen page's underline and colors that tab and line color_ff3366 in the red
     * theme or color_333333 otherwise, setting the other tab to gray_666666. Any position other
     * than 0 takes the second branch; for example, position 1 shows the second line and colors
     * tv_month2.
     */
    private void selectPage(int position) {
        mFirstLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mSecondLine.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            if (AppConfig.getIsRedTheme()) {
                mTvMonth1.setTextColor(getResources().getColor(R.color.color_ff3366));
                mFirstLine.setBackgroundColor(getResources().getColor(R.color.color_ff3366));
            } else {
                mTvMonth1.setTextColor(getResources().getColor(R.color.color_333333));
                mFirstLine.setBackgroundColor(getResources().getColor(R.color.color_333333));
            }
            mTvMonth2.setTextColor(getResources().getColor(R.color.gray_666666));
        } else {
            if (AppConfig.getIsRedTheme()) {
                mTvMonth2.setTextColor(getResources().getColor(R.color.color_ff3366));
                mSecondLine.setBackgroundColor(getResources().getColor(R.color.color_ff3366));
            } else {
                mTvMonth2.setTextColor(getResources().getColor(R.color.color_333333));
                mSecondLine.setBackgroundColor(getResources().getColor(R.color.color_333333));
            }
            mTvMonth1.setTextColor(getResources().getColor(R.color.gray_666666));
        }

    }

    private void initFragments() {
        // The rollover check below treats 12 as the last month, and the same number keys monthMap
        // for each tab label.
        int currentYear = DateHelper.getInstance().getCurrentYearInt();
        int currentMonth = DateHelper.getInstance().getCurrentMonthInt();
        CalendarFragment calendarFragment = CalendarFragment.newInstance(currentYear, currentMonth);
        calendarFragment.mDaySelectInterface = mDaySelectInterface;
        mList.add(calendarFragment);

        mTvMonth1.setText(DateHelper.monthMap.get(currentMonth));
        // the second page shows the following month, rolling over into the next year after December
        if (currentMonth == 12) {
            currentMonth = 1;
            currentYear += 1;
        } else {
            currentMonth = currentMonth + 1;
        }
        // With month 12 this builds month 1 of the next year; with month 7 it builds month 8 of
        // the same year.
        calendarFragment = CalendarFragment.newInstance(currentYear, currentMonth);
        calendarFragment.mDaySelectInterface = mDaySelectInterface;
        mList.add(calendarFragment);
        mTvMonth2.setText(DateHelper.monthMap.get(currentMonth));
    }

    protected void findViewId() {
        // Reads from mainView, so this only works after onCreateView has inflated it.
        mViewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

        mTvMonth1 = (TextView) findId(mainView, R.id.tv_month1);
        mTvMonth2 = (TextView) findId(mainView, R.id.tv_month2);
        mTvMonth1.setOnClickListener(this);
        mTvMonth2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month1:
                // A tab tap only sets the underline and moves the pager; the text colors follow
                // when the page change listener calls selectPage.
                hindLine(0);
                break;
            case R.id.tv_month2:
                hindLine(1);
                break;
        }
    }

    private void hindLine(int position) {
        mFirstLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mSecondLine.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Moving the pager here is what triggers onPageSelected when the target page differs from
        // the current one.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
