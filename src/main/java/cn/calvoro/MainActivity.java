/*
 * Main screen with five bottom tabs. Each tab has a fragment that is created on first use and
 * shown in fl_content: the current fragment is hidden, and the target is either added or shown
 * again. clearCheck restyles every tab icon and label for the chosen index. At creation the
 * activity also requests a single location fix, stores it as "longitude,latitude" in
 * CalvoroUiKIt.location and broadcasts an update event, and it sets up the side drawer: user info,
 * menu rows, theme icons and a contact-us call dialog. It runs one version check, and the back key
 * asks for confirmation before the activity finishes every screen through an event.
 */
package cn.calvoro;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.fragment.HomeFragment;
import cn.calvoro.fragment.MyFragment;
import cn.calvoro.fragment.SelectFragment;
import cn.calvoro.fragment.SubscribeFragment;
import cn.calvoro.fragment.WeeklyFragment;
import cn.calvoro.utils.DrawerListener;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PermissionsActivity;
import cn.calvoro.utils.PermissionsChecker;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.download.CheckVersionPresenter;
import cn.calvoro.utils.download.CheckVersionView;
import cn.calvoro.utils.download.DownloadNewVersion;
import cn.calvoro.utils.download.UpdateCallBack;
import cn.calvoro.utils.download.VersionProtocol;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements CheckVersionView {
    
    /**
     * Each tab is a LinearLayout click area holding an icon and, except for the subscribe tab, a
     * text label. The listeners set in initViews map the tabs to indices 0 (home) to 4 (my).
     */
    private LinearLayout mHomeLl;//首页的点击事件触发区
    private ImageView mHomeIv;//首页的ImageView
    private TextView mHomeTv;//首页的textView
    
    /**
     * The subscribe tab has no label field, so clearCheck only changes its icon.
     */
    private LinearLayout mSubscribeLl;//订阅的点击事件触发区
    private ImageView mSubscribeIv;//订阅的ImageView
    private SubscribeFragment mSubscribeFragment;
    
    private LinearLayout mSelectLl;//精选的点击事件触发区
    private ImageView mSelectIv;//精选的ImageView
    private TextView mSelectTv;//精选的textView
    
    private LinearLayout mWeeklyLl;//周刊的点击事件触发区
    private ImageView mWeeklyIv;//周刊的ImageView
    private TextView mWeeklyTv;//周刊的textView
    
    private LinearLayout mMyLl;//我的的点击事件触发区
    private ImageView mMyIv;//我的的ImageView
    private TextView mMyTv;//我的的textView
    
    /**
     * Tab fragments stay null until their tab is first selected. After that the same instance is
     * hidden and shown again rather than recreated.
     */
    private Fragment mHomeFragment;
    private Fragment mSelectFragment;
    private Fragment mWeeklyFragment;
    private Fragment myFragment;
    
    /**
     * The fragment now visible in fl_content. It is null until switchFragment makes its first add.
     */
    private Fragment mCurrentFragment;
    /**
     * A pending transaction shared between changeFragment and switchFragment. It is reset to null
     * after every switch, because a committed transaction cannot be reused.
     */
    private FragmentTransaction mFragmentTransaction;
    
    /**
     * The tab index currently selected. -1 means none yet, so the first changeFragment call always
     * goes through.
     */
    private int selectId = -1;
    private CommonDialog mCommonDialog;//dialog提醒框
    
    /**
     * Starts true and is cleared by checkVersion, so the update request runs at most once per
     * activity instance.
     */
    private boolean isNeedCheckVersion = true;
    private CheckVersionPresenter checkVersionPresenter;
    
    
    private LocationClient mLocClient;
    
    /**
     * These fields are bound by view injection, not findViewById. mDrawerLayout is already used
     * during initViews, through changeFragment(2), so binding must be done before initViews runs.
     */
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.in_right_menu)
    View mInRightMenu;
    @BindView(R.id.iv_red_theme)
    ImageView mIvRedTheme;
    @BindView(R.id.iv_black_theme)
    ImageView mIvBlackTheme;
    
    
    /**
     * Request code for the location permission screen. The phone permission uses the literal 102
     * in newCommonDialog and onActivityResult.
     */
    private static final int REQUEST_CODE = 101;
    
    //权限需要
    static final String[] PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * The contact-us call dialog. It is rebuilt on every tap by newCommonDialog and is separate
     * from mCommonDialog, the exit dialog.
     */
    private CommonDialog commonDialog;//拨打电话的dialog提醒框
    private TextView telephone;
    private ImageView iv_toggle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialisation order matters: the tabs must exist before initData sets the title, the
        // drawer is configured after the default tab has unlocked it, and the version check
        // attaches its presenter last.
        super.onCreate(savedInstanceState);
        init();
        initViews();
        initData();
        initLocation();
        initDrawerLayout();
        checkVersion();
    }
    
    /**
     * A scan span of 0 makes this a one-shot request. Later fixes come only from the explicit
     * requestLocation calls in onResume and onActivityResult.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setIsNeedLocationPoiList(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0); // 设置发起定位请求的间隔时间,单位：ms(设置成0，当onResume时，请求一次定位。设置成大于1000则按间隔定位)
        option.setIsNeedAddress(true); // 是否需要地址信息，默认为不需要，即参数为false。如果开发者需要获得当前点的地址信息，此处必须为true
        option.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true); // 是否需要位置语义化结果，可以在BDLocation中getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认false
        option.SetIgnoreCacheException(false);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//省电模式
        
        mLocClient.setLocOption(option);
        mLocClient.start();
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtils.d("位置信息---：" + bdLocation.getLongitude() + "----" + bdLocation.getLatitude());
                // Stores the fix as "longitude,latitude", each coordinate formatted by
                // Tools.doubleToStrMutil. Other screens read this shared static value, and
                // onResume uses an empty value as the signal to ask again.
                CalvoroUiKIt.location = String.format(Locale.CHINA, "%s,%s",
                        Tools.doubleToStrMutil(bdLocation.getLongitude()),
                        Tools.doubleToStrMutil(bdLocation.getLatitude()));
                LogUtils.d("位置信息---：" + CalvoroUiKIt.location);
                // The update_location event is posted one second after the value is stored, on the
                // activity's handler. Subscribers therefore react after the location is set, not
                // within the SDK callback.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("", "com.calvoro.update_location");
                    }
                }, 1000);
            }
        });
        
        // The runtime permission screen is only needed on Android 6.0 and later. Earlier versions
        // grant permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
            }
        }
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the permission screen is treated as refusal. Any other code
        // means granted, and the client is restarted if needed before a fresh fix is requested.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                Tools.toast("您已拒绝必要权限，将无法定位");
            } else {
                if (mLocClient != null) {
                    if (!mLocClient.isStarted()) {
                        mLocClient.start();
                    }
                    mLocClient.requestLocation();
                }
            }
        } else if (requestCode == 102) {//打电话
            if (resultCode == 1) {
                Tools.toast("您已拒绝必要权限，将无法拨打电话");
            } else {
                String telephone = PreUtils.getString(CalvoroPreference.service_telephone, "");
                if (!TextUtils.isEmpty(telephone)) {
                    IntentUtils.startCallPhone(this, telephone);
                }
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void initData() {//数据的处理
        // Sets the top title to the home text, although the tab selected by default is subscribe
        // (index 2).
        setTopTitle("首页");
    }
    
    //初始化视图
    private void initViews() {
        mHomeLl = (LinearLayout) findViewById(R.id.home_ll);//获取首页的布局
        mSelectLl = (LinearLayout) findViewById(R.id.select_ll);//获取精选的布局
        mSubscribeLl = (LinearLayout) findViewById(R.id.subscribe_ll);//获取订阅的布局
        mWeeklyLl = (LinearLayout) findViewById(R.id.weekly_ll);//获取周刊的布局
        mMyLl = (LinearLayout) findViewById(R.id.my_ll);//获取我的的布局
        
        mHomeIv = (ImageView) findViewById(R.id.home_iv);//获取首页的Imageview
        mSelectIv = (ImageView) findViewById(R.id.select_iv);//获取精选的Imageview
        mSubscribeIv = (ImageView) findViewById(R.id.subscribe_iv);//获取订阅的Imageview
        mWeeklyIv = (ImageView) findViewById(R.id.weekly_iv);//获取周刊的Imageview
        mMyIv = (ImageView) findViewById(R.id.my_iv);//获取我的的Imageview
                
        mHomeTv = (TextView) findViewById(R.id.home_tv);//获取首页的Textview
        // This home label is only temporary: the first time home is selected, changeFragment
        // replaces it with "首页".
        mHomeTv.setText("CalvoRo");
        mSelectTv = (TextView) findViewById(R.id.tv_select_tv);//获取精选的Textview
        mSelectTv.setText("精选");
        mWeeklyTv = (TextView) findViewById(R.id.weekly_tv);//获取周刊的Textview
        mWeeklyTv.setText("周刊");
        mMyTv = (TextView) findViewById(R.id.my_tv);//获取我的的Textview
        mMyTv.setText("我的");
        
        // Subscribe (index 2) is the tab shown at start-up. This call also makes the first
        // fragment add and unlocks the drawer.
        changeFragment(2);//默认选中
        
        mHomeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
        
        mSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
        
        mSubscribeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(2);
            }
        });
        
        mWeeklyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(3);
            }
        });
        
        mMyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(4);
            }
        });
        
    }
    
    /**
     * Re-selecting the current tab does nothing. For a new index, a transaction is opened, the tab
     * styling is refreshed, and the fragment is created lazily and switched in. Example: starting
     * from -1, changeFragment(2) adds SubscribeFragment; changeFragment(4) then hides it and adds
     * MyFragment; changeFragment(2) hides MyFragment and shows SubscribeFragment again.
     */
    private void changeFragment(int index) {
        if (selectId == -1 || selectId != index) {
            selectId = index;
            
            if (mFragmentTransaction == null) {
                mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            }
            
            clearCheck(index);
            
            switch (index) {
                case 0:
                    mHomeTv.setText("首页");
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                    }
                    switchFragment(mHomeFragment);
                    break;
                
                case 1:
                    mSelectTv.setText("精选");
                    if (mSelectFragment == null) {
                        mSelectFragment = new SelectFragment();
                    }
                    switchFragment(mSelectFragment);
                    break;
                
                // Only the subscribe and my tabs change the drawer lock. Selecting any other tab
                // leaves whichever lock mode was set last.
                case 2:
                    if (mSubscribeFragment == null) {
                        mSubscribeFragment = new SubscribeFragment();
                    }
                    switchFragment(mSubscribeFragment);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    break;
                
                case 3:
                    mWeeklyTv.setText("周刊");
                    if (mWeeklyFragment == null) {
                        mWeeklyFragment = new WeeklyFragment();
                    }
                    switchFragment(mWeeklyFragment);
                    break;
                
                case 4:
                    mMyTv.setText("我的");
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                    } else {
                        // When the my tab is revisited, its onResume is called directly, because
                        // being shown again after hide does not trigger that lifecycle callback.
                        myFragment.onResume();
                    }
                    switchFragment(myFragment);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
                
                // Indices outside 0–4 fall back to the home fragment. selectId still records the
                // out-of-range value.
                default:
                    mHomeTv.setText("首页");
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                    }
                    switchFragment(mHomeFragment);
                    break;
            }
        }
        
        
    }
    
    @Override
    protected void onResume() {
        // If no location has been stored yet, another fix is requested each time the screen comes
        // back to the front.
        if (TextUtils.isEmpty(CalvoroUiKIt.getLocation())) {
            if (mLocClient != null) {
                if (!mLocClient.isStarted()) {
                    mLocClient.start();
                }
                mLocClient.requestLocation();
            }
        }
        // Forwards onResume to every fragment that is added, hidden ones included, so they all
        // refresh when the activity resumes.
        if (mFragmentManager != null) {
            List<Fragment> list = mFragmentManager.getFragments();
            if (list != null && list.size() > 0) {
                for (Fragment fragment : list) {
                    if (fragment != null && fragment.isAdded()) {
                        fragment.onResume();
                    }
                }
            }
        }
        // When the stored theme is red but the inherited isRedTheme flag is false, the tab icons
        // are restyled with index 1.
        if (AppConfig.getIsRedTheme() == true && isRedTheme == false) {
            clearCheck(1);
        }
        LogUtils.d("mainactivity- resumeing------");
        super.onResume();
        
        // The guide screen opens on the first resume only. The flag defaults to true and is
        // written as false straight after launching, so later resumes skip it.
        boolean isFirstGuide = PreUtils.getBoolean("is_first_guide", true);
        if (isFirstGuide) {
            ViewPagerActivity.start(this);
            PreUtils.setBoolean("is_first_guide", false);
        }
    }
    
    /**
     * Uses the transaction opened by changeFragment, or a new one when called from elsewhere. The
     * very first fragment is simply added. After that the current fragment is hidden, and the
     * target is added if it has never been added, or shown if it has. When the target is already
     * current, nothing is committed but the transaction is still dropped.
     */
    public void switchFragment(Fragment to) {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        }
        if (mCurrentFragment != to) {
            if (mCurrentFragment == null) {
                mFragmentTransaction.add(R.id.fl_content, to).commit();
                mCurrentFragment = to;
                mFragmentTransaction = null;
                return;
            }
            if (!to.isAdded()) {    // 判断是否被add()
                mFragmentTransaction.hide(mCurrentFragment).add(R.id.fl_content, to).commit();
            } else {
                // Showing an existing fragment uses commitAllowingStateLoss, so this commit does
                // not throw if it happens after state has been saved.
                mFragmentTransaction.hide(mCurrentFragment).show(to).commitAllowingStateLoss();
            }
        }
        mCurrentFragment = to;
        mFragmentTransaction = null;
    }
    
    /**
     * Writes nothing into outState and does not call the superclass, so no view or fragment state
     * is stored in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        
    }
    
    /**
     * For every tab, the icon and label colour are set to their selected form when the tab's index
     * matches and to the normal form otherwise. The subscribe and my icons come from red or
     * default sets, depending on AppConfig's theme flag. Each view is null-checked because this
     * method also runs from onResume.
     */
    private void clearCheck(int index) {
        int selectIv = R.mipmap.no_custom_item_icon;//选中
        int nomalIv = R.mipmap.calvoro_update_icon;//未选中
        
        int selectTvColor = getResources().getColor(R.color.color_1bbc9b);
        int nomalTvColor = getResources().getColor(R.color.color_FF4081);
        
        if (mHomeIv != null) {//设置首页Imageview背景
            mHomeIv.setBackgroundResource(index == 0 ? selectIv : nomalIv);
        }
        if (mSelectIv != null) {//设置精选Imageview背景
            mSelectIv.setBackgroundResource(index == 1 ? selectIv : nomalIv);
        }
        if (mSubscribeIv != null) {//设置订阅Imageview背景
            if (!AppConfig.getIsRedTheme()) {
                mSubscribeIv.setBackgroundResource(index == 2 ? R.mipmap.ic_main_subscribe_press : R.mipmap.ic_main_subscribe);
            } else {
                mSubscribeIv.setBackgroundResource(index == 2 ? R.mipmap.ic_red_main_subscribe_press : R.mipmap.ic_red_main_subscribe);
            }
        }
        if (mWeeklyIv != null) {//设置周刊Imageview背景
            mWeeklyIv.setBackgroundResource(index == 3 ? selectIv : nomalIv);
        }
        if (mMyIv != null) {//设置我的Imageview背景
            if (!AppConfig.getIsRedTheme()) {
                mMyIv.setBackgroundResource(index == 4 ? R.mipmap.ic_main_my_press : R.mipmap.ic_main_my);
            } else {
                mMyIv.setBackgroundResource(index == 4 ? R.mipmap.ic_red_main_my_press : R.mipmap.ic_red_main_my);
            }
        }
        
        if (mHomeTv != null) {//设置首页textview文字颜色
            mHomeTv.setTextColor(index == 0 ? selectTvColor : nomalTvColor);
        }
        if (mSelectTv != null) {//设置精选textview文字颜色
            mSelectTv.setTextColor(index == 1 ? selectTvColor : nomalTvColor);
        }
        if (mWeeklyTv != null) {//设置周刊textview文字颜色
            mWeeklyTv.setTextColor(index == 3 ? selectTvColor : nomalTvColor);
        }
        if (mMyTv != null) {//设置我的textview文字颜色
            mMyTv.setTextColor(index == 4 ? selectTvColor : nomalTvColor);
        }
        
    }
    
    /**
     * The exit dialog is built once and then reused. Confirming posts the finish-all event,
     * removes fragments and dismisses; cancelling only dismisses. The isShowing check stops
     * repeated back presses from showing it twice.
     */
    @Override
    public void onBackPressed() {//点击物理返回键
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog.Builder(this)
                    .setTitle("提示").setMessage("确定要退出TailorX吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EventBus.getDefault().post("", "com.calvoro.finish.activity.all");
                            removeFragment();
                            mCommonDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mCommonDialog.dismiss();
                        }
                    }).create();
        }
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key to the same confirmation dialog and consumes the event, so
        // it never reaches default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        // Detaches the presenter so a late version-check result does not reach this destroyed
        // view. It also stops location updates and dismisses an open call dialog so no window
        // outlives the activity.
        if (checkVersionPresenter.isViewAttached()) {
            checkVersionPresenter.detacheView();
        }
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        super.onDestroy();
    }
    
    /****
     * 检查更新
     */
    private void checkVersion() {
        
        // The presenter is attached on every creation, but the network check runs only while
        // isNeedCheckVersion is still true.
        checkVersionPresenter = new CheckVersionPresenter();
        checkVersionPresenter.attachView(this);
        if (isNeedCheckVersion) {
            isNeedCheckVersion = false;
            checkVersionPresenter.checkVersion(this);
        }
    }
    
    @Override
    public void checkSuccess(VersionProtocol result) {
        // A response with no data shows nothing. A missing or empty description is replaced with a
        // default text before the download dialog is shown.
        if (result != null && result.data != null) {
            
            if (result.data.version_desc == null || result.data.version_desc.equals("")) {
                result.data.version_desc = "增加新功能";
            }
            
            showDowloadDialog(result);
        }
    }
    
    /****
     * 显示更新对话框
     */
    private void showDowloadDialog(VersionProtocol result) {
        DownloadNewVersion downloadNewVersion = new DownloadNewVersion(this);
        // Passes the description, the must-update flag, the version name and the download link to
        // the dialog. Both callbacks are left empty, so this activity does nothing after the
        // user's choice.
        downloadNewVersion.showCheckDialog(result.data.version_desc, result.data.must_update, result.data.version_name, result.data.download_link, new UpdateCallBack() {
            @Override
            public void update(String content) {
            }
            
            @Override
            public void stopUpdate(String content) {
            }
        });
    }
    
    
    @Override
    public void checkFailure(String message) {
    
    }
    
    /**
     * Configures the slide-out menu: avatar and nickname from preferences, one shared click
     * listener from CalvoroUiKIt for the menu rows and both theme icons, and a contact row that is
     * hidden when no service number is stored.
     */
    private void initDrawerLayout() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        mDrawerLayout.setDrawerListener(new DrawerListener());
        DrawerListener drawerLayoutUtils = new DrawerListener();
        drawerLayoutUtils.onDrawerOpened(mDrawerLayout);
        
        View.OnClickListener listener = CalvoroUiKIt.getSliderListener(this, mDrawerLayout);
        
        ImageView headImg = (ImageView) findId(mInRightMenu, R.id.iv_user_head);
        GlideUtils.displayCircle(this, Tools.getHeadUrl(), headImg);
        TextView textView = (TextView) findId(mInRightMenu, R.id.tv_user_name);
        textView.setText(PreUtils.getString(CalvoroPreference.nickName, ""));
        
        findId(mInRightMenu, R.id.rl_about_we).setOnClickListener(listener);
        findId(mInRightMenu, R.id.rl_all_order).setOnClickListener(listener);
        findId(mInRightMenu, R.id.rl_store).setOnClickListener(listener);
        findId(mInRightMenu, R.id.rl_sort_trade).setOnClickListener(listener);
        findId(mInRightMenu, R.id.rl_setting).setOnClickListener(listener);
        findId(mInRightMenu, R.id.rl_help).setOnClickListener(listener);
        findId(mInRightMenu, R.id.iv_red_theme).setOnClickListener(listener);
        findId(mInRightMenu, R.id.iv_black_theme).setOnClickListener(listener);
        
        telephone = (TextView) mInRightMenu.findViewById(R.id.tv_contact_us);
        String telephoneStr = PreUtils.getString(CalvoroPreference.service_telephone, "");
        
        // The dialog is rebuilt on each tap so it shows the number currently stored. If the stored
        // number is empty, commonDialog is not replaced, and whatever it held before (possibly
        // null) is shown.
        telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCommonDialog();
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }
        });
        
        if (!TextUtils.isEmpty(telephoneStr)) {
            telephone.setText(String.format("联系我们：%s", telephoneStr));
            // The tag holds the bare number, while the visible text adds the "联系我们：" prefix.
            telephone.setTag(telephoneStr);
        } else {
            telephone.setVisibility(View.GONE);
        }
        
        selectTheme();
    }
    
    /**
     * Runs on the main thread when an event tagged left.menu.info arrives. It reloads the avatar,
     * nickname and service number. Unlike initDrawerLayout, it also sets the contact row back to
     * visible when a number appears.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.left.menu.info")
    public void refreshRightMenuInfo(String msg) {
        
        ImageView headImg = (ImageView) findId(mInRightMenu, R.id.iv_user_head);
        GlideUtils.displayCircle(this, Tools.getHeadUrl(), headImg);
        TextView textView = (TextView) findId(mInRightMenu, R.id.tv_user_name);
        String nickName = PreUtils.getString(CalvoroPreference.nickName, "");
        // An empty or null nickname is normalised to an empty string before setText.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        textView.setText(nickName);
        
        String telephoneStr = PreUtils.getString(CalvoroPreference.service_telephone, "");
        if (!TextUtils.isEmpty(telephoneStr)) {
            telephone.setText(String.format("联系我们：%s", telephoneStr));
            telephone.setTag(telephoneStr);
            telephone.setVisibility(View.VISIBLE);
        } else {
            telephone.setVisibility(View.GONE);
        }
        
    }
    
    
    /**
     * Builds nothing when no service number is stored. The confirm button reads the number again
     * and dials at once below Android 6.0 or when CALL_PHONE is already granted. Otherwise it
     * opens the permission screen with code 102, and onActivityResult places the call. Both
     * buttons close the drawer and dismiss.
     */
    private void newCommonDialog() {
        String phoneStr = PreUtils.getString(CalvoroPreference.service_telephone, "");
        if (!TextUtils.isEmpty(phoneStr)) {
            commonDialog = new CommonDialog.Builder(this).setTitle(R.string.dial_phone_text).setMessage(phoneStr)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String telephone = PreUtils.getString(CalvoroPreference.service_telephone, "");
                            if (!TextUtils.isEmpty(telephone)) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    IntentUtils.startCallPhone(MainActivity.this, telephone);
                                } else {
                                    if (PermissionsChecker.lacksPermissions(Manifest.permission.CALL_PHONE)) {
                                        PermissionsActivity.startActivityForResult(MainActivity.this, 102, Manifest.permission.CALL_PHONE);
                                    } else {
                                        IntentUtils.startCallPhone(MainActivity.this, telephone);
                                    }
                                }
                            }
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            commonDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDrawerLayout.closeDrawer(GravityCompat.START);
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }
    
    /**
     * Marks exactly one of the two theme icons as selected, according to AppConfig's red-theme
     * flag.
     */
    private void selectTheme() {
        if (AppConfig.getIsRedTheme()) {
            mIvRedTheme.setImageResource(R.mipmap.ic_red_select);
            mIvBlackTheme.setImageResource(R.mipmap.ic_black_no_select);
        } else {
            mIvRedTheme.setImageResource(R.mipmap.ic_red_no_select);
            mIvBlackTheme.setImageResource(R.mipmap.ic_black_select);
        }
    }
    
    /**
     * Toggles the drawer on the start side, closing it when open and opening it otherwise. Nothing
     * happens if the layout is not bound.
     */
    public void showMenu() {
        if (null != mDrawerLayout) {
            if (false == mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.openDrawer(Gravity.START);
            } else {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        }
    }
}
