/*
 * Opens the password-change screen: start launches it from any Context, onCreate runs the base
 * setup and init, then places an AmendPasswordFragment in the fl_amend_password container, and
 * initView fills the top bar with a title, a back button and a right-hand image value of 0.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.fragment.AmendPasswordFragment;

@ContentView(R.layout.amend_password_layout)
public class AmendPasswordActivity extends BaseActivity {


    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void start(Context context) {
        Intent starter = new Intent(context, AmendPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The fragment is added only on a fresh launch; after recreation savedInstanceState is
        // non-null and the fragment manager restores earlier fragments itself.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_amend_password, AmendPasswordFragment.newInstance());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("修改密码");
        setLeftBack(mIvLeftBack);
        setTopRightImg(0);
    }
}
