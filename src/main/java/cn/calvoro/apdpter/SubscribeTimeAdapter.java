/*
 * Feeds a grid of time slots. Each cell shows the slot's hour, a status label and colors taken
 * from its isSubscribe code, plus a top marker on the selected slot. Rows are recycled through a
 * ViewHolder stored as the view's tag. The list is held by reference, so isSelect flags that a
 * caller changes appear after notifyDataSetChanged.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.protocol.SubscribeProtocol;

import java.util.List;

/**
 * 可预约时间Adapter
 */
public class SubscribeTimeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SubscribeProtocol> list;
    private Context context;

    public SubscribeTimeAdapter(Context context, List<SubscribeProtocol> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null. getView does not go through this check and
        // indexes the list directly.
        return position < getCount() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_time_item, null);
            holder.subscribe_time_tv = (TextView) convertView.findViewById(R.id.subscribe_time_tv);
            holder.subscribe_hint_tv = (TextView) convertView.findViewById(R.id.tv_subscribe_hint);
            holder.top = convertView.findViewById(R.id.ll_top);
            holder.llBottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubscribeProtocol subscribeProtocol = list.get(position);
        if (null != subscribeProtocol) {
            String status;
            // Code 4 is the only bookable state and gets dark text and the bookable background.
            // Code 5 shows as already booked and any other value as not bookable; both get grey
            // text and the booked background.
            if (subscribeProtocol.isSubscribe == 4) {
                status = "可预约";
                holder.subscribe_time_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.subscribe_hint_tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.llBottom.setBackgroundResource(R.mipmap.ic_may_bookable);
                holder.top.setVisibility(View.GONE);
            } else if (subscribeProtocol.isSubscribe == 5) {
                status = "已预约";
                holder.subscribe_time_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.subscribe_hint_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.top.setVisibility(View.GONE);
                holder.llBottom.setBackgroundResource(R.mipmap.ic_yet_bookable);


            } else {
                status = "不可预约";
                holder.top.setVisibility(View.GONE);
                holder.subscribe_time_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.subscribe_hint_tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.llBottom.setBackgroundResource(R.mipmap.ic_yet_bookable);

            }
            // The selection flag sets top's final visibility after the branches above. Selected
            // slots show it, and the rest hide it with INVISIBLE, so it still takes its layout
            // space.
            holder.top.setVisibility(subscribeProtocol.isSelect ? View.VISIBLE : View.INVISIBLE);
            // date holds the hour and is shown with the 点 suffix, so 9 becomes "9点".
            holder.subscribe_time_tv.setText(subscribeProtocol.date + "点");
            holder.subscribe_hint_tv.setText(status);
        }
        return convertView;
    }

    class ViewHolder {
        View top;
        TextView subscribe_time_tv, subscribe_hint_tv;
        LinearLayout llBottom;

    }
}
