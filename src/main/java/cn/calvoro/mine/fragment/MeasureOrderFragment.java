/*
 * Lists the user's measurement appointments with refresh, paging and cancellation. Each request
 * goes through the presenter with the current location. getUserAppointmentList merges each reply
 * into mList according to mLoadDataType, then resets that type to 0. Cancelling an appointment
 * goes through a confirmation dialog, and a successful cancel requests the list again from offset
 * 0, so the cancelled appointment drops out.
 */
package cn.calvoro.mine.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.adapter.MeasureOrderAdapter;
import cn.calvoro.mine.presenter.MeasureOrderPresenter;
import cn.calvoro.mine.view.MeasureOrderView;
import cn.calvoro.protocol.MeasureOrderProtocol;
import cn.calvoro.protocol.MeasureProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:量体订单fragment
 */

public class MeasureOrderFragment extends MVPFragment<MeasureOrderView, MeasureOrderPresenter>
    implements MeasureOrderView {
  @BindView(R.id.xrv_measure_order_list)
  XRecyclerView mXRecyclerView;
  private MeasureOrderAdapter mAdapter;
  private List<MeasureOrderProtocol> mList = new ArrayList<>();
  private CommonDialog commonDialog;
  /**
   * Id of the appointment most recently picked for cancellation; the shared dialog reads it when
   * the user confirms.
   */
  private int itemId;

  public static MeasureOrderFragment newInstance() {

    Bundle args = new Bundle();

    MeasureOrderFragment fragment = new MeasureOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    mainView = inflater.inflate(R.layout.measure_order_fragment, container, false);
    mUnbinder = ButterKnife.bind(this, mainView);
    return getLoadDataView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    init();
  }

  @Override
  protected void getNetData() {
    super.getNetData();
    if (mPresenter != null) {
      // The initial load asks for 5 appointments from offset "0" and is skipped if no presenter
      // exists yet.
      mPresenter.getUserAppointmentList(getActivity(), CalvoroUiKIt.getLocation(), "5", "0");
    }
  }

  @Override
  protected void initAdapter() {
    super.initAdapter();
    mAdapter = new MeasureOrderAdapter(getActivity(), mList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mXRecyclerView.setLayoutManager(linearLayoutManager);
    mXRecyclerView.setAdapter(mAdapter);
    mAdapter.notifyDataSetChanged();
    // The adapter calls this when an item's cancel control is used.
    mAdapter.mItemClickInterface = new MeasureOrderAdapter.ItemClickInterface() {
      @Override
      public void cancelAppoint(MeasureOrderProtocol item) {
        //取消事件
        LogUtils.d("回调的时候item id---" + item.id);
        itemId = item.id;
        // The dialog is built once and reused. Its confirm button reads itemId at click time, so
        // it cancels the item picked most recently, not the one that first built the dialog.
        if (commonDialog == null) {
          CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
          commonDialog = builder.setTitle("提示").setMessage("确定取消预约吗?").setPositiveButton("确定", new
              DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              LogUtils.d("取消的id：：：" + itemId);
              mPresenter.cancelAppointment(getActivity(), String.valueOf(itemId));
              commonDialog.dismiss();
            }
          }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              commonDialog.dismiss();
            }
          }).create();
        }
        // Repeated taps while the dialog is open do not show it a second time.
        if (!commonDialog.isShowing()) {
          commonDialog.show();
        }
      }
    };
    mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mLoadDataType = 2;
        // A refresh reloads as many items as are shown, from offset "0", so pages already loaded
        // stay loaded. For example, with 12 shown it sends "12"; an empty list falls back to the
        // page size.
        mPresenter.getUserAppointmentList(getActivity(), CalvoroUiKIt.getLocation(),
            mList.isEmpty() ? CalvoroConstants.PAGE_SIZE : String.valueOf(mList.size()), "0");
      }

      @Override
      public void onLoadMore() {
        mLoadDataType = 1;
        // The next page starts at the current count, so after 10 items the offset is "10".
        mPresenter.getUserAppointmentList(getActivity(), CalvoroUiKIt.getLocation(), CalvoroConstants
            .PAGE_SIZE, String.valueOf(mList.size()));
      }
    });
  }

  @Override
  protected void parseIntent() {
    super.parseIntent();

  }

  @Override
  protected MeasureOrderPresenter createPresenter() {
    return new MeasureOrderPresenter();
  }

  @Override
  public void getUserAppointmentList(boolean isSuccess, String message, MeasureProtocol protocol) {
    refreshViewStatus(mXRecyclerView);
    if (isSuccess) {
      loadDataSuccess();
      if (protocol != null) {
        LogUtils.d("量体订单列表数据源");
        // Type 2 (refresh) and type 0 (first load, or the reload after a cancel) replace the list;
        // type 1 appends.
        if (mLoadDataType == 2 || mLoadDataType == 0) {
          mList.clear();
          mList.addAll(protocol.getList());
        } else if (mLoadDataType == 1) {
          mList.addAll(protocol.getList());
        }
      }
      if (mList.isEmpty()) {
        loadDataNoData();
      }
      // A reply shorter than a full page marks the end of the data, and load-more stops.
      if (protocol == null || protocol.getList() == null || protocol.getList().size() < CalvoroConstants
          .PAGE_SIZE_INT) {
        mXRecyclerView.setNoMore(true);
      }
      mAdapter.notifyDataSetChanged();
    } else {
      loadDataFail();
    }
    // Reset here so that a request not started by a listener, such as the reload in
    // cancelAppointment, replaces the list instead of appending to it.
    mLoadDataType = 0;
  }

  @Override
  public void cancelAppointment(boolean isSuccess, String message) {
    if (isSuccess) {
      // Reloads the current count from offset 0. With 8 shown it asks for 8, and the list is
      // replaced by the appointments that remain.
      mPresenter.getUserAppointmentList(getActivity(), CalvoroUiKIt.getLocation(), String
          .valueOf(mList.size()), "0");
    } else {
      // A failed cancel only shows the server message and leaves the list unchanged.
      Tools.toast(message);
    }
  }
}
