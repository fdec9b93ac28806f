/*
 * Binds bidding records to rows. Each row shows a circular Glide avatar, name, gender icon, apply
 * time, queue number, price in yuan, a status label and the expected start of customization. Codes
 * outside the mapped values either hide the gender icon or leave the status text as it was.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.RoundProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import java.util.List;

/**
 * 竞价情况适配器。
 */
public class BiddingConditionAdapter extends BaseRecyclerAdapter<RoundProtocol.DataEntity.ListEntity> {
    private String mKeyword;

    public BiddingConditionAdapter(Context ctx, List<RoundProtocol.DataEntity.ListEntity> list) {
        super(ctx, list);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.buy_status_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, RoundProtocol.DataEntity.ListEntity item) {
        if (item != null) {
            GlideUtils.displayCircle(mContext, item.userImg, holder.getImageView(R.id.iv_user_head));
            holder.getTextView(R.id.tv_user_name).setText(item.userName);

            // Any gender other than 1 or 0 hides the icon. The two known codes make it visible
            // again, which a reused row needs after being hidden.
            ImageView ivSex = holder.getImageView(R.id.iv_user_sex);
            // 1==男，0==女
            if (item.gender == 1) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(R.mipmap.sex_man_icon);
            } else if (item.gender == 0) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(R.mipmap.sex_woman_icon);
            } else {
                ivSex.setVisibility(View.GONE);
            }

// 申请时间    item.applyTimeText
            holder.getTextView(R.id.tv_trade_time).setText(item.applyTimeText);
// 排号    item.queueSort
            holder.getTextView(R.id.tv_trade_number).setText(item.queueSort);
// 加价价格    item.amount
            holder.getTextView(R.id.tv_trade_price).setText(String.format("%s元", Tools.doubleToStr(item.amount)));

            // Looks up the same view as ivSex again. Its branches repeat the icon choice, and the
            // else case hides it.
            ImageView sex = holder.getImageView(R.id.iv_user_sex);
            //设置性别
            if (item.gender == 1) {
                sex.setImageResource(R.mipmap.sex_man_icon);
            } else if (item.gender == 0) {
                sex.setImageResource(R.mipmap.sex_woman_icon);
            } else {
                sex.setVisibility(View.GONE);
            }
//设置状态：1：申请中，2：已拒绝，3：已取消，4：已成交。
            if (item.status == 1) {
                // Status codes 1 to 4 map to applying, rejected, cancelled and completed. Any
                // other code sets no text, so the row keeps what was there before.
                holder.getTextView(R.id.tv_trade_state).setText("申请中");
            } else if (item.status == 2) {
                holder.getTextView(R.id.tv_trade_state).setText("已拒绝");
            } else if (item.status == 3) {
                holder.getTextView(R.id.tv_trade_state).setText("已取消");
            } else if (item.status == 4) {
                holder.getTextView(R.id.tv_trade_state).setText("已成交");
            }

            // A non-empty expected time is wrapped as 预计…开始定制; a null or empty one shows the
            // wait-for-estimate message instead.
            if (!TextUtils.isEmpty(item.expectedCustomizedTimeText)) {
                //预计t开始定制
                holder.getTextView(R.id.tv_custom_time).setText(String.format("预计%s开始定制", item.expectedCustomizedTimeText));
            } else {
                holder.getTextView(R.id.tv_custom_time).setText("请等待设计师估时");
            }
        }
    }
}
