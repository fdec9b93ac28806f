/*
 * Popup showing a store's cover, name, score, order count and distance. updateView fills the
 * inflated layout. Tapping the content dismisses the popup and opens StoreDetailActivity for that
 * store.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.appoint.StoreDetailActivity;
import cn.calvoro.protocol.StoreListProtocol;
import cn.calvoro.utils.Tools;

import com.bumptech.glide.Glide;

/**
 * 地图上点击门店标记后弹出的门店信息，点击进入门店详情
 */
public class MapPopWindow extends PopupWindow {

    private Context mContext;

    public MapPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_map, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        // A background drawable is needed for touches outside to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /** 显示门店信息 */
    public void updateView(final StoreListProtocol.DataBean store) {
        View view = getContentView();
        // Images load through Glide with the popup's creation context.
        Glide.with(mContext).load(store.getCoverImage()).into((ImageView) view.findViewById(R.id.iv_map_store_cover));
        ((TextView) view.findViewById(R.id.tv_map_store_name)).setText(store.getName());
        ((RatingBar) view.findViewById(R.id.rb_map_store_score)).setRating(store.getScore());
        ((TextView) view.findViewById(R.id.tv_map_store_turnover)).setText("成交量: " + store.getTotalOrderCount());
        ((TextView) view.findViewById(R.id.tv_map_store_distance)).setText(Tools.getDistanceStr(String.valueOf(store.getDistance())));
        // The listener is replaced on each updateView, so a tap opens the store passed most
        // recently.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The numeric id is passed as a string.
                StoreDetailActivity.start(mContext, String.valueOf(store.getId()));
            }
        });
    }
}
