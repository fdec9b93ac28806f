/*
 * Two-tab screen: a ViewPager holds MyApplyFragment at position 0 and MyReceiveFragment at
 * position 1. Tapping either header row moves the pager, and onPageSelected restyles both tab
 * labels and underlines for the page that is now current. The highlight colour depends on
 * AppConfig.getIsRedTheme(), which gives a red highlight or a dark grey one, while the tab that is
 * not selected is always grey. onActivityCreated calls init() and then initCutFragment(), after
 * ButterKnife has bound the views in onCreateView, because both steps use those bound fields.
 */
package cn.calvoro.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.AppConfig;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.BasePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字化交易
 */
public class NumeralTradeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_my_apply)
    TextView mTvMyApply;
    @BindView(R.id.view_apply_line)
    View mViewApplyLine;
    @BindView(R.id.rl_my_apply)
    RelativeLayout mRlMyApply;
    @BindView(R.id.tv_my_receive)
    TextView mTvMyReceive;
    @BindView(R.id.view_receive_line)
    View mViewReceiveLine;
    @BindView(R.id.rl_my_receive)
    RelativeLayout mRlMyReceive;
    @BindView(R.id.vp_numeral_trade)
    ViewPager mVpNumeralTrade;
    private BasePageAdapter mBasePageAdapter;
    /**
     * Holds the page fragments in page order, and the positions 0 and 1 used by the click handlers
     * and onPageSelected depend on this order.
     */
    private List<Fragment> mList;
    private MyApplyFragment myApplyFragment;
    private MyReceiveFragment myReceiveFragment;


    public static NumeralTradeFragment newInstance() {
        Bundle args = new Bundle();

        NumeralTradeFragment fragment = new NumeralTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.numeral_trade_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initCutFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void initListener() {
        super.initListener();
        // Each header row jumps the pager straight to its page; the styling change comes from
        // onPageSelected.
        mRlMyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpNumeralTrade.setCurrentItem(0);
            }
        });

        mRlMyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpNumeralTrade.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
    }

    public void initCutFragment() {
        mList = new ArrayList<>();
        myApplyFragment = new MyApplyFragment();
        mList.add(myApplyFragment);
        myReceiveFragment = new MyReceiveFragment();
        mList.add(myReceiveFragment);
        // Uses the child fragment manager so the page fragments belong to this fragment and not to
        // the host activity.
        BasePageAdapter basePageAdapter = new BasePageAdapter(getChildFragmentManager(), mList);
        mVpNumeralTrade.setAdapter(basePageAdapter);
        // There are only two pages, so a limit of 3 keeps both page fragments alive while
        // switching tabs.
        mVpNumeralTrade.setOffscreenPageLimit(3);
        mVpNumeralTrade.addOnPageChangeListener(this);
        // Fires whatever click listener the apply row has at this point; with initListener's
        // handler attached, this selects page 0.
        mRlMyApply.performClick();
        // Repeats the case 0 styling of onPageSelected, so the first tab is styled without waiting
        // for a page-selection callback; the two blocks must stay in sync.
        if (!AppConfig.getIsRedTheme()) {
            mTvMyApply.setTextColor(getResources().getColor(R.color.color_333333));
            mTvMyReceive.setTextColor(getResources().getColor(R.color.color_666666));
            mViewApplyLine.setBackgroundColor(getResources().getColor(R.color.color_333333));
            // "#00000000" is fully transparent, so the receive underline shows nothing, and it is
            // hidden as well.
            mViewReceiveLine.setBackgroundColor(Color.parseColor("#00000000"));
            mViewReceiveLine.setVisibility(View.GONE);
        } else {
            mTvMyApply.setTextColor(getResources().getColor(R.color.color_ff3366));
            mTvMyReceive.setTextColor(getResources().getColor(R.color.color_666666));
            mViewApplyLine.setBackgroundColor(getResources().getColor(R.color.color_ff3366));
            mViewReceiveLine.setBackgroundColor(Color.parseColor("#00000000"));
            mViewReceiveLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; any other value leaves the styling unchanged.
        switch (position) {
            case 0:
                if (!AppConfig.getIsRedTheme()) {
                    mTvMyApply.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvMyReceive.setTextColor(getResources().getColor(R.color.color_666666));
                    mViewApplyLine.setBackgroundColor(getResources().getColor(R.color.color_333333));
                    mViewReceiveLine.setBackgroundColor(Color.parseColor("#00000000"));
                    mViewReceiveLine.setVisibility(View.GONE);
                } else {
                    mTvMyApply.setTextColor(getResources().getColor(R.color.color_ff3366));
                    mTvMyReceive.setTextColor(getResources().getColor(R.color.color_666666));
                    mViewApplyLine.setBackgroundColor(getResources().getColor(R.color.color_ff3366));
                    mViewReceiveLine.setBackgroundColor(Color.parseColor("#00000000"));
                    mViewReceiveLine.setVisibility(View.GONE);
                }

                break;
            // Highlights the receive tab and its underline in the theme colour and greys the apply
            // label.
            case 1:
                if (!AppConfig.getIsRedTheme()) {
                    mTvMyApply.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvMyReceive.setTextColor(getResources().getColor(R.color.color_333333));
                    mViewReceiveLine.setBackgroundColor(getResources().getColor(R.color.color_333333));
                } else {
                    mTvMyApply.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvMyReceive.setTextColor(getResources().getColor(R.color.color_ff3366));
                    mViewReceiveLine.setBackgroundColor(getResources().getColor(R.color.color_ff3366));
                }
                // The apply underline becomes transparent but stays VISIBLE, whereas case 0 hides
                // the receive underline with GONE.
                mViewApplyLine.setBackgroundColor(Color.parseColor("#00000000"));
                mViewReceiveLine.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
