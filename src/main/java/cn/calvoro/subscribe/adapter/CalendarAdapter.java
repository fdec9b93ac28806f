/*
 * Draws each AppointTime entry as one calendar grid cell, reusing recycled cell views. The entry's
 * dayFlag picks the label and its colour, isShow sets visibility, and isSelect sets the cell
 * background.
 */
package cn.calvoro.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.apdpter.base.CommonAdapter;
import cn.calvoro.protocol.AppointTime;

import java.util.List;

public class CalendarAdapter extends CommonAdapter<AppointTime> {

	public CalendarAdapter(Context context, List<AppointTime> mData) {
		super(context, mData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new cell is inflated only when there is no recycled view; its child views are cached
		// in a Holder stored as the tag, so later reuse reads the tag instead of calling
		// findViewById again.
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.layout_item_calendar_item, null);
			holder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.dayTv = (TextView) convertView.findViewById(R.id.item_day);

			convertView.setTag(holder);
		} else {
			holder = (CalendarAdapter.Holder) convertView.getTag();
		}
		AppointTime protocol = getItem(position);
		// Label, colour and visibility change only for entries with a day string. Flag 1 shows a
		// fixed label instead of the number, 0 uses grey, 2 dark text, and 4 (the weekday header
		// cells) mid-grey.
		if(protocol.day != null){
			if (protocol.dayFlag == 1) {
				holder.dayTv.setText("今天");
				holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.black_222222));
			}else if (protocol.dayFlag == 0) {
				holder.dayTv.setText(protocol.day);
				holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
			}else if (protocol.dayFlag == 2) {
				holder.dayTv.setText(protocol.day);
				holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.black_222222));
			}else if(protocol.dayFlag == 4){
				holder.dayTv.setText(protocol.day);
				holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			}
			if (protocol.isShow) {
				holder.dayTv.setVisibility(View.VISIBLE);
			}else {
				holder.dayTv.setVisibility(View.GONE);
			}
		}
		// The background is set on both branches for every entry, so a recycled cell does not keep
		// an earlier selection marker.
		if (protocol.isSelect) {
			holder.dayTv.setBackgroundResource(R.mipmap.ic_black_no_select);
		}else {
			holder.dayTv.setBackgroundResource(R.color.white);
		}

		return convertView;
	}

	private static class Holder {
		private LinearLayout mItemLayout;
		private TextView dayTv;

	}
}
