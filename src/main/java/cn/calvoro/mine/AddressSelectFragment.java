/*
 * Lets the user pick a shipping address inside a BaseActivity. The address id the fragment was
 * created with decides which row starts selected. The list loads in initData and again whenever an
 * event tagged update_address_list arrives. Each selection, whether it comes from the default
 * address on load or from a tap, is announced by posting the address id on the event bus under
 * update_address_id. Closing the page asks the host activity to remove the fragment.
 */
package cn.calvoro.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.mine.adapter.AddressManageAdapter;
import cn.calvoro.mine.presenter.AddressManagePresenter;
import cn.calvoro.mine.view.AddressManageView;
import cn.calvoro.protocol.AddressProtocol;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddressSelectFragment extends MVPFragment<AddressManageView, AddressManagePresenter> implements AddressManageView {


    @BindView(R.id.xrv_address_list)
    XRecyclerView mAddressList;
    @BindView(R.id.tv_add_location)
    TextView mTvAddLocation;

    private AddressManageAdapter mAdapter;
    private List<AddressProtocol> mList = new ArrayList<>();
    /**
     * 0 means no address was chosen yet, which makes the loaded list select the default address.
     */
    private int addressId;//当前的地址的Id

    /**
     * The id travels in the arguments bundle, so it is still there when the fragment is recreated;
     * parseIntent reads it back.
     */
    public static AddressSelectFragment newInstance(int addressId) {
        Bundle args = new Bundle();
        args.putInt("addressId",addressId);
        AddressSelectFragment fragment = new AddressSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.address_select_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity; for any other host this cast throws.
        mBaseActivity= (BaseActivity) getActivity();
        init();
        setTopTitle("选择收货地址");
        setLeftCloseImg();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if(getArguments()!=null){
            // Without arguments addressId stays 0, and the default address gets selected.
            addressId = getArguments().getInt("addressId");
        }
    }

    @Override
    protected void closePage() {
        super.closePage();
        // Removal is delegated to the host activity's removeFragment.
        mBaseActivity= (BaseActivity) getActivity();
        mBaseActivity.removeFragment();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new AddressManageAdapter(getActivity(), mList);
        mAdapter.mItemClickInterface = new AddressManageAdapter.ItemClickInterface() {
            @Override
            public void itemClick(AddressProtocol protocol) {
                //选中该地址并把其Id传给订单
                if (protocol != null) {
                    // Every flag is cleared first so that only the tapped row stays selected: with
                    // three rows, tapping the second leaves only that one true.
                    for (AddressProtocol addressProtocol : mList) {
                        addressProtocol.isSelect = false;
                    }
                    protocol.isSelect = true;
                    // Listeners of this tag receive the chosen id; per the comment above, that is
                    // the order's address.
                    EventBus.getDefault().post(protocol.id,"com.calvoro.update_address_id");
                    mAdapter.notifyDataSetChanged();
                }

            }
        };
        mAddressList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddressList.setAdapter(mAdapter);
        mAddressList.setLoadingMoreEnabled(false);
        mAddressList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = 2;
                mPresenter.findCustomerAddressList(getActivity());
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAddressList = findId(R.id.xrv_address_list);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.findCustomerAddressList(getActivity());
    }

    /**
     * Runs on the main thread when an event with this tag is posted; the message itself is not
     * used.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "com.calvoro.update_address_list")
    protected void refreshAddress(String msg){
        mPresenter.findCustomerAddressList(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hidden-state change, showing as well as hiding, calls showKeyboard(false).
        showKeyboard(false);
    }

    @OnClick(value = {R.id.tv_add_location})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_location:
                NewAddLocationActivity.start(getActivity(), "新增地址", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void findCustomerAddressList(boolean isSuccess, String msg, List<AddressProtocol> list) {
        LogUtils.d("收货地址列表数据");
        refreshViewStatus(mAddressList);
        // isSuccess is not checked: any non-null list replaces the rows, and a null list keeps the
        // old ones.
        if (list != null) {
            mList.clear();
            for (AddressProtocol protocol : list) {
                protocol.isSelectAddress = true;
                // With no current id, each row with isDefault 1 is selected and its id posted. For
                // isDefault values 0, 1, 0 the second row is selected and one event is sent. If no
                // row is the default, nothing is selected or sent.
                if(addressId==0) {
                    if (protocol.isDefault==1) {
                        protocol.isSelect = true;
                        //将Id传递给编辑订单的地址id
                        EventBus.getDefault().post(protocol.id,"com.calvoro.update_address_id");
                    } else {
                        protocol.isSelect = false;
                    }
                }else{
                    // With a current id, only the row whose id equals addressId is selected; if
                    // that id is not in the list, no row is selected and nothing is posted.
                    if(addressId==protocol.id){
                        protocol.isSelect = true;
                    }else{
                        protocol.isSelect = false;
                    }
                }

            }
            // The loop sets the flags on the incoming objects themselves, so they carry into mList
            // here.
            mList.addAll(list);
            LogUtils.d(mList);
            mAdapter.notifyDataSetChanged();
        }
        // Resets the load type that pull-to-refresh set to 2.
        mLoadDataType = 0;
    }

    @Override
    protected AddressManagePresenter createPresenter() {
        return new AddressManagePresenter();
    }

    /**
     * Only the list result matters here, so the other AddressManageView callbacks are empty.
     */
    @Override
    public void addCustomerAddress(boolean flag, String message, String result) {

    }

    @Override
    public void getAreaInfo(boolean flag, String message, String result) {

    }

    @Override
    public void updateCustomerAddress(boolean flag, String message, String result) {

    }

    @Override
    public void deleteAddress(boolean flag, String message, String result) {

    }

    @Override
    public void getCustomerDefaultAddress(boolean flag, String message, String result) {

    }

    @Override
    public void setCustomerDefaultAddress(boolean flag, String message) {

    }


}
