/*
 * Gives each page of a pager of bidding fragments the tab title at the same index.
 */
package cn.calvoro.apdpter;

import android.support.v4.app.FragmentManager;

import cn.calvoro.mine.fragment.BiddingConditionChildFragment;

import java.util.List;

public class BiddingPageAdapter extends TPageAdapter<BiddingConditionChildFragment> {
  
    public List<String> mTitleList;
    
    public BiddingPageAdapter(FragmentManager fragmentManager, List<BiddingConditionChildFragment> list, List<String> titleList) {
        super(fragmentManager, list);
        this.mTitleList = titleList;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // The size check returns an empty title instead of throwing when the title list is null or
        // shorter than the page list, such as three titles for four pages.
        return mTitleList != null && mTitleList.size() > position ? mTitleList.get(position) : "";
    }
}
