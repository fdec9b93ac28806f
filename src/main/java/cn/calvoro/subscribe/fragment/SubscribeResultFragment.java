/*
 * Shows the result of a booking: time, category and price come from the fragment arguments,
 * designer name, photo and store from the host SubscribeDateActivity's mProtocol, and an optional
 * message and up to three images from PreUtils preferences. newInstance stores the arguments.
 * onCreateView inflates and binds the layout. onActivityCreated sets mBaseActivity and then calls
 * init. updateView reads the fields that parseIntent fills, so parseIntent has to run before it.
 * Leaving the view blanks the three saved image paths, and a tagged event, the close action or the
 * base class's closePage all finish the host activity.
 */
package cn.calvoro.subscribe.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.protocol.DesignerDetailProtocol;
import cn.calvoro.subscribe.SubscribeDateActivity;
import cn.calvoro.utils.DateUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SubscribeResultFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_designer)
    TextView mTvDesigner;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.ll_level_msg)
    LinearLayout mLlLevelMsg;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_first_img)
    ImageView mIvFirstImg;
    @BindView(R.id.iv_second_img)
    ImageView mIvSecondImg;
    @BindView(R.id.iv_third_img)
    ImageView mIvThirdImg;
    @BindView(R.id.ll_img_layout)
    LinearLayout mLlImgLayout;
    @BindView(R.id.tv_user_level_msg)
    TextView mTvUserLevelMsg;
    @BindView(R.id.rl_arranging)
    LinearLayout mRlArranging;
    @BindView(R.id.rl_tailoring)
    LinearLayout mRlTailoring;
    @BindView(R.id.tv_subscribe_time)
    TextView mTvSubscribeTime;
    @BindView(R.id.rl_order_info)
    RelativeLayout mRlOrderInfo;

    /**
     * These stay null when the fragment has no arguments bundle.
     */
    private String time;
    private String price;
    private String category;

    /**
     * The parameter order (time, category, price) differs from the order of the puts, but only the
     * keys matter, and they must match the ones parseIntent reads.
     */
    public static SubscribeResultFragment newInstance(String time, String category, String price) {
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("price", price);
        args.putString("category", category);
        SubscribeResultFragment fragment = new SubscribeResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its unbinder go into fields inherited from BaseFragment, not
        // declared here.
        mainView = inflater.inflate(R.layout.subscribe_success_result_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before init, because updateView passes mBaseActivity to GlideUtils and the
        // close paths call finish on it.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        Bundle bundle = getArguments();
        // With no arguments, price, time and category keep their current values.
        if (bundle != null) {
            price = bundle.getString("price");
            time = bundle.getString("time");
            category = bundle.getString("category");
        }
    }

    @Override
    protected void updateView() {
        super.updateView();
        this.setTopTitle("预约结果");
        this.setLeftCloseImg();

        // this.time must follow the pattern "yyyy-MM-dd HH:mm:ss". It is parsed to a long and then
        // reformatted for display by DateUtils.
        long time = DateUtils.getLongFormString(this.time, "yyyy-MM-dd HH:mm:ss");
        mTvSubscribeTime.setText(DateUtils.formatString(time));
        mTvCategory.setText(category);
        mTvPrice.setText(price);
        // The cast fails with ClassCastException unless the host activity is a
        // SubscribeDateActivity.
        SubscribeDateActivity handler = (SubscribeDateActivity) getActivity();
        DesignerDetailProtocol protocol = handler.mProtocol;
        // When mProtocol is null, the designer name, photo and address keep whatever the layout
        // sets.
        if (protocol != null) {
            mTvDesigner.setText(protocol.getName());
            GlideUtils.displayCircle(mBaseActivity, protocol.getPhoto(), mIvHead);
            tvAddress.setText(protocol.getStoreName());
        }

        String levelMsg = PreUtils.getString("user_save_level_message", null);
        // An empty or missing saved message hides only the message text view; the enclosing
        // sections are handled after the images are counted.
        if (!TextUtils.isEmpty(levelMsg)) {
            mTvUserLevelMsg.setText(levelMsg);
        } else {
            mTvUserLevelMsg.setVisibility(View.GONE);
        }

        // count is the number of images that get shown.
        int count = 0;
        String pic1 = PreUtils.getString("image_file_path1", null);
        if (!TextUtils.isEmpty(pic1)) {
            count ++;
            // If the file cannot be decoded, decodeFile returns null and the image view is left
            // without a bitmap, but it is still made visible.
            Bitmap bitmap = BitmapFactory.decodeFile(pic1);
            mIvFirstImg.setImageBitmap(bitmap);
            mIvFirstImg.setVisibility(View.VISIBLE);
        }
        String pic2 = PreUtils.getString("image_file_path2", null);
        if (!TextUtils.isEmpty(pic2)) {
            count ++;
            Bitmap bitmap = BitmapFactory.decodeFile(pic2);
            mIvSecondImg.setImageBitmap(bitmap);
            mIvSecondImg.setVisibility(View.VISIBLE);
        }
        String pic3 = PreUtils.getString("image_file_path3", null);
        if (!TextUtils.isEmpty(pic3)) {
            count ++;
            Bitmap bitmap = BitmapFactory.decodeFile(pic3);
            mIvThirdImg.setImageBitmap(bitmap);
            mIvThirdImg.setVisibility(View.VISIBLE);
        }
        // The message and image sections are hidden only when there is neither a message nor an
        // image. For example, one image with no message keeps both sections visible and hides only
        // the message text.
        if (count == 0 && TextUtils.isEmpty(levelMsg)) {
            mLlLevelMsg.setVisibility(View.GONE);
            mLlImgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the host activity on the main thread when an event with the tag
     * "finish_subscribe_result" is delivered; the message string itself is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "finish_subscribe_result")
    public void finishFragment(String msg) {
        mBaseActivity.finish();
    }

    /**
     * Closing this page ends the whole host activity, not just this fragment.
     */
    @Override
    protected void closePage() {
        mBaseActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting "" counts as empty for TextUtils.isEmpty, so a later result screen shows none of
        // these three images unless new paths are saved.
        PreUtils.setString("image_file_path1", "");
        PreUtils.setString("image_file_path2", "");
        PreUtils.setString("image_file_path3", "");
    }
}
