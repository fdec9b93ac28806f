/*
 * Shows one store's details: a photo pager with a page indicator, the store's name, score, sales
 * count, address and distance, plus a clickable list of its designers. After parseIntent reads the
 * store id, getNetData asks the presenter for the details. The answer arrives in
 * getStoreDetailResult, which stores it in mProtocol, fills the designer list and calls updateView
 * to fill the header views. Tapping the phone icon builds a confirmation dialog and places a call,
 * with a runtime-permission detour on API 23 and above. The result of that detour comes back with
 * request code 104.
 */
package cn.calvoro.appoint.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.NewStoreViewPagerAdapter;
import cn.calvoro.apdpter.StoreDetailListAdapter;
import cn.calvoro.appoint.BlackLookImageActivity;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.appoint.StoreDetailActivity;
import cn.calvoro.appoint.presenter.StoreDetailPresenter;
import cn.calvoro.appoint.view.StoreDetailView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.StoreDetailProtocol;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PermissionsActivity;
import cn.calvoro.utils.PermissionsChecker;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.CustomListView;
import cn.calvoro.widget.view.ObservableScrollView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreDetailsFragment extends MVPFragment<StoreDetailView, StoreDetailPresenter> implements StoreDetailView {

    @BindView(R.id.indicator)
    CirclePageIndicator mCirclePageIndicator;
    @BindView(R.id.osv_store_details)
    ObservableScrollView mStoreDetailsScroll;
    @BindView(R.id.vp_shop_photo)
    ViewPager mShopPager;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameText1;

    @BindView(R.id.tv_trade_number)
    TextView mTradeNumberText;

    @BindView(R.id.rb_star_grade)
    RatingBar mStarGradeBar;

    @BindView(R.id.tv_shop_name_text2)
    TextView mShopNameText2;

    @BindView(R.id.tv_shop_location_text)
    TextView mShopLocationText;

    @BindView(R.id.tv_shop_range)
    TextView mShopRangeText;

    @BindView(R.id.iv_phone)
    ImageView mPhoneImage;

    @BindView(R.id.tv_designer_count)
    TextView mDesignerCountText;

    @BindView(R.id.tv_no_designer)
    TextView mNoDesignerText;

    @BindView(R.id.xrv_stationed_designer_list)
    CustomListView mListView;
    /**
     * Shared with mAdapter, so getStoreDetailResult only appends to it and notifies.
     */
    private List<StoreDetailProtocol.EntityBean> mList = new ArrayList<>();
    private StoreDetailListAdapter mAdapter;
    private NewStoreViewPagerAdapter mPagerAdapter;

    private CommonDialog commonDialog;
    /**
     * Starts as an empty protocol so that updateView and the phone dialog can read it before any
     * response arrives.
     */
    private StoreDetailProtocol mProtocol = new StoreDetailProtocol();
    /**
     * The pager adapter keeps this exact list, so updateView clears and refills it instead of
     * assigning a new one.
     */
    private ArrayList<String> mViewList = new ArrayList<>();
    private String mStoreId;

    public StoreDetailsFragment() {
    }

    public static StoreDetailsFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read back in parseIntent with getString, which works
        // because the stored value is a String.
        bundle.putSerializable("store_id", storeId);
        StoreDetailsFragment fragment = new StoreDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.store_details_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Called after init(), once the bound scroll view exists.
        listenerHeadImage();
    }

    @Override
    protected void initView() {
        super.initView();
        // Clicks on the phone icon are routed to this fragment's onClick.
        mPhoneImage.setOnClickListener(this);
    }

    private void listenerHeadImage() {
        mStoreDetailsScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Requires the host to be a StoreDetailActivity; it receives the vertical scroll
                // offset y and the constant 340.
                StoreDetailActivity listener = (StoreDetailActivity) getActivity();
                listener.setViewColor(y, Math.abs(340));
            }
        });
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Seeds the pager with five copies of the same URL. updateView later replaces them with
        // the store's images in this same list instance.
        mViewList = new ArrayList<>();
        mViewList.add(CalvoroConstants.imgUrl);
        mViewList.add(CalvoroConstants.imgUrl);
        mViewList.add(CalvoroConstants.imgUrl);
        mViewList.add(CalvoroConstants.imgUrl);
        mViewList.add(CalvoroConstants.imgUrl);
        mPagerAdapter = new NewStoreViewPagerAdapter(mViewList, getActivity());
        mPagerAdapter.mItemClickInterface = new NewStoreViewPagerAdapter.ItemClickInterface() {
            @Override
            public void itemClick(int id, String ivUrl) {
                ArrayList<String> bigImgList = new ArrayList<>();
                // Applies the same non-empty filter that updateView uses for the pager, so the
                // clicked page index id points at the same image in bigImgList.
                for (String imgUrl : mProtocol.bigImageList) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        bigImgList.add(imgUrl);
                    }
                }
                BlackLookImageActivity.start(getActivity(), bigImgList, id);
            }
        };
        mShopPager.setAdapter(mPagerAdapter);
        mCirclePageIndicator.setViewPager(mShopPager);
        mCirclePageIndicator.setSnap(true);
        mAdapter = new StoreDetailListAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mListView.clearFocus();
        mListView.setFocusable(false);
        // Row i maps directly onto mList.get(i); the designer id is passed on as a string.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StoreDetailProtocol.EntityBean entity = mList.get(i);
                DesignerDetailsActivity.start(getActivity(), String.valueOf(entity.designerId));
            }
        });
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // Sends the current location along with the store id, and the reply includes the distance
        // that updateView shows.
        mPresenter.getStoreDetailInfo(getActivity(), CalvoroUiKIt.getLocation(), mStoreId);
    }


    @Override
    protected void updateView() {
        super.updateView();
        // updateView can run before the response or after the fragment is detached, so it returns
        // early in those cases.
        if (getActivity() == null || mProtocol == null) return;

        mShopNameText1.setText(mProtocol.name);
        // Locale.CHINA fixes how the integer count is formatted.
        mTradeNumberText.setText(String.format(Locale.CHINA, "成交量：%d", mProtocol.totalOrderCount));
        mShopLocationText.setText(mProtocol.address);
        mShopRangeText.setText(Tools.getDistanceStr(String.valueOf(mProtocol.distance)));
        mStarGradeBar.setRating(mProtocol.score);
        mShopNameText2.setText(mProtocol.name);
        mDesignerCountText.setText(String.format("共%s位", mProtocol.designerCount));

        // Rebuilds the pager list from the response and skips empty URLs. For example,
        // ["a","","b"] yields two pages.
        mViewList.clear();
        if (mProtocol.bigImageList != null) {
            for (int i = 0; i < mProtocol.bigImageList.size(); i++) {
                if (!TextUtils.isEmpty(mProtocol.bigImageList.get(i))) {
                    mViewList.add(mProtocol.bigImageList.get(i));
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mCirclePageIndicator.notifyDataSetChanged();

        // Only exactly one image hides the indicator; zero or several images leave it visible.
        if (mViewList.size() == 1) {
            mCirclePageIndicator.setVisibility(View.GONE);
        } else {
            mCirclePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mStoreId = getArguments().getString("store_id");
        }
    }

    @Override
    public void onClick(View v) {
        // Dialogs and calls need the activity, so clicks after the fragment is detached are
        // ignored.
        if (getActivity() == null) return;
        switch (v.getId()) {
            case R.id.iv_phone:
                // A new dialog is built on each click. When the phone number is empty,
                // commonDialog keeps its earlier value, so nothing is shown the first time.
                newCommonDialog();
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
                break;
        }
    }

    /**
     * @方法描述:dialog弹窗
     */
    private void newCommonDialog() {
        if (!TextUtils.isEmpty(mProtocol.phone)) {
            commonDialog = new CommonDialog.Builder(this.getActivity())
                    .setTitle(R.string.dial_phone_text)
                    .setMessage(mProtocol.phone)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runtime permissions only exist from API 23, so older versions call
                            // straight away.
                            if (Build.VERSION.SDK_INT < 23) {
                                IntentUtils.startCallPhone(getActivity(), mProtocol.phone);
                            } else {
                                if (PermissionsChecker.lacksPermissions(Manifest.permission.CALL_PHONE)) {
                                    // Asks for CALL_PHONE with request code 104, which
                                    // onActivityResult matches.
                                    PermissionsActivity.startActivityForResult(getActivity(), 104, Manifest.permission.CALL_PHONE);
                                } else {
                                    IntentUtils.startCallPhone(getActivity(), mProtocol.phone);
                                }
                            }
                            // Either way the dialog closes after the positive button.
                            commonDialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the code passed to PermissionsActivity in the dialog's positive button.
        if (requestCode == 104) {
            // A result code of 1 is treated as the permission being refused.
            if (resultCode == 1) {
                Tools.toast("您已拒绝拨打电话权限");
            } else {
                // Otherwise the click on the phone icon is replayed, which rebuilds the dialog so
                // the user can confirm the call again.
                mPhoneImage.performClick();
            }
        }
    }

    @Override
    protected StoreDetailPresenter createPresenter() {
        return new StoreDetailPresenter();
    }

    @Override
    public void getStoreDetailResult(boolean isSuccess, String msg, StoreDetailProtocol protocol) {
        if (isSuccess) {
            mProtocol = protocol;
            // Replaces a null designer list with an empty one so that addAll below has a list to
            // read.
            if (mProtocol.designerList == null) {
                mProtocol.designerList = new ArrayList<StoreDetailProtocol.EntityBean>();
            }
            // Appends without clearing, to the list the adapter shares.
            mList.addAll(protocol.designerList);
            mAdapter.notifyDataSetChanged();
            // Shows the no-designer text when the list is empty; nothing here hides it again.
            if (mList.size() == 0) {
                mNoDesignerText.setVisibility(View.VISIBLE);
            }
            // updateView runs before loadDataSuccess, so the header views are filled by the time
            // the loaded content is shown.
            updateView();
            loadDataSuccess();
        } else {
            loadDataFail();
        }
    }
}
