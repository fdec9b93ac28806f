/*
 * Shows the withdrawal screen, whose body is a WithdrawalFragment. The static start method
 * launches it from any Context. onCreate calls the base class's init, and the initView override
 * sets up the header and adds the fragment.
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
import cn.calvoro.mine.fragment.WithdrawalFragment;

/**
 * 提现
 */
@ContentView(R.layout.withdrawal_layout)
public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawalActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mIvLeftBack);
        setTopTitle("提现");
        setTopRightImg(0);
        // Adds the fragment only when the container is empty, so a fragment restored after
        // recreation is not doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_withdrawal) == null) {
            // commitAllowingStateLoss lets the add run even after state was saved, at the cost of
            // that add being lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_withdrawal, new WithdrawalFragment()).commitAllowingStateLoss();
        }
    }
}
