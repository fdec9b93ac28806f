/*
 * Binds a row of date labels, sizing each cell to a seventh of the screen width and darkening the
 * text of the selected date.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.TopScrollDataProtocol;
import cn.calvoro.utils.ScreenUtil;

import java.util.List;

public class TopScrollDataAdapter extends BaseRecyclerAdapter<TopScrollDataProtocol> {
    public TopScrollDataAdapter(Context ctx, List<TopScrollDataProtocol> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.top_scroll_date_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, TopScrollDataProtocol item) {
        if (item != null) {
            TextView date_tv = holder.getTextView(R.id.tv_date);
            ViewGroup.LayoutParams layoutParams = date_tv.getLayoutParams();
            // Integer division gives each cell a fixed width so seven cells span the screen: a
            // 1080-pixel screen gives 154 px each, with 2 px left over.
            layoutParams.width = ScreenUtil.screenWidth / 7;
            date_tv.setLayoutParams(layoutParams);
            date_tv.setText(item.date);
            date_tv.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.color_333333 : R.color.color_999999));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
