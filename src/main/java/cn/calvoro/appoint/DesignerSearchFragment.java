/*
 * Lets the user search designers by name. Tapping the search icon sends the typed text and the
 * current location to the presenter, which answers through the DesignerView callbacks. Those
 * callbacks refill one shared list shown by the adapter and switch between the list and a no-data
 * view. A text watcher shows or hides the clear button and empties the list when the field becomes
 * empty. Views are bound in onCreateView, and onActivityCreated stores the host activity and then
 * calls init().
 */
package cn.calvoro.appoint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.DesignerListAdapter;
import cn.calvoro.appoint.presenter.DesignerListPresenter;
import cn.calvoro.appoint.view.DesignerView;
import cn.calvoro.protocol.DesignerListProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.ImTextWatcher;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师主页搜索
 */

public class DesignerSearchFragment extends MVPFragment<DesignerView, DesignerListPresenter> implements View.OnClickListener, DesignerView {

    @BindView(R.id.iv_search_back)
    ImageView mBackImage;
    @BindView(R.id.et_search_designer)
    EditText mDesignerEdit;
    @BindView(R.id.iv_clear_search_content)
    ImageView mClearContentImage;
    @BindView(R.id.iv_search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.xrv_search_designer_list)
    XRecyclerView mXRecyclerView;
    /**
     * Placeholder shown in place of the list when results are empty or a search fails.
     */
    private View noDataView;
    private DesignerListAdapter mAdapter;
    /**
     * Single list instance shared with the adapter. Callbacks change it in place and then notify,
     * so it must not be reassigned.
     */
    private List<DesignerListProtocol> mList = new ArrayList<>();

    public static DesignerSearchFragment newInstance() {
        Bundle args = new Bundle();
        DesignerSearchFragment fragment = new DesignerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here fills the @BindView fields, and mUnbinder is kept for a later unbind; this
        // all happens before onActivityCreated runs.
        mainView = inflater.inflate(R.layout.search_designer_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to extend BaseActivity; the back button uses it to remove
        // this fragment.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    public void initView() {
        mBackImage = (ImageView) findId(R.id.iv_search_back);
        mBackImage.setOnClickListener(this);
        // The clear button starts hidden; the watcher shows it once text appears.
        mClearContentImage.setVisibility(View.GONE);
        mClearContentImage.setOnClickListener(this);
        mSearchIcon = (ImageView) findId(R.id.iv_search_icon);
        mSearchIcon.setOnClickListener(this);
        mDesignerEdit = (EditText) findId(R.id.et_search_designer);
        mDesignerEdit.addTextChangedListener(new EditChangedListener());
        mDesignerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDesignerEdit.setFocusable(true);
                mDesignerEdit.setCursorVisible(true);
            }
        });
        // Places the cursor after any existing text.
        int index = mDesignerEdit.getText().length();
        mDesignerEdit.setSelection(index);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        noDataView = findId(R.id.in_no_data);
        mAdapter = new DesignerListAdapter(getActivity(), mList);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDesignerEdit.addTextChangedListener(new EditChangedListener());
        // Paging and pull-to-refresh are turned off, since each search result replaces the whole
        // list.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);

    }

    private void getSearchFileList(String keyword) {
        // An empty keyword hides the list, a keyword made only of spaces shows it, and any other
        // keyword leaves visibility unchanged.
        if (TextUtils.isEmpty(keyword)) {//编辑框为空时，隐藏XRecyclerView
            mXRecyclerView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(keyword.trim())) {//只输入了空格
            mXRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_clear_search_content:
                // Clearing the text fires the watcher, which empties the list and hides this
                // button.
                mDesignerEdit.setText("");
                mDesignerEdit.requestFocus();

                break;
            case R.id.iv_search_icon:
                // Only an empty field is rejected; a string of spaces is sent as typed.
                if (TextUtils.isEmpty(mDesignerEdit.getText())) {
                    Tools.toast("请输入要搜索的内容！");
                } else {
                    // Sends the typed name with the current location and the fixed strings "100"
                    // and "0"; the presenter decides what they mean.
                    mPresenter.searchNearbyDesignerListByName(
                            getActivity(),
                            CalvoroUiKIt.getLocation(),
                            mDesignerEdit.getText().toString(),
                            String.valueOf(100),
                            "0");
                }
                break;

        }

    }

    @Override
    protected DesignerListPresenter createPresenter() {
        return new DesignerListPresenter();
    }

    /**
     * Required by DesignerView; this screen takes no action on it.
     */
    @Override
    public void userFavoriteDesignerList(boolean isSuccess, String msg, List<DesignerListProtocol> protocol) {

    }

    @Override
    public void searchNearbyDesignerList(List<DesignerListProtocol> protocol) {


        // A null result keeps the old items but still refreshes, and the empty check below then
        // decides which view shows.
        if (protocol != null) {
            LogUtils.d("设计师列表数据源");
            mList.clear();
            mList.addAll(protocol);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (mList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchNearbyDesignerListFail(String msg) {
        // Old results are dropped on failure, so a stale list never sits behind the no-data view.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        noDataView.setVisibility(View.VISIBLE);
        mXRecyclerView.setVisibility(View.GONE);
    }

    private class EditChangedListener extends ImTextWatcher {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Runs on every edit, including the setText("") from the clear button.
            if (!TextUtils.isEmpty(charSequence)) {// 监听文本变化，不为空时显示可清除按钮，否则隐藏
                mClearContentImage.setVisibility(View.VISIBLE);

            } else {
                // Empties the results without touching noDataView or the list's visibility, so
                // whichever view was showing stays showing.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mClearContentImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
        }
    }
}
