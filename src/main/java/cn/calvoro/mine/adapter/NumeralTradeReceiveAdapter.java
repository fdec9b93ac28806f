/*
 * Fills each row of the list of received trade applications from one NumeralTradeProtocol item. A
 * row shows the category, amount, apply time and status text. For items with status 1 it also
 * shows agree and reject buttons, which report the row's item to the ItemClick set through
 * setItemClick. Rows come from BaseRecyclerAdapter with the numeral_trade_receive_item layout.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.view.View;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.NumeralProtocol;

import java.util.List;

/**
 * 排号交易：我收到的申请
 */
public class NumeralTradeReceiveAdapter extends BaseRecyclerAdapter<NumeralProtocol.DataEntity.NumeralTradeProtocol> {
    /**
     * May stay null; clicks are then ignored rather than failing.
     */
    private ItemClick mItemClick;

    public NumeralTradeReceiveAdapter(Context ctx, List<NumeralProtocol.DataEntity.NumeralTradeProtocol> list) {
        super(ctx, list);
    }

    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.numeral_trade_receive_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final NumeralProtocol.DataEntity.NumeralTradeProtocol item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            // An item without orderDto shows an empty category instead of failing.
            holder.getTextView(R.id.tv_trade_category).setText(item.orderDto != null ? item.orderDto.categoryName : "");
            // Appends 元 to the amount's string form, so an amount of 200 shows as 200元 and a null
            // amount as null元.
            holder.getTextView(R.id.tv_trade_price).setText(String.format("%s元", item.amount));
            holder.getTextView(R.id.tv_trade_time).setText(item.applyTimeText);
            holder.getTextView(R.id.tv_trade_state).setText(item.statusText);
            // 1：申请中，才可以同意或拒绝
            holder.getView(R.id.ll_receive_operate).setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
            // New listeners are set on every bind because rows are recycled; each captures this
            // row's item, so a tap reports the item currently shown.
            holder.getButton(R.id.btn_agree_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.agreeApply(item);
                    }
                }
            });
            holder.getButton(R.id.btn_reject_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.rejectApply(item);
                    }
                }
            });
        }
    }

    /**
     * Callbacks the host implements to act on one application; each receives the whole item, not
     * its position.
     */
    public interface ItemClick {
        // 取消申请
        void cancelApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item);

        // 同意申请
        void agreeApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item);

        // 拒绝申请
        void rejectApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item);
    }
}
