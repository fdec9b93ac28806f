/*
 * Screen for posting a review of one order. start puts the order number into the Intent under
 * order_no, parseIntent reads it back into mOrderNo, and getBaseFragment hands it to the
 * PublishEvaluateFragment that fills the page. The title is set after the base onCreate runs.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.mine.fragment.PublishEvaluateFragment;

/**
 * 发表评价
 */
public class PublishEvaluateActivity extends NoDrawerBaseActivity {

    /**
     * Holds null if the screen was opened without the order_no extra.
     */
    private String mOrderNo; // 订单编号

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, PublishEvaluateActivity.class);
        // The key must match the one read in parseIntent; if it differs, the order number arrives
        // as null.
        starter.putExtra("order_no", orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("发表评价");
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Reads the extra only when an Intent is present; otherwise mOrderNo keeps its null
        // default.
        if (getIntent() != null) {
            mOrderNo = getIntent().getStringExtra("order_no");
        }
    }

    @Override
    public BaseFragment getBaseFragment() {
        // Passes whatever mOrderNo holds at call time, which is null if parseIntent has not run
        // yet or the extra was absent.
        return PublishEvaluateFragment.newInstance(mOrderNo);
    }
}
