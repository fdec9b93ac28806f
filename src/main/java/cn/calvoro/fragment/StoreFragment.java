/*
 * Shows a pull-to-refresh, load-more list of nearby stores, and opens a store's detail page or a
 * notice dialog when an entry is tapped. Requests go through
 * StoreListPresenter.searchNearbyStoreList, started from getNetData, from a location-update event
 * and from the list's refresh and load-more listeners. The presenter answers through the StoreView
 * callback searchNearbyStoreList. The mLoadDataType flag is set before a request and reset to 0
 * after each answer, and it tells the callback whether to replace mList or append to it. A
 * separate card-flip animation swaps two faces inside containerView in two halves, with index
 * recording which face is current.
 */
package cn.calvoro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.StoreListAdapter;
import cn.calvoro.appoint.StoreDetailActivity;
import cn.calvoro.appoint.presenter.StoreListPresenter;
import cn.calvoro.appoint.view.StoreView;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.listener.AnimationListener;
import cn.calvoro.maps.MapActivity;
import cn.calvoro.maps.MapsFragment;
import cn.calvoro.protocol.StoreListProtocol;
import cn.calvoro.utils.Rotate3dAnimation;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class StoreFragment extends MVPFragment<StoreView, StoreListPresenter> implements StoreView {

    @BindView(R.id.xrv_store_list)
    public XRecyclerView mXRecyclerView;
    /**
     * Items shown in the list; changed in place and always followed by notifyDataSetChanged.
     */
    private ArrayList<StoreListProtocol.DataBean> mList = new ArrayList<>();
    private StoreListAdapter mAdapter;
    /**
     * Last response that carried data; kept across failed requests and used to decide when
     * load-more stops.
     */
    private StoreListProtocol mProtocol;
    /**
     * 动画容器
     */
    private FrameLayout containerView;
    /**
     * 正面部分
     */
    private LinearLayout layout;
    /**
     * 反面部分
     */
    private LinearLayout layout1;
    /**
     * Which face is current: 1 after a click on the back face, 0 after a click on the front face;
     * read when the first half of a flip ends.
     */
    private int index=1;

    private MapsFragment testFragment;

    public static StoreFragment newInstance() {
        Bundle args = new Bundle();
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen first so mXRecyclerView is set before later setup; the
        // returned view comes from getLoadDataView rather than mainView itself.
        mainView = inflater.inflate(R.layout.store_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    /**
     * 从网络获取数据
     */
    @Override
    protected void getNetData() {
        super.getNetData();
        // "5" and "0" go in the argument positions that onLoadMore fills with the page size and
        // the current list length.
        if (mPresenter != null)
            mPresenter.searchNearbyStoreList(getActivity(), CalvoroUiKIt.getLocation(), "5", "0");
    }


    /**
     * Runs on the main thread for events posted with this tag; the message text is not read, and
     * the location is fetched again from CalvoroUiKIt. Since mLoadDataType is 0 after each answer,
     * the result normally replaces the list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_location")
    public void refreshLocation(String msg) {
        if (mPresenter != null)
            mPresenter.searchNearbyStoreList(getActivity(), CalvoroUiKIt.getLocation(), "5", "0");
    }


    /**
     * Shows a dialog whose only wired button closes it; used for stores that cannot be opened.
     */
    public void showStoreBuildDialog(){
        final Dialog builder = new Dialog(getActivity(),R.style.dialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.store_build_dialog_layout, null);
        builder.setContentView(view);
        view.findViewById(R.id.btn_fine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new StoreListAdapter(getActivity(), mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                //pos - 1   因为还有个刷新头的问题
                StoreListProtocol.DataBean protocol = mList.get(pos - 1);
                // Only status 1 opens the detail screen, keyed by the id as a string; any other
                // status shows the build dialog.
                if(protocol.getStatus()==1){
                    StoreDetailActivity.start(getActivity(), String.valueOf(protocol.getId()));
                }else{
                    showStoreBuildDialog();
                }

            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for as many rows as are loaded, from offset 0. With 12 rows loaded
                // it sends "12" and "0" and the answer replaces them; an empty list asks for one
                // page.
                mLoadDataType = 2;
                mPresenter.searchNearbyStoreList(getActivity(), CalvoroUiKIt.getLocation(), mList.isEmpty() ? CalvoroConstants.PAGE_SIZE : String.valueOf(mList.size()), "0");
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for one page starting at the current size; with 10 rows loaded
                // the offset is "10" and the answer is appended.
                mLoadDataType = 1;
                mPresenter.searchNearbyStoreList(getActivity(), CalvoroUiKIt.getLocation(), CalvoroConstants.PAGE_SIZE, String.valueOf(mList.size()));
            }
        });
    }


    @Override
    public void searchNearbyStoreList(boolean status, String msg, StoreListProtocol mProtocol) {

        // Runs for every answer, success or failure, before the result is handled.
        refreshViewStatus(mXRecyclerView);
        if (status) {
            if (mProtocol != null) {
                LogUtils.d("门店刷新列表数据：" + mProtocol.getData().size());
                this.mProtocol = mProtocol;
                // Type 0, the initial or event-driven load, is handled like a refresh.
                if (mLoadDataType == 2 || mLoadDataType == 0) {   //刷新
                    mList.clear();
                    mList.addAll(this.mProtocol.getData());
                } else if (mLoadDataType == 1) {   //加载
                    mList.addAll(this.mProtocol.getData());
                }
                mAdapter.notifyDataSetChanged();
                loadDataSuccess();
            }

            // Checked even when the response was null, so an empty list still shows the no-data
            // state.
            if (mList.isEmpty())
                loadDataNoData();

        } else {
            loadDataFail();
        }

        // Reset so the next request that is not started from a listener replaces the list.
        mLoadDataType = 0;

        // A page shorter than PAGE_SIZE_INT, or no data at all, disables further load-more. The
        // check uses the last stored response, so after a failure it reflects the previous page.
        if(this.mProtocol == null || this.mProtocol.getData() == null || this.mProtocol.getData().size() < CalvoroConstants.PAGE_SIZE_INT) {
            mXRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected StoreListPresenter createPresenter() {
        return new StoreListPresenter();
    }


    /**
     * Opens the map screen with the stores loaded so far.
     */
    public void startMap() {
       MapActivity.start(getActivity(),mList);
    }

    /**
     * Each face starts a flip toward the other. index is set right after the first half starts, so
     * the end handler already sees the new value.
     */
    private void initViews(){


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation(1,0,90);
                index=0;
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation(0,0,-90);
                index=1;
            }
        });
    }

    /**
     * First half of a flip: turns containerView from start to end degrees about its centre in 100
     * ms, accelerating. onAnimationEnd then picks the second half by index; after a click on
     * layout, index is 0, so layout1 is shown turning from -90 to 0.
     */
    private void rotation(int invisiableView, float start, float end){
        float centerX = containerView.getWidth() / 2.0f;
        float centerY = containerView.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(
                start, end, centerX, centerY, 0f, true);
        rotation.setDuration(100);
        rotation.setInterpolator(new AccelerateInterpolator());
        containerView.startAnimation(rotation);
        rotation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index==1){//判断当前打开的是第二个页面
                    rotationNext(layout,layout1,90,0);

                }else if(index==0) {//判断当前打开的是第一个页面
                    rotationNext(layout1,layout,-90,0);

                }
            }
        });
    }

    /**
     * Second half: hides the old face, shows the new one and turns containerView from start back
     * to end, decelerating, centred on the new face.
     */
    private void rotationNext(LinearLayout showView, LinearLayout hiddenView,int start, int end) {
        float centerX = showView.getWidth() / 2.0f;
        float centerY = showView.getHeight() / 2.0f;

        // A face that has not been laid out, such as one that was GONE, reports zero size;
        // measure(0, 0) passes UNSPECIFIED specs so the measured size is used instead.
        if (centerX == 0 || centerY == 0) {
            showView.measure(0, 0);
            centerX = showView.getMeasuredWidth() / 2.0f;
            centerY = showView.getMeasuredHeight() / 2.0f;
        }
        // Visibility is swapped before the animation starts, so the edge-on container shows the
        // new face as it turns back.
        hiddenView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);

        Rotate3dAnimation rotation = new Rotate3dAnimation(
                start, end, centerX, centerY, 0f, false);
        rotation.setDuration(100);
        rotation.setInterpolator(new DecelerateInterpolator());
        containerView.startAnimation(rotation);

    }


}
