/*
 * Runs a screen where the user rates an order on two star bars, writes a review and attaches up to
 * five cropped photos, then submits it through EvaluatePresenter. Photos enter through camera or
 * gallery, go through the system crop activity, are saved as PNG files in a cache folder, and
 * their paths are kept in mFilePaths. An empty string at the end of mFilePaths acts as the
 * add-photo slot; it is removed when five photos are attached and added back when one is deleted.
 * An OrderDetailsPresenter fills in the order's prices and picture at start. The review text is
 * stored in preferences on destroy and restored only when the same order is reopened.
 */
package cn.calvoro.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.EvaluateImgAdapter;
import cn.calvoro.appoint.WhiteLookImageActivity;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.mine.presenter.EvaluatePresenter;
import cn.calvoro.mine.view.EvaluateView;
import cn.calvoro.order.persenter.OrderDetailsPresenter;
import cn.calvoro.order.view.OrderDetailsView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;
import cn.calvoro.utils.BitmapUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.BaseCalvoRoWindow;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: EvaluateView receives the submit result and
 * OrderDetailsView receives the order summary; the other OrderDetailsView callbacks do nothing
 * here.
 */
public class PublishEvaluateFragment extends MVPFragment<EvaluateView, EvaluatePresenter> implements EvaluateView,
        OrderDetailsView {
    @BindView(R.id.tv_remain_count)
    TextView mTvRemainCount;
    @BindView(R.id.rv_img)
    RecyclerView mXRecyclerView;
    @BindView(R.id.rb_serve_manner)
    RatingBar mRbServeManner;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rb_dress_custom)
    RatingBar mRbServeCustom;
    @BindView(R.id.et_evaluate_content)
    EditText mEtEvaluateContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_dress_type)
    TextView mTvDressType;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    @BindView(R.id.iv_dress_icon)
    ImageView mIvDressIcon;
    @BindView(R.id.ll_publish_evaluate)
    LinearLayout mLlPublishEvaluate;
    @BindView(R.id.sv_publish_evaluate)
    ScrollView mSvPublishEvaluate;
    private String mPhotoPath;
    /**
     * Holds photo paths in the order the user added them, plus at most one empty-string
     * placeholder kept as the last element while fewer than five photos are attached; the adapter
     * shares this list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> mFilePaths = new ArrayList<>();
    private BaseCalvoRoWindow mPopupWindow;
    private EvaluateImgAdapter mEvaluateImgAdapter;
    private String inputContent;
    private String mOrderNo;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell
     * camera, gallery and crop results apart.
     */
    private final static int CAMERA = 0x01;
    private final static int PICTURE = 0x02;
    private final static int CROP = 0x03;
    private File mFileCache;
    private Uri cameraFileUri;// 拍照输出文件的Uri
    private int IMAGE_VALUES = 0;
    private String mNewFile;
    /**
     * Folder where cropped bitmaps are written; onActivityResult creates the same folder before
     * saving into it.
     */
    private String FILE_PATH_CACHE = Environment.getExternalStorageDirectory().toString() + "/calvoro/Cache/";
    private String mReason;
    private CommonDialog commonDialog;

    /**
     * Stores the order number in the arguments under "order_no", where parseIntent reads it back.
     */
    public static PublishEvaluateFragment newInstance(String orderNo) {
        Bundle args = new Bundle();
        args.putString("order_no", orderNo);
        PublishEvaluateFragment fragment = new PublishEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.publish_evaluate_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts at five allowed photos and a combined score of zero, matching an empty list and
        // untouched rating bars.
        mTvRemainCount.setText(String.format("您可以上传5张"));
        tvScore.setText("综合评分:0");
        mRbServeCustom.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Combined score is the plain mean of both bars, e.g. 4 and 3 stars show 3.5; both
                // listeners compute the same value so either bar updates it.
                tvScore.setText("综合评分:" + (mRbServeCustom.getRating() + mRbServeManner.getRating()) / 2.0f);
            }
        });
        mRbServeManner.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvScore.setText("综合评分:" + (mRbServeCustom.getRating() + mRbServeManner.getRating()) / 2.0f);
            }
        });
        // The back arrow lives in the host activity, so the fragment takes over its click to ask
        // for confirmation before leaving an unsent review.
        getActivity().findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCommonDialog();
                if (null != commonDialog && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        init();
        getCacheText();
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the list with the placeholder so the adapter shows one add-photo cell before any
        // photo exists.
        mFilePaths.add("");
        mEvaluateImgAdapter = new EvaluateImgAdapter(getActivity(), mFilePaths);
        mXRecyclerView.setAdapter(mEvaluateImgAdapter);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXRecyclerView.setLayoutManager(layout);
        mEvaluateImgAdapter.notifyDataSetChanged();
        mEvaluateImgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // An empty path is the placeholder cell: hide the keyboard and offer camera or
                // gallery; any other cell opens the image viewer.
                if (TextUtils.isEmpty(mFilePaths.get(pos))) {
                    showKeyboard(false);
                    showPopupwindow();
                } else {
                    //查看大图
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < mFilePaths.size(); i++) {
                        if (!TextUtils.isEmpty(mFilePaths.get(i))) {
                            paths.add(mFilePaths.get(i));
                        }
                    }
                    // Passing pos unchanged works because the placeholder only ever sits at the
                    // end, so a photo's index in the full list equals its index in the filtered
                    // list.
                    WhiteLookImageActivity.start(getActivity(), paths, pos);
                }
            }
        });
        //传入订单编号查询
        OrderDetailsPresenter orderDetailsPresenter = new OrderDetailsPresenter();
        orderDetailsPresenter.attachView(this);
        // Queries the order by the number parseIntent read; the result arrives in
        // getOrderDetailInfo.
        orderDetailsPresenter.getOrderDetailInfo(getActivity(), mOrderNo);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mOrderNo = getArguments().getString("order_no");
        }
    }

    /**
     * Called through EventBus on the main thread when a photo is deleted elsewhere; positions
     * outside the list are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_evaluate_img")
    public void deletePicture(int position) {
        if (position < mFilePaths.size()) {
            mFilePaths.remove(position);
            int count = 0;
            for (String filePath : mFilePaths) {
                if (!TextUtils.isEmpty(filePath)) {
                    count++;
                }
            }
            // Four photos left after a removal means the list was full with no placeholder, so one
            // is added back; e.g. five photos, delete one, four plus placeholder, and the label
            // shows 5 - (5 - 1) = 1.
            if (count == 4) {
                mFilePaths.add("");
            }
            mEvaluateImgAdapter.notifyDataSetChanged();
            mTvRemainCount.setText(String.format(Locale.CHINA, "您可以上传%s张", String.valueOf(5 - (mFilePaths.size() - 1))));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera, gallery and crop results are all ignored here, leaving the
        // list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA:
                //保存到本地相册
                try {
                    // Adds the captured file to the media gallery; any failure is swallowed so the
                    // photo still goes on to cropping.
                    BitmapUtils.galleryAddPic(getActivity(), mPhotoPath);
                } catch (Exception e) {

                }
                // cameraFileUri was set by takeCamera just before launching the camera, and the
                // camera wrote the full photo to it.
                if (cameraFileUri != null) {
                    startPhotoZoom(cameraFileUri);
                }
                break;
            case PICTURE:
                if (data != null)
                    startPhotoZoom(data.getData());
                break;
            case CROP:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The crop request asked for return-data, so the cropped image comes back
                        // as a Bitmap extra under "data" rather than as a file.
                        Bitmap photoBitmap = bundle.getParcelable("data");
                        if (photoBitmap != null) {
                            File fileDir = new File(Environment.getExternalStorageDirectory().toString() + "/calvoro/Cache/");//目录转化成文件夹
                            if (!fileDir.exists()) {//如果不存在，那就建立这个文件夹
                                fileDir.mkdirs();
                            }
                            // A millisecond timestamp names each saved crop, so separate picks get
                            // separate files.
                            mNewFile = FILE_PATH_CACHE + System.currentTimeMillis() + ".png";
                            try {
                                mFileCache = BitmapUtils.saveFile(photoBitmap, mNewFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // mFileCache keeps its value from any earlier save, so a failed save
                            // here can still pass a non-null file on.
                            if (mFileCache != null) {
                                showImage(mFileCache);
                            } else {
                                Tools.toast("选择图片失败, 请稍候再试...");
                            }
                        }
                    }
                }
                break;
        }
    }

    private void newCommonDialog() {
        // Builds the leave-confirmation dialog once and reuses it on later back presses.
        if (commonDialog == null) {
            commonDialog = new CommonDialog.Builder(getActivity())
                    .setMessage("您发表的评价尚未提交，确认返回吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming leaves the screen by removing this fragment; onDestroy
                            // then saves the typed text as a draft.
                            mBaseActivity.removeFragment();
                            commonDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }

    /**
     * Sends the review if its text is not blank; the photo list is turned into a File array sized
     * to the non-empty paths.
     */
    public void submitOperation() {
        String submitContent = mEtEvaluateContent.getText().toString().trim();
        if (TextUtils.isEmpty(submitContent)) {
            Tools.toast("描述不能为空");
        } else {
            int size = 0;
            for (String filePath : mFilePaths) {
                if (!TextUtils.isEmpty(filePath)) {
                    size++;
                }
            }
            File[] files = new File[size];
            // The loop walks the first size entries of mFilePaths and fills slot i only when that
            // entry is non-empty.
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(mFilePaths.get(i))) {
                    files[i] = new File(mFilePaths.get(i));
                }
            }
            //上传图片到服务器
            CalvoroUiKIt.orderNo = mOrderNo;
            // Records the order number in CalvoroUiKIt, then sends both bars' progress values, not
            // their star ratings, as strings together with the text and files.
            mPresenter.addOrderFeedback(getActivity(), mOrderNo, submitContent, String.valueOf(mRbServeCustom.getProgress()), String.valueOf(mRbServeManner.getProgress()), files);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera permission asked for in takeCamera; when granted the
        // capture is retried straight away.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeCamera();
            } else {
                Tools.toast("相机权限请求失败");
            }
        }
    }

    private void showPopupwindow() {
        // The popup's first action opens the camera and its second opens the gallery.
        mPopupWindow = new BaseCalvoRoWindow(getActivity(), null, "拍照", "相册");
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
        mPopupWindow.showAtLocation(getActivity().findViewById(R.id.ll_publish_evaluate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Prepares a timestamped JPEG file in the app folder and asks the camera to write the
     * full-size photo there; its Uri and path are kept for onActivityResult.
     */
    private void takeCamera() {
        try {
            String filePath = Environment.getExternalStorageDirectory().toString() + "/calvoro";
            if (filePath != null) {
                File fileDir = new File(filePath);//目录转化成文件夹
                if (!fileDir.exists()) {//如果不存在，那就建立这个文件夹
                    fileDir.mkdirs();
                }
                if (fileDir != null) {
                    //将照片的地址放到这个对象中
                    File file = new File(fileDir, System.currentTimeMillis() + ".jpg");
                    if (file != null) {
                        cameraFileUri = Uri.fromFile(file);
                        mPhotoPath = file.getAbsolutePath();
                        if (cameraFileUri != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                            startActivityForResult(intent, CAMERA);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure to start the camera is treated as a possible missing permission: on API
            // 23+ without CAMERA it requests it, otherwise it reports that the camera cannot
            // start.
            if (android.os.Build.VERSION.SDK_INT >= 23
                    && getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Tools.toast("请检查相机权限");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                Tools.toast("无法启动相机");
            }
        }
    }

    /**
     * Opens a picker over external media images; a device with no app to handle it gets a toast
     * instead of a crash.
     */
    private void selectPicture() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PICTURE);
        } catch (ActivityNotFoundException e) {
            Tools.toast("您的设备没有相册支持,请安装!");
        }
    }

    /**
     * Restores draft text saved by onDestroy and puts the cursor at its end.
     */
    public void getCacheText() {
        mReason = PreUtils.getString("OpinionFeedback", "");
        // The draft belongs to the order it was written for; e.g. text saved for order A is
        // cleared when order B opens.
        if (!TextUtils.equals(PreUtils.getString("OpinionFeedbackOrderNo", ""), mOrderNo)) {
            mReason = "";
        }
        if (mEtEvaluateContent != null) {
            mEtEvaluateContent.setText(mReason);
            mEtEvaluateContent.setSelection(mReason.length());
        }
    }

    /**
     * Inserts the new path just before the placeholder, updates the remaining count and, at five
     * photos, drops the placeholder so no add cell is shown.
     */
    private void showImage(File file) {
        if (file != null) {
            String filePath = file.getAbsolutePath();
            // Relies on the list never being empty, since the insert index is size - 1.
            mFilePaths.add(mFilePaths.size() - 1, filePath);
        }
        // Size 6 means five photos plus placeholder, e.g. four photos plus placeholder (size 5)
        // plus one new photo; otherwise remaining is 5 minus the photo count, e.g. size 3 shows 5
        // - 2 = 3.
        if (mFilePaths.size() == 6) {
            mTvRemainCount.setText("您可以上传0张");
        } else {
            mTvRemainCount.setText(String.format(Locale.CHINA, "您可以上传%s张", String.valueOf(5 - (mFilePaths.size() - 1))));
        }
        if (mFilePaths.size() - 1 == 5) {
            mFilePaths.remove(mFilePaths.size() - 1);
        }
        // Scrolls to the last cell so the newest photo or the add slot is visible.
        mXRecyclerView.scrollToPosition(mFilePaths.size() - 1);
        mEvaluateImgAdapter.notifyDataSetChanged();
    }

    private void removeBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Passes only with a network connection, non-blank text and a non-zero rating on both bars;
     * each failure shows its own toast and returns false.
     */
    public boolean isValidate() {
        boolean isValid = false;
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.showLongToast(getActivity(), "未连接到网络.");
        } else {
            inputContent = mEtEvaluateContent.getText().toString().trim();
            if (TextUtils.isEmpty(inputContent)) {
                Tools.toast("请输入一些评价内容吧！");
            } else if (mRbServeManner.getRating() == 0) {
                Tools.toast("请为设计师打分吧！");
            } else if (mRbServeCustom.getRating() == 0) {
                Tools.toast("请为设计师打分吧！");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    @Override
    public void onDestroy() {
        // Stores each list entry, placeholder included, under a key numbered by its index.
        for (int i = 0; i < mFilePaths.size(); i++) {
            if (i < mFilePaths.size()) {
                String path = mFilePaths.get(i);
                PreUtils.setString("OpinionFeedback" + i, path);
            } else {
                PreUtils.setString("OpinionFeedback" + i, "");
            }
        }
        if (mEtEvaluateContent != null) {
            mReason = mEtEvaluateContent.getText().toString();
        }
        // Saves the text together with its order number so getCacheText restores it only for the
        // same order.
        if (mReason != null) {
            PreUtils.setString("OpinionFeedback", mReason);
            PreUtils.setString("OpinionFeedbackOrderNo", mOrderNo == null ? "" : mOrderNo);
        }
        super.onDestroy();
    }

    /**
     * Asks the system crop activity for a 1:1, 200x200 crop returned as in-memory data under
     * request code CROP.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP);
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View view) {
        try {
            // Hides the keyboard before handling the click; any failure here, such as no focused
            // view, is ignored.
            InputMethodManager imm = (InputMethodManager) mBaseActivity.getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // Validation runs first, so submitOperation only sends once the network, text and
                // both ratings have been checked.
                if (isValidate()) {
                    submitOperation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public void evaluateResult(boolean isSuccess, String msg) {
        // A failed submit does nothing here, leaving the form as it is.
        if (isSuccess) {
            //刷新订单列表和订单数量
            EventBus.getDefault().post("4", "com.calvoro.update_order_list");
            EventBus.getDefault().post("0", "com.calvoro.update_order_list");
            EventBus.getDefault().post("1", "com.calvoro.update_order_count");
            // After the refresh events are posted, the evaluated-orders screen is added on top.
            mBaseActivity.addFragment(R.id.frame_content, OrderEvaluateFragment.newInstance(), ChangeAnimType.LOW_TO_TOP_);
        }
    }

    @Override
    public void getOrderDetailInfo(boolean flag, OrderDetailsProtocol protocol) {
        // Shows total and paid amounts with a yuan suffix and loads the order picture as a circle;
        // a failed or empty result leaves these views unchanged.
        if (flag && protocol != null) {
            mTvOriginalPrice.setText(String.format("%s元", Tools.doubleToStr(protocol.totalAmount)));
            mTvRealityPrice.setText(String.format("实付：%s元", Tools.doubleToStr(protocol.actualAmount)));
            GlideUtils.displayCircle(getActivity(), protocol.pictureUrl, mIvDressIcon);
        }
    }

    /**
     * Part of OrderDetailsView that this screen does not use, so left empty like confirmReceive.
     */
    @Override
    public void getOrderFeedback(boolean flag, String message, OrderFeedbackProtocol result) {

    }

    @Override
    public void confirmReceive(boolean flag, String protocol) {

    }
}
