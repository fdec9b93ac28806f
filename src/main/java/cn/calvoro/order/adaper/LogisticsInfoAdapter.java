/*
 * Fills rows of a logistics trace list from express entries, each row showing a text and a time
 * beside a dot between connecting lines. getView reuses the Holder cached in the row's tag when
 * the list passes back an old view, and inflates a fresh layout only otherwise. The entry at
 * position 0 is styled apart from all the others.
 */
package cn.calvoro.order.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.apdpter.base.CommonAdapter;
import cn.calvoro.protocol.ExpressProtocol;

import java.util.List;

public class LogisticsInfoAdapter extends CommonAdapter<ExpressProtocol.DataEntity> {

    public LogisticsInfoAdapter(Context context, List<ExpressProtocol.DataEntity> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh row looks up its views once and stores them in the tag, so later binds of a
        // reused row skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.logistics_info_item_layout, null);
            holder.contextText = (TextView) convertView.findViewById(R.id.tv_logistics_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_logistics_time);
            holder.topLine = convertView.findViewById(R.id.top_line);
            holder.bootomLine = convertView.findViewById(R.id.bottom_line);
            holder.circleView = (ImageView) convertView.findViewById(R.id.iv_logistics1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ExpressProtocol.DataEntity bean = getItem(position);
        // A null entry leaves the texts from the row's earlier use, though the styling below still
        // runs.
        if (bean != null) {
            holder.contextText.setText(bean.context);
            holder.timeText.setText(bean.time);
        }

        // Both branches set the top line, both text colours and the dot image, so a reused row
        // that once held position 0 loses its highlight.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.contextText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.circleView.setImageResource(R.mipmap.ic_logistics_info);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.contextText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.circleView.setImageResource(R.drawable.base_btn_gray_circle);
        }

        return convertView;
    }


    public static class Holder {

        public TextView contextText;  //内容
        public TextView timeText;     //时间
        public View topLine;          //上分割线
        public View bootomLine;       //下分割线
        public ImageView circleView;  //小圆点
    }
}
