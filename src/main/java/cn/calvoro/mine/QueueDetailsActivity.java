/*
 * Shows queue details for one order. start puts the order number in the "order_no" extra, and
 * parseIntent reads it back into orderNo and into the static CalvoroUiKIt.orderNo. getBaseFragment
 * then builds QueueDetailsFragment from that order number.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.CalvoroUiKIt;

/**
 * 排队详情
 */
public class QueueDetailsActivity extends NoDrawerBaseActivity {

  private String orderNo;
  public static void start(Context context, String orderNo) {
    Intent starter = new Intent(context, QueueDetailsActivity.class);
    starter.putExtra("order_no", orderNo);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
    setTopTitle("排队详情");
  }

  @Override protected void parseIntent() {
    super.parseIntent();
    if (getIntent() != null) {
      orderNo = getIntent().getStringExtra("order_no");
      CalvoroUiKIt.orderNo = orderNo;
    }
  }

  @Override public BaseFragment getBaseFragment() {
    // Passes orderNo as it stands at call time, which is null if parseIntent has not run yet.
    return QueueDetailsFragment.newInstance(orderNo);
  }
}
