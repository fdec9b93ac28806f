/*
 * Binds each designer entry of a store's detail list into a recycled row that shows a circular
 * photo, the name, a formatted trade count and a rating. getView inflates a row once and caches
 * its four child views in a Holder stored as the view's tag. On reuse it reads the Holder back
 * from that tag, so findViewById runs only for new rows.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.apdpter.base.CommonAdapter;
import cn.calvoro.protocol.StoreDetailProtocol;
import cn.calvoro.utils.GlideUtils;

import java.util.List;

public class StoreDetailListAdapter extends CommonAdapter<StoreDetailProtocol.EntityBean> {


    public StoreDetailListAdapter(Context context, List<StoreDetailProtocol.EntityBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no recycled row to reuse, so a fresh layout is
        // inflated and its view lookups are cached.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_detail_item_designer_layout, null);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.rb_designer_evaluate);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tradeNumber = (TextView) convertView.findViewById(R.id.tv_trade_number);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        StoreDetailProtocol.EntityBean bean = getItem(position);
        // A null item skips binding, so the row keeps whatever a recycled view last showed.
        if (bean != null) {
            GlideUtils.displayCircle(mContext, bean.photo, holder.head, R.mipmap.ic_default_head);
            holder.name.setText(bean.name);
            holder.tradeNumber.setText(mContext.getString(R.string.trade_number, bean.orderCount));
            holder.mRatingBar.setRating(bean.score);
        }
        return convertView;
    }

    public static class Holder {
        public ImageView head;
        public TextView name;
        public TextView tradeNumber;
        public RatingBar mRatingBar;

    }
}
