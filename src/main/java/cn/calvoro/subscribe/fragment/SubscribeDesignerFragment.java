/*
 * Collects the inputs for booking a designer and submits them through the presenter: a date, an
 * order category with its price range, an optional message and up to three cropped photos. The
 * designer data comes in as arguments through newInstance, is read in parseIntent and is shown in
 * initView. The date arrives as an event tagged "date", and the category list arrives through a
 * presenter callback. Photos go from the camera or the gallery into a crop and come back through
 * onActivityResult. checkButtonActive gates the submit button and is rerun by text watchers, by
 * onResume and by results. mFilePaths is the shared photo list, and its size decides which image
 * slots show and which slot adds a new photo.
 */
package cn.calvoro.subscribe.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.WebActivity;
import cn.calvoro.appoint.WhiteLookImageActivity;
import cn.calvoro.appoint.presenter.NewAppointmentPresenter;
import cn.calvoro.appoint.view.NewAppointmentView;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.PhoneBindingActivity;
import cn.calvoro.protocol.OrderCategory;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.BitmapUtils;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.DateUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.ScreenUtil;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.OrderCategoryWheelDialog;
import cn.calvoro.widget.view.BaseCalvoRoWindow;
import cn.calvoro.widget.view.MyTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SubscribeDesignerFragment extends MVPFragment<NewAppointmentView, NewAppointmentPresenter>
        implements NewAppointmentView {
    @BindView(R.id.ll_subscribe_designer_date)
    LinearLayout mLlSubscribeDesignerDate;
    @BindView(R.id.ll_subscribe_select_type)
    LinearLayout mLlSubscribeSelectType;
    @BindView(R.id.iv_designer)
    ImageView mIvDesigner;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_designer_name)
    TextView mTvDesignerName;
    @BindView(R.id.bt_submit_info)
    Button mBtConfirm;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_level_message)
    EditText mEtLevelMessage;
    @BindView(R.id.iv_add_msg)
    ImageView mIvAddMsg;
    @BindView(R.id.iv_delete_msg)
    ImageView mIvDeleteMsg;
    @BindView(R.id.ll_add_msg_layout)
    LinearLayout mLlAddMsgLayout;
    @BindView(R.id.ll_add_msg_picture_layout)
    LinearLayout mLlAddMsgPictureLayout;
    @BindView(R.id.iv_first_img)
    ImageView mIvFirstImg;
    @BindView(R.id.iv_second_img)
    ImageView mIvSecondImg;
    @BindView(R.id.iv_third_img)
    ImageView mIvThirdImg;
    @BindView(R.id.ll_msg_content_layout)
    LinearLayout mLlMsgContentLayout;
    @BindView(R.id.tv_remain_count)
    TextView mTvRemainCount;
    @BindView(R.id.iv_select_protocol)
    ImageView mIvSelectProtocol;
    @BindView(R.id.tv_subscribe_protocol)
    TextView mTvSubscribeProtocol;
    @BindView(R.id.ll_parent_layout)
    RelativeLayout mLlParentLayout;
    /**
     * Absolute paths of the saved cropped photos, in slot order. The size, from 0 to 3, identifies
     * the next add slot: with one photo, slot 1 opens the picker and slot 0 opens the viewer.
     */
    private List<String> mFilePaths = new ArrayList<>();
    private String mDesignerId;
    private String mDesignerName;
    private String mDesignerHeadUrl;
    private String mDesignerStoreAddress;
    /**
     * Raw date string as received from the "date" event. It is passed unchanged to addAppointment
     * and to the result fragment, while mTvTime shows a reformatted copy.
     */
    private String date;
    private CommonDialog mCommonDialog;
    /**
     * Protocol checkbox state. It starts checked, so at first only the time and the category are
     * needed to enable submit.
     */
    private boolean isSelectProtocol = true;
    /**
     * Id of the chosen child category, as a string. It is set in the wheel dialog callback, sent
     * with the appointment, and is null until a category is picked.
     */
    private String orderCateGoryId;

    /**
     * Packs the designer data under the same keys that parseIntent reads back, so the key strings
     * must match in both methods.
     */
    public static SubscribeDesignerFragment newInstance(String id, String headUrl,
                                                        String address, String name) {
        Bundle args = new Bundle();
        args.putString("designer_id", id);
        args.putString("designer_name", name);
        args.putString("designer_head_url", headUrl);
        args.putString("designer_store_address", address);
        SubscribeDesignerFragment fragment = new SubscribeDesignerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.subscribe_designer_layout, container, false);
        mainView.setOnTouchListener(this);
        // Binds the annotated view fields and click handlers against the inflated layout. Before
        // this step every @BindView field is null.
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        // The cast requires the host to be a BaseActivity; mBaseActivity is later used to push the
        // date and result fragments.
        mBaseActivity.setTopTitle("预约设计师");
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mDesignerId = getArguments().getString("designer_id");
            mDesignerName = getArguments().getString("designer_name");
            mDesignerHeadUrl = getArguments().getString("designer_head_url");
            mDesignerStoreAddress = getArguments().getString("designer_store_address");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the button check is repeated because returning from another screen
        // may have changed its inputs.
        init();
        checkButtonActive();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvDesignerName.setText(mDesignerName);
        mTvAddress.setText(mDesignerStoreAddress);
        GlideUtils.displayCircle(getActivity(), mDesignerHeadUrl, mIvDesigner);

        // Shows the clear-message icon only while the message box contains text.
        mEtLevelMessage.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (TextUtils.isEmpty(text)) {
                    mIvDeleteMsg.setVisibility(View.GONE);
                } else {
                    mIvDeleteMsg.setVisibility(View.VISIBLE);
                }
            }
        });

        // Time and category are only set in code, by the date event and by the category dialog.
        // These watchers are therefore what re-enable submit when either one changes.
        mTvTime.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkButtonActive();
            }
        });

        mTvCategory.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkButtonActive();
            }
        });
    }

    /**
     * Enables submit only when the time and the category are both non-empty and the protocol is
     * accepted. For example, a time set with an empty category leaves the button disabled; focus
     * follows the enabled state.
     */
    private void checkButtonActive() {
        if (!TextUtils.isEmpty(mTvTime.getText()) && !TextUtils.isEmpty(mTvCategory.getText())
                && isSelectProtocol) {
            mBtConfirm.setEnabled(true);
            mBtConfirm.requestFocus();
        } else {
            mBtConfirm.setEnabled(false);
            mBtConfirm.clearFocus();
        }
    }

    /**
     * Removes the photo at pos on the main thread and repaints the slots from the remaining paths
     * so the photos stay packed. With three photos and pos 0, paths 1 and 2 move to slots 0 and 1,
     * and slot 2 becomes the add placeholder. A pos at or past the size is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_evaluate_img")
    public void deletePicture(int pos) {
        if (pos < mFilePaths.size()) {

            mFilePaths.remove(pos);
            if (mFilePaths.size() == 2) {
                mIvThirdImg.setImageResource(R.mipmap.default_uploading_icon);
                mIvFirstImg.setImageBitmap(BitmapFactory.decodeFile(mFilePaths.get(0)));
                mIvSecondImg.setImageBitmap(BitmapFactory.decodeFile(mFilePaths.get(1)));
            } else if (mFilePaths.size() == 1) {
                mIvSecondImg.setImageResource(R.mipmap.default_uploading_icon);
                mIvFirstImg.setImageBitmap(BitmapFactory.decodeFile(mFilePaths.get(0)));
                mIvThirdImg.setVisibility(View.GONE);
            } else if (mFilePaths.size() == 0) {
                mIvFirstImg.setImageResource(R.mipmap.default_uploading_icon);
                mIvSecondImg.setVisibility(View.GONE);
            }
            // Counter shows the current count out of three, e.g. "2/3".
            mTvRemainCount.setText(String.format(Locale.CHINA, "%s/3", String.valueOf(mFilePaths.size())));
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "date")
    public void setSubscribeDate(String dateString) {
        date = dateString;
        long time = DateUtils.getLongFormString(dateString, "yyyy-MM-dd HH:mm:ss");
        mTvTime.setText(DateUtils.formatString(time));
    }

    @Override
    @OnClick({R.id.ll_subscribe_designer_date, R.id.ll_subscribe_select_type, R.id.iv_add_msg, R.id.iv_delete_msg,
            R.id.iv_first_img, R.id.iv_second_img, R.id.iv_third_img, R.id.iv_select_protocol, R.id.tv_subscribe_protocol})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_subscribe_designer_date:
                // Debounced so that a double tap doesn't push two date pickers; the picker is
                // added into the content container with the designer id.
                if (!CheckDoubleUtils.isFastDoubleClick()) {
                    mBaseActivity.addFragment(R.id.content_subscribe_data, SubscribeDateFragment
                                    .newInstance(mDesignerId),
                            ChangeAnimType.LOW_TO_TOP_);
                }
                break;
            case R.id.ll_subscribe_select_type:
                // The list comes back asynchronously in getFirstOrderCategoryList, which builds
                // and shows the picker.
                mPresenter.getFirstOrderCategoryList(getActivity(), mDesignerId);
                break;
            case R.id.iv_add_msg:
                // Expands the message section and shows only the first image slot, which matches
                // an empty photo list; later slots are revealed by showImage.
                mLlAddMsgLayout.setVisibility(View.GONE);
                mLlAddMsgPictureLayout.setVisibility(View.VISIBLE);
                mLlMsgContentLayout.setVisibility(View.VISIBLE);
                mIvFirstImg.setVisibility(View.VISIBLE);
                mIvSecondImg.setVisibility(View.GONE);
                mIvThirdImg.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_msg:
                mEtLevelMessage.setText("");
                break;
            case R.id.iv_first_img:
                imageClick(0);
                break;
            case R.id.iv_second_img:
                imageClick(1);
                break;
            case R.id.iv_third_img:
                imageClick(2);
                break;
            case R.id.iv_select_protocol:
                // Flips the protocol flag, swaps the checkbox icon and re-evaluates the submit
                // button.
                isSelectProtocol = isSelectProtocol ? false : true;
                mIvSelectProtocol.setBackgroundResource(isSelectProtocol ? R.mipmap.select_status : R.mipmap.no_select_status);
                checkButtonActive();
                break;
            case R.id.tv_subscribe_protocol:
                String urlPath = "http://cdn.example/ui/pc/H5/appoite/appoite.html";
                // Opens the booking protocol page in WebActivity with an empty title.
                WebIntentProtocol bean = new WebIntentProtocol("",
                        urlPath, 5, true);
                WebActivity.startActivity(getActivity(), bean);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.bt_submit_info)
    public void submitDate() {
        // Phone binding is required before submitting. Without the stored flag, a single lazily
        // built dialog is reused; it offers to open PhoneBindingActivity, and nothing is sent in
        // this branch.
        if (!PreUtils.getBoolean(CalvoroPreference.mobBind, false)) {
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog.Builder(getActivity())
                        .setTitle("提示：")
                        .setMessage("为确保设计师能联系您，请先绑定手机号")
                        .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getActivity() != null) {
                                    PhoneBindingActivity.start(getActivity());
                                }
                                mCommonDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCommonDialog.dismiss();
                            }
                        }).create();
            }
            // Prevents showing the same dialog twice on repeated taps.
            if (!mCommonDialog.isShowing()) {
                mCommonDialog.show();
            }
        } else {
            // Stores the message and each photo path in preferences under per-slot keys, and turns
            // each image into a string for the request. Unused slots stay "", so with two photos
            // filePath3 is sent as an empty string.
            PreUtils.setString("user_save_level_message", mEtLevelMessage.getText().toString());
            int size = mFilePaths.size();
            String filePath1 = "";
            String filePath2 = "";
            String filePath3 = "";
            for (int i = 0; i < mFilePaths.size(); i++) {
                if (i == 0) {
                    PreUtils.setString("image_file_path1", mFilePaths.get(0));
                    filePath1 = BitmapUtils.bitmapToString(mFilePaths.get(0));
                } else if (i == 1) {
                    PreUtils.setString("image_file_path2", mFilePaths.get(1));
                    filePath2 = BitmapUtils.bitmapToString(mFilePaths.get(1));
                } else if (i == 2) {
                    PreUtils.setString("image_file_path3", mFilePaths.get(2));
                    filePath3 = BitmapUtils.bitmapToString(mFilePaths.get(2));
                }
            }
            // Sends the designer id, raw date, category id, message and three image strings; the
            // outcome returns in addAppointment.
            mPresenter.addAppointment(getActivity(), mDesignerId, date, orderCateGoryId, mEtLevelMessage.getText().toString(),
                    filePath1, filePath2, filePath3);
        }
    }

    /**
     * Slot i is the add slot exactly when i equals the photo count. For example, with one photo,
     * tapping slot 1 opens the camera/gallery chooser and tapping slot 0 opens the viewer at index
     * 0 with the non-empty paths.
     */
    private void imageClick(int i) {
        if (!CheckDoubleUtils.isFastDoubleClick()) {
            if (mFilePaths.size() == i) {
                showPopupwindow();
            } else {
                ArrayList<String> imgs = new ArrayList<>();
                for (int j = 0; j < mFilePaths.size(); j++) {
                    if (!TextUtils.isEmpty(mFilePaths.get(j))) {
                        imgs.add(mFilePaths.get(j));
                    }
                }
                WhiteLookImageActivity.start(getActivity(), imgs, i);
            }
        }
    }

    /**
     * Appends the saved file path, updates the counter and reveals the next empty slot as a
     * placeholder: after the first photo slot 1 appears, after the second slot 2. The caller sets
     * the new bitmap itself.
     */
    private void showImage(File mFileCache) {
        if (mFileCache != null) {
            String filePath = mFileCache.getAbsolutePath();
            mFilePaths.add(filePath);
        }
        mTvRemainCount.setText(String.format(Locale.CHINA, "%s/3", String.valueOf(mFilePaths.size())));
        if (mFilePaths.size() == 1) {
            mIvSecondImg.setVisibility(View.VISIBLE);
        } else if (mFilePaths.size() == 2) {
            mIvThirdImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request codes matched in onActivityResult: CAMERA and PICTURE both lead into a crop, and
     * CROP carries the cropped bitmap back.
     */
    private static final int CAMERA = 1;
    private static final int PICTURE = 2;
    private static final int CROP = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored completely, including cancelled crops.
        if (resultCode == Activity.RESULT_OK) {
            checkButtonActive();
            switch (requestCode) {
                case CAMERA:
                    try {
                        // Adds the camera file to the gallery, ignoring any failure so the crop
                        // still starts. The crop uses cameraFileUri, which takeCamera stored
                        // before launching the camera.
                        BitmapUtils.galleryAddPic(getActivity(), mPhotoPath);
                    } catch (Exception e) {
                    }
                    if (cameraFileUri != null) {
                        IntentUtils.startPhotoZoom(getActivity(), cameraFileUri);
                    }
                    break;
                case PICTURE:
                    // A gallery result without data stops here; otherwise the chosen image URI
                    // goes into a crop.
                    if (data == null) {
                        return;
                    }
                    IntentUtils.startPhotoZoom(getActivity(), data.getData());
                    break;
                case CROP:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap is read from the "data" extra and saved as a PNG
                            // named after the current milliseconds. The directory shown here is
                            // created first if it is missing.
                            Bitmap photos = extras.getParcelable("data");
                            if (photos != null) {
                                File path = new File(Environment.getExternalStorageDirectory()
                                        .toString() + "/calvoro/Cache/");
                                if (!path.exists()) {
                                    path.mkdirs();
                                }
                                mNewFile = CalvoroConstants.FILE_PATH_CACHE
                                        + System.currentTimeMillis() + ".png";
                                try {
                                    mFileCache = BitmapUtils.saveFile(photos, mNewFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // After showImage appends the path, the new size shows which slot
                                // receives the bitmap: 1 means first, 2 second, 3 third.
                                if (mFileCache != null) {
                                    showImage(mFileCache);
                                    if (mFilePaths.size() == 1) {
                                        mIvFirstImg.setImageBitmap(photos);
                                    } else if (mFilePaths.size() == 2) {
                                        mIvSecondImg.setImageBitmap(photos);
                                    } else if (mFilePaths.size() == 3) {
                                        mIvThirdImg.setImageBitmap(photos);
                                    }
                                } else {
                                    Tools.toast("选择图片失败, 请稍候再试...");
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Chooser popup, built once and reused.
     */
    private BaseCalvoRoWindow mPopupWindow;
    private Uri cameraFileUri;
    private String mNewFile;
    private String mPhotoPath;
    private File mFileCache;

    /**
     * The popup is created once, but its click handler is reassigned on every call: confirm starts
     * the camera and rest opens the gallery. It is anchored to the bottom centre of the parent
     * layout.
     */
    private void showPopupwindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new BaseCalvoRoWindow(getActivity(), null, "拍照", "相册");
        }
        mPopupWindow.mItemClick = new BaseCalvoRoWindow.ItemClick() {
            @Override
            public void confirm() {
                takeCamera();
            }

            @Override
            public void rest() {
                selectPicture();
            }
        };
        mPopupWindow.showAtLocation(getActivity().findViewById(R.id.ll_parent_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Creates a jpg named after the current milliseconds under an external-storage folder. It
     * keeps the file URI for the crop and the absolute path for the gallery add, then launches the
     * camera to write into that file. On any exception it shows a toast and, on API 23 or later,
     * requests CAMERA permission; the capture is not retried.
     */
    private void takeCamera() {
        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/calvoro";
            if (path != null) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (dir != null) {
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    if (file != null) {
                        cameraFileUri = Uri.fromFile(file);
                        mPhotoPath = file.getAbsolutePath();
                        if (cameraFileUri != null) {
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                            startActivityForResult(openCameraIntent, CAMERA);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Tools.toast("请检查相机权限");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //申请CAMERA权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * 选择照片
     */
    private void selectPicture() {
        // Picks any image type from external media; when no activity handles the pick, a toast is
        // shown instead.
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PICTURE);
        } catch (ActivityNotFoundException e) {
            Tools.toast("您的设备没有相册支持,请安装!");
        }
    }

    /**
     * Category picker, rebuilt on each category-list response.
     */
    OrderCategoryWheelDialog dialog;
    /**
     * Price label such as "¥100-¥300" for the chosen category, passed to the result fragment; it
     * stays null if no range was found.
     */
    private String mPriceContent;

    @Override
    protected NewAppointmentPresenter createPresenter() {
        return new NewAppointmentPresenter();
    }

    @Override
    public void isCanAppoint(boolean isAppoint) {

    }

    @Override
    public void addAppointment(boolean isSuccess, String msg) {
        Tools.toast(msg);
        if (isSuccess) {
            mBaseActivity.addFragment(R.id.content_subscribe_data, SubscribeResultFragment
                            .newInstance(date, mTvCategory.getText().toString(), mPriceContent),
                    ChangeAnimType.LOW_TO_TOP_);
        }
    }

    @Override
    public void getFirstOrderCategoryList(boolean isSuccess, String msg, List<OrderCategory> categories) {
        dialog = new OrderCategoryWheelDialog(getActivity(), R.style.dialogTheme);
        dialog.addData(categories);
        dialog.mSelectInterface = new OrderCategoryWheelDialog.SelectInterface() {
            @Override
            public void selectCategory(String first, String second, int id) {
                // The dialog can still call back after the fragment's views are gone, so
                // mTvCategory is null-checked.
                if (mTvCategory != null) {
                    mTvCategory.setText(second);
                    orderCateGoryId = String.valueOf(id);
                    for (int i = 0; i < categories.size(); i++) {
                        List<OrderCategory.ChildCategoryListEntity> childCategoryList = categories.get(i).childCategoryList;
                        for (OrderCategory.ChildCategoryListEntity categoryListEntity : childCategoryList) {
                            if (orderCateGoryId.equals(String.valueOf(categoryListEntity.id))) {
                                if (!TextUtils.isEmpty(categoryListEntity.minPrice)
                                        && !TextUtils.isEmpty(categoryListEntity.maxPrice)) {
                                    mPriceContent = String.format("¥%s-¥%s", categoryListEntity.minPrice,
                                            categoryListEntity.maxPrice);
                                    mTvPrice.setText(Html.fromHtml(String.format("你选择的服装品类价格区间是：<font color='#ff3366'>¥%1s-¥%2s</font>",
                                            categoryListEntity.minPrice, categoryListEntity.maxPrice)));
                                } else {
                                    mTvPrice.setText("未查询到该品类的价格区间");
                                }
                                break;
                            }
                        }
                    }
                }
            }
        };
        // Stretches the dialog window to the screen width and pins it to the bottom centre before
        // showing it.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        dialog.show();
    }
}
