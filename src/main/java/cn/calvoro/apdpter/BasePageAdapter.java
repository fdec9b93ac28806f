/*
 * Pager adapter over a caller-supplied list of fragments. The list is held by reference, so the
 * pager sees whatever the caller later puts in it.
 */
package cn.calvoro.apdpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description: fragment 的 ViewPager adapter
 */
public class BasePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public BasePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a position.
        return mList == null ? 0 : mList.size();
    }
}
