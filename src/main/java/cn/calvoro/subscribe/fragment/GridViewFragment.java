/*
 * Shows one designer's day as a grid of hourly slots from 10:00 to 17:00 and lets the user pick a
 * slot the server marks as bookable. The designer id and date come from the fragment arguments;
 * once the activity exists, the fragment asks the presenter for that date's appointments. The
 * presenter answers through findDesignerAppointmentTimeList, which copies server statuses onto
 * matching slots by hour. EventBus links this grid to others: a date event reloads it, and a pick
 * clears every grid's selection and then posts the chosen slot.
 */
package cn.calvoro.subscribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.SubscribeTimeAdapter;
import cn.calvoro.appoint.presenter.AppointmentTimeListPresenter;
import cn.calvoro.appoint.view.AppointmentTimeView;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.protocol.SubscribeDateProtocol;
import cn.calvoro.protocol.SubscribeProtocol;
import cn.calvoro.utils.DateUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.ScrollGridView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GridViewFragment extends MVPFragment<AppointmentTimeView, AppointmentTimeListPresenter> implements AppointmentTimeView{
    /**
     * The adapter and every handler share this one list; it is only cleared and refilled, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<SubscribeProtocol> mList=new ArrayList<>();
    private SubscribeTimeAdapter mAdapter;
    private ScrollGridView scrollGridView;
    private String mDesignerId;
    private String mStandDate;

    /**
     * These argument keys must match the ones parseIntent reads back.
     */
    public static GridViewFragment newInstance(String designer_id, String standDate) {

        Bundle args = new Bundle();
        args.putString("designer_id", designer_id);
        args.putString(IntentConstants.DATE, standDate);
        GridViewFragment fragment = new GridViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.scroll_grid_view, container, false);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Uses the date from the arguments; it stays null if the fragment was created without
        // them.
        refreshDate(mStandDate);
    }

    @Override
    protected void initView() {
        scrollGridView = (ScrollGridView) mainView.findViewById(R.id.reservation_rv);
    }

    @Override
    protected void initAdapter() {
        // Slots must be built before the adapter is created, and they embed mStandDate, so the
        // arguments must already have been read.
        changeAdapterData();
        mAdapter = new SubscribeTimeAdapter(getActivity(), mList);
        scrollGridView.setAdapter(mAdapter);
        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                SubscribeProtocol protocol = mList.get(pos);
                // status 4: the hour can be booked
                if (protocol.isSubscribe == 4) {
                    // Unmarks every slot in this grid so that only one slot is selected.
                    for (SubscribeProtocol itemProtocol : mList) {
                        itemProtocol.isSelect = false;
                    }
                    // Posted before this slot is marked so that clearSelect in every subscribed
                    // grid resets its own selection first.
                    EventBus.getDefault().post("", "com.calvoro.clear.select.list");
                    protocol.isSelect = true;
                    mAdapter.notifyDataSetChanged();
                    // Hands the chosen slot to whichever subscriber listens on this tag.
                    EventBus.getDefault().post(protocol, "subscribe_time_main_adapter");
                } else {
                    Tools.toast("请选择可预约时间");
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mDesignerId = getArguments().getString("designer_id");
            mStandDate = getArguments().getString(IntentConstants.DATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null until initAdapter runs, and this hook can fire before the view
        // exists.
        if (isVisibleToUser && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AppointmentTimeListPresenter createPresenter() {
        return new AppointmentTimeListPresenter();
    }

    @Subscriber(tag = "com.calvoro.date.list", mode = ThreadMode.MAIN)
    public void refreshDate(String standDate){
        mPresenter.findDesignerAppointmentTimeList(getActivity(),mDesignerId,standDate);
    }

    @Subscriber(tag = "com.calvoro.clear.select.list", mode = ThreadMode.MAIN)
    public void clearSelect(String standDate) {
        for (SubscribeProtocol itemProtocol : mList) {
            if (itemProtocol != null) {
                itemProtocol.isSelect = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void changeAdapterData() {
        mList.clear();
        // The limit 24 - 6 is 18, so this builds eight slots for hours 10 to 17. For i = 10 and
        // date D, standDate is "D 10:00:00" and dateStr is "10:00".
        for (int i = 10; i < 24 - 6; i++) {
            SubscribeProtocol protocol = new SubscribeProtocol();
            protocol.date = String.valueOf(i);
            protocol.standDate = mStandDate + " " + protocol.date + ":" + "00:00";
            protocol.dateStr = protocol.date +":"+"00";
            // Status 3 is the default for every slot; only status 4 can be picked in the click
            // handler.
            protocol.isSubscribe = 3;
            // Parsed timestamp of the slot start, which is later compared with server times by
            // hour.
            protocol.currentDate = DateUtils.getLongFormString(protocol.standDate, "yyyy-MM-dd HH:mm:ss");
            mList.add(protocol);
        }
    }

    @Override
    public void findDesignerAppointmentTimeList(boolean result, String data) {
        // On failure, data carries the message to show instead of JSON.
        if (!result) {
            Tools.toast(data);
        }else {
            Type listType = new TypeToken<ArrayList<SubscribeDateProtocol>>(){}.getType();
            try {
                // If parsing throws, the catch skips the reset below, so slots keep their previous
                // statuses and the grid is not refreshed.
                List<SubscribeDateProtocol> appointmentTime = GsonUtils.getGson().fromJson(data, listType);
                // Clears statuses left from an earlier response so that hours missing from this
                // response fall back to 3.
                for (SubscribeProtocol protocol : mList) {
                    protocol.isSubscribe = 3;
                }
                if (appointmentTime != null && !appointmentTime.isEmpty()) {
                    for (SubscribeProtocol protocol : mList) {
                        for (SubscribeDateProtocol dateProtocol : appointmentTime) {
                            // The selection is cleared only when the response has at least one
                            // appointment.
                            protocol.isSelect = false;
                            // Both times are cut to the hour, so an appointment at 10:30 matches
                            // the 10:00 slot. If several appointments fall in the same hour, the
                            // last one in the list sets the status.
                            String serviceTime = DateUtils.getFormatTimeFromTimestamp(dateProtocol.appointmentTime,"yyyy-MM-dd HH");
                            String nativeTime = DateUtils.getFormatTimeFromTimestamp(protocol.currentDate,"yyyy-MM-dd HH");
                            if (serviceTime.equals(nativeTime)) {
                                protocol.isSubscribe = dateProtocol.status;
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogUtils.d("获取设计师预约时间解析fragemnt失败");
            }
        }
    }
}
