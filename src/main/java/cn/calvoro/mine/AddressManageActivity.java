/*
 * Lists the customer's saved shipping addresses and lets the user open one for editing or add a
 * new one. The list is fetched through AddressManagePresenter on every onResume and on
 * pull-to-refresh. The answer arrives in findCustomerAddressList, which refills mList in place and
 * refreshes the adapter that shares it. After each answer the address count is written to
 * preferences. Only that callback does work; the other view callbacks are empty.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.adapter.AddressManageAdapter;
import cn.calvoro.mine.presenter.AddressManagePresenter;
import cn.calvoro.mine.view.AddressManageView;
import cn.calvoro.protocol.AddressProtocol;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.address_manage_layout)
public class AddressManageActivity extends MVPActivity<AddressManageView, AddressManagePresenter> implements AddressManageView {

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.xrv_address_list)
    XRecyclerView mAddressList;
    @BindView(R.id.tv_add_location)
    TextView mTvAddLocation;

    private AddressManageAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is refilled with clear and addAll and never
     * reassigned.
     */
    private List<AddressProtocol> mList = new ArrayList<>();


    /**
     * The title is stored as an extra under the key address_manager.
     */
    public static void start(Context context,String title) {
        Intent starter = new Intent(context, AddressManageActivity.class);
        starter.putExtra("address_manager",title);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if(getIntent()!=null){
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new AddressManageAdapter(this, mList);
        // Tapping a row opens the edit page with that address, while the add button passes null to
        // the same page.
        mAdapter.mItemClickInterface = new AddressManageAdapter.ItemClickInterface() {
            @Override
            public void itemClick(AddressProtocol protocol) {
                //跳到地址编辑页面
                NewAddLocationActivity.start(AddressManageActivity.this, "修改地址", protocol);

            }
        };
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        mAddressList.setAdapter(mAdapter);
        // Loading more is turned off, so pull-to-refresh is the only gesture that reloads the
        // list.
        mAddressList.setLoadingMoreEnabled(false);
        mAddressList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Marks the load as a refresh before asking the presenter; findCustomerAddressList
                // sets it back to 0.
                mLoadDataType = 2;
                presenter.findCustomerAddressList(AddressManageActivity.this);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mIvLeftBack);
        setTopTitle("地址管理");
        mIvRightMenu.setVisibility(View.GONE);
        mAddressList = findId(R.id.xrv_address_list);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the add or edit page shows the
        // changed list without a manual refresh.
        presenter.findCustomerAddressList(this);
    }

    @OnClick(value = {R.id.tv_add_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_location:
                NewAddLocationActivity.start(this, "新增地址", null);
                break;
            default:
                break;
        }
    }

    @Override
    protected AddressManagePresenter createPresenter() {
        return new AddressManagePresenter();
    }

    @Override
    public void findCustomerAddressList(boolean isSuccess, String msg, List<AddressProtocol> list) {
        LogUtils.d("收货地址列表数据");
        // Called before the success check, so it also runs when the request fails.
        refreshViewStatus(mAddressList);
        if (isSuccess) {
            // A null list on success leaves the previous entries on screen.
            if (list != null) {
                mList.clear();
                mList.addAll(list);
                LogUtils.d(mList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            Tools.toast(msg);
        }

        //将地址的数量存入
        PreUtils.setInt(CalvoroPreference.addressCount,mList.size());
        mLoadDataType = 0;
    }

    /**
     * This screen only reacts to the list result, so the remaining AddressManageView callbacks are
     * empty.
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
