/*
 * Opens the payment screen for one order: start puts the order number in the intent as "order_no",
 * parseIntent reads it into mOrderNo, and onCreate passes it to an OrderPayFragment placed in
 * order_pay_content.
 */
package cn.calvoro.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.order.fragment.OrderPayFragment;

@ContentView(R.layout.activity_order_pay)
public class OrderPayActivity extends BaseActivity {

    private String mOrderNo;

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, OrderPayActivity.class);
        // The key must match the one read back in parseIntent.
        starter.putExtra("order_no", orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The fragment gets whatever mOrderNo holds now, which is still null unless parseIntent
        // has already run.
        OrderPayFragment orderPayFragment = OrderPayFragment.newInstance(mOrderNo);
        addFragment(R.id.order_pay_content, orderPayFragment);
        setTopRightImg(0);//隐藏提交确认按钮
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            // Stays null if the launching intent carried no "order_no" extra.
            mOrderNo = getIntent().getStringExtra("order_no");
        }
    }
}
