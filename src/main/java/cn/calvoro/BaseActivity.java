/*
 * Common base for the app's screens: each instance locks to portrait, picks a red or black theme
 * from AppConfig before views are injected and bound, registers with EventBus, builds a
 * non-cancelable loading dialog and colours the status bar. The theme captured at creation is
 * compared with the stored flag in onResume, and a mismatch recreates the activity. Fragment
 * helpers add or replace fragments with optional animations and back-stack entries that
 * removeFragment and the back key later pop. Title-bar helpers look up header views lazily.
 * Subclasses fill in the init hooks, which run in a fixed order.
 */
package cn.calvoro;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvoro.anno.ViewUtils;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.utils.CrashUtils;
import cn.calvoro.utils.ReflectionUtil;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.LoadingProgress;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Values for mLoadDataType; refreshViewStatus ends loading-more for LOAD_MORE, refreshing for
   * REFRESH, and does nothing for INIT.
   */
  public static final int INIT = 0;
  public static final int LOAD_MORE = 1;
  public static final int REFRESH = 2;
  protected TextView mCenterTitle;
  protected ImageView mLeftImage;
  protected ImageView mRightMenu;
  protected TextView mRightText;
  /**
   * Theme chosen by handleTheme at creation; onResume compares it with the stored flag to detect a
   * theme switch.
   */
  protected boolean isRedTheme;
  protected int mLoadDataType = INIT;//refresh, loading_more

  protected Unbinder mUnbinder;
  protected LoadingProgress loadingProgress;
  protected FragmentManager mFragmentManager;
  /**
   * Assigned only by initWindow on Lollipop and later; initWindowBarColor uses it only under the
   * same version check.
   */
  private Window window;
  private boolean destroyed = false;
  /**
   * Gates progressShow and progressDismiss.
   */
  private boolean isVisible;
  /**
   * Static, so one main-looper handler is shared by every activity once getHandler first creates
   * it.
   */
  private static Handler handler;
  public int containID;
  @Override
  public void recreate() {
    // Pops once per fragment held by the manager before recreating; if the manager is still null
    // nothing is popped.
    if (mFragmentManager != null) {
      if (mFragmentManager.getFragments() != null) {
        int size = mFragmentManager.getFragments().size();
        for (int i = 0; i < size; i++) {
          mFragmentManager.popBackStack();
        }
      }
    }
    super.recreate();
  }

  /**
   * Subclasses return false to get the dialog variants of the red and black themes.
   */
  protected boolean isNeedChangeTheme() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The theme must be set before views are inflated, so it runs ahead of injection and binding.
    handleTheme();
    ViewUtils.inject(this);
    mUnbinder = ButterKnife.bind(this);
    mFragmentManager = getSupportFragmentManager();
    // initWindow checks the content view's first child for null, so it copes with an activity that
    // has no content yet.
    initWindow();
    // Registration lets finishActivity receive tagged events; onDestroy unregisters it.
    EventBus.getDefault().register(this);
    loadingProgress = new LoadingProgress(this);
    // Neither back nor an outside touch closes the dialog; only code dismisses it.
    loadingProgress.setCancelable(false);
    loadingProgress.setCanceledOnTouchOutside(false);
    isVisible = true;
  }

  /***
   * 设置主题
   */
  private void handleTheme() {
    // Four outcomes: e.g. stored flag true with isNeedChangeTheme true gives AppBaseTheme_Red and
    // isRedTheme true; the same flag with false gives the red dialog theme.
    if (isNeedChangeTheme()) {
      if (AppConfig.getIsRedTheme()) {
        setTheme(R.style.AppBaseTheme_Red);
        isRedTheme = true;
      } else {
        setTheme(R.style.AppBaseTheme_Black);
        isRedTheme = false;
      }
    } else {
      if (AppConfig.getIsRedTheme()) {
        setTheme(R.style.AppBaseTheme_Red_dialog);
        isRedTheme = true;
      } else {
        setTheme(R.style.AppBaseTheme_Black_dialog);
        isRedTheme = false;
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Views are unbound, the bus unregistered and HTTP requests tied to this activity cancelled
    // before the superclass tears down.
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    EventBus.getDefault().unregister(this);
    ZalnolixHttpUtils.cancelRequests(this);
    super.onDestroy();
  }

  /** 回退或关闭*/
  public void removeFragment() {
    // A showing progress dialog is closed first so it does not outlive the fragment or activity.
    if (loadingProgress != null && loadingProgress.isShowing()) {
      loadingProgress.dismiss();
    }
    if (mFragmentManager != null) {
      LogUtils.d("回退fragment count "+mFragmentManager.getBackStackEntryCount());
      // With two or more entries the top one is popped; with one or none the activity finishes, so
      // the first stacked fragment is never popped alone.
      if (mFragmentManager.getBackStackEntryCount() > 1) {
        mFragmentManager.popBackStack();
      } else {
        finish();
      }
    }
  }

  /**
   * Empty hook for subclasses.
   */
  protected void unSubscription() {

  }

  /**
   * Hook run when the dismiss listener below fires.
   */
  protected void progressDismissListener() {

  }

  public void progressDismiss() {
    // Any exception while dismissing is reported through CrashUtils instead of propagating.
    try {
      if (isVisible) {
        if (loadingProgress != null && loadingProgress.isShowing()) {
          loadingProgress.dismiss();
        }
      }
    } catch (Exception e) {
      CrashUtils.crash(e, "进度加载异常！");
    }
  }

  public void progressShow() {
    // Shows only while visible and not already showing, then clears any dismiss listener.
    if (isVisible) {
      if (loadingProgress != null && !loadingProgress.isShowing()) {
        loadingProgress.show();
        loadingProgress.setOnDismissListener(null);
      }
    }
  }

  public void loadingProgressShowTimeOut() {
    // Unlike progressShow, this does not check isVisible.
    if (loadingProgress != null && !loadingProgress.isShowing()) {
      loadingProgress.show(true);
    }
  }

  private DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialog) {
      progressDismissListener();
    }
  };

  /**
   * Lazy creation on the main looper; runnables posted through it run on the UI thread.
   */
  protected final Handler getHandler() {
    if (handler == null) {
      handler = new Handler(getMainLooper());
    }
    return handler;
  }


  private void invokeFragmentManagerNoteStateNotSaved() {
    // Calls the support FragmentManager's noteStateNotSaved by name through ReflectionUtil with
    // null arguments.
    ReflectionUtil.invokeMethod(getSupportFragmentManager(), "noteStateNotSaved", null);
  }

  /**
   * Back goes through removeFragment, so it pops a fragment or finishes the activity.
   */
  @Override
  public void onBackPressed() {
    removeFragment();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();

    //切换主题进行页面刷新
    boolean currentType = AppConfig.getIsRedTheme();
    if (currentType && !isRedTheme) {
      //切换主题
      LogUtils.d(currentType + "---" + isRedTheme);
      recreate();
    } else if (!currentType && isRedTheme) {
      recreate();
    }
  }

  //弹出键盘
  protected void showKeyboard(boolean isShow){
    // Showing toggles the input method whether or not a view has focus; hiding uses the focused
    // view's window token, or the decor view's when nothing has focus.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (isShow){
      if (getCurrentFocus()==null){
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      }else{
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      }
    }else{
      if (getCurrentFocus()!=null){
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
      }else{
        LogUtils.d("getcurrentfocus is null");
        hideInputMethod(getWindow().getDecorView());
      }
    }
  }

  //隐藏键盘
  protected void hideInputMethod(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  //延时显示并取焦点
  protected void showKeyboardDelayed(final View focus) {
    // Focus is requested at once, and the keyboard check runs 200 ms later on the shared handler.
    final View viewToFocus = focus;
    if (focus != null) {
      focus.requestFocus();
    }
    getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        //只有焦点在当前页面才显示键盘
        if (viewToFocus == null || viewToFocus.isFocused()) {
          showKeyboard(true);
        }
      }
    }, 200);
  }



  public boolean isDestroyedCompatible() {
    // API 17 and later use the platform isDestroyed; older versions fall back to the destroyed
    // flag or isFinishing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return isDestroyedCompatible17();
    } else {
      return destroyed || super.isFinishing();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private boolean isDestroyedCompatible17() {
    return super.isDestroyed();
  }

  /***
   * 批量添加一组碎片
   *
   * @return 批量添加后实际容器加载后的碎片
   */
  public List<BaseFragment> addFragments(List<BaseFragment> fragments) {
    // Result keeps the input's order and size; an empty input yields an empty list and commits
    // nothing.
    List<BaseFragment> fragments2 = new ArrayList<BaseFragment>(fragments.size());
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    boolean cmt = false;
    for (int i = 0; i < fragments.size(); i++) {
      BaseFragment fragment = fragments.get(i);
      //通过id查询fragment
      int id = fragment.getContainerId();
      // If the container already holds a fragment, that one goes into the result in place of the
      // given fragment, which is not added.
      BaseFragment fragment2 = (BaseFragment) fm.findFragmentById(id);
      if (fragment2 == null) {
        fragment2 = fragment;
        transaction.add(id, fragment);
        cmt = true;
      }
      fragments2.add(i, fragment2);
    }

    // All additions share one transaction with no back-stack entry, committed only when something
    // was added; commit exceptions are swallowed.
    if (cmt) {
      try {
        transaction.commitAllowingStateLoss();
      } catch (Exception e) {

      }
    }
    return fragments2;
  }

  /***添加碎片*/
  public void addFragment(int containerId, BaseFragment fragment) {
    // Passes 0 as the animation type to the overload below.
    addFragment(containerId, fragment, 0);
  }

  public void addFragment(int container, BaseFragment fragment, int anim) {
    // Falls back to the support manager if called before onCreate set the field.
    if (mFragmentManager == null) {
      mFragmentManager = this.getSupportFragmentManager();
    }
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    setAnimation(anim, transaction);
    // The back-stack entry is named after the fragment's simple class name, letting removeFragment
    // pop it later.
    transaction.add(container, fragment).addToBackStack(fragment.getClass().getSimpleName())
        .commitAllowingStateLoss();
  }

  private void setAnimation(int anim, FragmentTransaction transaction) {
    // Values not matching a ChangeAnimType constant leave the transaction without custom
    // animations; SCALE sets only enter and exit, the others also set pop animations.
    if (anim == ChangeAnimType.LEFT_RIGHT) {
      transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_left, R.anim.in_from_left, R.anim.out_from_right);
    } else if (anim == ChangeAnimType.SCALE) {
      transaction.setCustomAnimations(R.anim.scale_to_one, R.anim.scale_to_zero);
    } else if (anim == ChangeAnimType.TOP_TO_LOW) {
      transaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top, R.anim.slide_in, R.anim.slide_out_to_top);
    } else if (anim == ChangeAnimType.LOW_TO_TOP_) {
      transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in, R.anim.slide_out_to_bottom);
    }
  }

  /***
   * 替换碎片为当前容器
   */
  public BaseFragment replaceFragment(int container, BaseFragment fragment,int anim) {
    return replaceFragment(container, fragment, anim,true);
  }

  /**
   * With isInPop false no back-stack entry is added, so back cannot undo the replacement. The
   * fragment is returned even if the commit threw, since that exception is swallowed.
   */
  public BaseFragment replaceFragment(int container, BaseFragment fragment,int anim, boolean isInPop) {
    FragmentManager fm = this.getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    setAnimation(anim, transaction);
    transaction.replace(container, fragment);
    if (isInPop) {
      transaction.addToBackStack(fragment.getClass().getSimpleName());
    }
    try {
      transaction.commitAllowingStateLoss();
    } catch (Exception e) {

    }
    return fragment;
  }


  /***
   * 初始化状态栏颜色
   */
  private void initWindow() {
    // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
    // setStatusBarColor take effect; the colour starts as black via getStatusColor(0).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window = this.getWindow();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      this.initWindowBarColor(getStatusColor(0));

      ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
      View mChildView = mContentView.getChildAt(0);
      if (mChildView != null) {
        //注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View.
        ViewCompat.setFitsSystemWindows(mChildView, true);
      }
    }
  }

  /***
   * 获取当前状态栏颜色
   */
  protected int getStatusColor(int colorInt) {
    // Zero means use the default, so getStatusColor(0) returns R.color.black; any other value is
    // returned unchanged, so a colour int of 0 cannot be requested.
    if (colorInt == 0) {
      return getResources().getColor(R.color.black);
    }
    return colorInt;
  }

  protected boolean isCompatible(int apiLevel) {
    return Build.VERSION.SDK_INT >= apiLevel;
  }

  /***
   * 替换findViewById（）避免类型转换
   */
  protected <T extends View> T findId(int id) { // 获取到控件
    return (T) findViewById(id);
  }
  protected <T extends View> T findId(View v, int resId) {

    return (T) v.findViewById(resId);
  }

  protected void initWindowBarColor(int colorId) {
    // The value goes straight to setStatusBarColor, so it must be a colour int, not a resource id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(colorId);
    }
  }

  public void findTopLayoutId() {
    // Header views absent from the layout stay null; the setters below null-check them and retry
    // this lookup on each call.
    mLeftImage = findId(R.id.iv_left_back);

    mRightMenu = findId(R.id.iv_right_menu);
    mCenterTitle = findId(R.id.tv_title);
    mRightText = findId(R.id.tv_top_right);

    if (mLeftImage != null) {
      mLeftImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }

  /**
   * title
   */
  public void setTopTitle(String title) {
    // Lazy lookup lets callers set the title without calling findTopLayoutId first.
    if (mCenterTitle == null) {
      findTopLayoutId();
    }
    if (mCenterTitle != null) {
      mCenterTitle.setText(title);
    }
  }

  /** 关闭图标*/
  public void setLeftCloseImg() {
    ImageView img = (ImageView) findViewById(R.id.iv_left_back);
    if (img != null) {
      // Reads the stored flag at call time rather than isRedTheme.
      if (AppConfig.getIsRedTheme()) {

        img.setImageResource(R.mipmap.ic_close_pay_red);
      } else {

        img.setImageResource(R.mipmap.ic_close_pay_black);
      }
    }
  }

  /**
   * left img
   */
  public void setTopLeftImg(int img) {
    if (mLeftImage == null) {
      findTopLayoutId();
    }
    if (mLeftImage != null) {
      // The argument only controls visibility, 0 hiding the view; it is not applied as the image.
      mLeftImage.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
      mLeftImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }


  /**
   * right img
   */
  public void setTopRightImg(int img) {
    // The right text is hidden and the menu icon shown only for a non-zero argument, so the two
    // never show together.
    if (mRightText == null) {
      findTopLayoutId();
    }
    if (mRightText != null) {
      mRightText.setVisibility(View.GONE);
    }
    if (mRightMenu == null) {
      findTopLayoutId();
    }

    if (mRightMenu != null) {
      mRightMenu.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * right text
   */
  public void setTopRightText(String rightTitle, View.OnClickListener clickListener) {
    if (mRightText == null) {
      findTopLayoutId();
    }
    if (mRightText != null) {
      // A null or empty title hides the text, and the menu icon is hidden either way.
      mRightText.setVisibility(TextUtils.isEmpty(rightTitle) ? View.GONE : View.VISIBLE);
      mRightText.setText(rightTitle);
      mRightText.setOnClickListener(clickListener);
    }
    if (mRightMenu == null) {
      findTopLayoutId();
    }
    if (mRightMenu != null) {
      mRightMenu.setVisibility(View.GONE);
    }
  }

  /**
   * back
   */
  public void setLeftBack(ImageView backBtn) {
    // Without a view passed, the header back button is looked up; if that is absent too, nothing
    // is wired.
    if (backBtn == null) {
      backBtn = findId(R.id.iv_left_back);
    }
    if (backBtn != null) {
      backBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }

  }

  /**
   * onCreate does not call this; subclasses call it themselves, and each hook runs in this order.
   */
  protected void init() {
    parseIntent();
    initView();
    initData();
    updateView();
    initListener();
    initAdapter();
    initDots();
  }

  protected void initDots() {
  }

  protected void initData() {
  }

  protected void updateView() {
  }

  protected void parseIntent() {
    // Only logs the extras; subclasses override it to read them.
    if (getIntent() != null) {
      LogUtils.d(getIntent().getExtras());
    }
  }

  protected void initListener() {
  }

  protected void initAdapter() {
  }

  protected void initView() {
  }

  /**
   * A post with this tag finishes every registered activity on the main thread; the payload is
   * ignored.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.finish.activity.all")
  public void finishActivity(String s){
    finish();
  }

  public void tgtInvalid(String msg) {
    // Logs out through Tools and opens LoginModuleActivity; this activity is not finished here.
    Tools.logout(this);
    LoginModuleActivity.start(this);
  }

  protected void refreshViewStatus(XRecyclerView mRecyclerView){
    // Ends whichever loading indicator matches the current load type.
    if (mLoadDataType == LOAD_MORE) {
      mRecyclerView.loadMoreComplete();
    } else if (mLoadDataType == REFRESH) {
      mRecyclerView.refreshComplete();
    }
  }
}
