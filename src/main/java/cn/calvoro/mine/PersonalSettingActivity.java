/*
 * Shows the signed-in user's profile settings screen. Each row is filled from values held in
 * preferences, and the rows are refreshed in onResume, by event-bus messages and by presenter
 * callbacks. Tapping a row either opens another screen or first asks a presenter to check, then
 * continues in the matching callback. Changing the avatar goes through a popup, the camera or
 * gallery, the system crop activity and an upload by the presenter, whose result is stored and
 * broadcast. QQ and WeChat binding run an OAuth verify through the social SDK, which needs
 * activity results forwarded to it; qqOrWeixinValue, set before the verify, picks which row the
 * binding success marks.
 */
package cn.calvoro.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.CalvoroApplication;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.login.ThirdPartyBindingPresenter;
import cn.calvoro.login.view.ThirdPartyBindingView;
import cn.calvoro.mine.presenter.PersonalSettingPresenter;
import cn.calvoro.mine.view.PersonalSettingView;
import cn.calvoro.protocol.CertifyStatus;
import cn.calvoro.utils.BitmapUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.BaseCalvoRoWindow;
import cn.calvoro.widget.view.ObservableScrollView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@ContentView(R.layout.personal_setting_layout)
public class PersonalSettingActivity extends MVPActivity<PersonalSettingView, PersonalSettingPresenter> implements ThirdPartyBindingView,
        PersonalSettingView, View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * 相机
     */
    public static final int CAMERA = 1;
    /**
     * 相册
     */
    public static final int PICTURE = 2;
    /**
     * 裁剪照片
     */
    public static final int CROP = 3;

    /**
     * Bound from the layout by ButterKnife; several of these are assigned again through findId in
     * initView and onResume.
     */
    @BindView(R.id.iv_show_head)
    ImageView mShowHeadImage;

    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;

    @BindView(R.id.iv_right_menu)
    ImageView mRightMenuImage;

    @BindView(R.id.rl_head_amend)
    View mHeadAmendItem;

    @BindView(R.id.include_nickname)
    View mNicknameItem;

    @BindView(R.id.include_body_data)
    View mBodyDataItem;

    @BindView(R.id.include_address_manage)
    View mAddressManageItem;

    @BindView(R.id.include_phone)
    View mPhoneItem;

    @BindView(R.id.include_name_certification)
    View mNameCertificationItem;

    @BindView(R.id.include_amend_password)
    View mAmendPasswordItem;

    @BindView(R.id.include_pay_binding)
    View mPayBindingItem;

    @BindView(R.id.include_tencent_qq)
    View mTencentQq;

    @BindView(R.id.btn_exit_login)
    Button mExitLoginBtn;

    @BindView(R.id.tv_title)
    TextView mTitleText;

    @BindView(R.id.osv_personal_setting)
    ObservableScrollView mPersonalSetScroll;

    @BindView(R.id.include_title_sex)
    View mTitleSexItem;

    @BindView(R.id.include_wechat_mark)
    View mWechatMarkItem;

    /**
     * Scratch references overwritten by every setLayoutItem call, so after any call they point at
     * the texts of the last row filled, not at one fixed row.
     */
    TextView mBaseText1;
    TextView mBaseText2;
    TextView mBaseText3;

    /**
     * 图片路径
     */
    private String mImageFilePath;

    /**
     * Cropped avatar bitmap taken from the CROP result extras before it is encoded and uploaded.
     */
    private Bitmap photoBitmap;

    /**
     * Output target handed to the camera: a new MediaStore row on API 24 and up, a file Uri below
     * that; the CAMERA result reads it back to start cropping.
     */
    private Uri mCameraFileUri = null;

    /**
     * Avatar source popup; any click on this activity dismisses it first.
     */
    private BaseCalvoRoWindow mWindow;

    /**
     * Replaced by a new Dialog on every click; showCamera and selectPicture dismiss it if it is
     * showing.
     */
    private Dialog mDialog = null;

    /**
     * Logout confirmation, built once by showLogoutDialog and reused on later taps.
     */
    private CommonDialog commonDialog;

    /**
     * True while a QQ bind is in flight, false for WeChat; it stays null until a bind row is
     * tapped.
     */
    private Boolean qqOrWeixinValue;

    /**
     * Null until the first QQ or WeChat bind, so onActivityResult forwards results to the SDK only
     * after that.
     */
    private UMShareAPI umShareAPI;
    private CustomUMAuthListener customUMAuthListener;
    /**
     * Created in onCreate; the auth listener checks it for null before binding.
     */
    private ThirdPartyBindingPresenter thirdPartyBindingPresenter;

    /**
     * Parsed from the certification status response and passed on to RealNameApproveActivity; it
     * is still null if no response has been parsed yet.
     */
    private CertifyStatus certifyStatus;

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGlideListener dereferences mPersonalSetScroll, so the view must already be bound when
        // it runs after super.onCreate.
        super.onCreate(savedInstanceState);
        setGlideListener();

        init();

        setTopRightImg(0);

        // The certification status reply arrives in certifyStatusSuccess or certifyStatusFailure.
        presenter.checkStatus(this,"https://api.service.example/v1/certify/status",new HashMap<>());

        thirdPartyBindingPresenter = new ThirdPartyBindingPresenter();
        // Attached here so the binding callbacks further down reach this activity.
        thirdPartyBindingPresenter.attachView(this);
    }

    @Override
    protected PersonalSettingPresenter createPresenter() {
        return new PersonalSettingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        mPersonalSetScroll.setScrollViewListener(this);
        mShowHeadImage = (ImageView) findId(R.id.iv_show_head);
        mLeftBackImage = (ImageView) findId(R.id.iv_left_back);
        mLeftBackImage.setOnClickListener(this);
        setTopTitle("个人设置");
        mRightMenuImage.setOnClickListener(this);
        mHeadAmendItem = findId(R.id.rl_head_amend);
        mHeadAmendItem.setOnClickListener(this);
        // The reply lands in userMobileBindInfo and rewrites the phone row. onResume also writes
        // that row from preferences, so whichever runs later decides what is shown.
        presenter.userMobileBindInfo(this);
    }

    /**
     * The payload is ignored and the nickname is read again from preferences, so a sender must
     * save the new nickname before posting this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_nick_name")
    public void updateNickName(String name) {
        setLayoutItem1(R.id.include_nickname, "昵称",
                PreUtils.getString(CalvoroPreference.nickName, ""));
    }

    /**
     * As with the nickname, only the hasBodyData preference is read, so it must be saved before
     * the post.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_body_data")
    public void updateBodyData(String name) {
        setLayoutItem1(R.id.include_body_data, "身体数据",
                PreUtils.getBoolean(CalvoroPreference.hasBodyData, false) ? "已设置" : "未设置");
    }

    @Override
    protected void onResume() {
        super.onResume();

        showKeyboard(false);

        // The four-argument variant with true keeps the arrow visible even when the label is
        // "已绑定", unlike the WeChat and QQ rows below.
        setLayoutItem1(R.id.include_pay_binding, "支付宝绑定",
                PreUtils.getBoolean(CalvoroPreference.payBind, false) ? "已绑定" : "未绑定", true);

        setLayoutItem1(R.id.include_wechat_mark, "微信号",
                PreUtils.getBoolean(CalvoroPreference.weixinBind, false) ? "已绑定" : "未绑定");

        setLayoutItem1(R.id.include_tencent_qq, "腾讯QQ",
                PreUtils.getBoolean(CalvoroPreference.qqBind, false) ? "已绑定" : "未绑定");

        setLayoutItem3(R.id.include_amend_password, "修改密码");

        // Found and given its listener again on every resume.
        mExitLoginBtn = (Button) findId(R.id.btn_exit_login);
        mExitLoginBtn.setOnClickListener(this);

        setLayoutItem1(R.id.include_nickname, "昵称",
                PreUtils.getString(CalvoroPreference.nickName, ""));

        setLayoutItem1(R.id.include_body_data, "身体数据",
                PreUtils.getBoolean(CalvoroPreference.hasBodyData, false) ? "已设置" : "未设置");

        // For example, an addressCount of 3 gives "3个地址"; with no stored count it shows "0个地址".
        setLayoutItem1(R.id.include_address_manage, "地址管理",
                String.format(Locale.CHINA, "%d个地址",
                        PreUtils.getInt(CalvoroPreference.addressCount, 0)));

        // -1 is the default and means no gender is stored.
        int gender = PreUtils.getInt(CalvoroPreference.gender, -1);

        boolean isBand = PreUtils.getBoolean(CalvoroPreference.mobBind, false);
        String value = Tools.getTelephoneStr(PreUtils.getString(CalvoroPreference.account, ""));

        setLayoutItem1(R.id.include_phone, "手机号", isBand ? value : "未绑定");

        String userName = PreUtils.getString("name", "");

        // Only when both gender and name are missing is "未设置" shown. Otherwise gender 0 gives "女士"
        // and every other value, including -1, gives "先生"; for example, a stored name with no
        // gender shows "先生".
        if (gender == -1 && TextUtils.isEmpty(userName)){
            setLayoutItem2(R.id.include_title_sex, "称谓/性别", "", "未设置");
        } else {
            setLayoutItem2(R.id.include_title_sex, "称谓/性别", userName,
                    gender == 0 ? "女士" : "先生");
        }

        // Written first as the default, so any status other than 0 to 3, such as -1 before the
        // server has answered, keeps "未认证".
        setLayoutItem1(R.id.include_name_certification, "实名认证",
                "未认证");
        int status = PreUtils.getInt(CalvoroPreference.realAuth_status, -1);
        if (status == 0) {
            setLayoutItem1(R.id.include_name_certification, "实名认证",
                    "未认证");
        } else if (status == 2) {
            setLayoutItem1(R.id.include_name_certification, "实名认证",
                    "正在审核");
        } else if (status == 3) {
            setLayoutItem1(R.id.include_name_certification, "实名认证",
                    "审核失败");
        } else if (status == 1) {
            setLayoutItem1(R.id.include_name_certification, "实名认证",
                    "已认证");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The initial avatar comes from Tools.getHeadUrl(); upload callbacks replace it later.
        GlideUtils.displayCircle(this, Tools.getHeadUrl(), mShowHeadImage);
    }

    /**
     * 头像修改菜单弹窗
     */
    private void showHeadChangeWindow() {
        // The confirm callback runs the camera path and rest runs the gallery path.
        mWindow = new BaseCalvoRoWindow(this, this,
                "拍照", "相册");
        mWindow.mItemClick = new BaseCalvoRoWindow.ItemClick() {
            @Override
            public void confirm() {
                if (Build.VERSION.SDK_INT >= 23) {
                    // The request code is CAMERA, so the grant comes back to
                    // onRequestPermissionsResult, which opens the camera.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
                } else {
                    showCamera();
                }
            }

            @Override
            public void rest() {
                selectPicture();
            }

        };
        // Anchored to the bottom centre of the page's root layout.
        mWindow.showAtLocation(findViewById(R.id.ll_personal_setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 拍照修改头像
     */
    private void showCamera() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }


        try {
            // Pictures go into a calvoro folder on external storage, and each file is named by the
            // current millisecond timestamp with a .png extension.
            String path = Environment.getExternalStorageDirectory().toString() + "/calvoro";
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File mFile = new File(filePath, System.currentTimeMillis() + ".png");
            mImageFilePath = mFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mCameraFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } else {
                mCameraFileUri = Uri.fromFile(mFile);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraFileUri);
            // Lets the camera app read and write the Uri it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, CAMERA);
        } catch (Exception e) {
            Tools.toast("请检查相机权限");
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CAMERA request code is handled, and only the first result, the camera
        // permission, is checked.
        if (requestCode == CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            } else {
                Tools.toast("相机权限请求失败");
            }
        }
    }


    /**
     * 相册修改头像
     */
    private void selectPicture() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        try {
            // Picks one image from the shared media store; the chosen Uri returns under PICTURE.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
            startActivityForResult(intent, PICTURE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs for every result, whatever its request code, so the social SDK can finish an
        // authorisation started by qqLogin or weixinLogin.
        if (umShareAPI != null){
            umShareAPI.onActivityResult(requestCode, resultCode, data);//授权回调
        }

        // Cancelled or failed results of all three steps are ignored without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICTURE) {
                if (data != null) {
                    startPhotoZoom(data.getData());
                } else {
                   Tools.toast("修改头像失败, 请稍候再试...");
                }
            } else if (requestCode == CAMERA) {
                try {
                    // Adds the captured file to the gallery; a failure is only logged, and
                    // cropping still goes ahead.
                    BitmapUtils.galleryAddPic(PersonalSettingActivity.this, mImageFilePath);
                } catch (Exception e) {
                    LogUtils.d("选择相册的头像失败");
                }
                if (mCameraFileUri != null) {
                    // Cropping starts from the Uri the camera wrote to, since the camera result
                    // carries no data of its own.
                    startPhotoZoom(mCameraFileUri);
                } else {
                    Tools.toast("修改头像失败, 请稍候再试...");
                }
            } else if (requestCode == CROP) {
                if (data != null) {
                    // With return-data set in startPhotoZoom, the cropped image comes back inline
                    // under the "data" extra.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photoBitmap = extras.getParcelable("data");
                        if (photoBitmap != null) {
                            // The same encoded string is passed for all three arguments; the reply
                            // arrives in modifyCustomerPhoto.
                            presenter.modifyCustomerPhoto(PersonalSettingActivity.this,
                                    BitmapUtils.bitmapToString(photoBitmap),
                                    BitmapUtils.bitmapToString(photoBitmap),
                                    BitmapUtils.bitmapToString(photoBitmap));
                        }
                    }
                } else {
                    Tools.toast("修改头像失败, 请稍候再试...");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void changePhotoResult(boolean flag, String result) {
        if (flag) {
            GlideUtils.displayCircle(PersonalSettingActivity.this, result, mShowHeadImage);
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a square crop, scaled to 200 by 200, returned inline
        // as a bitmap and handled under CROP in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // 下面这个属性是设置截图方框比例:1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP);
    }



    /**
     * 布局设置点击
     *
     * @param path      条目布局id
     * @param name      标题
     * @param nameValue 内容
     */
    private void setLayoutItem1(int path, String name, String nameValue) {
        // Each included row has three texts: base1 is the title, base2 is hidden and base3 is the
        // value. The arrow iv_base_image is hidden only when the value is exactly "已绑定", and this
        // method never makes it visible again.
        View settingItem = findId(path);

        mBaseText1 = (TextView) findId(settingItem, R.id.tv_text_base1);
        mBaseText2 = (TextView) findId(settingItem, R.id.tv_text_base2);
        mBaseText3 = (TextView) findId(settingItem, R.id.tv_text_base3);
        settingItem.setOnClickListener(this);

        mBaseText1.setText(name);
        mBaseText3.setText(nameValue);
        mBaseText2.setVisibility(View.GONE);

        if (nameValue.equals("已绑定")) {
            findId(settingItem, R.id.iv_base_image).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same as the three-argument form, except that istrue alone decides the arrow: visible when
     * true and invisible otherwise, whatever the value text.
     */
    private void setLayoutItem1(int path, String name, String nameValue, boolean istrue) {
        View settingItem = findId(path);
        mBaseText1 = (TextView) findId(settingItem, R.id.tv_text_base1);
        mBaseText2 = (TextView) findId(settingItem, R.id.tv_text_base2);
        mBaseText3 = (TextView) findId(settingItem, R.id.tv_text_base3);
        settingItem.setOnClickListener(this);

        mBaseText1.setText(name);
        mBaseText3.setText(nameValue);
        mBaseText2.setVisibility(View.GONE);

        if (istrue) {
            settingItem.setOnClickListener(this);
            findId(settingItem, R.id.iv_base_image).setVisibility(View.VISIBLE);

        } else {
            findId(settingItem, R.id.iv_base_image).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills both value texts; base2 holds the name and base3 the title. Only "女士" or "先生" is
     * coloured, pink for 女士 and blue for 先生, across the whole text, so "未设置" keeps the default
     * colour.
     */
    private void setLayoutItem2(int path, String name, String nameValue, String nameValue1) {
        View settingItem = findId(path);
        mBaseText1 = (TextView) findId(settingItem, R.id.tv_text_base1);
        mBaseText2 = (TextView) findId(settingItem, R.id.tv_text_base2);
        mBaseText3 = (TextView) findId(settingItem, R.id.tv_text_base3);
        settingItem.setOnClickListener(this);

        mBaseText1.setText(name);
        mBaseText2.setText(nameValue);
        mBaseText3.setText(nameValue1);

        if (nameValue1.equals("女士") || nameValue1.equals("先生")) {
            Tools.setStringLight(mBaseText3, 0, mBaseText3.getText().length(),
                    getResources().getColor(nameValue1.equals("女士") ? R.color.color_ff7885 : R.color.blue_4C9BFF));
        }

    }

    /**
     * For rows that only navigate, both value texts are hidden and the title alone remains.
     */
    private void setLayoutItem3(int path, String name) {
        View settingItem = findId(path);
        mBaseText1 = (TextView) findId(settingItem, R.id.tv_text_base1);
        mBaseText2 = (TextView) findId(settingItem, R.id.tv_text_base2);
        mBaseText3 = (TextView) findId(settingItem, R.id.tv_text_base3);
        settingItem.setOnClickListener(this);

        mBaseText1.setText(name);

        mBaseText2.setVisibility(View.GONE);
        mBaseText3.setVisibility(View.GONE);
    }

    /**
     * 获取焦点
     */
    public void setGlideListener() {
        // Giving the scroll view focus keeps focus off child rows, which could otherwise scroll
        // the page, and the page starts at its top.
        mPersonalSetScroll.setFocusable(true);
        mPersonalSetScroll.setFocusableInTouchMode(true);
        mPersonalSetScroll.requestFocus();
        mPersonalSetScroll.scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {

        // Any tap closes the avatar popup first, including the taps that open another screen.
        if (mWindow != null) {
            mWindow.dismiss();
        }

        mDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.rl_head_amend:
                // The presenter checks first; the popup opens only when checkCustomerPhoto reports
                // success.
                presenter.checkCustomerPhoto(this);
                break;
            case R.id.include_nickname:
                // The nickname screen opens only through checkCustomerNickname on success.
                presenter.checkCustomerNickname(this);
                break;
            case R.id.include_title_sex:
                SetNickSexActivity.start(this);
                break;
            case R.id.include_body_data:
                BodyDataActivity.start(this);
                break;
            case R.id.include_address_manage:
                AddressManageActivity.start(this, "title");
                break;
            case R.id.include_phone:
                PhoneBindingActivity.start(this);
                break;
            case R.id.include_name_certification:
                // -1 means no status has been stored yet, locally or from the server, so the tap
                // does nothing until a status exists.
                int status = PreUtils.getInt(CalvoroPreference.realAuth_status, -1);

                if(status!=-1){
                    RealNameApproveActivity.start(this, status,certifyStatus);
                }
                break;
            case R.id.include_amend_password:
                AmendPasswordActivity.start(this);
                break;
            case R.id.include_pay_binding:
                startActivity(new Intent(this, PayBindingActivity.class));
                break;
            case R.id.include_wechat_mark:
                // An already bound account ignores the tap; otherwise the flag is set before the
                // auth starts, because requestBindingSucceed reads it.
                boolean weixin = PreUtils.getBoolean(CalvoroPreference.weixinBind, false);
                if (!weixin) {
                    qqOrWeixinValue = false;
                    weixinLogin();
                }
                break;
            case R.id.include_tencent_qq:
                boolean qq = PreUtils.getBoolean(CalvoroPreference.qqBind, false);
                if (!qq) {
                    qqOrWeixinValue = true;
                    qqLogin();
                }
                break;
            case R.id.btn_exit_login:
                // Builds the dialog on the first tap only, then shows it unless it is already
                // visible.
                showLogoutDialog();
                if (commonDialog != null && !commonDialog.isShowing())
                    commonDialog.show();
                break;
        }

    }

    private void showLogoutDialog() {
        if (commonDialog == null)
            commonDialog = new CommonDialog.Builder(this)
                    .setMessage("确定退出登录吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unbinding from the push service runs asynchronously, and both
                            // outcomes are only logged; logout continues without waiting for it.
                            CalvoroApplication.pushService.unbindAccount(new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    LogUtils.d("服务解绑成功");
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                    LogUtils.d("服务解绑失败");
                                }
                            });
                            Tools.logout(PersonalSettingActivity.this);
                            commonDialog.dismiss();
                            // An empty payload on the left-menu tag tells its subscribers to
                            // refresh after logout.
                            EventBus.getDefault().post("", "com.calvoro.left.menu.info");
                            finish();
                        }
                    }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    commonDialog.dismiss();
                                }
                            }).create();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

    }


    @Override
    public void modifyCustomerPhoto(boolean flag, String message, String result) {
        if (flag) {
            // The raw result is stored, and the "_B.jpg" suffix is added only for display; the
            // same raw value is posted to both the menu and head-info tags.
            PreUtils.setString("head_img", result);
            GlideUtils.displayCircle(PersonalSettingActivity.this, result + "_B.jpg", mShowHeadImage);
            EventBus.getDefault().post(result, "com.calvoro.left.menu.info");
            EventBus.getDefault().post(result, "com.calvoro.update_head_info");
        }
    }

    @Override
    public void checkCustomerPhoto(boolean flag, String message, String result) {
        if (flag) {
            showHeadChangeWindow();
        }
    }

    @Override
    public void checkCustomerNickname(boolean flag, String message, String result) {
        if (flag) {
            SettingNicknameActivity.start(this, PreUtils.getString(CalvoroPreference.nickName, ""));
        }
    }

    @Override
    public void userMobileBindInfo(boolean flag, boolean isBind, boolean isRebind, long unbindTime) {
        if (flag) {
            // Unlike onResume, the stored account is shown as is, without passing through
            // Tools.getTelephoneStr.
            if (isBind) {
                setLayoutItem1(R.id.include_phone, "手机号",
                        PreUtils.getString(CalvoroPreference.account, ""));
            } else {
                setLayoutItem1(R.id.include_phone, "手机号", "未绑定");
            }
        }
    }

    @Override
    public void certifyStatusSuccess(String result) {

        // The reply is parsed twice: first as a BaseProtocol, then its data field is turned back
        // into a string and parsed as CertifyStatus. Any parse error is swallowed, so the stored
        // status and the row keep their previous values.
        if(!TextUtils.isEmpty(result)){
            try {
                BaseProtocol baseProtocol = GsonUtils.getGson().fromJson(result, BaseProtocol.class);
                if(null != baseProtocol){

                    certifyStatus = GsonUtils.getGson().fromJson(baseProtocol.data.toString(),CertifyStatus.class);
                    if(null != certifyStatus){
                        // State, certificate number and real name are saved, so that onResume and
                        // the certification row tap can use them later.
                        PreUtils.setInt(CalvoroPreference.realAuth_status,certifyStatus.state);
                        PreUtils.setString(CalvoroPreference.certype_number,certifyStatus.certype_number);
                        PreUtils.setString(CalvoroPreference.real_name,certifyStatus.real_name);
                        int status = PreUtils.getInt(CalvoroPreference.realAuth_status, -1);
                        // Same mapping as onResume: 0 "未认证", 1 "已认证", 2 "正在审核", 3 "审核失败"; any
                        // other state leaves the row as it was.
                        if (status == 0) {
                            setLayoutItem1(R.id.include_name_certification, "实名认证",
                                    "未认证");
                        } else if (status == 2) {
                            setLayoutItem1(R.id.include_name_certification, "实名认证",
                                    "正在审核");
                        } else if (status == 3) {
                            setLayoutItem1(R.id.include_name_certification, "实名认证",
                                    "审核失败");
                        } else if (status == 1) {
                            setLayoutItem1(R.id.include_name_certification, "实名认证",
                                    "已认证");
                        }

                    }

                }
            }catch (Exception e){

            }

        }

    }


    @Override
    public void certifyStatusFailure(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing prevents a leaked window when the activity is
        // destroyed.
        if(commonDialog!=null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * One listener serves both providers; QQ binds with type "1" and WeChat with type "2".
     */
    private class CustomUMAuthListener implements UMAuthListener {

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            switch (share_media) {
                case QQ:
                    // The SDK returns credentials in a map; String.valueOf turns a missing key
                    // into the text "null" here, for example a missing openid is sent as "null".
                    if (map != null) {
                        String openId = map.get("openid");
                        String token = map.get("access_token");
                        if (thirdPartyBindingPresenter != null)
                            thirdPartyBindingPresenter.requestBinding(PersonalSettingActivity.this, String.valueOf(openId),
                            String.valueOf(1),
                            String.valueOf(token));
                    }
                    break;
                case WEIXIN:
                    // Unlike the QQ branch, openid and token are passed through unchanged, so a
                    // missing key arrives as null.
                    if (map != null) {
                        String openId = map.get("openid");
                        String token = map.get("access_token");
                        String unionid = map.get("unionid");
                        if (thirdPartyBindingPresenter != null)
                            thirdPartyBindingPresenter.requestBinding(PersonalSettingActivity.this, openId, String.valueOf(2), token);
                    }
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure and cancel only show a toast; the bind flag and row stay unchanged.
            Toast.makeText(getApplicationContext(), "授权失败...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "授权取消...", Toast.LENGTH_SHORT).show();

        }
    }

    private void qqLogin() {

        // The shared SDK instance is stored so onActivityResult can forward results to it.
        // Config.dialog receives the activity's loadingProgress for the SDK to use while
        // authorising.
        umShareAPI = UMShareAPI.get(this);
        Config.dialog = loadingProgress;

        // Created once and reused for every later QQ or WeChat attempt.
        if (customUMAuthListener == null) {
            customUMAuthListener = new CustomUMAuthListener();
        }

        umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, customUMAuthListener);
    }

    public void weixinLogin() {

        // Same steps as qqLogin, but with WeChat as the provider.
        umShareAPI = UMShareAPI.get(this);

        Config.dialog = loadingProgress;

        if (customUMAuthListener == null) {
            customUMAuthListener = new CustomUMAuthListener();
        }

        umShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, customUMAuthListener);
    }


    @Override
    public void requestBindingStateSucceed(String result) {

    }

    @Override
    public void requestBindingStateFailure(String message) {

    }

    @Override
    public void requestBindingSucceed(String result) {
        // qqOrWeixinValue must have been set by a QQ or WeChat row tap before the binding was
        // requested. On success the preference is saved and the row is relabelled "已绑定", which
        // hides its arrow.
        if(qqOrWeixinValue){
            PreUtils.setBoolean(CalvoroPreference.qqBind,true);
            setLayoutItem1(R.id.include_tencent_qq, "腾讯QQ","已绑定");
        }else{
            PreUtils.setBoolean(CalvoroPreference.weixinBind,true);
            setLayoutItem1(R.id.include_wechat_mark, "微信号",
                    "已绑定");
        }
    }

    @Override
    public void requestBindingFailure(String message) {
    }
}
