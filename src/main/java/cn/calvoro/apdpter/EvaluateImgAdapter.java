/*
 * Shows evaluation images given as local file paths, decoding each existing file into the row's
 * image view. When the file is missing, it shows the upload placeholder instead.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;

import java.io.File;
import java.util.List;

public class EvaluateImgAdapter extends BaseRecyclerAdapter<String> {

    public EvaluateImgAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.evaluate_image_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, String item) {
        if (item != null) {
            File file = new File(item);
            if (file.exists()) {
                // The whole file is decoded at full size on each bind, with no caching in this
                // adapter.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                holder.getImageView(R.id.iv_designer_details_icon).setImageBitmap(bitmap);
            } else {
                holder.getImageView(R.id.iv_designer_details_icon).setImageResource(R.mipmap.default_uploading_icon);
            }
        }
    }
}
