/*
 * RecyclerView adapter for a list of image strings, loading each one into the item's image view
 * through GlideUtils with the adapter's context.
 */
package cn.calvoro.apdpter;

import android.content.Context;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.utils.GlideUtils;

import java.util.List;

/**
 * 设计师详情中的作品图片
 */
public class DesignerDetailsAdapter extends BaseRecyclerAdapter<String> {

    public DesignerDetailsAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // This item layout must contain iv_designer_details_icon; otherwise getImageView returns
        // null when binding.
        return R.layout.evaluate_image_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, String item) {
        // Only the item string decides the image; the position is not used.
        GlideUtils.displayDefault(mContext, item, holder.getImageView(R.id.iv_designer_details_icon));
    }
}
