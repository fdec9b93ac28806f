/*
 * Shows the phone-number binding screen by placing one of two fragments in fl_phone_binding. The
 * stored bind preference chooses between them: PhoneBindingNoFragment when it is false or absent,
 * PhoneBindingYetFragment when it is true. onCreate calls init(), and initView sets the back
 * button, title and right image before choosing the fragment.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.fragment.PhoneBindingNoFragment;
import cn.calvoro.mine.fragment.PhoneBindingYetFragment;
import cn.calvoro.utils.PreUtils;

@ContentView(R.layout.phone_binding_layout)
public class PhoneBindingActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.fl_phone_binding)
    FrameLayout mFlPhoneBinding;
    private PhoneBindingNoFragment mNoFragment;
    private PhoneBindingYetFragment mYetFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneBindingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mIvLeftBack);
        setTopTitle("手机号绑定");
        setTopRightImg(0);
        selectFragment();
    }

    /**
     * Public, and builds a new fragment instance on every call; the matching field keeps only the
     * latest one.
     */
    public void selectFragment() {
        // A missing key reads as false, which selects the not-bound fragment.
        boolean isPhoneBinding = PreUtils.getBoolean(CalvoroPreference.bind, false);
        if (!isPhoneBinding) {
            mNoFragment = new PhoneBindingNoFragment();
            addFragment(R.id.fl_phone_binding, mNoFragment);
        } else {
            mYetFragment = new PhoneBindingYetFragment();
            addFragment(R.id.fl_phone_binding, mYetFragment);
        }
    }

}
