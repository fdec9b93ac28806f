/*
 * Shows the help center as a pull-to-refresh list and opens whichever entry is tapped. The
 * presenter fetches entries and calls back into getHelpList, which fills the shared mList and
 * tells the adapter to redraw. The inherited mLoadDataType, set by the refresh and load-more
 * listeners, decides whether a reply replaces the list or extends it. A tapped entry either opens
 * its link in WebActivity or pushes a detail fragment onto the host activity.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.WebActivity;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.mine.adapter.HelpAdapter;
import cn.calvoro.mine.presenter.HelpPresenter;
import cn.calvoro.mine.view.HelpView;
import cn.calvoro.protocol.HelpProtocol;
import cn.calvoro.protocol.WebIntentProtocol;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 帮助中心的首页
 */

public class HelpFragment extends MVPFragment<HelpView, HelpPresenter> implements HelpView {
  /**
   * Bound in onCreateView; initAdapter uses it, so binding must happen before init runs.
   */
  @BindView(R.id.lv_help_list) XRecyclerView mXRecyclerView;
  /**
   * The adapter, the click handler and the load-more offset all read this one list, so it is
   * changed in place and never reassigned.
   */
  private List<HelpProtocol.ListEntity> mList = new ArrayList<HelpProtocol.ListEntity>();
  private HelpAdapter mAdapter;

  public static HelpFragment newInstance() {

    Bundle args = new Bundle();
    HelpFragment fragment = new HelpFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mainView = inflater.inflate(R.layout.help_layout,container,false);
    mUnbinder = ButterKnife.bind(this,mainView);
    return getLoadDataView();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    init();
    // onResume reads this field; onActivityCreated runs before onResume, so the title is set on a
    // non-null activity.
    mBaseActivity = (BaseActivity)getActivity();
  }

  @Override
  protected void getNetData() {
    super.getNetData();
    // The first load sends the same request as a pull to refresh: "100" entries from "0".
    mPresenter.getHelpList(getActivity(),"100","0");
  }

  @Override public void onResume() {
    super.onResume();
    mBaseActivity.setTopTitle(getString(R.string.help_title));
  }

  @Override protected void initAdapter() {
    super.initAdapter();
    mAdapter = new HelpAdapter(getActivity(),mList);
    mXRecyclerView.setAdapter(mAdapter);
    mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View itemView, int pos) {
        //item的点击
        HelpProtocol.ListEntity listEntity = mList.get(pos - 1);
        if (listEntity != null){
          // Type 1 opens the entry's link in a web page titled with the entry title, and type 0
          // opens the detail fragment; any other type does nothing.
          if (listEntity.type == 1){
            //跳转h5
            LogUtils.d(listEntity.link);
            WebActivity
                .startActivity(getActivity(),new WebIntentProtocol(listEntity.title,listEntity.link,5,true));
          }else if (listEntity.type == 0){
            //跳转单独的帮助详情页面
              mBaseActivity.addFragment(R.id.frame_content,
                      HelpContentFragment.newInstance(listEntity), ChangeAnimType.LEFT_RIGHT);
          }
        }
      }
    });
    mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        mLoadDataType = 2;
        mPresenter.getHelpList(getActivity(),"100","0");
      }

      @Override public void onLoadMore() {
        mLoadDataType = 1;
        // Sends 15 and the current item count, so with 100 loaded it sends "100"; the 15 matches
        // the end-of-list threshold in getHelpList.
        mPresenter.getHelpList(getActivity(),"15",mList.size() + "");
      }
    });
  }

  @Override protected HelpPresenter createPresenter() {
    return new HelpPresenter();
  }

  @Override
  public void getHelpList(boolean isSuccess, String msg, HelpProtocol helpProtocol) {
    refreshViewStatus(mXRecyclerView);
    if (isSuccess){
      loadDataSuccess();
      if (helpProtocol != null){
        // Types 0 and 2 replace the list and type 1 appends; a reply with a null list empties the
        // list on a reload.
        if (mLoadDataType == 0 || mLoadDataType == 2){
          mList.clear();
          if (helpProtocol.list != null){
            mList.addAll(helpProtocol.list);
          }
        }else if (mLoadDataType == 1 && helpProtocol.list != null){
          mList.addAll(helpProtocol.list);
        }
      }
      // Checks the merged list, not the reply, so a null reply keeps earlier entries on screen.
      if (mList.size() == 0){
        loadDataNoData();
      }
      mAdapter.notifyDataSetChanged();
    }else {
      loadDataFail();
    }
    // Runs on failure too. A refresh returning 100 entries leaves load-more enabled; a following
    // page of 7, fewer than 15, turns it off.
    if (helpProtocol == null || helpProtocol.list == null || helpProtocol.list.size() < 15){
      mXRecyclerView.setNoMore(true);
    }
  }
}
