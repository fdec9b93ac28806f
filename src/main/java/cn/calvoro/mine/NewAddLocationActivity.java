/*
 * Lets the user create a shipping address or edit an existing one. The address arrives through the
 * launch intent, and the title string decides between adding and updating. The
 * province/city/county picker is a WheelDialog fed with an Area tree. That tree is rebuilt from
 * the local database when rows exist; otherwise it is fetched through the presenter on first tap
 * and then saved to the database. Region names chosen in the picker are kept in fields and sent
 * with the typed fields to the presenter's add, update or delete calls. The presenter answers
 * through the AddressManageView callbacks, and a successful result closes the screen.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.AppConfig;
import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.db.DbAddressManager;
import cn.calvoro.db.DbManageHelper;
import cn.calvoro.mine.presenter.AddressManagePresenter;
import cn.calvoro.mine.view.AddressManageView;
import cn.calvoro.protocol.AddressProtocol;
import cn.calvoro.protocol.Area;
import cn.calvoro.protocol.ProvinceProtocol;
import cn.calvoro.protocol.TownProtocol;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.ScreenUtil;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.WheelDialog;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 新增收货地址页面（包含修改收货地址）
 */
@ContentView(R.layout.new_add_location_layout)
public class NewAddLocationActivity extends MVPActivity<AddressManageView, AddressManagePresenter> implements View.OnClickListener, AddressManageView {
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.tv_top_right)
    TextView mTvBaseText1;
    @BindView(R.id.et_consignee_name)
    EditText mEtConsigneeName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_postcode)
    EditText mEtPostcode;
    @BindView(R.id.et_province_city_district)
    TextView mtvProvinceCityDistrict;
    @BindView(R.id.et_detail_location)
    EditText mEtDetailLocation;
    @BindView(R.id.btn_delete_address)
    Button mBtnDeleteAddress;
    @BindView(R.id.ck_select)
    CheckBox mCkSelect;
    private LinearLayout mWheelDialogLayout;
    /**
     * Address being edited, taken from the intent; it stays null when adding, which disables the
     * default-lock rule and the delete call.
     */
    private AddressProtocol mAddressProtocol;
    /**
     * The province, city and county names are the values actually sent on save; the region
     * TextView only displays their concatenation.
     */
    private String title, provinceName, cityName, countyName;
    private static final int EDIT_ADDRESS_TYPE = 1;
    private static final int ADD_ADDRESS_TYPE = 2;
    /**
     * True once an Area tree has been handed to the picker or found in the database, so tapping
     * the region field can open the dialog without a network request.
     */
    private boolean hasAddressData;
    /**
     * Province list whose entries carry nested subArea lists of towns, each with its own nested
     * subArea list of counties.
     */
    private Area mArea;
    private CharSequence mCharSequence;
    private int mEditStart;
    private int mEditEnd;
    private final int mCharMaxNum = 100;
    public WheelDialog mDialog;
    /**
     * A single field shared by the back-confirmation and delete-confirmation dialogs; whichever
     * builder ran last owns it.
     */
    private CommonDialog commonDialog;

    /**
     * The title travels as the "address_type" extra and later picks the save path, so callers must
     * pass exactly "新增地址" or "修改地址" for saving to do anything.
     */
    public static void start(Context context, String title, AddressProtocol addressProtocol) {
        Intent starter = new Intent(context, NewAddLocationActivity.class);
        starter.putExtra("address_type", title);
        starter.putExtra("address_protocol", addressProtocol);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        // When the local area tables already hold data, the three-level tree is rebuilt here so
        // the picker is ready before the first tap.
        if (DbAddressManager.isHasData()) {
            hasAddressData = true;
            mArea = new Area();
            try {
                mArea.returnList = DbManageHelper.getDbManager().findAll(ProvinceProtocol.class);
                if (mArea.returnList != null) {
                    for (ProvinceProtocol provinceProtocol : mArea.returnList) {
                        // 解析省区域 -> 市区域
                        if (provinceProtocol != null && provinceProtocol.code != null) {
                            // Each province's towns are looked up by the province code, and each
                            // town's counties by the town code; entries with a null code keep
                            // whatever subArea they had.
                            provinceProtocol.subArea = DbAddressManager.getTown(provinceProtocol.code);
                            // 解析市区域 -> 县区域
                            if (provinceProtocol.subArea != null) {
                                for (TownProtocol townProtocol : provinceProtocol.subArea) {
                                    if (townProtocol != null && townProtocol.code != null)
                                        // 设置县级区域
                                        townProtocol.subArea = DbAddressManager.getCountry(townProtocol.code);
                                }
                            }
                        }
                    }
                }
                // Prepares the picker without showing it; the user opens it later through the
                // region field.
                handle(false);
            } catch (DbException e) {
                e.printStackTrace();
                LogUtils.d("数据库查询失败");
            }
        }
    }

    @Override
    protected AddressManagePresenter createPresenter() {
        return new AddressManagePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("address_type");
            mAddressProtocol = (AddressProtocol) getIntent().getSerializableExtra("address_protocol");
            // Copying the stored region names up front means an edit saved without reopening the
            // picker still sends the original province, city and county.
            if (mAddressProtocol != null) {
                cityName = mAddressProtocol.cityName;
                provinceName = mAddressProtocol.provinceName;
                countyName = mAddressProtocol.districtName;
            }
        }
    }

    @Override
    protected void updateView() {
        super.updateView();

        if (mAddressProtocol != null) {
            mEtConsigneeName.setText(mAddressProtocol.name);
            // Puts the cursor at the end of the prefilled name; this call needs name to be
            // non-null.
            mEtConsigneeName.setSelection(mAddressProtocol.name.length());
            // 过滤某些字符
            mEtConsigneeName.setFilters(new InputFilter[]{Tools.emojiFilter});
            mEtPhone.setText(mAddressProtocol.telephone);
            mEtPostcode.setText(mAddressProtocol.postcode);
            mEtDetailLocation.setText(mAddressProtocol.address);
            // 过滤某些字符
            mEtDetailLocation.setFilters(new InputFilter[]{Tools.emojiFilter});
            // For example, "广东省" + "深圳市" + "南山区" is shown as "广东省深圳市南山区", with no separators.
            mtvProvinceCityDistrict.setText(mAddressProtocol.provinceName + mAddressProtocol.cityName + mAddressProtocol.districtName);
            if (mAddressProtocol.isDefault == 1) {
                mCkSelect.setChecked(true);
            } else {
                mCkSelect.setChecked(false);
            }
        }
        // 本地还没有地址时，默认勾选为默认地址
        int count = PreUtils.getInt(CalvoroPreference.addressCount, 0);
        if (count==0) mCkSelect.setChecked(true);
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mIvLeftBack);
        // A missing title falls back to the add title, which also hides the delete button below
        // and routes saving to addCustomerAddress.
        if (TextUtils.isEmpty(title)) {
            title = "新增地址";
        }
        setTopTitle(title);
        mIvRightMenu.setVisibility(View.GONE);
        mTvBaseText1.setText("保存");
        mTvBaseText1.setTextSize(16);
        // The save label is pink on the non-red theme and white on the red theme, presumably to
        // contrast with the header background.
        if (!AppConfig.getIsRedTheme()) {
            mTvBaseText1.setTextColor(getResources().getColor(R.color.color_ff3366));
        } else {
            mTvBaseText1.setTextColor(getResources().getColor(R.color.white));
        }
        mTvBaseText1.setVisibility(View.VISIBLE);
        // The inflated picker layout is stored here, but the picker dialog itself is built
        // separately in newDialog().
        mWheelDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.wheel_dialog_layout, null);
        mtvProvinceCityDistrict.setOnClickListener(this);
        if (title.equals("新增地址")) {//新增地址
            mBtnDeleteAddress.setVisibility(View.GONE);
        }
        mCkSelect = (CheckBox) findId(R.id.ck_select);
        mCkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mAddressProtocol != null) {
                    }
                } else {
                    // 已是默认地址或还没有地址时不允许取消勾选
                    if (mAddressProtocol != null && mAddressProtocol.isDefault == 1) {
                        mCkSelect.setChecked(true);
                    }
                    int count = PreUtils.getInt(CalvoroPreference.addressCount, 0);
                    if (count==0) mCkSelect.setChecked(true);
                }
            }
        });
    }

    /**
     * Runs the checks in order and toasts only the first failure. The postcode is optional: a
     * blank or whitespace-only value passes, and any other value must satisfy CheckUtils.isZipNO
     * on the untrimmed text.
     */
    private boolean isVlidata() {
        if (TextUtils.isEmpty(mEtConsigneeName.getText()))
            Tools.toast("请输入收货人姓名");
        else if (TextUtils.isEmpty(mEtPhone.getText().toString()))
            Tools.toast("请输入正确的联系电话");
        else if (!TextUtils.isEmpty(mEtPostcode.getText().toString().trim()) && !CheckUtils.isZipNO(mEtPostcode.getText().toString()))
            Tools.toast("请输入正确的邮编");
        else if (TextUtils.isEmpty(mtvProvinceCityDistrict.getText()))
            Tools.toast("请选择省市");
        else if (TextUtils.isEmpty(mEtDetailLocation.getText()))
            Tools.toast("请输入详细地址");
        else return true;
        return false;
    }

    @Override
    public void onBackPressed() {
        newCommonDialogOne();
        if (commonDialog != null && !commonDialog.isShowing()) commonDialog.show();
    }

    @OnClick({R.id.tv_top_right, R.id.et_province_city_district, R.id.btn_delete_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 保存地址
            case R.id.tv_top_right:
                // Saving needs both valid input and a known title. A title other than the two
                // literals passes validation but sends nothing.
                if (isVlidata() && !TextUtils.isEmpty(title)) {
                    if (title.equals("新增地址")) {
                        presenter.addCustomerAddress(this, mEtConsigneeName.getText().toString(),
                                mEtPhone.getText().toString(), mEtPostcode.getText().toString(),
                                provinceName, cityName, countyName,
                                mEtDetailLocation.getText().toString(), mCkSelect.isChecked() ? "1" : "0");
                    } else if (title.equals("修改地址")) {
                        presenter.updateCustomerAddress(this, mEtConsigneeName.getText().toString(),
                                mEtPhone.getText().toString(), mEtPostcode.getText().toString(),
                                provinceName, cityName, countyName,
                                mEtDetailLocation.getText().toString(), mCkSelect.isChecked() ? "1" : "0",
                                String.valueOf(mAddressProtocol.id));
                    }
                }
                break;
            // 省市区
            case R.id.et_province_city_district:
                // With no cached data, the request is sent here; the dialog appears later from
                // getAreaInfo once the response has been stored.
                if (hasAddressData) {//如果有就显示 没有就请求 然后显示
                    if (mDialog != null) {
                        mDialog.show();
                    } else {
                        newDialog();
                        mDialog.show();
                    }
                } else {
                    presenter.getAllAreaInfo(this);
                }
                break;
            // 删除按钮
            case R.id.btn_delete_address:
                newCommonDialogTow();
                if (commonDialog != null && !commonDialog.isShowing()) commonDialog.show();
                break;
        }
    }

    private void newCommonDialogOne() {
        // A new dialog is built only when none is currently on screen, so a visible confirmation
        // is never replaced while open.
        if (commonDialog == null || !commonDialog.isShowing()) {
            commonDialog = new CommonDialog.Builder(this)
                    .setMessage("信息尚未提交，确定要返回吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The keyboard is hidden before finish() so it does not stay open over
                            // the previous screen.
                            showKeyboard(false);
                            commonDialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }

    private void newCommonDialogTow() {
        if (commonDialog == null || !commonDialog.isShowing()) {
            commonDialog = new CommonDialog.Builder(this)
                    .setMessage("确定删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Without an edited address the positive button only closes the
                            // dialog, so nothing is deleted.
                            if (mAddressProtocol != null)
                                presenter.deleteAddress(NewAddLocationActivity.this, String.valueOf(mAddressProtocol.id));
                            commonDialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared dialog is dismissed before the activity is torn down, so no window stays
        // attached to a destroyed activity.
        if (commonDialog != null && commonDialog.isShowing()) commonDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void findCustomerAddressList(boolean result, String message, List<AddressProtocol> addressProtocolList) {

    }

    @Override
    public void addCustomerAddress(boolean result, String message, String datas) {
        if (result) {
            // A successful add posts an empty event tagged "com.calvoro.update_address_list" so
            // listening screens can reload their lists. Update and delete only finish, and a
            // failed result keeps the screen open.
            EventBus.getDefault().post("", "com.calvoro.update_address_list");
            finish();
        }
    }

    @Override
    public void updateCustomerAddress(boolean result, String message, String datas) {
        if (result) finish();
    }

    @Override
    public void getCustomerDefaultAddress(boolean result, String message, String datas) {
    }

    @Override
    public void setCustomerDefaultAddress(boolean result, String message) {
    }

    @Override
    public void deleteAddress(boolean result, String message, String datas) {
        if (result) {
            finish();
        }
    }

    @Override
    public void getAreaInfo(boolean result, String message, String datas) {
        try {
            // The area JSON is parsed from the message argument. On a syntax error mArea keeps its
            // previous value, which may be null.
            mArea = GsonUtils.getGson().fromJson(message, Area.class);
        } catch (JsonSyntaxException e) {
            LogUtils.d(e.toString());
        }
        progressShow();
        if (mArea != null && mArea.returnList != null) {
            // Stores the data one level at a time: provinces, then each province's towns, then
            // each town's counties. Later launches can then rebuild the tree in onCreate instead
            // of fetching it again.
            DbAddressManager.saveProvinceToDb(mArea.returnList);
            for (ProvinceProtocol provinceProtocol : mArea.returnList) {
                // 解析省区域 -> 市区域
                if (provinceProtocol != null && provinceProtocol.subArea != null) {
                    DbAddressManager.saveTown(provinceProtocol.subArea);
                    // 解析市区域 -> 县区域
                    for (TownProtocol townProtocol : provinceProtocol.subArea) {
                        if (townProtocol != null && townProtocol.subArea != null) {
                            DbAddressManager.saveCountry(townProtocol.subArea);
                        }
                    }
                }
            }
        }
        progressDismiss();
        // Passes true so the picker opens straight away, finishing the tap that triggered the
        // fetch.
        handle(true);
    }

    /**
     * 把区域数据交给选择框
     *
     * @param show 是否随即显示选择框
     */
    private void handle(boolean show) {
        if (mArea != null && mArea.returnList != null) {
            ArrayList<String> mProvinceDatas = new ArrayList<>();
            for (int i = 0; i < mArea.returnList.size() - 3; i++) {
                ProvinceProtocol data = mArea.returnList.get(i);
                mProvinceDatas.add(data.name);
            }
            // Builds the picker lazily if neither the region tap nor an earlier call has created
            // it.
            if (mDialog == null)
                newDialog();
            if (mArea.returnList != null && mArea.returnList.size() > 0) {
                // The wheel starts from the first province's code. The size check guards the
                // get(0) call, and an empty list leaves hasAddressData unchanged.
                mDialog.provinceCode = mArea.returnList.get(0).code;
                mDialog.addData(mArea);
                if (show)
                    mDialog.show();
                hasAddressData = true;
            }
        }
    }

    private void newDialog() {
        mDialog = new WheelDialog(this, R.style.dialogTheme);
        mDialog.mSelectAddressInterface = new WheelDialog.SelectAddressInterface() {
            @Override
            public void selectAddress(String province, String city, String distrct) {
                mtvProvinceCityDistrict.setText(province + city + distrct);
                provinceName = province;
                cityName = city;
                countyName = distrct;
            }
        };
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth + 23; // 宽度
        dialogWindow.setAttributes(lp);
        // The dialog is anchored to the bottom of the screen, with its width taken from
        // ScreenUtil.screenWidth plus a fixed offset.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
