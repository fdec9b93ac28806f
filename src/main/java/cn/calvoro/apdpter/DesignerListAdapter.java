/*
 * Binds designer cards in a RecyclerView. Each card shows an avatar, up to two recent work
 * thumbnails or a "no works" panel, a rating, a name, an order count, a store and a distance.
 * Tapping a card opens the designer's detail screen. getItemLayoutId supplies the single row
 * layout, and bindData fills it for one item using the context from the base adapter.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.DesignerListProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import java.util.List;

public class DesignerListAdapter extends BaseRecyclerAdapter<DesignerListProtocol> {

    private String mKeyword;
    /**
     * Thumbnail slots: entry i of the works list goes to imgIds[i], so at most two works are
     * shown.
     */
    private int[] imgIds = {R.id.iv_designer_works1, R.id.iv_designer_works2};

    public DesignerListAdapter(Context ctx, List<DesignerListProtocol> list) {
        super(ctx, list);

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.designer_sort_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final DesignerListProtocol item) {
        if (item != null) {
            GlideUtils.displayCircle(mContext, item.getPhoto(), holder.getImageView(R.id.iv_designer_head_queue),
                R.mipmap.ic_default_head);
            if (item.getNewProductionList() != null) {
                int production = item.getNewProductionList().size();
                // Both slots are hidden first so a recycled row does not keep stale thumbnails;
                // with one work, only the first slot becomes visible again.
                for (int i = 0; i < 2; i++) {
                    holder.getImageView(imgIds[i]).setVisibility(View.GONE);
                }
                // Only indices 0 and 1 are loaded; with five works, the first two appear and the
                // rest are ignored.
                for (int i = 0; i < production; i++) {
                    if (i < 2) {
                        GlideUtils.displayDefault(mContext, item.getNewProductionList().get(i),
                            holder.getImageView(imgIds[i]), R.mipmap.ic_store_details_default);
                        holder.getImageView(imgIds[i]).setVisibility(View.VISIBLE);
                    }
                }
                // An empty works list swaps the thumbnail area for the "no works" panel, and any
                // non-zero count does the reverse.
                if (production == 0) {
                    holder.getView(R.id.ll_not_works).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_designer_works).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_not_works).setVisibility(View.GONE);
                    holder.getView(R.id.ll_designer_works).setVisibility(View.VISIBLE);
                }
            }
            RatingBar gradeBar = (RatingBar) holder.getView(R.id.rb_designer_evaluate);
            gradeBar.setRating(item.getScore());
            TextView designerName = holder.getTextView(R.id.tv_designer_name);
            designerName.setText(item.getName());
            TextView tradeNumber = holder.getTextView(R.id.tv_show_turnover);
            // The order count is turned into a string and formatted into the turnover_text
            // resource.
            tradeNumber.setText(mContext.getString(R.string.turnover_text, String.valueOf(item.getOrderCount())));
            TextView shopLocation = holder.getTextView(R.id.tv_designer_shop_name);
            shopLocation.setText(item.getStoreName());
            TextView shopDistance = holder.getTextView(R.id.tv_shop_range);
            // The numeric distance is converted to a string and passed to Tools.getDistanceStr to
            // produce the displayed text.
            shopDistance.setText(Tools.getDistanceStr(String.valueOf(item.getDistance())));
            // The listener is set on every bind so it captures the item currently shown in this
            // row, not one from an earlier binding.
            holder.getView(R.id.ll_designer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DesignerDetailsActivity.start(mContext, String.valueOf(item.getDesignerId()));
                }
            });
        }
    }
}
