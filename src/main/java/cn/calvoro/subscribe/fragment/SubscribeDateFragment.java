/*
 * Date step of booking: shows the chosen date and swaps in a child GridViewFragment listing slots
 * for the designer and that date. Tapping the date opens SubscribeMonthFragment through the host
 * activity, and it calls daySelect back with the picked day. A picked slot arrives over EventBus
 * tag "subscribe_time_main_adapter", is re-posted under tag "date", and this fragment is then
 * removed. The host must be a SubscribeDateActivity.
 */
package cn.calvoro.subscribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.protocol.AppointTime;
import cn.calvoro.protocol.SubscribeProtocol;
import cn.calvoro.subscribe.SubscribeDateActivity;
import cn.calvoro.subscribe.SubscribeMonthFragment;

import java.util.Calendar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 选择预约时间：先选日期（月历），再选该日可预约的时间
 */
public class SubscribeDateFragment extends BaseFragment implements CalendarFragment.DaySelectInterface {
    /**
     * Shows the date whose slots are currently in the grid.
     */
    private TextView mTvDate; // 当前选择的日期
    private String mDesignerId;

    /**
     * The designer id goes into the arguments so that it survives fragment recreation.
     */
    public static SubscribeDateFragment newInstance(String designerId) {
        Bundle args = new Bundle();
        args.putString("designer_id", designerId);
        SubscribeDateFragment fragment = new SubscribeDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.subscribe_date_fragment, container, false);
        mainView.setOnTouchListener(this);
        mTvDate = findId(mainView, R.id.tv_subscribe_date);
        mTvDate.setOnClickListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored now because selectTime needs the activity to remove this fragment.
        mBaseActivity = (BaseActivity) getActivity();
        // Must run before showTimeList, which passes mDesignerId to the grid.
        parseIntent();
        // 默认今天
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence +1; fields are not zero-padded, so month index 2
        // with day 5 gives "...-3-5".
        showTimeList(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mDesignerId = getArguments().getString("designer_id");
        }
    }

    /**
     * 显示某天可预约的时间
     *
     * @param standDate 日期 yyyy-M-d
     */
    private void showTimeList(String standDate) {
        mTvDate.setText(standDate);
        // replace keeps only one grid in the container. commitAllowingStateLoss lets this run
        // after state is saved, though the change may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_subscribe_time, GridViewFragment.newInstance(mDesignerId, standDate))
                .commitAllowingStateLoss();
    }

    /**
     * 点击日期，打开月历
     */
    @Override
    public void onClick(View v) {
        SubscribeMonthFragment monthFragment = SubscribeMonthFragment.newInstance();
        // The month fragment calls daySelect on this object; the callback is set as a plain field.
        monthFragment.mDaySelectInterface = this;
        ((SubscribeDateActivity) getActivity()).setFragmentNoAnim(monthFragment);
    }

    /**
     * 月历中选中了某天
     */
    @Override
    public void daySelect(AppointTime protocol) {
        // Reloads the label and grid for the date the month view picked.
        showTimeList(protocol.standDate);
    }

    /**
     * 选中了可预约的时间：交给预约页面并返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "subscribe_time_main_adapter")
    public void selectTime(SubscribeProtocol protocol) {
        // Forwards only the slot's date string, under tag "date".
        EventBus.getDefault().post(protocol.standDate, "date");
        // Closes this page once the selection is handed on.
        mBaseActivity.removeFragment();
    }
}
