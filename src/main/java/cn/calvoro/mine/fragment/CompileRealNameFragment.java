/*
 * Drives a real-name verification form: the user fills in name, gender, certificate type, validity
 * and address, and picks a front and a back certificate photo from the camera or the album. Each
 * picture is copied into a local cache folder and previewed, with showPapersValue deciding which
 * side it belongs to. The certificate types are fetched from the server on demand and shown in a
 * choice dialog. Submitting first validates the fields, then uploads the front photo, then the
 * back photo, and finally commits the form through the presenter using the two relative paths the
 * uploads returned. The presenter reports back through the CertifyView callbacks, which advance
 * this chain or show errors.
 */
package cn.calvoro.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.CertifyPresenter;
import cn.calvoro.mine.view.CertifyView;
import cn.calvoro.protocol.CertifyTypesProtocol;
import cn.calvoro.protocol.UploadAuthResultProtocol;
import cn.calvoro.utils.BaseCalvoroUtils;
import cn.calvoro.utils.BitmapUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.widget.BaseCalvoroDialog;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.LoadDataView;
import cn.calvoro.widget.view.BaseCalvoRoWindow;
import cn.calvoro.widget.view.RoundCornerImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.zalnolix.android.commons.utils.GsonUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 实名认证-填写资料
 */
public class CompileRealNameFragment extends MVPFragment<CertifyView, CertifyPresenter> implements View.OnClickListener, CertifyView {

    private View mCompileView;
    private TextView genderText;
    private TextView papersTypeText;
    private TextView papersValidText;
    private TextView frontText;
    private TextView contraryText;
    /**
     * Set to 1 or 2 in onClick just before the camera/album popup opens, and read by showImage to
     * decide where the returned picture goes; with 0 a picked picture is never shown.
     */
    private int showPapersValue = 0;//用来标记显示证件照背面还是正面
    /**
     * Only read in certifyStatusFailure, where it decides whether the load-error view is shown.
     */
    private boolean isFirstLoad = true;
    private LoadDataView mLoadDataView;
    /**
     * showImage clears both bitmap lists on every new picture, so together they hold at most the
     * latest decoded bitmap.
     */
    private ArrayList<Bitmap> mFrontList = new ArrayList<>();//正面bitmap
    private ArrayList<Bitmap> mContraryList = new ArrayList<>();//背面bitmap
    /**
     * Each list is cleared before a new file is added, so each side keeps at most one file;
     * submitInfo requires both lists to be non-empty before uploading.
     */
    private ArrayList<File> mFileFrontList = new ArrayList<>();//正面图片文件
    private ArrayList<File> mFileContraryList = new ArrayList<>();//背面图片文件

    private BaseCalvoRoWindow mWindow;
    private CommonDialog mCommonDialog;    //提示框
    private AlertDialog mAlertDialog, mGenderDialog, mTypeDialog;
    private static final int PICTURE = 2;
    /**
     * Also used as the request code for the camera permission, which onRequestPermissionsResult
     * matches as the literal 1.
     */
    private static final int CAMERA = 1;
    private static final int CROP = 3;
    /**
     * Year, zero-based month and day last confirmed in the validity DatePicker.
     */
    private int mArriveDay;
    private int mArriveMonth;
    private int mArriveYear;
    /**
     * Certificate types from the last successful types request; required by submitCertify, which
     * reads the selected entry's type and picture ids.
     */
    private List<CertifyTypesProtocol.ListEntity> mCertifyTypesList;
    /**
     * Index into mCertifyTypesList chosen in the type dialog; stays 0 until the user picks an
     * entry.
     */
    private int type;
    /**
     * Counts finished photo uploads in the submit chain: 0 means the next upload result is the
     * front photo, anything else means it is the back photo.
     */
    private int value = 0;
    @BindView(R.id.iv_front)
    RoundCornerImageView mIvFront;
    @BindView(R.id.iv_contrary)
    RoundCornerImageView mIvContrary;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_identity_number)
    EditText mEtIdentityNumber;
    @BindView(R.id.et_identity_address)
    EditText mEtIdentityAddress;
    /**
     * Request codes for the camera and album intents, routed in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int PHOTO_PICKED_WITH_DATA = 200;
    /**
     * Target path of the cached copy: FILE_PATH_CACHE plus the source file's name.
     */
    private String newFile;
    /**
     * Cached copy written by BitmapUtils.saveFile; showImage is only called when this is non-null.
     */
    private File fileCache;
    /**
     * Path the camera was told to write to, set in takeCamera before the capture intent starts and
     * read back in onActivityResult.
     */
    private String fileAbsolutePath;
    /**
     * Folder on external storage that holds the cached copies of picked or captured pictures; it
     * is created on demand before saving.
     */
    private String FILE_PATH_CACHE = Environment.getExternalStorageDirectory().toString() + "/calvoro/" + "NameAuthentication/";
    /**
     * Relative paths returned by the front (pic1) and back (pic2) uploads, sent as the two picture
     * entries in submitCertify.
     */
    private String pic1;
    private String pic2;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CompileRealNameFragment newInstance() {

        Bundle args = new Bundle();

        CompileRealNameFragment fragment = new CompileRealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to the inflated view, so those fields are only
        // usable after this runs.
        mainView = inflater.inflate(R.layout.compile_real_name_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    protected CertifyPresenter createPresenter() {
        return new CertifyPresenter();
    }

    @Override
    protected void initView() {
        // Configures the five clickable rows and keeps their value text views; both photo previews
        // stay hidden until a picture has been chosen for that side.
        super.initView();
        genderText = setItemView(R.id.include_sex_select, "性别", "", "");
        papersTypeText = setItemView(R.id.include_certificate_type, "证件类型", "", "");
        papersValidText = setItemView(R.id.include_identity_validity, "身份证有效期", "", "");
        frontText = setItemView(R.id.include_certificate_front, "证件照正面", "", "");
        contraryText = setItemView(R.id.include_certificate_back, "证件照背面", "", "");
        mIvFront.setVisibility(View.GONE);
        mIvContrary.setVisibility(View.GONE);
        // The back arrow lives in the host activity, so it is routed to the confirm dialog instead
        // of leaving the form directly.
        getActivity().findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHint();
            }
        });
    }

    /**
     * 返回 显示提示框
     */
    public void showHint() {
        // Builds the dialog on first use and only shows it when it is not already on screen.
        newCommonDialog();
        if (mCommonDialog != null) {
            if (!mCommonDialog.isShowing()) {
                mCommonDialog.show();
            }
        }
    }

    /**
     * 创建提示框
     */
    private void newCommonDialog() {
        // Created once and reused; confirming removes this fragment through mBaseActivity, which
        // onActivityCreated sets.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog.Builder(getActivity())
                    .setMessage("信息尚未提交，确定要返回吗？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mBaseActivity.removeFragment();
                                    mCommonDialog.dismiss();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mCommonDialog.dismiss();
                                }
                            }).create();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 1 equals CAMERA, the code takeCamera uses when it asks for the permission; a
        // grant retries the capture.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeCamera();
            } else {
                Tools.toast("相机权限请求失败");
            }
        }
    }

    /**
     * 设置条目视图的文字并注册点击，返回右侧的文本控件
     */
    public TextView setItemView(int layoutId, String first, String second, String third) {
        // Fills the three labels of an included row, styles the third as the value text (16sp,
        // dark grey), and makes this fragment the row's click listener so onClick can switch on
        // the row id; the third text view is returned because it later holds the user's selection.
        View view = findId(layoutId);
        TextView textBase1 = (TextView) view.findViewById(R.id.tv_text_base1);
        textBase1.setText(first);
        TextView textBase2 = (TextView) view.findViewById(R.id.tv_text_base2);
        textBase2.setText(second);
        TextView textBase3 = (TextView) view.findViewById(R.id.tv_text_base3);
        textBase3.setText(third);
        textBase3.setTextColor(getResources().getColor(R.color.color_333333));
        textBase3.setTextSize(16);
        view.setOnClickListener(this);
        return textBase3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before init() because the dialog confirm and the commit success handler both use
        // mBaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous preview stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                    // fileAbsolutePath is null when takeCamera never reached the capture intent.
                    if (fileAbsolutePath != null) {
                        try {
                            // Failures while registering the picture with the gallery or creating
                            // the parent folder are swallowed; the existence check below decides
                            // success instead.
                            BitmapUtils.galleryAddPic(getActivity(), fileAbsolutePath);
                            File file = new File(fileAbsolutePath);
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                            }
                        } catch (Exception e) {
                        }
                        if (TextUtils.isEmpty(fileAbsolutePath)) {
                            Tools.toast("拍照失败, 请稍候再试...");
                            return;
                        }
                        File file = new File(fileAbsolutePath);
                        if (!file.exists()) {
                            Tools.toast("拍照失败, 请稍候再试...");
                            return;
                        }
                        byte[] bytes = BitmapUtils.getBitmap(getActivity(), file);
                        // An empty byte array means the captured file could not be read.
                        if (bytes.length == 0) {
                            Tools.toast("选择图片失败, 请稍候再试...");
                        } else {
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            Bitmap b = BitmapUtils.getBitmap(bytes, new File(fileAbsolutePath));
                            try {
                                // Keeps only the name after the last slash, e.g. a capture at
                                // <external>/calvoro/123.jpg is cached as FILE_PATH_CACHE +
                                // "123.jpg".
                                String newFileName = fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf("/") + 1);
                                newFile = FILE_PATH_CACHE + newFileName;
                                File f = new File(FILE_PATH_CACHE);
                                if (!f.exists()) {
                                    f.mkdirs();
                                }
                                // Re-encodes the bitmap into the cache folder; if this throws, the
                                // exception is only printed.
                                fileCache = BitmapUtils.saveFile(b, newFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (fileCache != null) {
                                showImage(fileCache);
                            } else {
                                Tools.toast("选择图片失败, 请稍候再试...");
                                return;
                            }
                        }
                    } else
                        Tools.toast("拍照失败, 请稍候再试...");
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    if (data == null) {
                        return;
                    }
                    // The picked picture's content Uri; it is turned into a file path so it can be
                    // read and copied the same way as a camera picture.
                    Uri picUri = data.getData();
                    if (picUri == null) {
                        Tools.toast("选择图片失败, 请稍候再试...");
                        return;
                    }
                    String path = BitmapUtils.getPath(getActivity(), picUri);
                    byte[] byt = BitmapUtils.getBitmap(getActivity(), new File(path));
                    // Null or empty bytes both mean the picked file could not be read.
                    if (byt == null) {
                        Tools.toast("选择图片失败, 请稍候再试...");
                        return;
                    }
                    if (byt.length == 0) {
                        Tools.toast("选择图片失败, 请稍候再试...");
                    } else {
                        Bitmap b = BitmapUtils.getBitmap(byt, new File(path));
                        // Reuses the source file's name for the cached copy, as the camera branch
                        // does.
                        String newFileName = path.substring(path.lastIndexOf("/") + 1);
                        File f = new File(FILE_PATH_CACHE);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        newFile = FILE_PATH_CACHE + newFileName;
                        try {
                            fileCache = BitmapUtils.saveFile(b, newFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (fileCache != null) {
                            showImage(fileCache);
                        } else {
                            Tools.toast("选择图片失败, 请稍候再试...");
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 按当前标记显示证件照正面或背面图片
     */
    private void showImage(File file) {
        // Runs before the null check, so even a null file empties the bitmap lists.
        if (mFrontList != null) {
            mFrontList.clear();
        }
        if (mContraryList != null) {
            mContraryList.clear();
        }
        if (file == null) {
            return;
        }
        String pathImage = file.getAbsolutePath();
        Bitmap bmp = BitmapFactory.decodeFile(pathImage);
        // 1 shows the picture as the front and 2 as the back; each side's file list is replaced so
        // only the newest picture is uploaded.
        if (showPapersValue == 1) {
            if (mFileFrontList != null) {
                mFileFrontList.clear();
                mFileFrontList.add(file);
            }
            mFrontList.add(bmp);
            mIvFront.setImageBitmap(mFrontList.get(0));
            mIvFront.setVisibility(View.VISIBLE);
        } else if (showPapersValue == 2) {
            if (mFileContraryList != null) {
                mFileContraryList.clear();
                mFileContraryList.add(file);
            }
            mContraryList.add(bmp);
            mIvContrary.setImageBitmap(mContraryList.get(0));
            mIvContrary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 实名认证提交
     */
    public void submitCertify() {
        // Runs as the last step of the upload chain, after both photos have returned their paths,
        // and does nothing without a presenter.
        if (mPresenter != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("real_name", mEtRealName.getText().toString());
            // Any gender text other than the male label is sent as "F".
            map.put("sex", "男".equals(genderText.getText().toString()) ? "M" : "F");
            // This certype value is replaced a few lines below by the selected type's own type
            // field, so the later put decides what is sent.
            map.put("certype", "身份证".equals((papersTypeText.getText().toString().trim())) ? "1" : "0");
            map.put("certype_number", mEtIdentityNumber.getText().toString());
            map.put("address", mEtIdentityAddress.getText().toString());
            // A "永久" validity sends datetime_max "1" with an empty deadline; otherwise "0" and the
            // displayed date text such as 2030年5月1日 built in showPapersValidityDialog.
            map.put("datetime_max", "永久".equals(papersValidText.getText().toString()) ? "1" : "0");
            map.put("idcard_deadline_date", "永久".equals(papersValidText.getText().toString()) ? "" : papersValidText.getText().toString());
            map.put("certype", mCertifyTypesList.get(type).type);
            // Key names come from the selected type's first and second picture ids, so that type
            // must list at least two pictures; front maps to pic1 and back to pic2.
            map.put("pic-" + mCertifyTypesList.get(type).pictures.get(0).id, pic1);
            map.put("pic-" + mCertifyTypesList.get(type).pictures.get(1).id, pic2);
            // The connection is only checked when a load view exists; without one the commit is
            // sent directly.
            if (mLoadDataView != null) {
                if (!NetworkUtils.isConnected(getActivity())) {
                    mLoadDataView.loadNotNetwork();
                    return;
                }
            }
            mPresenter.certifyCommit(getActivity(), "http://api.example/v1/certify/over-load-commit", map);
        }
    }

    @Override
    public void onClick(View view) {
        // Lets the base class handle the click first, then dispatches on the id of the row
        // registered in setItemView.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.include_sex_select:
                showGenderDialog();
                break;
            case R.id.include_certificate_type:
                // checkNet returns false without network, and the types request is then not sent.
                if (!BaseCalvoroUtils.checkNet(getActivity(), mLoadDataView)) {
                    return;
                }
                progressShow();
                // The types list is fetched again on every click of the type row, with an empty
                // parameter map.
                AppNetUtils.post(getActivity(), "http://api.example/v1/certify/types", new HashMap<String, String>(), new CalvoroCallBack() {
                    @Override
                    public void tgtInvalid(String msg) {
                        // tgtInvalid ends the progress display and passes the message to
                        // showLoginOther.
                        progressDismiss();
                        showLoginOther(msg);
                    }

                    @Override
                    public void failure(String msg) {
                        progressDismiss();
                        ToastUtils.showLongToast(getActivity(), msg);
                        if (mLoadDataView != null) {
                            mLoadDataView.loadError();
                        }
                    }

                    @Override
                    public void success(String data) {
                        progressDismiss();
                        if (data == null) {
                            return;
                        }
                        // Only a parsed response with a non-null list replaces mCertifyTypesList
                        // and opens the dialog; a null body or failed parse just leaves things as
                        // they were.
                        CertifyTypesProtocol mTypesProtocol = BaseCalvoroUtils.fromJson(getActivity(), data, CertifyTypesProtocol.class);
                        if (mTypesProtocol != null) {
                            if (mTypesProtocol.list != null) {
                                mCertifyTypesList = mTypesProtocol.list;
                                showTypeDialog();
                            }
                        }
                    }
                });
                break;
            case R.id.include_identity_validity:
                showPapersValidityDialog();
                break;
            case R.id.include_certificate_front:
                // Marks the front side before opening the picker so the result lands in the front
                // preview; the keyboard is hidden so the popup is not covered.
                showPapersValue = 1;
                showKeyboard(false);
                showPopupWindow();
                break;
            case R.id.include_certificate_back:
                // Marks the back side before opening the picker so the result lands in the back
                // preview.
                showPapersValue = 2;
                showKeyboard(false);
                showPopupWindow();
                break;
        }
    }

    /**
     * 访问相册
     */
    private void takeAlbum() {
        try {
            // ACTION_PICK on external images; the result comes back as PHOTO_PICKED_WITH_DATA with
            // the picture's Uri in the intent data.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Tools.toast("您的设备没有相册支持,请安装!");
        }
    }

    /**
     * Take photograph.
     */
    private void takeCamera() {
        try {
            // Captures are stored in the calvoro folder on external storage, which is created if
            // missing.
            String FILE_PATH = Environment.getExternalStorageDirectory().toString() + "/calvoro";
            if (FILE_PATH == null)
                return;
            File tempDir = new File(FILE_PATH);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            if (tempDir == null)
                return;
            // The name is the current time in milliseconds plus .jpg, so each capture gets a new
            // file.
            File fileCache = new File(tempDir, System.currentTimeMillis() + ".jpg");
            if (fileCache == null) {
                return;
            }
            // Stored in the field before starting the camera, since the result intent does not
            // carry the path back.
            fileAbsolutePath = fileCache.getAbsolutePath();
            Uri uri = Uri.fromFile(fileCache);
            if (uri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT asks the camera app to write the full picture to this file instead
                // of returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        } catch (Exception e) {
            // Any failure here is treated as missing permission: on API 23 and up the camera
            // permission is requested, and onRequestPermissionsResult calls this method again once
            // it is granted.
            Tools.toast("请检查相机权限");
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
            }
        }
    }

    /**
     * 选择性别dialog
     */
    public void showGenderDialog() {
        if (mGenderDialog == null) {
            // Positions 0 and 1 map to 男 and 女; the chosen label is written into the gender row.
            final String[] genders = new String[]{"男", "女"};
            BaseCalvoroDialog.ChooseBuilder builder = new BaseCalvoroDialog.ChooseBuilder(getActivity())
                    .setTitle("请选择性别")
                    .setData(genders)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            genderText.setText(genders[position]);
                        }
                    });
            // Preselection is read from the row text only when the dialog is first built; later
            // calls reuse the cached dialog as it is.
            if (!TextUtils.isEmpty(genderText.getText())) {
                String sex = genderText.getText().toString();
                if (sex.equals("男")) {
                    builder.setChoosePosition(0);
                } else if (sex.equals("女")) {
                    builder.setChoosePosition(1);
                }

            }
            mGenderDialog = builder.create();
        }
        mGenderDialog.show();
    }

    /**
     * 选择证件类型dialog
     */
    public void showTypeDialog() {
        // Built once from the names in mCertifyTypesList at the time of the first call, then
        // cached and reused.
        if (mTypeDialog == null) {
            final String[] types = new String[mCertifyTypesList.size()];
            for (int i = 0; i < mCertifyTypesList.size(); i++) {
                types[i] = mCertifyTypesList.get(i).name;
            }
            BaseCalvoroDialog.ChooseBuilder builder = new BaseCalvoroDialog.ChooseBuilder(getActivity())
                    .setTitle("请选择证件类型")
                    .setData(types)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            papersTypeText.setText(types[position]);
                            // The chosen position is kept in type so submitCertify can read that
                            // entry's type and picture ids.
                            type = position;
                        }
                    });
            mTypeDialog = builder.create();
        }
        mTypeDialog.show();
    }

    /**
     * 选择证件有效期dialog
     */
    public void showPapersValidityDialog() {
        if (mAlertDialog == null) {
            // One DatePicker is created with the dialog and reused, so it keeps the last selection
            // between showings.
            final DatePicker mDatePicker = new DatePicker(getActivity());
            mDatePicker.setCalendarViewShown(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("请选择截至日期");
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mArriveYear = mDatePicker.getYear();
                    mArriveMonth = mDatePicker.getMonth();
                    mArriveDay = mDatePicker.getDayOfMonth();
                    // DatePicker months are zero-based, hence the +1: a month index of 4 is
                    // displayed as 5月.
                    String date = (mArriveYear + "年") + (mArriveMonth + 1) + "月" + mArriveDay + "日";
                    papersValidText.setText(date);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // Writes 永久 into the validity row, which submitCertify sends as datetime_max "1", and
            // resets the picker to today.
            builder.setNeutralButton("永久", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    papersValidText.setText("永久");
                    Calendar c = Calendar.getInstance();
                    mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {

                }
            });
            builder.setView(mDatePicker);
            mAlertDialog = builder.create();
        }
        mAlertDialog.show();
    }

    /**
     * 实名认证图片上传
     */
    public void uploadCertifyImg() {
        if (mPresenter != null) {
            // Resetting the counter makes certifyUploadSuccess treat the next response as the
            // front photo's result.
            value = 0;
            mPresenter.uploadPicture(getActivity(), "1", mFileFrontList.get(0));
        }
    }

    /**
     * pop窗体
     */
    public void showPopupWindow() {
        // A new popup is built on each call; its first action opens the camera and its second the
        // album, both starting an activity whose result lands in onActivityResult.
        mWindow = new BaseCalvoRoWindow(getActivity(), this, "拍照", "相册");
        mWindow.mItemClick = new BaseCalvoRoWindow.ItemClick() {
            @Override
            public void confirm() {
                takeCamera();
            }

            @Override
            public void rest() {
                takeAlbum();
            }
        };
        // Anchored at the bottom centre of the form's root layout.
        mWindow.showAtLocation(getActivity().findViewById(R.id.ll_compile_real_name), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 实名认证提交信息 验证
     */
    public void submitInfo() {
        // The field check runs first; only then must both a front and a back file exist before the
        // two-step upload starts.
        if (checkSubmitInfo()) {
            if ((mFileFrontList != null && mFileFrontList.size() > 0) && (mFileContraryList != null && mFileContraryList.size() > 0)) {
                uploadCertifyImg();
            } else {
                ToastUtils.showLongToast(getActivity(), "请添加证件照正反面!");
            }
        }
    }

    /**
     * 实名认证填写信息验证
     */
    public boolean checkSubmitInfo() {
        // Fields are checked in the form's order, and only the first empty one gets a toast; true
        // means all six are filled.
        boolean bln = false;
        if (TextUtils.isEmpty(mEtRealName.getText().toString())) {
            Tools.toast("请输入姓名!");
        } else if (TextUtils.isEmpty(genderText.getText().toString())) {
            Tools.toast("请选择性别!");
        } else if (TextUtils.isEmpty(papersTypeText.getText().toString())) {
            Tools.toast("请选择证件类型!");
        } else if (TextUtils.isEmpty(mEtIdentityNumber.getText().toString())) {
            Tools.toast("请输入证件号!");
        } else if (TextUtils.isEmpty(papersValidText.getText().toString())) {
            Tools.toast("请选择身份证截至日期!");
        } else if (TextUtils.isEmpty(mEtIdentityAddress.getText().toString())) {
            Tools.toast("请输入身份证住址!");
        } else {
            bln = true;
        }
        return bln;
    }


    @Override
    public void certifyStatusSuccess(String data) {

    }

    @Override
    public void certifyStatusFailure(String msg) {
        // Shows the load-error view only while isFirstLoad is set; the message is toasted either
        // way.
        if (isFirstLoad) {
            mLoadDataView.loadError();
        }
        progressDismiss();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void certifyTypesSuccess(String data) {
    }

    @Override
    public void certifyTypesFailure(String msg) {
    }

    @Override
    public void certifyUploadSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            // A JSON parse error is swallowed and leaves this null, so nothing further happens for
            // that response and the chain stops.
            UploadAuthResultProtocol resultProtocol = null;
            try {
                Gson gson = GsonUtils.getGson();
                resultProtocol = gson.fromJson(data, UploadAuthResultProtocol.class);
            } catch (JsonSyntaxException e) {
            }

            if (resultProtocol != null) {
                // First result: the back photo upload starts, the counter moves on and the front
                // path is kept in pic1.
                if (value == 0) {
                    if (mFileContraryList != null && mFileContraryList.size() > 0) {
                        mPresenter.uploadPicture(getActivity(), "1", mFileContraryList.get(0));
                    }
                    value++;
                    if (resultProtocol.relative != null) {
                        pic1 = resultProtocol.relative;
                    }
                } else {
                    if (resultProtocol.relative != null) {
                        pic2 = resultProtocol.relative;
                    }
                    submitCertify();
                }
            }
        }
    }

    @Override
    public void certifyUploadFailure(String msg) {
        // A failed upload stops the chain; the user has to submit again, which restarts with the
        // front photo.
        progressDismiss();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void certifyCommitSuccess(String data) {
        progressDismiss();
        Toast.makeText(getActivity(), "已经提交实名认证的信息,请等待审核结果!", Toast.LENGTH_LONG).show();
        mBaseActivity = (BaseActivity) getActivity();
        // Stores 2 under realAuth_status, then replaces the form view with the review-centre
        // fragment in the fl_real_name container.
        PreUtils.setInt(CalvoroPreference.realAuth_status, 2);
        mBaseActivity.addFragment(R.id.fl_real_name, ReviewCentreFragment.newInstance());
    }

    @Override
    public void certifyCommitFailure(String msg) {
        // A failed commit only shows the message, and the form stays on screen for another try.
        progressDismiss();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
}
