/*
 * Binds each order in a list to one row of a recycled list. It fills the picture, name, price,
 * designer and store texts, then picks the status label, its colour, the action button and the
 * progress bar from the order's two-digit status code. A tap on the row opens the order's details
 * by its number. The action button instead hands the order to an optional OrderItemStatus callback
 * set by the owner. Because holders are reused, each bind resets listeners and visibilities for
 * the current order.
 */
package cn.calvoro.order.adaper;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.order.OrderDetailsActivity;
import cn.calvoro.protocol.OrderItemBeanProtocol;
import cn.calvoro.utils.AnimViewUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import com.zalnolix.android.commons.utils.DisplayUtil;

import java.util.List;

public class AllOrderAdapter extends BaseRecyclerAdapter<OrderItemBeanProtocol> {

    /**
     * Optional listener for the action button; while it is null, button taps do nothing.
     */
    private OrderItemStatus orderItemResult;

    public OrderItemStatus getOrderItemResult() {
        return orderItemResult;
    }

    public void setOrderItemResult(OrderItemStatus orderItemResult) {
        this.orderItemResult = orderItemResult;
    }

    /**
     * Callback for the row's action button. It receives only the order, so the implementer must
     * tell paying, confirming receipt, reviewing and viewing details apart by the order's status.
     */
    public interface OrderItemStatus {
        void orderItemResult(OrderItemBeanProtocol item);
    }


    public AllOrderAdapter(Context ctx, List<OrderItemBeanProtocol> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.all_order_item;
    }

    @Override
    protected void bindData(final RecyclerViewHolder holder,
                            final int position, final OrderItemBeanProtocol item) {
        // A null item returns before anything is set, so the reused row keeps the content of
        // whatever order it last showed.
        if (item == null) return;
        // Loads the order picture into the row image, passing the default icon resource as the
        // fallback.
        GlideUtils.displayDefault(mContext, item.pictureUrl, holder.getImageView(R.id.order_item_img_iv), R.mipmap.no_custom_item_icon);
        //订单商品名称
        TextView orderItemContent = holder.getTextView(R.id.order_item_content);
        orderItemContent.setText(item.orderName);
        //订单费用
        TextView orderItemPriceTv = holder.getTextView(R.id.order_item_price_tv);
        orderItemPriceTv.setText(Tools.doubleToStr(item.totalAmount) + "元");
        //订单付款状态
        final TextView orderItemPaymentTv = holder.getTextView(R.id.order_item_payment_tv);
        //设计师名称
        TextView orderItemDesignerTv = holder.getTextView(R.id.order_item_designer_tv);
        orderItemDesignerTv.setText(mContext.getString(R.string.designer_name, item.designerName));
        //门店名称
        TextView storeAddressTv = holder.getTextView(R.id.store_address_tv);
        storeAddressTv.setText(item.storeName);
        //进度提示
        TextView progressHint = holder.getTextView(R.id.order_item_designer_queue_tv);
        //订单操作button状态
        final Button button = holder.getButton(R.id.all_order_item_confirm_btn);
        final ProgressBar orderItemProgressBar = (ProgressBar) holder.getView(R.id.order_item_progressBar);
        // Listeners are set on every bind so they capture this row's item; without that, a reused
        // holder would report the order it showed before.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderItemResult != null) {
                    orderItemResult.orderItemResult(item);
                }
            }
        });
        //点击订单跳转详情
        holder.getView(R.id.id_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsActivity.start(mContext, item.orderNo);
            }
        });
        //订单状态：01待支付 02已支付(排队中) 03已支付(制作中) 04待收货 05待评价 06已评价 07已退款 08订单取消
        switch (item.status) {
            case "01":
                button.setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setText("待付款");
                button.setText("立即支付");
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff3366));
                break;
            case "02":
                orderItemPaymentTv.setText("已付款");
                progressHint.setText("排队中");
                button.setVisibility(View.GONE);
                holder.getView(R.id.progress_layout).setVisibility(View.VISIBLE);
                // Queued orders pass 33 and in-production orders 66 to the same progress
                // animation, with equal duration and width arguments.
                AnimViewUtils.setProgressAnim(orderItemProgressBar, 33, 2000, (int) DisplayUtil.dp2px(mContext, 186), true);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
                break;
            case "03":
                orderItemPaymentTv.setText("已付款");
                progressHint.setText("定制中");
                button.setVisibility(View.GONE);
                holder.getView(R.id.progress_layout).setVisibility(View.VISIBLE);
                AnimViewUtils.setProgressAnim(orderItemProgressBar, 66, 2000, (int) DisplayUtil.dp2px(mContext, 186), true);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
                break;
            case "04":
                orderItemPaymentTv.setText("待收货");
                button.setText("确认收货");
                button.setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
            case "05":
                orderItemPaymentTv.setText("待评价");
                button.setText("评价");
                button.setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case "06":
                orderItemPaymentTv.setText("已评价");
                button.setVisibility(View.GONE);
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case "07":
                orderItemPaymentTv.setText("已退款");
                button.setVisibility(View.GONE);
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
            case "08":
                orderItemPaymentTv.setText("交易关闭");
                // Cancelled orders still show a button, labelled to view details. It goes to the
                // same callback as the other actions, not to the row's details click.
                button.setVisibility(View.VISIBLE);
                button.setText("查看详情");
                holder.getView(R.id.progress_layout).setVisibility(View.GONE);
                orderItemPaymentTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
        }
    }
}
