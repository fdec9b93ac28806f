/*
 * Fills a ListView with queue entries, each row showing the user's avatar, nickname, gender icon,
 * expected time, queue number and an action button. Before rows are drawn, the caller sets the
 * public fields myRankNo, isMyQueue and mAllQueueNoProtocol. getView reads them on every bind, and
 * the click handlers read them again when tapped. A handler copies them into the row's entity and
 * then opens BiddingConditionActivity with it. Rows are recycled through a ViewHolder stored as
 * the view tag, so each of the three button branches sets the image, the label and the click
 * listener again.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvoro.AppConfig;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.BiddingConditionActivity;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {

    private int mRightWidth = 0;

    private List<QueueDetailProtocol.DataEntity.ListEntity> mList;
    /**
     * Queue number of the current user; a row whose queueSort equals it gets the check button, and
     * a click copies it into the entity's myQueueSort.
     */
    public String                                           myRankNo     = "";
    public String                                           mySortNo     = "";
    public String                                           currentSortNo= "";
    private LayoutInflater                                  mLayoutInflater;
    private IOnItemRightClickListener                       mListener    = null;
    private Context                                         mContext;
    /**
     * For rows that are not the user's own, chooses between an active buy button and a disabled
     * not-trading icon.
     */
    public boolean                                          isMyQueue;
    /**
     * Source of myRankNumberId and myQueueNo, which are copied into an entity when its button is
     * clicked; it is read at click time, so a value assigned after binding still takes effect.
     */
    public AllQueueNoProtocol mAllQueueNoProtocol;
    public String             orderNo;
    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public CustomListAdapter(Context context, List<QueueDetailProtocol.DataEntity.ListEntity> list, IOnItemRightClickListener listener) {
        this.mContext       = context;
        this.mList          = list;
        this.mListener      = listener;
        mLayoutInflater     = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null, and getView then skips binding for that row.
        return position < getCount() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up only when a fresh row is inflated; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView                     = mLayoutInflater.inflate(R.layout.custom_queue_chart_item, null);
            holder.mItemLeft                = (LinearLayout)convertView.findViewById(R.id.ll_custom_queue);
            holder.mItemRight               = (RelativeLayout) convertView.findViewById(R.id.ll_buy_number);
            holder.ivBuyNumber = (ImageView) convertView.findViewById(R.id.iv_buy_number);
            holder.mTvUserName              = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.headImg                  = (ImageView) convertView.findViewById(R.id.iv_user_evaluate_head);
            holder.mIvUserSex               = (ImageView) convertView.findViewById(R.id.iv_user_sex);
            holder.mTvEvaluateContent       = (TextView) convertView.findViewById(R.id.tv_evaluate_content);
            holder.mLlUserCustomName        = (LinearLayout) convertView.findViewById(R.id.ll_user_custom_name);
            holder.mTvCustomNumber          = (TextView) convertView.findViewById(R.id.tv_custom_number);
            holder.mBuyNumberTv             = (TextView) convertView.findViewById(R.id.tv_buy_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QueueDetailProtocol.DataEntity.ListEntity dataEntity = (QueueDetailProtocol.DataEntity.ListEntity)getItem(position);
        if (dataEntity != null) {
            holder.mTvUserName.setText(dataEntity.nickName);
            GlideUtils.displayCircle(mContext, dataEntity.photo, holder.headImg);
            // The icon is made visible first because a recycled row may have hidden it; gender 1
            // shows the man icon, 0 the woman icon, and any other value hides it.
            holder.mIvUserSex.setVisibility(View.VISIBLE);
            if (dataEntity.gender == 1) {
                holder.mIvUserSex.setImageResource(R.mipmap.sex_man_icon);
            } else if (dataEntity.gender == 0) {
                holder.mIvUserSex.setImageResource(R.mipmap.sex_woman_icon);
            } else {
                holder.mIvUserSex.setVisibility(View.GONE);
            }
            // A non-empty time text is formatted into the calvoro_time string; otherwise a waiting
            // placeholder is shown.
            if (!TextUtils.isEmpty(dataEntity.expectedCustomizedTimeText)) {
                holder.mTvEvaluateContent.setVisibility(View.VISIBLE);
                holder.mTvEvaluateContent.setText(mContext.getString(R.string.calvoro_time, dataEntity.expectedCustomizedTimeText));
            } else {
                holder.mTvEvaluateContent.setText(R.string.wait_designer_time);
            }
            holder.mTvCustomNumber.setText(dataEntity.queueSort);
            // Logged-in user id from preferences, 0 when none is stored.
            int userId = PreUtils.getInt(CalvoroPreference.user_id, 0);
            //根据是否和我当前的排号相等或是否是当前的用户id判断是否能购买
            if (dataEntity.queueSort.equals(myRankNo) || dataEntity.userId == userId) {
                // The theme flag picks between the red and black selector for the button image.
                if (AppConfig.getIsRedTheme()) {
                    holder.ivBuyNumber.setImageResource(R.drawable.red_look_buy_number_selector);
                } else {
                    holder.ivBuyNumber.setImageResource(R.drawable.black_look_buy_number_selector);
                }
                holder.mBuyNumberTv.setText(R.string.check_text);
                // The lambda captures this row's entity, but it reads myRankNo and
                // mAllQueueNoProtocol only when tapped; it writes them into the entity before
                // handing it to BiddingConditionActivity.start.
                holder.ivBuyNumber.setOnClickListener(v -> {
                    LogUtils.d(mContext.getString(R.string.check_event_click_text));
                    dataEntity.myQueueSort = myRankNo;
                    if (mAllQueueNoProtocol != null) {
                        dataEntity.myRankNumberId = mAllQueueNoProtocol.myRankNumberId;
                        dataEntity.myQueueNo = mAllQueueNoProtocol.myQueueNo;
                    }
                    BiddingConditionActivity.start(mContext, dataEntity);
                });
            } else {
                // Rows belonging to other users: buying is offered only when the list is the
                // user's own queue.
                if (isMyQueue) {
                    if (AppConfig.getIsRedTheme()) {
                        holder.ivBuyNumber.setImageResource(R.drawable.buy_number_red_selector);
                    } else {
                        holder.ivBuyNumber.setImageResource(R.drawable.buy_number_black_selector);
                    }
                    holder.mBuyNumberTv.setText(R.string.buy_no_text);
                    // Same hand-off as the check button, but mAllQueueNoProtocol is read without a
                    // null check, so the caller must set it whenever isMyQueue is true.
                    View.OnClickListener biddingClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dataEntity.myQueueSort = myRankNo;
                            dataEntity.myQueueSort = myRankNo;
                            dataEntity.myRankNumberId = mAllQueueNoProtocol.myRankNumberId;
                            dataEntity.myQueueNo    = mAllQueueNoProtocol.myQueueNo;
                            //排序id不一样,直接发起竞价吧
                            BiddingConditionActivity.start(mContext, dataEntity);
                        }
                    };
                    holder.ivBuyNumber.setOnClickListener(biddingClick);
                } else {
                    holder.ivBuyNumber.setImageResource(R.mipmap.ic_no_trading);
                    holder.mBuyNumberTv.setText(R.string.not_trade_text);
                    // Clearing the listener stops a recycled row from keeping a handler from an
                    // earlier binding.
                    holder.ivBuyNumber.setOnClickListener(null);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView       headImg;
        LinearLayout    mItemLeft;
        RelativeLayout  mItemRight;
        TextView        mTvUserName;
        ImageView       mIvUserSex;
        TextView        mTvEvaluateContent;
        LinearLayout    mLlUserCustomName;
        TextView        mTvCustomNumber;
        TextView        mBuyNumberTv;
        ImageView ivBuyNumber;
    }

    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }

}
