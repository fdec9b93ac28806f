/*
 * Binds each comment entry into a row of comment_item_layout, filling the avatar, name, gender
 * icon, date, text and up to five picture slots. Picture slots are reset on every bind, then
 * filled from the entry's picture list. Taps on any slot go to the public mCommentImgInterface
 * callback when one is set.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.CommentListProtocol;
import cn.calvoro.utils.GlideUtils;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentListProtocol.ListEntity> {

    /**
     * Slot order fixes the index passed to the click callback; getting five slots needs five ids
     * here.
     */
    private int[] imgIds = {R.id.iv_works1, R.id.iv_works2, R.id.iv_works3, R.id.iv_works4, R.id.iv_works5,};

    public CommentListAdapter(Context ctx, List<CommentListProtocol.ListEntity> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.comment_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final CommentListProtocol.ListEntity item) {
        if (item != null) {
            LogUtils.d(item.toString());
            GlideUtils.displayCircle(mContext, item.getPhoto(), holder.getImageView(R.id.iv_user_evaluate_head),
                R.mipmap.no_login_register_icon);
            TextView userName = holder.getTextView(R.id.tv_user_name);
            userName.setText(item.getCustomerName());
            ImageView userGender = holder.getImageView(R.id.iv_user_sex);
            userGender.setVisibility(View.VISIBLE);
            // Gender 1 shows the man icon and 0 the woman icon; any other value hides the icon.
            if (item.getGender() == 1) {
                userGender.setImageResource(R.mipmap.sex_man_icon);
            } else if (item.getGender() == 0) {
                userGender.setImageResource(R.mipmap.sex_woman_icon);
            } else {
                userGender.setVisibility(View.GONE);
            }
            final TextView createDateStr = holder.getTextView(R.id.tv_evaluate_time);
            createDateStr.setText(item.getCreateDateStr());
            TextView commentContent = holder.getTextView(R.id.tv_evaluate_content);
            commentContent.setText(item.getContent());
            if (item.getPictureList() != null) {
                int picture = item.getPictureList().size();
                // Recycled holders may still show the last row's pictures, so all five slots are
                // hidden and their listeners rebound first.
                for (int i = 0; i < 5; i++) {
                    holder.getImageView(imgIds[i]).setVisibility(View.INVISIBLE);
                    holder.getImageView(imgIds[i]).setOnClickListener(setImgClick(item, i));
                }
                // Fills at most five slots; e.g. seven pictures fill slots 0 to 4 and drop the
                // rest.
                for (int i = 0; i < picture && i < imgIds.length; i++) {
                    GlideUtils.displayDefault(mContext, item.getPictureList().get(i), holder.getImageView(imgIds[i]));
                    GlideUtils.displayDefault(mContext, item.getPictureList().get(i), holder.getImageView(imgIds[i]),
                        R.mipmap.ic_store_details_default);
                    holder.getImageView(imgIds[i]).setVisibility(View.VISIBLE);
                }
                // With two pictures, slots 0 and 1 show, slot 2 stays INVISIBLE and slots 3 and 4
                // become GONE.
                if (picture <= 3) {
                    for (int i = 0; i < 2; i++) {
                        holder.getImageView(imgIds[i + 3]).setVisibility(View.GONE);
                    }
                }
                // No pictures turns all five slots GONE, since slots 3 and 4 were already
                // collapsed above.
                if (picture == 0) {
                    for (int i = 0; i < 3; i++) {
                        holder.getImageView(imgIds[i]).setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Reads the callback only at click time, so one set after binding still gets clicks.
     */
    private View.OnClickListener setImgClick(final CommentListProtocol.ListEntity item, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentImgInterface != null) {
                    mCommentImgInterface.commentImgClick(item, position);
                }
            }
        };
    }

    /**
     * While null, picture taps do nothing.
     */
    public CommentImgInterface mCommentImgInterface;

    public interface CommentImgInterface {
        void commentImgClick(CommentListProtocol.ListEntity item, int position);
    }
}
