/*
 * ViewHolder that finds an item's child views by id and caches them in a SparseArray, so rebinding
 * a recycled holder avoids repeated findViewById calls. The typed getters cast the cached view.
 */
package cn.calvoro.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * describe: RecyclerView 通用 ViewHolder，按 id 缓存子 view
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews;
    private final Context mContext;

    public RecyclerViewHolder(Context ctx, View itemView) {
        super(itemView);
        mContext = ctx;
        mViews = new SparseArray<>();
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null and is therefore searched again on each call; views that are
        // found stay cached for the holder's life.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // The cast throws ClassCastException if the id belongs to a view of another type; the same
        // applies to the other typed getters.
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }
}
