/*
 * Settings screen with rows for personal settings, push settings, FAQ, about, cache cleaning and a
 * red/black theme switch. initView labels the rows and registers the activity as their click
 * listener, sets the theme icons and computes the cache size shown on the clean-cache row. onClick
 * dispatches by view id: personal and push settings open the login screen first when Tools.isLogin
 * is false. The theme icons store "mode_type" and call recreate, and cache cleaning goes through a
 * confirmation dialog. mCacheText is shared by calculateCacheSize, which fills it, and the dialog,
 * which reads and resets it.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.AppConfig;
import cn.calvoro.BaseActivity;
import cn.calvoro.LoginModuleActivity;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.utils.DataCleanManager;
import cn.calvoro.mine.utils.FileUtil;
import cn.calvoro.mine.utils.MethodsCompat;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;

import java.io.File;

@ContentView(R.layout.setting_layout)
public class SettingActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.include_personal_set)
    View mPersonalSetItem;
    @BindView(R.id.include_push_setting)
    View mPushSetItem;
    @BindView(R.id.include_clean_cache)
    View mCleanCacheItem;
    @BindView(R.id.tv_text_base1)
    TextView mTextBase1;
    @BindView(R.id.tv_text_base3)
    TextView mTextBase2;
    @BindView(R.id.include_about_we)
    View mAboutWeItem;
    @BindView(R.id.iv_red_theme)
    ImageView ivRed;
    @BindView(R.id.iv_black_theme)
    ImageView ivBlack;

    /**
     * Overwritten by every setLayoutItem1 call, so afterwards they hold the views of the last row
     * set up.
     */
    TextView mBaseText1;
    TextView mBaseText2;
    TextView mBaseText3;

    /**
     * Assigned in calculateCacheSize; newCommonDialog reads it, which works because initView has
     * already run by the time any row can be clicked.
     */
    private TextView mCacheText;
    /**
     * Rebuilt on every clean-cache click and dismissed in onDestroy if it is still showing.
     */
    private CommonDialog commonDialog;
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setLeftBack(mLeftBackImage);
        setTopTitle("设置");
        setTopRightImg(0);


        setLayoutItem1(R.id.include_personal_set, "个人设置");
        setLayoutItem1(R.id.include_push_setting, "推送设置");
        setLayoutItem1(R.id.include_common_issue, "常见问题");
        setLayoutItem1(R.id.include_about_we, "关于我们");

        setLayoutItem2(R.id.include_clean_cache, "清除缓存");

        setThemeLayout();
        calculateCacheSize();
    }

    /**
     * The selected icon follows AppConfig.getIsRedTheme(): red is selected when it returns true,
     * black otherwise.
     */
    private void setThemeLayout() {
        ivRed.setOnClickListener(this);
        ivBlack.setOnClickListener(this);

        if(AppConfig.getIsRedTheme()){
            ivRed.setImageResource(R.mipmap.ic_red_select);
            ivBlack.setImageResource(R.mipmap.ic_black_no_select);
        }else{
            ivRed.setImageResource(R.mipmap.ic_red_no_select);
            ivBlack.setImageResource(R.mipmap.ic_black_select);
        }


        // Tapping the whole theme row is handled in onClick as a toggle to the other theme.
        findId(R.id.rl_theme).setOnClickListener(this);
    }

    /**
     * Sums the sizes of getFilesDir, getCacheDir and, when Tools.isMethodsCompat(FROYO) passes,
     * the external cache dir. For example 2048 + 1024 + 0 gives 3072, which is passed to
     * FileUtil.formatFileSize; a total of 0 keeps the literal "0KB".
     */
    private void calculateCacheSize() {
        long fileSize = 0;
        String cacheSize = "0KB";
        File filesDir = this.getFilesDir();
        File cacheDir = this.getCacheDir();

        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (Tools.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat
                    .getExternalCacheDir(this);
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);

        mCacheText = (TextView) mCleanCacheItem.findViewById(R.id.tv_text_base2);
        mCacheText.setText(cacheSize);
    }

    /**
     * Absolute path of the primary external storage root, from Environment.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Puts the title in tv_text_base1, hides tv_text_base2 and tv_text_base3, and makes the row
     * click through to onClick by its id.
     */
    private void setLayoutItem1(int id, String title) {

        View view = findId(id);
        mBaseText1 = (TextView) findId(view,R.id.tv_text_base1);
        mBaseText2 = (TextView) findId(view,R.id.tv_text_base2);
        mBaseText3 = (TextView) findId(view,R.id.tv_text_base3);

        view.setOnClickListener(this);
        mBaseText1.setText(title);
        mBaseText3.setVisibility(View.GONE);
        mBaseText2.setVisibility(View.GONE);
        mBaseText3.setVisibility(View.GONE);
    }

    /**
     * Writes the title into both text views; calculateCacheSize later replaces tv_text_base2 with
     * the cache size.
     */
    private void setLayoutItem2(int id, String title1) {
        View view = findId(id);
        mTextBase1 = (TextView) findId(view,R.id.tv_text_base1);
        mTextBase2 = (TextView) findId(view,R.id.tv_text_base2);

        view.setOnClickListener(this);
        mTextBase1.setText(title1);
        mTextBase2.setText(title1);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black_theme:
                LogUtils.d("点击了红色主题");
                // false selects the black theme in "mode_type". The icons are then refreshed from
                // AppConfig and recreate rebuilds the activity, running initView and
                // setThemeLayout again.
                PreUtils.setBoolean("mode_type", false);
                if(AppConfig.getIsRedTheme()){
                    ivRed.setImageResource(R.mipmap.ic_red_select);
                    ivBlack.setImageResource(R.mipmap.ic_black_no_select);
                }else{
                    ivRed.setImageResource(R.mipmap.ic_red_no_select);
                    ivBlack.setImageResource(R.mipmap.ic_black_select);
                }

                recreate();
                break;
            case R.id.iv_red_theme:
                LogUtils.d("点击了红色主题");
                PreUtils.setBoolean("mode_type", true);

                if(AppConfig.getIsRedTheme()){
                    ivRed.setImageResource(R.mipmap.ic_red_select);
                    ivBlack.setImageResource(R.mipmap.ic_black_no_select);
                }else{
                    ivRed.setImageResource(R.mipmap.ic_red_no_select);
                    ivBlack.setImageResource(R.mipmap.ic_black_select);
                }

                recreate();
                break;
            case R.id.rl_theme:
                // performClick goes through the same listener, so the row runs the opposite icon's
                // case: red switches to black, otherwise to red.
                if(AppConfig.getIsRedTheme()){
                    ivBlack.performClick();
                }else{
                    ivRed.performClick();
                }
                break;
            case R.id.include_personal_set:
                // Without a login the login screen opens instead of personal settings; push
                // settings below use the same gate.
                if(!Tools.isLogin()){
                    LoginModuleActivity.start(SettingActivity.this);
                }else {
                    // 个人设置
                    PersonalSettingActivity.start(this);
                }
                break;
            case R.id.include_push_setting:
                if(Tools.isLogin()){
                    // 推送设置
                    PushSettingActivity.start(this);
                }else{
                    LoginModuleActivity.start(SettingActivity.this);
                }

                break;
            case R.id.include_clean_cache:
                // 清除缓存
                newCommonDialog();
                // Only shows the dialog if it is not already visible.
                if(commonDialog != null && !commonDialog.isShowing()){
                    commonDialog.show();
                }
                break;
            case R.id.include_common_issue:
                // 常见问题
                HelpActivity.start(this);
                break;
            case R.id.include_about_we:
                // 关于我们
                AboutWeActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 创建提交dialog UI
     */
    private void newCommonDialog() {
        // The message includes the size currently shown. Confirming clears the caches, sets the
        // label to a zero size and dismisses; cancelling only dismisses.
        commonDialog = new CommonDialog.Builder(this)
                .setMessage("确定清空" + mCacheText.getText().toString() + "缓存数据吗？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                clearAppCache();
                                mCacheText.setText("0Kb");
                                commonDialog.dismiss();
                            }
                        }).setNegativeButton("取消",

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                commonDialog.dismiss();
                            }
                        }).create();


    }

    /**
     * Static and based on CalvoroUiKIt.getContext(), so it needs no activity instance. It cleans
     * databases and the internal cache, and also the external cache under the same FROYO check
     * used when sizing.
     */
    public static void clearAppCache() {

        DataCleanManager.cleanDatabases(CalvoroUiKIt.getContext());
        DataCleanManager.cleanInternalCache(CalvoroUiKIt.getContext());

        if (Tools.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat
                    .getExternalCacheDir(CalvoroUiKIt.getContext()));
        }
    }

    /**
     * activity 消毁
     */
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a shown dialog from outliving its activity's
        // window.
        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }
        super.onDestroy();
    }
}
