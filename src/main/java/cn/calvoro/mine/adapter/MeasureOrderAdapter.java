/*
 * Binds measurement appointment records to rows showing the designer's avatar and name, the store,
 * the appointment time, the distance to the store and an order status. Pending appointments can be
 * cancelled, and the cancel tap is passed back to the caller through mItemClickInterface together
 * with the row's item.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.MeasureOrderProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class MeasureOrderAdapter extends BaseRecyclerAdapter<MeasureOrderProtocol> {

    private String mKeyword;
    /**
     * Public and set by the caller; while it is null, tapping cancel does nothing.
     */
    public ItemClickInterface mItemClickInterface;

    public interface ItemClickInterface {
        void cancelAppoint(MeasureOrderProtocol offmonitor);
    }

    public MeasureOrderAdapter(Context ctx, List<MeasureOrderProtocol> list) {
        super(ctx, list);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.measure_order_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final MeasureOrderProtocol item) {
        if (item != null) {
            GlideUtils.displayCircle(mContext, item.designerPhoto, holder.getImageView(R.id.iv_user_head));

            TextView userText = holder.getTextView(R.id.tv_user_name);
            userText.setText(item.designerName);

            TextView phoneText = holder.getTextView(R.id.tv_appoint_shop);
            phoneText.setText(item.storeName);

            // 预约时间
            TextView appointTimeText = holder.getTextView(R.id.tv_appoint_tiem);
            // appoint_time_text is a format string resource filled with appointmentTimeStr.
            appointTimeText.setText(mContext.getString(R.string.appoint_time_text, item.appointmentTimeStr));

            // 店铺与当前的距离
            TextView shopText = holder.getTextView(R.id.tv_shop_distance);
            // Tools.getDistanceStr turns the numeric distance into the displayed text.
            shopText.setText(Tools.getDistanceStr(item.distance));

            // Status is compared as text through String.valueOf. 0 shows a pink 未完成 label with the
            // cancel button, while 1 and 2 show grey labels and hide the button. Any other value
            // changes neither, so a reused row keeps its previous state.
            TextView tradeStateText = holder.getTextView(R.id.tv_trade_state);
            // 订单的是状态：未完成：0，已完成：1  已取消：2
            switch (String.valueOf(item.status)) {
                case "0":
                    tradeStateText.setText("未完成");
                    tradeStateText.setTextColor(mContext.getResources().getColor(R.color.color_ff3366));
                    holder.getTextView(R.id.tv_cancel_appoint).setVisibility(View.VISIBLE);
                    break;
                case "1":
                    tradeStateText.setText("已完成");
                    tradeStateText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    holder.getTextView(R.id.tv_cancel_appoint).setVisibility(View.GONE);
                    break;
                case "2":
                    tradeStateText.setText("已取消");
                    tradeStateText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    holder.getTextView(R.id.tv_cancel_appoint).setVisibility(View.GONE);
                    break;
            }

            // The listener is attached whatever the status, but the button is visible only for
            // status 0. It captures the final item, so the callback and the log get that row's
            // appointment.
            holder.getTextView(R.id.tv_cancel_appoint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickInterface != null) {
                        mItemClickInterface.cancelAppoint(item);
                        LogUtils.d("点击的时候取消的预约：" + item.id);
                    }
                }
            });

        }
    }
}
