/*
 * Abstract base fragment giving subclasses a shared toolkit: title-bar wiring, keyboard control,
 * fragment switching, a loading dialog, and a load-state view driven by network checks. The
 * lifecycle callbacks keep a destroyed flag, register and unregister the fragment with the default
 * event bus, and release view bindings. init() runs the overridable hooks in a fixed order, and
 * initData() checks connectivity before handing off to getNetData(). Subclasses report results
 * through loadDataSuccess, loadDataFail and loadDataNoData, which update the view built by
 * getLoadDataView(). Subclasses must set mainView before using the title or load-view helpers,
 * since those do nothing or only log while it is null.
 */
package cn.calvoro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.calvoro.utils.CrashUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.LoadDataView;
import cn.calvoro.widget.LoadingProgress;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnolix.android.commons.utils.NetWorkUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * describe: fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * Values for mLoadDataType; refreshViewStatus reacts only to LOAD_MORE and REFRESH, so INIT
     * leaves the recycler untouched.
     */
    public static final int INIT = 0;
    public static final int LOAD_MORE = 1;//加载更多
    public static final int REFRESH = 2;//刷新
    /**
     * Static, so one handler is shared by every instance; the no-argument constructor binds it to
     * the looper of the thread that first loads this class.
     */
    private static final android.os.Handler handler = new android.os.Handler();
    protected BaseActivity mBaseActivity;
    /**
     * Subclasses set this before a request so that refreshViewStatus knows which recycler
     * animation to end when the data arrives.
     */
    protected int mLoadDataType = 0;// 0:初始化、1:加载更多、2:刷新
    protected View mainView;
    /**
     * Cleared in onActivityCreated and set only after super.onDestroy() returns; read through
     * isDestroyed().
     */
    private boolean destroyed;
    private int containerId;
    /**
     * Kept so that showLoginOther does not stack a second dialog while one is already showing.
     */
    private AlertDialog loginInvalidDialog = null;
    /**
     * Created only by getLoadDataView(); every load-state helper null-checks it, so they are
     * no-ops until that method has run with mainView set.
     */
    private LoadDataView mLoadDataView;
    protected LoadingProgress loadingProgress;
    /**
     * Set by subclasses after binding views; onDestroyView unbinds it before the superclass tears
     * down the view.
     */
    protected Unbinder mUnbinder;

    protected final boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 获取 Fragment ID
     */
    public int getContainerId() {
        return containerId;
    }


    /**
     * 设置 Fragment ID
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;
        // Paired with the unregister in onDestroy, so the fragment receives events from activity
        // creation until destruction.
        EventBus.getDefault().register(this);
        // Needs the attached activity; until this runs, progressShow and progressDismiss do
        // nothing because the field is null.
        loadingProgress = new LoadingProgress(getActivity());
    }

    @Override
    public void onDestroy() {
        LogUtils.d("fragment中的eventbus解注册");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Set after super.onDestroy(), so isDestroyed() still reports false while the superclass
        // handles destruction.
        destroyed = true;
    }

    /**
     * 设置标题
     */
    protected void setTopTitle(String title) {
        // Both lookups are optional: a layout lacking tv_title or iv_left_back is skipped without
        // error.
        if (mainView != null) {
            TextView tvTitle = (TextView) mainView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
            ImageView ivLeft = (ImageView) mainView.findViewById(R.id.iv_left_back);
            if (ivLeft != null) {
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon finishes the hosting activity rather than popping this
                        // fragment; if a subclass never assigns mBaseActivity, the tap does
                        // nothing.
                        if (mBaseActivity != null) {
                            mBaseActivity.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置左边关闭图标，并实现关闭事件
     */
    protected void setLeftCloseImg() {
        if (mainView != null) {
            ImageView imageView = (ImageView) mainView.findViewById(R.id.iv_left_back);
            if (imageView != null) {
                // Picks the red or black close icon to match the app's theme flag.
                if (AppConfig.getIsRedTheme()) {
                    imageView.setImageResource(R.mipmap.ic_close_pay_red);
                } else {
                    imageView.setImageResource(R.mipmap.ic_close_pay_black);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates to closePage(), which is empty here, so each subclass decides
                        // what closing means.
                        closePage();
                    }
                });
            }
        }
    }

    /**
     * 返回关闭该页面
     */
    protected void closePage() {
    }

    /**
     * 设置标题右边的图片，并实现点击事件
     */
    protected void setRightImg(int resd) {
        if (mainView != null) {
            ImageView imageView = (ImageView) mainView.findViewById(R.id.iv_right_menu);
            if (imageView != null) {
                imageView.setImageResource(resd);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates to rightMenuClick(), an empty hook for subclasses to override.
                        rightMenuClick();
                    }
                });
            }
        }
    }

    /**
     * 点击标题右边的图标的事件
     */
    protected void rightMenuClick() {
    }

    protected final android.os.Handler getHandler() {
        return handler;
    }

    protected final void postRunnable(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check happens when the runnable executes, not when it is posted, so a
                // fragment detached while the task waits never runs it.
                if (isAdded()) {
                    runnable.run();
                }
            }
        });
    }

    protected final void postDelayed(final Runnable runnable, long timeMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same guard after the delay: with timeMillis 500, a fragment removed 200 ms after
                // posting skips the task.
                if (isAdded()) {
                    runnable.run();
                }
            }
        }, timeMillis);
    }

    protected void showKeyboard(boolean isShow) {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (isShow) {
                    //显示键盘
                    if (activity.getCurrentFocus() == null) {
                        // With no focused view, showSoftInput has no target, so the keyboard is
                        // toggled in forced mode instead.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } else {
                        imm.showSoftInput(activity.getCurrentFocus(), 0);
                    }
                } else {
                    //隐藏键盘
                    if (activity.getCurrentFocus() != null) {
                        // Hiding needs a window token from the focused view; when nothing has
                        // focus, no keyboard is hidden.
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // view must be non-null; its window token identifies the window whose keyboard is
                // hidden.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 按id查找子view，省去强制类型转换
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findId(int id) {
        // The cast is unchecked, so the caller's expected type decides T and a mismatch surfaces
        // as a ClassCastException at the assignment; getView() is null before the view is created
        // and after it is destroyed.
        return (T) getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findId(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 未登录状态下再次登录
     */
    protected void showLoginOther(String msg) {
        // A new dialog is created only when none exists or the previous one was dismissed, so
        // repeated session-expiry calls produce a single visible dialog.
        if (getActivity() != null && (loginInvalidDialog == null || !loginInvalidDialog.isShowing())) {
            loginInvalidDialog = new cn.calvoro.widget.LoginInvalidDialog(getActivity()).setMessage(msg).show();
        }
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    protected void changeFragment(Fragment fragment,Bundle bundle,int containerViewId) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes the current fragment from the container, and addToBackStack(null) lets
        // the back button undo the switch.
        transaction.addToBackStack(null).replace(containerViewId, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            // Releases the views bound by the subclass so they are not referenced after the view
            // hierarchy is destroyed.
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 初始化
     */
    protected void init() {
        // Order matters: arguments are parsed before views are set up, views exist before
        // listeners and adapters attach to them, and loading starts before updateView runs.
        parseIntent();
        initView();
        initListener();
        initAdapter();
        initData();
        updateView();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        reloadData();
    }

    /**
     * 重新加载
     */
    private void reloadData() {
        // Offline, it shows a long toast plus the no-network state; online, it shows the loading
        // state and calls getNetData(). The same method serves as the retry action on the error
        // page.
        if (!NetWorkUtils.isConnected(getActivity())) {
            ToastUtils.showLongToast(getActivity(), "未连接到网络.");
            if (mLoadDataView != null) {
                mLoadDataView.loadNotNetwork();//没有网络
            }
        } else {
            if (mLoadDataView != null) {
                mLoadDataView.loadStart();
            }
            getNetData();
        }
    }

    /**
     * 加载网络数据
     */
    protected void getNetData() {
        // The default only shows the loading state; subclasses override it to issue the request
        // and then call one of the loadData methods.
        if (mLoadDataView != null) {
            mLoadDataView.loadStart();
        }
    }

    /**
     * 解析bundle数据
     */
    protected void parseIntent() {
        if (getArguments() != null) {
            // The default only logs the arguments bundle; subclasses override it to read their
            // extras.
            LogUtils.d(getArguments());
        }
    }

    /**
     * 更新ui
     */
    protected void updateView() {
    }

    /**
     * 初始化监听事件
     */
    protected void initListener() {
    }

    /**
     * 设置adapter
     */
    protected void initAdapter() {
    }

    /**
     * 初始化view
     */
    protected void initView() {
    }

    /**
     * 根据不同加载状态刷新下拉刷新加载更多的状态
     * @param recycler
     */
    protected void refreshViewStatus(XRecyclerView recycler) {
        // For example, after pull-to-refresh sets mLoadDataType to REFRESH, this ends the refresh
        // animation, while INIT changes nothing.
        if (mLoadDataType == LOAD_MORE) {
            recycler.loadMoreComplete();
        } else if (mLoadDataType == REFRESH) {
            recycler.refreshComplete();
        }
    }

    /**
     * 创建加载状态视图，点击错误页时重新加载
     */
    protected View getLoadDataView() {
        if (mainView != null) {
            // Each call builds a new LoadDataView around mainView and replaces the field; when
            // mainView is null, it returns whatever was built before, possibly null.
            mLoadDataView = new LoadDataView(getActivity(), mainView);
            mLoadDataView.setErrorListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error page repeats the connectivity check and the load.
                    reloadData();
                }
            });
        } else {
            LogUtils.d("mainview is null-------");
        }
        return mLoadDataView;
    }

    /**
     * 将数据加载成功的标志隐藏
     */
    protected void loadDataSuccess() {
        if (mLoadDataView != null) {
            mLoadDataView.loadSuccess();
        }
    }

    protected void loadDataFail() {
        if (mLoadDataView != null) {
            mLoadDataView.loadError();
        }
    }

    protected void loadDataNoData() {
        if (mLoadDataView != null) {
            mLoadDataView.loadNoData();
        }
    }

    /**
     * 切换fragment,隐藏原先的fragment
     * @param fragment
     * @param bundle
     * @param containerViewId
     */
    protected void changeFragmentReturn(Fragment fragment,Bundle bundle,int containerViewId) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Unlike changeFragment, this hides the current fragment and adds the new one, so this
        // fragment keeps its view, and pressing back shows it again.
        transaction.addToBackStack(null).hide(BaseFragment.this).add(containerViewId, fragment).commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on views that use this listener, so their own touch
        // handling does not run.
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    public void progressShow() {
        // The dialog is shown only when it is not already visible, and its dismiss listener is
        // cleared each time it appears.
        if (loadingProgress != null && !loadingProgress.isShowing()) {
            loadingProgress.show();
            loadingProgress.setOnDismissListener(null);
        }
    }

    public void progressDismiss() {
        // Dismiss failures are passed to CrashUtils instead of propagating to the caller.
        try {
            if (loadingProgress != null && loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
        } catch (Exception e) {
            CrashUtils.crash(e, "进度加载异常！");
        }
    }

    public void tgtInvalid(String msg) {

        // Logs the user out first, then asks them to sign in again, showing msg.
        Tools.logout(getActivity());
        showLoginOther(msg);
    }

    public boolean onBackPressed() {
        // Closes a visible progress dialog and returns true in every case.
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        return true;
    }
}
