/*
 * Shows a customer's body-measurement data: a header with the stored avatar and name, then a list
 * filled in one pass from the presenter's result. `onActivityCreated` runs the base `init()`,
 * hooks scroll tracking on the first layout, and then asks the presenter for data. The presenter
 * answers through `searchCustomerBody`. That method refills `mList` in place, puts a column-title
 * row in front, and notifies the adapter built over that list.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.mine.BodyDataInfoActivity;
import cn.calvoro.mine.adapter.BodyDataInfoAdapter;
import cn.calvoro.mine.presenter.BodyDataInfoPresenter;
import cn.calvoro.mine.view.BodyDataInfoView;
import cn.calvoro.protocol.BodyDataInfoProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.ObservableScrollView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户身体数据详情
 */

public class BodyDataInfoFragment extends
        MVPFragment<BodyDataInfoView, BodyDataInfoPresenter> implements
        BodyDataInfoView {

    @BindView(R.id.iv_body_user_head)
    ImageView mIvBodyUserHead;
    @BindView(R.id.tv_body_user_name)
    TextView mTvBodyUserName;
    @BindView(R.id.tv_change_time)
    TextView mTvChangeTime;
    @BindView(R.id.ll_body_user_bg)
    LinearLayout mLlBodyUserBg;
    @BindView(R.id.rv_body_data_list)
    XRecyclerView mRvBodyDataList;
    @BindView(R.id.osv_body_data)
    ObservableScrollView mOsvBodyData;

    private int imageHeight;
    private BodyDataInfoAdapter mAdapter;

    /**
     * Shared with the adapter and changed only in place, followed by `notifyDataSetChanged`, so
     * the adapter keeps seeing the same list object.
     */
    private List<BodyDataInfoProtocol.ListBean> mList = new ArrayList<>();

    public static BodyDataInfoFragment newInstance() {
        Bundle args = new Bundle();

        BodyDataInfoFragment fragment = new BodyDataInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mainView = inflater.inflate(R.layout.body_data_info_fragment,
                container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a `BaseActivity`, or this cast throws.
        mBaseActivity = (BaseActivity) getActivity();

        init();

        listenerTitleSlide();

        // Issued after the scroll hook is set up; the result comes back through
        // `searchCustomerBody`.
        mPresenter.searchCustomerBody(getActivity());
    }

    @Override
    protected BodyDataInfoPresenter createPresenter() {
        return new BodyDataInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        //让加载页面开始时，ScrollView滚动到顶部
        mOsvBodyData.setFocusable(true);
        // Giving the scroll view focus keeps an inner child such as the list from taking it and
        // scrolling the page down on load.
        mOsvBodyData.setFocusableInTouchMode(true);
        mOsvBodyData.requestFocus();
        mOsvBodyData.scrollTo(0, 0);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        mAdapter = new BodyDataInfoAdapter(getActivity(), mList);
        mRvBodyDataList.setAdapter(mAdapter);
        mRvBodyDataList.setLayoutManager(new LinearLayoutManager(getActivity
                ()));
        // Both paging and pull-to-refresh are off, since the whole data set arrives in one
        // response.
        mRvBodyDataList.setLoadingMoreEnabled(false);
        mRvBodyDataList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty name when none is stored.
        String name = PreUtils.getString("name", "");
        GlideUtils.displayCircle(getActivity(), Tools.getHeadUrl(), mIvBodyUserHead);
        mTvBodyUserName.setText(name);
    }

    /**
     * 监听标题滑动
     */
    private void listenerTitleSlide() {
        ViewTreeObserver vto = mLlBodyUserBg.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the work runs once, after layout, when the view
                // heights are no longer 0.
                mLlBodyUserBg.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                // Scroll view height minus the host's title bar height; for example, 1200 px minus
                // 150 px gives 1050.
                imageHeight = mOsvBodyData.getHeight()
                        - getActivity().findViewById(R.id
                        .include_title_layout).getHeight();
                mOsvBodyData.setScrollViewListener(new ObservableScrollView
                        .ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x,
                                                int y, int oldx, int oldy) {
                        // Requires the host to be a `BodyDataInfoActivity`; any other host makes
                        // this cast throw on the first scroll.
                        BodyDataInfoActivity mActivity = (BodyDataInfoActivity) getActivity();
                        // Forwards the current vertical offset `y`; the second argument is always
                        // 340.
                        mActivity.setViewBgHeight(y, Math.abs(340));
                    }
                });
            }
        });
    }

    @Override
    public void searchCustomerBody(boolean flag, String result,
                                   BodyDataInfoProtocol
                                           protocol) {
        // When `flag` is false, the list and the time text are left unchanged.
        if (flag) {
            if (protocol != null) {
                mList.clear();
                mList.addAll(protocol.list);
            }

            // An absent or empty update time clears the text, so no earlier value stays on screen.
            if (protocol != null && protocol.updateTime != null && !protocol.updateTime
                    .equals("")) {
                mTvChangeTime.setText("最新修改时间: " + protocol.updateTime);
            } else {
                mTvChangeTime.setText("");
            }

            // The title row goes in at index 0 after the data copy; for 3 data rows, the list ends
            // with 4 entries and this row first.
            BodyDataInfoProtocol.ListBean object = new
                    BodyDataInfoProtocol.ListBean();
            object.title = "部位";
            object.content = "数据(cm)";
            mList.add(0, object);

            mAdapter.notifyDataSetChanged();
        }
    }
}
