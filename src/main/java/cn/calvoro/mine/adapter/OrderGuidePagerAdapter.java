/*
 * Supplies the guide pages of a ViewPager, one ImageView per drawable resource id in the list.
 * instantiateItem builds and adds a view when the pager needs a page, and destroyItem removes it.
 * Each view is also returned as the page key, which isViewFromObject compares by identity.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页图片适配器
 */
public class OrderGuidePagerAdapter extends PagerAdapter {
    private List<Integer> mViewList; // 图片资源
    private Context mContext;

    public OrderGuidePagerAdapter(List<Integer> viewList, Context context) {
        mViewList = viewList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each element must be a drawable resource id; the list is read at position, so the
        // pager's count and the list must agree.
        imageView.setImageResource(mViewList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the ImageView added in instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }
}
