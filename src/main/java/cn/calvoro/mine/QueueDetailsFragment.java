/*
 * Shows the queue details for one order: a header with the designer's data and two swipeable
 * lists, one for the user's own queue and one for the other queues. Loading is a chain of
 * presenter callbacks: getNetData requests the designer, queueDesigner stores it and asks for
 * every queue number, and getAllQueueNo asks for each queue's detail. Each queueDetail reply fills
 * myList or otherList and sets up its section through addListView. A pending counter marks the
 * page loaded once every detail reply has come back, and an event-bus refresh runs the whole chain
 * again.
 */
package cn.calvoro.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.CustomListAdapter;
import cn.calvoro.mine.presenter.QueueDetailsPresenter;
import cn.calvoro.mine.view.QueueDetailsView;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.QueueDetailDesignerProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.ViewUtils;
import cn.calvoro.widget.view.ObservableScrollView;
import cn.calvoro.widget.view.SwipeScrollListView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Description：排队详情
 */

public class QueueDetailsFragment extends MVPFragment<QueueDetailsView, QueueDetailsPresenter> implements QueueDetailsView, CustomListAdapter.IOnItemRightClickListener {

	/**
	 * Holds the whole page; it is scrolled back to the top once every queue detail reply has
	 * arrived.
	 */
	@BindView(R.id.scrollView)
	ObservableScrollView mObservableScrollView;

	@BindView(R.id.layout_parent)
	LinearLayout mLinearLayout;
	//排队人
	@BindView(R.id.iv_designer_head_queue)
	ImageView mIvDesignerHead;//头像
	@BindView(R.id.tv_designer_name)
	TextView mTvDesignerName;//姓名

	RatingBar mRbStarGrade;//分数
	@BindView(R.id.tv_shop_location)
	TextView mTvShopLocation;//门店名称
	@BindView(R.id.tv_range_shop)
	TextView mTvRangeShop;//距离我的门店距离
	@BindView(R.id.tv_grade_text)
	TextView mTvGradeText;//评价
	@BindView(R.id.tv_trade_text)
	TextView mTvTradeText;//交易量
	@BindView(R.id.tv_trade_number)
	TextView mTvTradeNumber;//交易量数量

	//排队列表
	@BindView(R.id.in_my_swipe_layout)
	View inMyLayout;
	/**
	 * Section for the other queues; initView hides it, and it is shown only when a detail reply
	 * arrives for a queue other than myQueueNo.
	 */
	@BindView(R.id.in_other_swipe_layout)
	View inOtherLayout;
	/**
	 * Points to the right-hand text of whichever section addListView set up last, since every call
	 * reassigns it.
	 */
	private TextView myQueueTvRight;//我的排队人数

	/**
	 * Built in initView over myList and otherList; addListView later copies the ranking fields
	 * from mAllQueueNoProtocol into them.
	 */
	private CustomListAdapter myCustomAdapter = null, otherCustomAdapter = null;
	private SwipeScrollListView mySwipeScrollListView, otherSwipeScrollListView;//拉动时打开的其他的列表会自动关闭

	private QueueDetailDesignerProtocol mQueueDetailDesignerProtocol;

	/**
	 * Read from the "order_no" argument in parseIntent; used by both the designer request and the
	 * all-queue-numbers request.
	 */
	private String mOrderId;

	/**
	 * Set in getAllQueueNo before any detail is requested, so queueDetail and addListView can read
	 * it safely.
	 */
	private AllQueueNoProtocol mAllQueueNoProtocol;

	/**
	 * Rows of the queue whose number equals myQueueNo; cleared before each round of detail
	 * requests and then appended to per reply.
	 */
	private List<QueueDetailProtocol.DataEntity.ListEntity> myList = new ArrayList<>();

	private List<QueueDetailProtocol.DataEntity.ListEntity> otherList = new ArrayList<>();

	/**
	 * Stores orderId under "order_no", the key that parseIntent reads back.
	 */
	public static QueueDetailsFragment newInstance(String orderId) {
		Bundle args = new Bundle();
		args.putString("order_no", orderId);
		QueueDetailsFragment fragment = new QueueDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.queue_details_layout, container, false);
		mUnbinder = ButterKnife.bind(this, mainView);
		return getLoadDataView();
	}

	@Override
	protected void getNetData() {
		super.getNetData();
		// Starts the load chain with the current location and order number; the result arrives in
		// queueDesigner.
		mPresenter.queueDesigner(getActivity(), CalvoroUiKIt.getLocation(), mOrderId);
	}

	/**
	 * Fired by the event bus on the main thread; the message is ignored and everything is
	 * reloaded.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_bidding_list")
	public void refresh(String msg) {
		getNetData();
	}

	@Override
	protected QueueDetailsPresenter createPresenter() {
		return new QueueDetailsPresenter();
	}

	@Override
	protected void parseIntent() {
		super.parseIntent();
		if (getArguments() != null) {
			mOrderId = getArguments().getString("order_no");
		}
	}

	@Override
	protected void initView() {
		super.initView();

		// Both included layouts use the same sslv_listview id, so each lookup is scoped to its own
		// include.
		mySwipeScrollListView = (SwipeScrollListView) inMyLayout.findViewById(R.id.sslv_listview);

		// List Row Data
		myCustomAdapter = new CustomListAdapter(getActivity(), myList, null);

		// Set Adapter
		mySwipeScrollListView.setAdapter(myCustomAdapter);

		// Focus is turned off so the list does not take focus inside the outer scroll view.
		mySwipeScrollListView.clearFocus();
		mySwipeScrollListView.setFocusable(false);
		mySwipeScrollListView.setSwipeCloseAllItemsWhenMoveList(true);
		myCustomAdapter.notifyDataSetChanged();

		otherSwipeScrollListView = (SwipeScrollListView) inOtherLayout.findViewById(R.id.sslv_listview);

		// List Row Data
		otherCustomAdapter = new CustomListAdapter(getActivity(), otherList, null);

		// Set Adapter
		otherSwipeScrollListView.setAdapter(otherCustomAdapter);

		otherSwipeScrollListView.clearFocus();
		otherSwipeScrollListView.setFocusable(false);
		otherSwipeScrollListView.setSwipeCloseAllItemsWhenMoveList(true);
		otherCustomAdapter.notifyDataSetChanged();

		// Stays hidden until queueDetail receives rows for another queue.
		inOtherLayout.setVisibility(View.GONE);
	}

	//应该在获取到所有的排队号之后执行
	public void addListView(View view, boolean isMyQueue) {
		final TextView noMoreQueueInfo = (TextView) view.findViewById(R.id.no_more_queue);
		TextView tvLeft = (TextView) view.findViewById(R.id.tv_base1);
		tvLeft.setText("展开其他队列");
		myQueueTvRight = (TextView) view.findViewById(R.id.tv_base3);
		myQueueTvRight.setText(mAllQueueNoProtocol.myQueueSort);
		//排队顺位
		if (isMyQueue) {
			myCustomAdapter.myRankNo = mAllQueueNoProtocol.myQueueSort;
			myCustomAdapter.mySortNo = mAllQueueNoProtocol.myQueueNo;
			myCustomAdapter.isMyQueue = true;
			myCustomAdapter.mAllQueueNoProtocol = mAllQueueNoProtocol;
			myCustomAdapter.notifyDataSetChanged();
		} else {
			otherCustomAdapter.myRankNo = mAllQueueNoProtocol.myQueueSort;
			otherCustomAdapter.mySortNo = mAllQueueNoProtocol.myQueueNo;
			otherCustomAdapter.isMyQueue = false;
			otherCustomAdapter.mAllQueueNoProtocol = mAllQueueNoProtocol;
			otherCustomAdapter.notifyDataSetChanged();
		}

		final ImageView ivRight = (ImageView) view.findViewById(R.id.iv_below_pull);
		View rlTopLayout = view.findViewById(R.id.rl_top_layout);

		if (isMyQueue) {
			tvLeft.setText(String.format("排队列表(%s)", myList.size()));
			myQueueTvRight.setText(mAllQueueNoProtocol.myQueueSort);
			View menucar = view.findViewById(R.id.tv_base2);
			menucar.setVisibility(View.VISIBLE);

			ivRight.setVisibility(View.GONE);
			noMoreQueueInfo.setVisibility(View.VISIBLE);
		} else {
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.mipmap.arrow_down);
			View menucar = view.findViewById(R.id.tv_base2);
			menucar.setVisibility(View.GONE);
			otherSwipeScrollListView.setVisibility(View.GONE);
			noMoreQueueInfo.setVisibility(View.GONE);
			myQueueTvRight.setVisibility(View.GONE);
			rlTopLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is null before the first click, so the first click opens the list
					// and sets tag 2; the next click finds 2 and closes it.
					if (ivRight.getTag() != null && (int) ivRight.getTag() == 2) {//关闭
						ivRight.setTag(1);
						ivRight.setImageResource(R.mipmap.arrow_down);
						otherSwipeScrollListView.setVisibility(View.GONE);
						noMoreQueueInfo.setVisibility(View.GONE);
					} else {//打开
						ivRight.setTag(2);
						ivRight.setImageResource(R.mipmap.arrow_up);
						otherSwipeScrollListView.setVisibility(View.VISIBLE);
						noMoreQueueInfo.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		LogUtils.d("listview加入了");

		//重新设置总数
		TextView textView = null;
		// Overwrites the own header with the total of both lists; for example, 3 own rows and 5
		// other rows give "排队列表(8)", replacing the count set earlier from myList alone.
		if (inMyLayout != null && (textView = (TextView) inMyLayout.findViewById(R.id.tv_base1)) != null) {
			textView.setText(String.format("排队列表(%s)", myList.size() + otherList.size()));
		}

	}

	private CountDownTimer mCountDownTimer;

	/**
	 * Number of detail replies still pending; getAllQueueNo sets it to the number of queue
	 * numbers.
	 */
	private int requestCount = 0;//默认获取队列的请求次数

	/**
	 * Left empty; both adapters are built with a null listener.
	 */
	@Override
	public void onRightClick(View v, int position) {

	}

	@Override
	public void queueDetail(boolean flag, String message, QueueDetailProtocol protocol, String queueNo) {
		if (flag) {
			// The reply belongs to the user's own queue when its queue number matches myQueueNo.
			if (queueNo.equals(mAllQueueNoProtocol.myQueueNo)) {
				//自己的排队
				if (protocol.data != null) {
					myList.addAll(protocol.data.list);
					addListView(inMyLayout, true);
				}
			} else {
				//其他人的排队
				if (protocol.data != null) {
					otherList.addAll(protocol.data.list);
					inOtherLayout.setVisibility(View.VISIBLE);
					addListView(inOtherLayout, false);
				}
			}
		}

		// Counted down whatever the flag, so failed replies still count; with 3 queues, the third
		// reply brings the count to 0 and ends loading.
		requestCount--;
		if (requestCount == 0) {
			//所有队列请求都已返回
			ViewUtils.scrollTop(mObservableScrollView);
			loadDataSuccess();
		}
	}

	@Override
	public void queueDesigner(boolean flag, String message, QueueDetailDesignerProtocol protocol) {
		LogUtils.d(message);
		if (flag) {
			if (protocol != null) {
				mQueueDetailDesignerProtocol = protocol;
				//1.获取所有的队列
				mPresenter.getAllQueueNo(getActivity(), mOrderId);
				//2.展示设计师信息
				View view = findId(R.id.include_queue_details);

				mIvDesignerHead = (ImageView) view.findViewById(R.id.iv_designer_head_queue);
				if (mIvDesignerHead != null) {
					GlideUtils.displayCircle(getActivity(), protocol.photo, mIvDesignerHead);
				}
				mTvDesignerName = (TextView) view.findViewById(R.id.tv_designer_name);
				mTvDesignerName.setText(protocol.name);

				mRbStarGrade = (RatingBar) view.findViewById(R.id.ratingBar);
				mRbStarGrade.setRating(protocol.score);//针对设计师
				mTvShopLocation = (TextView) view.findViewById(R.id.tv_shop_location);
				mTvShopLocation.setText(protocol.storeName);//针对设计师

				mTvRangeShop = (TextView) view.findViewById(R.id.tv_range_shop);
				// The numeric distance is turned into a string before Tools.getDistanceStr formats
				// it.
				mTvRangeShop.setText(Tools.getDistanceStr(String.valueOf(protocol.distance)));//针对设计师
				mTvTradeNumber = (TextView) view.findViewById(R.id.tv_trade_number);
				mTvTradeNumber.setText(String.valueOf(protocol.orderCount));//针对设计师
			} else {
				Tools.toast("获取设计师详情失败");
				loadDataFail();
			}
		} else {
			//获取失败
			Tools.toast(message);
			loadDataFail();
		}

	}

	@Override
	public void getAllQueueNo(boolean flag, String message, AllQueueNoProtocol protocol) {
		LogUtils.d("回调 getallqueueno------获取到所有的队列信息---" + flag);
		if (flag) {
			//获取成功
			mAllQueueNoProtocol = protocol;
			LogUtils.d("获取到所有的队列信息" + mAllQueueNoProtocol.toString());
			if (protocol.allQueueNo != null) {
				if (protocol.allQueueNo.size() != 0) {
					// Cleared so that a refresh does not add the same rows twice.
					myList.clear();
					otherList.clear();
					// Set before any request goes out, so the countdown in queueDetail starts from
					// the full number of queues.
					requestCount = protocol.allQueueNo.size();
					//逐个请求每个队列的详情
					for (int i = 0; i < protocol.allQueueNo.size(); i++) {
						String queueNo = protocol.allQueueNo.get(i);
						LogUtils.d("请求队列---" + queueNo);
						// The designerId comes from the protocol stored in queueDesigner; "0" and
						// "100" are passed as fixed arguments on every request.
						mPresenter.queueDetail(getActivity(), queueNo, String.valueOf(mQueueDetailDesignerProtocol.designerId), "0", "100");
					}
				} else {
					// An empty list means no detail requests are sent, so the no-data state is
					// shown and the counter is left as it was.
					loadDataNoData();
				}
			} else {
				LogUtils.d("protocol.allQueueNo  null------------------");
				Tools.toast("未获取到相关队列信息");
				loadDataNoData();
			}
		} else {
			loadDataFail();
			Tools.toast("获取所有的队列接口调用失败");
		}

	}
}
