/*
 * Hosts a two-page pager with a designer page at index 0 and a store page at index 1, plus a
 * header whose tabs, underlines and right-hand icon follow the selected page. Views are bound in
 * onCreateView. onActivityCreated then runs setup in a fixed order: the header icons are set
 * before the adapter exists, and the adapter must exist before page changes or clicks arrive. The
 * search icon acts on the current page: on page 0 it opens designer search, and on any other page
 * it opens the store map. An event bus message or a start argument of 2 can switch pages from
 * outside.
 */
package cn.calvoro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.AppConfig;
import cn.calvoro.BaseFragment;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.ViewPagerActivity;
import cn.calvoro.apdpter.BasePageAdapter;
import cn.calvoro.appoint.DesignerSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SubscribeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener{
    /**
     * Filled by the ButterKnife binding in onCreateView and cleared to null when that binding is
     * released.
     */
    @BindView(R.id.iv_map_location)
    public ImageView mLocation;
    @BindView(R.id.iv_search)
    public ImageView mSearchImage;
    @BindView(R.id.vp_appoint_change)
    public ViewPager mAppointPager;
    @BindView(R.id.ll_designer)
    public LinearLayout mDesignerLayout;
    @BindView(R.id.ll_store)
    public LinearLayout mStoreLayout;
    @BindView(R.id.view_designer_line)
    public View mDesignerLine;
    @BindView(R.id.view_store_line)
    public View mStoreLine;

    /**
     * Pages handed to the adapter; their order fixes the indices used everywhere else (0 designer,
     * 1 store).
     */
    private List<Fragment> mList;

    private DesignerFragment designerFragment;
    private StoreFragment storeFragment;
    /**
     * Chooses the start page: 2 opens the store page, and any other value, including the default
     * 0, leaves the designer page.
     */
    private int mShowFragmentType;

    private ImageView iv_toggle;

    /**
     * The type goes into the fragment's arguments bundle, so parseIntent can read it back under
     * the same key.
     */
    public static SubscribeFragment newInstance(int mShowFragmentType) {
        Bundle args = new Bundle();
        args.putInt("show_fragment_type", mShowFragmentType);
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.subscribe_fragment,container,false);
        mUnbinder = ButterKnife.bind(this,mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews uses views bound in onCreateView, and initListener and
        // event callbacks use the pager that initPageAdapter fills.
        init();
        initViews();
        initPageAdapter();
        initListener();

    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mShowFragmentType = getArguments().getInt("show_fragment_type");
        }

    }

    @Override
    protected void initListener() {

        mLocation.setImageResource(AppConfig.getIsRedTheme()?R.mipmap.ic_right_menu: R.drawable.right_default_selector);
        mLocation.setOnClickListener(this);
        mSearchImage.setOnClickListener(this);

        mDesignerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppointPager.setCurrentItem(0);
            }
        });

        mStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppointPager.setCurrentItem(1);
            }
        });


    }

    public void initViews(){
        // Starts with the designer icon because the pager first shows page 0.
        setRightImageShow(true);
        // Re-fetches the pager by the same id the binding already used, so it points to the same
        // view; iv_toggle is not bound and is found only here.
        mAppointPager = (ViewPager) mainView.findViewById(R.id.vp_appoint_change);
        iv_toggle = (ImageView) mainView.findViewById(R.id.iv_toggle);
        iv_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPagerActivity.start(getContext());
            }
        });
    }

    /**
     * pageAdapter
     */
    public void initPageAdapter(){
        mList = new ArrayList<>();

        designerFragment = new DesignerFragment();
        mList.add(designerFragment);

        storeFragment = new StoreFragment();
        mList.add(storeFragment);

        mAppointPager.setAdapter(new BasePageAdapter(getChildFragmentManager(),mList));
        // With only two pages, a limit of 3 keeps both page fragments alive while switching
        // between them.
        mAppointPager.setOffscreenPageLimit(3);
        mAppointPager.addOnPageChangeListener(this);

        // Relies on mShowFragmentType having been read before this runs; for a type of 2,
        // onPageSelected updates the underline and icon for the store page.
        if (mShowFragmentType == 2) {
            mAppointPager.setCurrentItem(1);
        }

    }


    /**
     * Takes a page index sent on the main thread under this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.change.store.fragment")
    public void changePage(int position) {
        // The null check covers events that arrive before the views are bound or after unbind has
        // cleared the pager.
        if (mAppointPager != null) {
            mAppointPager.setCurrentItem(position);
        }
    }


    /**
     * 根据当前页设置右边的搜索/地图图标
     *
     * @param flag true 为设计师页，false 为门店页
     */
    private void setRightImageShow(boolean flag) {
        mLocation.setVisibility(View.VISIBLE);
        if (flag) {
            //设计师
            mSearchImage.setImageResource(AppConfig.getIsRedTheme() ? R.mipmap.red_search_icon : R.mipmap.search_icon);
        } else {
            //门店
            mSearchImage.setImageResource(AppConfig.getIsRedTheme() ? R.mipmap.store_map_red_map : R.mipmap.store_map_icon);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:  //设计师
                mDesignerLine.setBackgroundColor(AppConfig.getIsRedTheme() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_333333));
                // Fully transparent, so only the selected tab shows an underline; the colour of
                // the visible underline depends on the theme.
                mStoreLine.setBackgroundColor(Color.parseColor("#00000000"));
                setRightImageShow(true);
                break;
            case 1: //门店
                mStoreLine.setBackgroundColor(AppConfig.getIsRedTheme() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_333333));
                mDesignerLine.setBackgroundColor(Color.parseColor("#00000000"));
                setRightImageShow(false);
                break;
            // Any unexpected index is treated like the designer page.
            default:  //设计师
                mDesignerLine.setBackgroundColor(AppConfig.getIsRedTheme() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_333333));
                mStoreLine.setBackgroundColor(Color.parseColor("#00000000"));
                setRightImageShow(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // The host activity is assumed to be MainActivity whenever the menu icon is tapped.
        if (getActivity() != null) {
            switch (view.getId()) {
                case R.id.iv_map_location:
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showMenu();
                    break;
                case R.id.iv_search:
                    // The icon's action follows the current page, matching the image that
                    // setRightImageShow set for that page.
                    if (mAppointPager.getCurrentItem() == 0) {
                        DesignerSearchActivity.start(getActivity());

                    } else {
                        storeFragment.startMap();
                    }
                    break;
            }
        }

    }
}
