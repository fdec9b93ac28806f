/*
 * Shows the bidding status for one queue number. The header is first filled from the list entity
 * in the arguments, then RankPresenter fetches the bidding rounds and the rank number details, and
 * the replies come back through the RankView callbacks. getAllPeriodNum rebuilds the tab titles
 * and child pages that the pager adapter holds. getRankNumberInfo either switches to
 * NumeralCustomStartFragment or refreshes the header and then checks the user's own application. A
 * countdown timer updates the remaining-time text, and the scroll position measured against
 * topLayoutHeight decides whether the outer scroll view or the current child list scrolls.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.BiddingPageAdapter;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.RankPresenter;
import cn.calvoro.mine.view.RankView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.protocol.RankNumberInfoProtocol;
import cn.calvoro.utils.DateUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.ScreenUtil;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CustomViewPager;
import cn.calvoro.widget.view.ObservableScrollView;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.DisplayUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Class desc: 竞价详情
 */

public class BiddingConditionFragment extends MVPFragment<RankView, RankPresenter> implements ObservableScrollView.ScrollViewListener , RankView {

  @BindView(R.id.titles) TabPageIndicator mTitlePageIndicator;
  @BindView(R.id.pager) CustomViewPager mViewPager;
  @BindView(R.id.sl_scroll_view) ObservableScrollView mScrollView;
  @BindView(R.id.tv_bidding_number) TextView mTvBiddingNumber;
  @BindView(R.id.tv_evaluate_time) TextView mTvEvaluateTime;
  @BindView(R.id.iv_owner_head_img) ImageView mIvOwnerHeadImg;
  @BindView(R.id.iv_owner_sex) ImageView mIvOwnerSex;
  @BindView(R.id.tv_owner_name) TextView mTvOwnerName;
  @BindView(R.id.tv_apply_state) TextView mTvApplyState;
  @BindView(R.id.tv_bidding_state) TextView mTvBiddingState;

  @BindView(R.id.tv_minute_text) TextView tvMinuteText;
  @BindView(R.id.ll_bidding_finish_time) LinearLayout llBiddingFinishTime;
  @BindView(R.id.ll_apply_layout) LinearLayout llApplyLayout;
  @BindView(R.id.rl_bottom_layout) RelativeLayout rlBottomLayout;
  @BindView(R.id.in_no_data) View inNodata;


  @BindView(R.id.in_middle_line) View inMiddleLine;
  @BindView(R.id.osv_bidding_scroll) LinearLayout mOsvBiddingScroll;


  /**
   * Shared by onScrollChanged and onPageSelected, so a newly selected page gets the scroll mode
   * already in force.
   */
  private boolean isListViewCanScroll;//是否可以滚动
  /**
   * Stays 0 until the delayed runnable in initView sets it to 500; while it is 0, no scroll
   * position is below it, so onScrollChanged gives scrolling to the child list.
   */
  private int topLayoutHeight;//头部试图的高度

  /**
   * Only one timer runs at a time: startDownTime cancels the old one before replacing it, and
   * onDestroyView cancels and clears it.
   */
  private CountDownTimer mCountDownTimer;

  private BiddingPageAdapter mBasePageAdapter;
  /**
   * Handed to BiddingPageAdapter in initAdapter, then cleared and refilled in place by
   * getAllPeriodNum, which then notifies the adapter.
   */
  private List<BiddingConditionChildFragment> mFragmentList = new ArrayList<>();
  /**
   * Set to the first page in initAdapter and updated by onPageSelected; onScrollChanged sends the
   * scroll mode to it and skips the call while it is null.
   */
  private BiddingConditionChildFragment currentChildFragment; //当前的fragment
  private QueueDetailProtocol.DataEntity.ListEntity mListEntity;
  private List<String> titleList = new ArrayList<>(); //pager的标题
  private RankNumberInfoProtocol mRankNumberInfoProtocol; //排号详情
  /**
   * Kept between replies and read only when checkMyRankNumberApply sees exist equal to 1.
   */
  private String applyAmount;
  /**
   * @param listEntity
   * @return 创建一个
   */
  public static BiddingConditionFragment newInstance(QueueDetailProtocol.DataEntity.ListEntity listEntity) {
    // The entity is stored as Serializable under "list_entity", the same key parseIntent reads
    // back.
    Bundle args = new Bundle();
    args.putSerializable("list_entity", listEntity);
    BiddingConditionFragment fragment = new BiddingConditionFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // mainView and mUnbinder are inherited fields; the view returned comes from getLoadDataView,
    // not straight from the inflated layout.
    mainView = inflater.inflate(R.layout.bidding_condition_layout, container, false);
    mUnbinder = ButterKnife.bind(this, mainView);
    return getLoadDataView();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // mBaseActivity is assigned before init() so it is set for the fragment transactions in
    // onClick and the presenter callbacks.
    mBaseActivity = (BaseActivity) getActivity();
    init();
  }

  /** 获取数据 */
  @Override protected void parseIntent() {
    super.parseIntent();
    // Without arguments mListEntity stays null, and updateTopView, getNetData, refresh and
    // setNewTopView then do nothing.
    if (getArguments() != null) {
      mListEntity = (QueueDetailProtocol.DataEntity.ListEntity) getArguments().getSerializable("list_entity");
    }
  }

  /** 初始化数据属性 */
  @Override protected void initData() {
    super.initData();
    // Fills the header from the list entity before any reply arrives; setNewTopView later
    // overwrites most of it with the rank number details.
    updateTopView();
  }

  @Override protected void getNetData() {
    super.getNetData();
    if (mListEntity != null) {
      // The replies arrive in getAllPeriodNum and getRankNumberInfo.
      mPresenter.getAllPeriodNum(getActivity(), mListEntity.id); //获取竞价轮次
      mPresenter.getRankNumberInfo(getActivity(),mListEntity.id);//获取排号详情
    }
  }

  /**
   * Runs on the main thread when an event with this tag is posted; the message is ignored and the
   * same two requests as getNetData are sent.
   */
  @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_bidding_list")
  public void refresh(String msg) {
    LogUtils.d("binddingfragment refreshing ---------onresume--------");
    if (mListEntity != null) {
      mPresenter.getAllPeriodNum(getActivity(), mListEntity.id); //获取竞价轮次
      mPresenter.getRankNumberInfo(getActivity(),mListEntity.id);//获取排号详情
    }
  }

  /** 更新上面的状态 */
  private void updateTopView() {
    if (mListEntity != null) {
      //设置倒计时
      startDownTime((int) (mListEntity.startCustomizedTime / 1000));
      // Text shown before the first tick; onTick replaces it every second.
      tvMinuteText.setText("当前排号竞拍在" + DateUtils.formatTimeSeconds(mListEntity.startCustomizedTime) + "后结束");
      mTvBiddingNumber.setText(mListEntity.queueSort);
      if (!TextUtils.isEmpty(mListEntity.expectedCustomizedTimeText)) {
        mTvEvaluateTime.setText("(预计" + mListEntity.expectedCustomizedTimeText + "开始定制)");
      }else{
        mTvEvaluateTime.setText("请等待设计师估时");
      }
      GlideUtils.displayCircle(getActivity(), mListEntity.photo, mIvOwnerHeadImg);
      mTvOwnerName.setText(mListEntity.nickName);
      // Gender 1 shows the male icon, 0 the female icon, and any other value hides the icon.
      if (mListEntity.gender == 1) {
        mIvOwnerSex.setImageResource(R.mipmap.sex_man_icon);
      } else if (mListEntity.gender == 0) {
        mIvOwnerSex.setImageResource(R.mipmap.sex_woman_icon);
      } else {
        mIvOwnerSex.setVisibility(View.GONE);
      }
      // Statuses 1 to 4 each map to a fixed label; any other value leaves the label as it is.
      if (mListEntity.status == 1) {
        mTvApplyState.setText("申请中");

      } else if (mListEntity.status == 2) {
        mTvApplyState.setText("已拒绝");

      } else if (mListEntity.status == 3) {
        mTvApplyState.setText("已取消");

      } else if (mListEntity.status == 4) {
        mTvApplyState.setText("已成交");

      }
      // Hides the apply row and the bottom bar when the viewed queue number is the user's own,
      // compared as text; a null myQueueSort skips the check.
      if (mListEntity.myQueueSort != null && mListEntity.myQueueSort.equals(mListEntity.queueSort)) {
        llApplyLayout.setVisibility(View.GONE);
        rlBottomLayout.setVisibility(View.GONE);
      }
      // They are also hidden when the stored user id equals the entity's owner; 0 is the default
      // when no id is stored.
      int userid= PreUtils.getInt(CalvoroPreference.user_id,0);
      if(userid==mListEntity.userId ){
        llApplyLayout.setVisibility(View.GONE);
        rlBottomLayout.setVisibility(View.GONE);

      }
    }
  }

  /**
   * 用排号详情更新上面的状态，没有开始定制时间时隐藏倒计时
   */
  private void setNewTopView() {

    if (mListEntity != null) {
      RankNumberInfoProtocol rankNumberInfoProtocol=new RankNumberInfoProtocol();
      // A zero start time hides the countdown row. Otherwise the countdown runs for the seconds
      // left until the start; for example, a start 120000 ms from now gives 120 seconds.
      // getRankNumberInfo calls this only when now is not past the start, so the remainder is not
      // negative.
      if(mRankNumberInfoProtocol.startCustomizedTime!=0){
        LogUtils.d(DateUtils.getTime(mRankNumberInfoProtocol.startCustomizedTime));
        startDownTime((int) ((mRankNumberInfoProtocol.startCustomizedTime-System.currentTimeMillis()) / 1000));
      }
      else{
        llBiddingFinishTime.setVisibility(View.GONE);
      }

      mTvBiddingNumber.setText(mRankNumberInfoProtocol.queueSort);
      if (!TextUtils.isEmpty(mRankNumberInfoProtocol.expectedCustomizedTimeText)) {
        mTvEvaluateTime.setText("(预计" + mRankNumberInfoProtocol.expectedCustomizedTimeText + "开始定制)");
      }else{
        mTvEvaluateTime.setText("请等待设计师估时");
      }
      // Here gender 0 shows the male icon and 1 the female icon; any other value hides it.
      if (mRankNumberInfoProtocol.gender == 0) {
        mIvOwnerSex.setImageResource(R.mipmap.sex_man_icon);
      } else if (mRankNumberInfoProtocol.gender == 1) {
        mIvOwnerSex.setImageResource(R.mipmap.sex_woman_icon);
      } else {
        mIvOwnerSex.setVisibility(View.GONE);
      }
      if (mRankNumberInfoProtocol.status == 1) {
        mTvApplyState.setText("申请中");

      } else if (mRankNumberInfoProtocol.status == 2) {
        mTvApplyState.setText("已拒绝");

      } else if (mRankNumberInfoProtocol.status == 3) {
        mTvApplyState.setText("已取消");

      } else if (mRankNumberInfoProtocol.status == 4) {
        mTvApplyState.setText("已成交");

      }
      // Only the queue-number check is repeated, and it only hides views, so nothing hidden by
      // updateTopView is shown again.
      if (mListEntity.myQueueSort != null && mListEntity.myQueueSort.equals(mListEntity.queueSort)) {
        llApplyLayout.setVisibility(View.GONE);
        rlBottomLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override protected void initView() {
    super.initView();
    View topLayout = findId(R.id.include_title_layout);
    TextView title = findId(topLayout, R.id.tv_title);
    title.setText("竞价状况");
    findId(topLayout, R.id.iv_right_menu).setVisibility(View.GONE);
    findId(topLayout, R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    });
    inNodata.setVisibility(View.GONE);
    mScrollView.setFocusable(true);
    mScrollView.setFocusableInTouchMode(true);
    mScrollView.requestFocus();
    mScrollView.scrollTo(0, 0);
    // One second after setup, topLayoutHeight becomes 500 pixels; until then, scroll events treat
    // the header as already scrolled past.
    getHandler().postDelayed(new Runnable() {
      @Override public void run() {

        topLayoutHeight =500;

      }
    }, 1000);
    mScrollView.setScrollViewListener(this);

  }

  /**
   * Replaces any running timer with one lasting the given number of seconds and ticking every
   * second; second * 1000L is computed as a long, so large values do not overflow int.
   */
  private void startDownTime(int second) {

    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    mCountDownTimer = new CountDownTimer(second * 1000L, 1000) {
      @Override public void onTick(long millisUntilFinished) {

        // Skips the update when the bound view is null.
        if (tvMinuteText != null) {

          // millisUntilFinished is cut to whole seconds before formatting; for example 61500 ms
          // becomes 61.
          tvMinuteText.setText("当前排号竞拍在" + (DateUtils.formatTimeSeconds(millisUntilFinished / 1000)) + "后结束");
        }
      }

      @Override public void onFinish() {
        //刷新详情
        if(mPresenter!=null){
          // Only the rank details are requested again; getRankNumberInfo then decides whether to
          // switch fragments because the start time has passed.
          mPresenter.getRankNumberInfo(getActivity(),mListEntity.id);
        }
      }
    };
    mCountDownTimer.start();
  }

  @Override protected void initAdapter() {
    super.initAdapter();

    // Starts with the lists empty; getAllPeriodNum fills them later and notifies both the adapter
    // and the indicator.
    mBasePageAdapter = new BiddingPageAdapter(getChildFragmentManager(), mFragmentList, titleList);
    mViewPager.setAdapter(mBasePageAdapter);


    mTitlePageIndicator.setViewPager(mViewPager);
    mTitlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {

        // The newly selected child gets the current scroll mode before it becomes
        // currentChildFragment, so it matches the outer scroll position.
        mFragmentList.get(position).setListViewCanScroll(isListViewCanScroll);
        currentChildFragment = mFragmentList.get(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // With empty lists, currentChildFragment stays null until onPageSelected sets it.
    if (mFragmentList.size() > 0) {
      mViewPager.setCurrentItem(0);
      currentChildFragment = mFragmentList.get(0);
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // Shows the activity's title bar again each time this fragment becomes visible.
      getActivity().findViewById(R.id.include_title_layout).setVisibility(View.VISIBLE);
    }
  }

  @Override @OnClick({ R.id.tv_bidding_state }) public void onClick(View view) {

    switch (view.getId()) {
      case R.id.tv_bidding_state://出价

        // The bid screen needs both the list entity and the rank details, so taps before
        // getRankNumberInfo has stored a result do nothing.
        if (mBaseActivity != null && mListEntity != null&&mRankNumberInfoProtocol!=null) {
          // Passes the entity owner id and the user's rank number id, along with the rank details'
          // owner id, id and queue number.
          InputPriceFragment baseFragment = InputPriceFragment.newInstance(String.valueOf(mListEntity.userId), mListEntity.myRankNumberId, String.valueOf(mRankNumberInfoProtocol.userId), mRankNumberInfoProtocol.id, mRankNumberInfoProtocol.queueSort);
          mBaseActivity.addFragment(R.id.content_frame_layout, baseFragment, ChangeAnimType.TOP_TO_LOW);
        }
        break;
      default:
        break;
    }
  }

  @Override public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
    // Below the threshold, the outer view scrolls and the child list is locked; at or past it, the
    // child list scrolls and the outer view is disabled. For example, with the 500 threshold, y
    // 300 keeps the outer view enabled and y 600 disables it.
    if (y < topLayoutHeight) {
      isListViewCanScroll = false;
      if (currentChildFragment != null) {
        currentChildFragment.setListViewCanScroll(isListViewCanScroll);
      }
      mScrollView.setEnabled((isListViewCanScroll ? false : true));
    } else {
      isListViewCanScroll = true;
      if (currentChildFragment != null) {
        currentChildFragment.setListViewCanScroll(isListViewCanScroll);
      }
      mScrollView.setEnabled((isListViewCanScroll ? false : true));
    }
  }

  /** 创建presenter */
  @Override protected RankPresenter createPresenter() {
    return new RankPresenter();
  }

  @Override public void onDestroyView() {
    // Cancelling stops onTick and onFinish from running after the view is destroyed.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
      mCountDownTimer = null;
    }
    super.onDestroyView();
  }


  @Override public void checkMyRankNumberApply(boolean isSuccess, String msg, String result) {

    if (isSuccess) {
      try {
        // When present, amount is stored in applyAmount, and exist selects the state: 1 shows the
        // offered amount and disables the bid button, 0 enables it again. Any other exist value,
        // or no exist key, leaves the views as they are.
        JSONObject jsonObject = new JSONObject(result);


        if (jsonObject.has("amount")) {
          applyAmount = jsonObject.getString("amount");
        }
        if (jsonObject.has("exist")) {
          if (jsonObject.getInt("exist") == 1) {//存在
            if(mTvApplyState!=null){
              // The stored amount is parsed as a double and formatted through Tools.doubleToStr.
              mTvApplyState.setText(String.format("申请中(出价%s元)", Tools.doubleToStr(Double.parseDouble(applyAmount))));
            }
            if(mTvBiddingState!=null){
              mTvBiddingState.setEnabled(false);
              mTvBiddingState.setText("申请中");
            }

          } else if (jsonObject.getInt("exist") == 0) { //不存在
            if(mTvBiddingState!=null){
              mTvBiddingState.setText("出价");
              mTvBiddingState.setEnabled(true);
            }
            if(mTvApplyState!=null) {
              mTvApplyState.setText("未申请");
            }

          }
        }

      } catch (JSONException e) {
        // A JSON error is only printed, and the views keep their previous state.
        e.printStackTrace();
      }
    } else {

      loadDataFail();
    }

  }


  /**
   *  判断当前时间和排号开始定制的时间
   *  是否显示 数据
   * @param isSuccess
   * @param msg
   * @param result
   */
  @Override public void getRankNumberInfo(boolean isSuccess, String msg, RankNumberInfoProtocol result) {


        // A failed request leads to NumeralCustomStartFragment, the same as when the start time
        // has passed; a successful reply with a null result changes nothing.
        if (isSuccess) {
          if (result != null) {

            mRankNumberInfoProtocol = result;




              // A zero start time counts as not started and goes to the else branch. For example,
              // a start 1000 ms in the past switches fragments, while one 1000 ms ahead refreshes
              // the header.
              if (mRankNumberInfoProtocol.startCustomizedTime!=0&&System.currentTimeMillis()>mRankNumberInfoProtocol.startCustomizedTime) {//当前时间大于排号开始定制的时间
                mBaseActivity.replaceFragment(R.id.content_frame_layout, NumeralCustomStartFragment.newInstance(),0);

              } else {//当前时间小于排号开始定制的时间
                setNewTopView();
                // The application check runs only here, after mRankNumberInfoProtocol is stored,
                // because it needs that object's id.
                mPresenter.checkMyRankNumberApply(getActivity(),mListEntity.myRankNumberId,mRankNumberInfoProtocol.id);
              }

          }
        } else {
           mBaseActivity.replaceFragment(R.id.content_frame_layout, NumeralCustomStartFragment.newInstance(),0);
        }


  }

  /**
   * 判断竞价状态轮数部分
   * @param isSuccess
   * @param msg
   * @param result
   */
  @Override public void getAllPeriodNum(boolean isSuccess, String msg, JSONArray result) {

    // Called even when the request failed, so loadDataFail may follow it.
    loadDataSuccess();

    if (isSuccess) {
      if (result != null && result.length() != 0) {

        try {
          // Both lists are cleared only when the reply has entries, so an empty reply keeps the
          // previous pages.
          titleList.clear();
          mFragmentList.clear();
          for (int i = 0; i < result.length(); i++) {
            String title = String.format("第%s轮", result.getString(i));
            // Round "0" becomes the latest tab and is put at the front, while other rounds keep
            // the reply's order; for example ["1","2","0"] gives the tabs latest, round 1, round
            // 2.
            if (result.getString(i).equals("0")) {
              title = "最新";
              titleList.add(0, title);
              mFragmentList.add(0, (BiddingConditionChildFragment.newInstance(
                  result.getString(i),
                  mListEntity.id)));
            } else {
              titleList.add(title);
              mFragmentList.add(BiddingConditionChildFragment.newInstance(
                  result.getString(i),
                  mListEntity.id
              ));
            }
          }
        } catch (JSONException e) {
          // A JSON error ends the loop early, leaving the pages built up to that point.
          e.printStackTrace();
        }
        mBasePageAdapter.notifyDataSetChanged();
        mTitlePageIndicator.notifyDataSetChanged();


      }
    } else {
      loadDataFail();
    }
    // With no titles, the empty-data view replaces the tabs and the pager.
    if (titleList.size() == 0) {

      mTitlePageIndicator.setVisibility(View.GONE);
      mViewPager.setVisibility(View.GONE);
      inNodata.setVisibility(View.VISIBLE);
    } else {
      mTitlePageIndicator.setVisibility(View.VISIBLE);
      mViewPager.setVisibility(View.VISIBLE);
      inNodata.setVisibility(View.GONE);
      // Each tab gets 80 dp, and when all tabs fit within ScreenUtil.screenWidth, the indicator is
      // narrowed to exactly that width; for example 3 tabs at density 2 need 480 px, which is
      // under a width of 1080.
      if (titleList.size() * DisplayUtil.dp2px(getActivity(), 80) < ScreenUtil.screenWidth) {
        mTitlePageIndicator.getLayoutParams().width = (int) (titleList.size() * DisplayUtil.dp2px(getActivity(),
            80));
        mTitlePageIndicator.requestLayout();
      }
    }
    // After the rebuild, every child page is asked to refresh, including pages kept from an
    // earlier reply.
    if (mFragmentList != null) {
      int size = mFragmentList.size();
      for (int i = 0; i < size; i++) {
        final BiddingConditionChildFragment fragment = mFragmentList.get(i);
        if (fragment != null) {
          fragment.refresh("");
        }
      }
    }

  }

  /**
   * Left empty, as are the next two callbacks; this screen only acts on the round, rank detail,
   * application check and order detail replies.
   */
  @Override public void getOfferPrice(boolean isSuccess, String msg, String result) {


  }

  @Override public void insertApplyRecord(boolean isSuccess, String msg, String result) {

  }

  @Override public void findRankNumberApply(boolean isSuccess, String msg, String result) {

  }

  @Override public void getOrderDetailInfo(boolean isSuccess, OrderDetailsProtocol result) {

    if (isSuccess) {
      // Order status "03" switches the container to NumeralCustomStartFragment after fetching the
      // activity again; other statuses change nothing.
      if (result.status.equals("03")){
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.replaceFragment(R.id.content_frame_layout,NumeralCustomStartFragment.newInstance(),0);
      }
    }

  }

}
