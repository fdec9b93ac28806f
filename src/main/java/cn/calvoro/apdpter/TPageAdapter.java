/*
 * Pager adapter over a list of one Fragment subtype. The list is held by reference, so the
 * caller's later changes are what the pager sees when it next asks for the count or an item.
 */
package cn.calvoro.apdpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description: 持有一组 fragment 的 ViewPager adapter，列表变化后 notifyDataSetChanged 即可
 */
public class TPageAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mList;

    public TPageAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }
}
