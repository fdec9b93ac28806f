/*
 * Shows the "my account" screen, which can be opened from any Context through start. On creation,
 * the view fields are bound to the back arrow, title and right-menu views by Butter Knife, and
 * initView sets the back arrow and the title, then places a MyAccountFragment into the account
 * container unless that container already holds a fragment.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.fragment.MyAccountFragment;

/**
 * The type Account activity.
 */
@ContentView(R.layout.account_layout)
public class AccountActivity extends BaseActivity {

    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.fl_account)
    FrameLayout mFlAccount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;

    /**
     * 账户
     *
     * @param mContext the m context
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AccountActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        setLeftBack(mIvLeftBack);
        setTopTitle("我的账户");
        setTopRightImg(0);
        // A fragment restored by the fragment manager after recreation already sits in the
        // container, so this check stops a second MyAccountFragment from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_account) == null) {
            addFragment(R.id.fl_account,MyAccountFragment.newInstance());
        }
    }


    @OnClick(value = {R.id.iv_left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


}
