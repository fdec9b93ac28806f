/*
 * Base ListView adapter that holds the context, data list and inflater for subclasses to use in
 * getView. It answers count, item and id from the list.
 */
package cn.calvoro.apdpter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ListView 通用 adapter，子类实现 getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list is replaced by an empty one, so getCount never has to deal with null.
        mData = (data != null) ? data : new ArrayList<T>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }
}
