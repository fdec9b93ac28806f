/*
 * Fills two cells per row, the part title and its data. The row at position 0 is styled as a
 * header with a grey color_EEEEEE background and size-12 text, and every other row gets white
 * backgrounds.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.BodyDataInfoProtocol;

import java.util.List;

/**
 * 身体数据的适配器，第一行为表头。
 */
public class BodyDataInfoAdapter extends BaseRecyclerAdapter<BodyDataInfoProtocol.ListBean> {

    public BodyDataInfoAdapter(Context ctx, List<BodyDataInfoProtocol.ListBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.data_info_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, BodyDataInfoProtocol.ListBean item) {
        if (item != null) {
            final TextView tvData = holder.getTextView(R.id.tv_data);
            TextView tvPart = holder.getTextView(R.id.tv_part);
            // Data rows pass content through String.valueOf, while the header row hands it to
            // setText unchanged. Only the header sets a text size, and setTextSize takes that size
            // in scaled pixels.
            if (position != 0) {
                tvData.setText(String.valueOf(item.content));
                tvData.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvPart.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvPart.setText(item.title);
            } else {
                tvData.setText(item.content);
                tvData.setTextSize(12);
                tvData.setBackgroundColor(mContext.getResources().getColor(R.color.color_EEEEEE));
                tvPart.setBackgroundColor(mContext.getResources().getColor(R.color.color_EEEEEE));
                tvPart.setText(item.title);
                tvPart.setTextSize(12);
            }


        }
    }
}
