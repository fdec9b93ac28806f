/*
 * Binds store entries into RecyclerView cards: a cover or under-construction image chosen by build
 * status, up to four designer avatars, the name, a rating, the order count and the distance. The
 * base adapter takes the layout from getItemLayoutId and calls bindData for each position, and
 * bindData fetches the child views through the holder.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.StoreListProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerAdapter<StoreListProtocol.DataBean> {

    /**
     * Status 1 loads the cover image and hides the building hint. BUILDING_FLAG (0) shows a fixed
     * building image with the hint visible. Any other status changes neither the image nor the
     * hint.
     */
    public static final int BUILDED_FLAG = 1;

    public static final int BUILDING_FLAG = 0;

    public StoreListAdapter(Context ctx, List<StoreListProtocol.DataBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.store_sort_item_layout;
    }

    /**
     * Avatar slots in display order: photo i of the designer list goes into imgIds[i].
     */
    private int[] imgIds = {R.id.iv_shop_designer_head1, R.id.iv_shop_designer_head2, R.id.iv_shop_designer_head3, R.id.iv_shop_designer_head4};

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, StoreListProtocol.DataBean item) {
        if (item != null) {
            if (item.getStatus() == BUILDED_FLAG) {
                GlideUtils.displayDefault(mContext, item.getCoverImage(), holder.getImageView(R.id.iv_store_head), R.mipmap.ic_store_details_default);
                holder.getTextView(R.id.tv_building_hint).setVisibility(View.GONE);
            } else if (item.getStatus() == BUILDING_FLAG) {
                holder.getImageView(R.id.iv_store_head).setImageResource(R.mipmap.store_building);
                holder.getTextView(R.id.tv_building_hint).setVisibility(View.VISIBLE);
            }
            if (item.getNewDesignerPhotoList() != null) {
                int i = 0;
                // The i <= 3 bound keeps the index inside imgIds when there are more than four
                // photos. An empty URL hides its slot instead of loading an image.
                for (; i < item.getNewDesignerPhotoList().size() && i <= 3; i++) {

                    if (TextUtils.isEmpty(item.getNewDesignerPhotoList().get(i))) {
                        holder.getImageView(imgIds[i]).setVisibility(View.GONE);
                    } else {
                        GlideUtils.displayCircle(mContext, item.getNewDesignerPhotoList().get(i), holder.getImageView(imgIds[i]), R.mipmap.ic_default_head);
                        holder.getImageView(imgIds[i]).setVisibility(View.VISIBLE);
                    }
                }
                // Hides the slots past the end of the list, counting down. With 2 photos, slots 3
                // and 2 are hidden and the loop stops at i = 1. With four or more photos it never
                // runs.
                for (i = 3; i >= item.getNewDesignerPhotoList().size(); i--) {
                    holder.getImageView(imgIds[i]).setVisibility(View.GONE);
                }
                // An empty list swaps the avatar row for the no-designer text. A null list skips
                // the whole avatar block.
                if (item.getNewDesignerPhotoList().isEmpty()) {
                    holder.getView(R.id.ll_stationed_designer).setVisibility(View.GONE);
                    holder.getView(R.id.tv_not_designer).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_stationed_designer).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_not_designer).setVisibility(View.GONE);
                }

            }
            TextView shopName = holder.getTextView(R.id.tv_shop_location_text);
            shopName.setText(item.getName());
            RatingBar gradeBar = (RatingBar) holder.getView(R.id.rb_shop_evaluate);
            gradeBar.setRating(item.getScore());
            TextView tradeNumber = holder.getTextView(R.id.tv_show_turnover);
            tradeNumber.setText("成交量: " + String.valueOf(item.getTotalOrderCount()));
            TextView shopRange = holder.getTextView(R.id.tv_shop_range);
            shopRange.setText(Tools.getDistanceStr(String.valueOf(item.getDistance())));
            LogUtils.d("店铺距离数据：；" + shopRange.getText());
        }
    }
}
