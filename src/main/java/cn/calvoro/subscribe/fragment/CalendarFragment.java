/*
 * Builds one month page of a date picker. newInstance stores the year and month in the arguments,
 * parseIntent reads them back, and initAdapter fills the cell list and binds it to a grid through
 * CalendarAdapter. The list holds seven weekday header cells, then hidden leading blanks, then one
 * cell per day flagged as today, past or selectable, then next-month filler cells. Tapping a today
 * or selectable cell marks it selected, reports it through DaySelectInterface and asks the hosting
 * SubscribeDateActivity to remove the month fragment.
 */
package cn.calvoro.subscribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.protocol.AppointTime;
import cn.calvoro.subscribe.SubscribeDateActivity;
import cn.calvoro.subscribe.adapter.CalendarAdapter;
import cn.calvoro.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends BaseFragment{
	private List<AppointTime> mList = new ArrayList<>();
	private GridView mGridView;
	private CalendarAdapter mAdapter;
	/**
	 * Set from outside; while it is null, taps on cells have no effect.
	 */
	public DaySelectInterface mDaySelectInterface;
	/**
	 * Header labels in Monday-to-Sunday order; their count is how many header cells come before
	 * the days.
	 */
	public  String[] mWeekString = {"一", "二", "三", "四", "五", "六","日"};
	private int monthValue;
	private int yearValue;

	public static CalendarFragment newInstance(int currentYear, int currentMonth) {

		Bundle args = new Bundle();
		args.putInt("year",currentYear);
		args.putInt("month",currentMonth);
		CalendarFragment fragment = new CalendarFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_calendar_viewpage_item, container,false);
		mGridView = (GridView) mainView.findViewById(R.id.gridview);
		return mainView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mBaseActivity = (BaseActivity) getActivity();
		init();
	}

	@Override
	protected void parseIntent() {
		super.parseIntent();
		if (getArguments() != null) {
			yearValue = getArguments().getInt("year");
			monthValue = getArguments().getInt("month");
		}
	}

	@Override
	protected void initAdapter() {
		// The list is filled before the adapter is built because the adapter gets this same mList,
		// and notifyDataSetChanged later redraws from it.
		initData(yearValue,monthValue);
		mAdapter = new CalendarAdapter(getActivity(),mList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mDaySelectInterface != null) {
					AppointTime protocol = mList.get(position);
					// only today (1) and selectable days (2) can be picked
					if (protocol.dayFlag == 1 || protocol.dayFlag == 2) {
						protocol.isSelect = true;
						mAdapter.notifyDataSetChanged();
						mDaySelectInterface.daySelect(protocol);
						// The cast requires the host activity to be a SubscribeDateActivity; any
						// other host throws ClassCastException here.
						SubscribeDateActivity subscribeDateActivity = (SubscribeDateActivity) getActivity();
						subscribeDateActivity.removeMonthFragment();
					}
				}
			}
		});
	}

	private void initData(int year,int month) {
		// Cleared first so a repeated call does not append a second month after the first.
		mList.clear();
		int currentDay = DateHelper.getInstance().getCurrDayInt();
		int currentYear = DateHelper.getInstance().getCurrentYearInt();
		int currentMonth = DateHelper.getInstance().getCurrentMonthInt();
		//获取当前月份的天数
		int daysOfMonth = DateHelper.getInstance().getDaysOfMonth(year, month);
		//获取当前月的第一个星期
		int week = DateHelper.getInstance().getDateWeek(year, month, 1);
		//添加星期标志
		for (int i = 0; i <mWeekString.length ; i++) {
			AppointTime protocol = new AppointTime();
			protocol.day = mWeekString[i];
			protocol.isShow = true;
			protocol.isSelect = false;
			protocol.dayFlag = 4;
			mList.add(protocol);
		}
		// Adds week minus 2 hidden cells when week is above 2, and none otherwise; for example
		// week 4 adds two. Their standDate ends with a dash because day is empty.
		for (int i = 1; i < week - 1; i++) { // 如果当天不是星期天，就添加隐藏
			AppointTime protocol = new AppointTime();
			protocol.day = "";
			protocol.isShow = false;
			protocol.isSelect = false;
			protocol.standDate = yearValue + "-" + monthValue + "-" + protocol.day;
			mList.add(protocol);
		}
		String day = DateHelper.getInstance().getCurrDay();
		for (int i = 0; i < daysOfMonth; i++) {
			AppointTime protocol = new AppointTime();
			protocol.isShow = true;
			protocol.isSelect = false;
			protocol.day = String.valueOf(i + 1);
			protocol.standDate = yearValue + "-" + monthValue + "-" + protocol.day;

			// Same month number: the cell for today's day gets 1 if the year also matches, earlier
			// days get 0 and later ones 2. With today the 15th, i=14 gets 1, i below 14 gets 0, i
			// above 14 gets 2.
			if (currentMonth == monthValue) {
				//判断当前选择的月份与当前月份是否相同
				//判断当前选择的年份与当前年份是否相同
				if (currentYear == yearValue && currentDay-1 == i ) {
					protocol.dayFlag = 1;
				}else if (i < currentDay -1) {
					protocol.dayFlag = 0;
				}else if (i > currentDay -2 && i <= daysOfMonth) {
					protocol.dayFlag = 2;
				}else {
					protocol.dayFlag = 0;
				}
			}else {
				// Other months: a day gets 2 when its number is below today's day of month, else
				// 0. With today the 15th, days 1 to 14 get 2 and day 15 on gets 0. The parseInt
				// throws if getCurrDay returns a non-numeric string.
				protocol.dayFlag = 2;
				if (i > Integer.parseInt(day)-2){
					protocol.dayFlag = 0;
				}
			}
			mList.add(protocol);
		}
		// Pads until the list holds 42 entries, headers included, numbering from 1 with a
		// standDate in month plus one. For example, 7 headers, 1 blank and 31 days make 39
		// entries, which gives fillers 1 to 3. A list already at 42 or more gets no fillers.
		int daySchedule = 1;
		for (int i = mList.size(); i < 42; i++) {
			AppointTime protocol = new AppointTime();
			protocol.day = String.valueOf(daySchedule);
			protocol.standDate = yearValue + "-" + (monthValue+1) + "-" + protocol.day;
			protocol.isShow = true;
			protocol.isSelect = false;
			protocol.dayFlag = 0;
			mList.add(protocol);
			daySchedule++;
		}
	}

	/**
	 * Receives the tapped entry after its isSelect has been set to true.
	 */
	public interface DaySelectInterface{
		void daySelect(AppointTime protocol);
	}
}
