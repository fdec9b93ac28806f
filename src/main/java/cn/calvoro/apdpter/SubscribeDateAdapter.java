/*
 * Binds a list of day strings to date cells. An item equal to today's day of the month shows as
 * month-day plus "今天" with its dot visible. Any other item shows as given with the dot hidden.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 预约日期
 */

public class SubscribeDateAdapter extends BaseRecyclerAdapter<String> {
    public SubscribeDateAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.subscribe_date_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, String item) {

        TextView subscribe_date_item = holder.getTextView(R.id.subscribe_date_item);
        ImageView subscribe_point_iv = holder.getImageView(R.id.subscribe_point_iv);
        if (item != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so one is added; in March, 2 becomes 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            calendar.get(Calendar.DAY_OF_WEEK);
            String day = String.valueOf(calendar.get(Calendar.DATE));
            // Only the day of the month is compared, so on 5 March the item "5" shows "3-5" and
            // "今天".
            if (item.equals(day)) {
                subscribe_date_item.setText(month + "-" + day + "\n今天");
                subscribe_point_iv.setVisibility(View.VISIBLE);
            } else {
                subscribe_date_item.setText(item);
                subscribe_point_iv.setVisibility(View.GONE);
            }
        }
    }
}
