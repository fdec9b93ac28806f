/*
 * Shows each help entry's title in the tv_text_base1 view of the tv_iv_item layout; null items
 * leave the row unbound.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.HelpProtocol;

import java.util.List;

/**
 * 帮助列表的适配器。
 */
public class HelpAdapter extends BaseRecyclerAdapter<HelpProtocol.ListEntity> {

    public HelpAdapter(Context ctx, List<HelpProtocol.ListEntity> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.tv_iv_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, HelpProtocol.ListEntity item) {
        if (item != null) {
           holder.getTextView(R.id.tv_text_base1).setText(item.title);
        }
    }
}
