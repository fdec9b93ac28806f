/*
 * Pages a ViewPager through groups of time slots, one grid for each inner list. instantiateItem
 * inflates a grid for the page and attaches a SubscribeTimeAdapter over that page's list. It also
 * sets a click handler that moves the selection and publishes the chosen slot on EventBus.
 * destroyItem removes the view recorded for that position in mViewHashMap.
 */
package cn.calvoro.apdpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.calvoro.R;
import cn.calvoro.protocol.SubscribeProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.ScrollGridView;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SubscribeTimePageAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<List<SubscribeProtocol>> mLists;
    private Context context;
    /**
     * Maps each page position to the view last instantiated there; put replaces any earlier entry
     * for the same position.
     */
    private HashMap<Integer, View> mViewHashMap = new HashMap<>();

    public SubscribeTimePageAdapter(Context context, List<List<SubscribeProtocol>> list) {
        this.context = context;
        this.mLists = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mLists != null ? mLists.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewHashMap.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView = inflater.inflate(R.layout.scroll_grid_view, null);
        ScrollGridView scrollGridView = (ScrollGridView) convertView.findViewById(R.id.reservation_rv);
        final SubscribeTimeAdapter subscribeTimeAdapter = new SubscribeTimeAdapter(context, mLists.get(position));
        scrollGridView.setAdapter(subscribeTimeAdapter);
        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                SubscribeProtocol protocol = mLists.get(position).get(pos);
                // Only slots with code 4 can be picked. Clearing happens only within this page's
                // list, so flags on other pages stay as they were. Subscribers on the tag
                // subscribe_time_main_adapter receive the picked slot.
                if (protocol.isSubscribe == 4) {
                    for (SubscribeProtocol subscribeProtocol : mLists.get(position)) {//每次循环前都把其他改为false,这样做的好处就是不用记录之前选中的item的position
                        subscribeProtocol.isSelect = false;
                    }
                    protocol.isSelect = true;//在做修改选中的
                    subscribeTimeAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(protocol, "subscribe_time_main_adapter");
                } else {
                    // Any other code leaves the selection as it is and shows a toast asking for a
                    // bookable time.
                    Tools.toast("请选择可预约时间");
                }
            }
        });

        subscribeTimeAdapter.notifyDataSetChanged();
        // keep the map pointing at the page currently attached, so destroyItem removes the right view
        mViewHashMap.put(position, convertView);
        container.addView(convertView);
        return convertView;
    }
}
