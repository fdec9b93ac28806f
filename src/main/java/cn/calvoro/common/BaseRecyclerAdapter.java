/*
 * Base RecyclerView adapter. Subclasses name the item layout and fill each holder from the item at
 * its position, while this class inflates items, wraps them in RecyclerViewHolder and reports taps
 * to an optional listener. The data list is held by reference, so callers change it and then
 * notify the adapter.
 */
package cn.calvoro.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: RecyclerView 通用 adapter，子类给出条目布局并绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final List<T> mData;
    protected final Context mContext;
    private final LayoutInflater mInflater;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        mData = (list != null) ? list : new ArrayList<T>();
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decided once per holder from its parent. Inside an XRecyclerView the reported position
        // is the layout position plus 1, so layout position 2 is reported as 3; in a plain
        // RecyclerView it is reported unchanged.
        final int headers = parent instanceof XRecyclerView ? 1 : 0;//XRecyclerView 的下拉刷新头
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext,
                mInflater.inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the holders exist still receives
                // taps, and setting null stops reports.
                if (mClickListener != null) {
                    // 位置含列表头（如下拉刷新头）
                    mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition() + headers);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position indexes mData directly, with no header offset.
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 条目布局
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 绑定条目数据
     */
    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
