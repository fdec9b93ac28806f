/*
 * Shows one designer's profile page: header photo, name, rating, distance, store and order count,
 * an introduction, a horizontal gallery of works, the newest comment and, for logged-in users, the
 * designer's custom queue. getNetData sends the requests through DesignerDetailsPresenter, and the
 * results come back through the DesignerDetailsView callbacks, which store them in fields such as
 * mProtocol, mQueueStrList and mQueueList and refresh the matching widgets. The first queue number
 * received is passed to a second presenter, QueueDetailsPresenter, whose queueDetail callback
 * fills the queue list. The appoint, favourite, phone and queue controls read the same shared
 * fields, so most of them do nothing useful until the details response has arrived.
 */
package cn.calvoro.appoint;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.LoginModuleActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.CustomListAdapter;
import cn.calvoro.apdpter.DesignerDetailsAdapter;
import cn.calvoro.appoint.presenter.DesignerDetailsPresenter;
import cn.calvoro.appoint.view.DesignerDetailsView;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.presenter.QueueDetailsPresenter;
import cn.calvoro.mine.view.QueueDetailsView;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.CommentListProtocol;
import cn.calvoro.protocol.DesignerDetailProtocol;
import cn.calvoro.protocol.DesignerListProtocol;
import cn.calvoro.protocol.QueueDetailDesignerProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.subscribe.SubscribeDateActivity;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PermissionsActivity;
import cn.calvoro.utils.PermissionsChecker;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.ViewUtils;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.ObservableScrollView;
import cn.calvoro.widget.view.SwipeScrollListView;
import cn.calvoro.widget.view.swipe_listview.SwipeListViewListener;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the view for two presenters at once: mPresenter comes from the base class through
 * createPresenter, and mQueueDetailsPresenter is managed here by hand. Most taps are routed
 * through the single onClick switch.
 */
public class DesignerDetailsFragment extends MVPFragment<DesignerDetailsView, DesignerDetailsPresenter>
        implements QueueDetailsView, CustomListAdapter.IOnItemRightClickListener, DesignerDetailsView, View.OnClickListener {
    @BindView(R.id.designer_details_head_ll)
    LinearLayout mDetailsHeadLayout;
    @BindView(R.id.designer_details_head_iv)
    ImageView mDetailsHeadImage;
    @BindView(R.id.osv_designer_details)
    ObservableScrollView mScrollView;


    @BindView(R.id.ll_designer_introduce_layout)
    View layout_designer_introduce;
    @BindView(R.id.tv_designer_synopsis)
    TextView tvDesignerIntroduce;
    @BindView(R.id.btn_appoint)
    Button mBtnAppoint;

    @BindView(R.id.ll_designer_works_layout)
    View layout_designer_works;
    @BindView(R.id.rv_designer_works_img)
    RecyclerView rvDesignerWorks; //设计师作品

    @BindView(R.id.lv_custom_list)
    SwipeScrollListView mSwipeScrollListView;//定制列表
    @BindView(R.id.tv_look_all)
    TextView tvLookMoreComments; //查看更多评论
    @BindView(R.id.tv_designer_name)
    TextView tvDesignerName;
    @BindView(R.id.rb_star_grade)
    RatingBar mRatingBar;
    @BindView(R.id.tv_distance)
    TextView mDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_trade_number)
    TextView mTradeNumber;
    @BindView(R.id.btn_custom_queue)
    Button btnCustomQueue;//定制排队队列按钮

    @BindView(R.id.view_designer_introduce_works_layout)
    View mDesignerIntroduceWorkLayout;
    @BindView(R.id.tv_look_more_queue)
    TextView tvLookMoreQueue;

    @BindView(R.id.tv_no_login)
    TextView tvNoLoginQueue;//未登录

    @BindView(R.id.iv_praise)
    ImageView ivPraise;//点赞
    @BindView(R.id.iv_phone)
    ImageView ivPhone;//拨打电话

    /**
     * Loads queue entries for one queue number. It is attached in initData and detached in
     * onDestroyView, and only while it is still attached.
     */
    private QueueDetailsPresenter mQueueDetailsPresenter;

    private CustomListAdapter mQueueAdapter;

    /**
     * The same list instance backs mQueueAdapter, so queueDetail appends to it in place. onClick
     * checks its size to decide whether the full queue page may open.
     */
    private List<QueueDetailProtocol.DataEntity.ListEntity> mQueueList = new ArrayList<>();

    /**
     * Every presenter request is keyed by this id. In parseIntent an explicit "designer_id" string
     * overrides the id taken from the list protocol when both are present.
     */
    private String mDesignerId;
    /**
     * Header height minus the title bar height, measured once after the first layout pass.
     */
    private int imageHeight;
    /**
     * This list is handed to mImgUrlAdapter, so adding to it and calling notifyDataSetChanged
     * refreshes the gallery. It is also passed whole to the image viewer.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();
    private DesignerDetailsAdapter mImgUrlAdapter;
    /**
     * Read only for its designer id, and only when the fragment was built with
     * newInstance(DesignerListProtocol).
     */
    private DesignerListProtocol mPareseProtocol;
    /**
     * Stays null until designerDetails delivers a non-null response. updateView, the appoint
     * button and the phone dialog all check it before use.
     */
    private DesignerDetailProtocol mProtocol;
    /**
     * Set by getIsFavorite on load and by addOrRemoveFavorite after each toggle.
     */
    private boolean isPraise;//是否喜欢
    /**
     * Null until getQueueByDesignerAndUser succeeds. It then holds every queue number returned and
     * is passed to CustomQueueActivity.
     */
    private ArrayList<String> mQueueStrList;//排队队列编号
    /**
     * Rebuilt on each phone tap when a number is known. Otherwise it keeps the previous instance,
     * which may be null.
     */
    private CommonDialog commonDialog;


    public DesignerDetailsFragment() {
        super();
    }

    /**
     * Stores the whole list-item protocol under "designer_protocol"; parseIntent later pulls the
     * designer id out of it.
     */
    public static DesignerDetailsFragment newInstance(DesignerListProtocol protocol) {
        Bundle args = new Bundle();
        args.putSerializable("designer_protocol", protocol);
        DesignerDetailsFragment fragment = new DesignerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stores a String under "designer_id". Because the value is a String, parseIntent can read it
     * back with getString.
     */
    public static DesignerDetailsFragment newInstance(String designerId) {
        Bundle args = new Bundle();
        args.putSerializable("designer_id", designerId);
        DesignerDetailsFragment fragment = new DesignerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the ButterKnife fields to mainView and keeps the unbinder in mUnbinder. It returns
        // whatever getLoadDataView() supplies rather than mainView directly.
        mainView = inflater.inflate(R.layout.designer_details_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: listener() creates mImgUrlAdapter, which updateView later calls
        // notifyDataSetChanged on, and the header listener needs the bound views.
        init();
        listener();
        listenerHeadImage();

    }

    @Override
    protected void initAdapter() {
        super.initListener();
        // The adapter shares mQueueList, so queueDetail only has to append and notify. Focus is
        // cleared and disabled so the embedded list does not take focus inside the scroll view.
        mQueueAdapter = new CustomListAdapter(getActivity(), mQueueList, null);
        mSwipeScrollListView.setAdapter(mQueueAdapter);
        mSwipeScrollListView.clearFocus();
        mSwipeScrollListView.setFocusable(false);
        mSwipeScrollListView.setChoiceMode(0);
        // Every swipe callback is a no-op; the listener is set without any handling.
        mSwipeScrollListView.setSwipeListViewListener(new SwipeListViewListener() {
            @Override
            public void onOpened(int i, boolean b) {

            }

            @Override
            public void onClosed(int i, boolean b) {

            }

            @Override
            public void onListChanged() {

            }

            @Override
            public void onMove(int i, float v) {

            }

            @Override
            public void onStartOpen(int i, int i1, boolean b) {

            }

            @Override
            public void onStartClose(int i, boolean b) {

            }

            @Override
            public void onClickFrontView(int i) {

            }

            @Override
            public void onClickBackView(int i) {

            }

            @Override
            public void onDismiss(int[] ints) {

            }

            @Override
            public int onChangeSwipeMode(int i) {
                return 0;
            }

            @Override
            public void onChoiceChanged(int i, boolean b) {

            }

            @Override
            public void onChoiceStarted() {

            }

            @Override
            public void onChoiceEnded() {

            }

            @Override
            public void onFirstListItem() {

            }

            @Override
            public void onLastListItem() {

            }
        });

    }


    @Override
    protected void initData() {
        super.initData();

        // Attaching this fragment as the QueueDetailsView makes queueDetail results arrive here.
        mQueueDetailsPresenter = new QueueDetailsPresenter();
        mQueueDetailsPresenter.attachView(this);
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        //获取设计 师/设计店详情
        mPresenter.getDesignerDetailInfo(getActivity(), CalvoroUiKIt.getLocation(), mDesignerId);
        //获取设计师评论
        mPresenter.findDesignerFeedbackList(getActivity(), mDesignerId, CalvoroConstants.PAGE_SIZE, "0");
        //获取设计师或设计店是否点赞
        if (Tools.isLogin()) {
            // The queue numbers, the favourite state and the appointment eligibility are per user,
            // so they are requested only after login. The details and the first comment page, at
            // offset "0", are requested for everyone.
            mPresenter.getAllQueueNoByDesignerId(getActivity(),
                    mDesignerId);//获取自定队列队伍ID
            mPresenter.isFavorite(getActivity(), mDesignerId);
            mPresenter.checkUserAppointment(getActivity(),mDesignerId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the eligibility check each time the page returns to the foreground, so the
        // appoint button reflects the current booking state.
        if (Tools.isLogin()&&mPresenter!=null){
            mPresenter.checkUserAppointment(getActivity(),mDesignerId);
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Both argument keys are checked, so the fragment works whichever newInstance built it. If
        // neither key is present, mDesignerId stays null.
        if (getArguments() != null) {
            mPareseProtocol = (DesignerListProtocol) getArguments().getSerializable("designer_protocol");
            if (mPareseProtocol != null) {
                mDesignerId = String.valueOf(mPareseProtocol.getDesignerId());
            }
            if (!TextUtils.isEmpty(getArguments().getString("designer_id"))) {
                mDesignerId = getArguments().getString("designer_id");
            }
            LogUtils.d("parse mdesigner id is:::" + mDesignerId);
        }

    }

    @Override
    protected void updateView() {
        // Does nothing until mProtocol is set, so any earlier call leaves the default layout in
        // place.
        if (mProtocol != null) {
            GlideUtils.displayCircle(getActivity(), mProtocol.getPhoto(), mDetailsHeadImage, R.mipmap.ic_default_head);
            tvDesignerName.setText(mProtocol.getName());
            mRatingBar.setRating(mProtocol.getScore());
            List<String> newProductionList = mProtocol.getNewProductionList();
            boolean isShowIntroduce = !TextUtils.isEmpty(mProtocol.getIntroduction());

            // The works section is shown only for a non-null, non-empty list. The introduction
            // section is shown only for non-empty text.
            showViewModle(isShowIntroduce, newProductionList != null && newProductionList.size() > 0);
            if (newProductionList != null) {
                // New URLs are appended to the list the adapter already holds, and
                // notifyDataSetChanged then redraws the gallery.
                mImgUrlList.addAll(newProductionList);
            }
            mImgUrlAdapter.notifyDataSetChanged();
            mImgUrlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    // The viewer receives the whole URL list and the tapped index, so it opens on
                    // the chosen work.
                    BlackLookImageActivity.start(getActivity(), mImgUrlList, pos, 1);
                }
            });
            tvDesignerIntroduce.setText(mProtocol.getIntroduction());
            // The numeric distance is turned into a String first, because Tools.getDistanceStr
            // formats from text.
            mDistance.setText(Tools.getDistanceStr(String.valueOf(mProtocol.getDistance())));
            tvAddress.setText(mProtocol.getStoreName());
            mTradeNumber.setText(String.valueOf(mProtocol.getOrderCount()));
        }
    }

    private void listenerHeadImage() {
        // Waits for the first layout pass, since the heights are 0 before measurement. The
        // listener removes itself on that first call, so the work runs once.
        ViewTreeObserver vto = mDetailsHeadLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDetailsHeadLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);

                // For example, a 600 px header under a 150 px title bar gives imageHeight = 450.
                imageHeight = mDetailsHeadLayout.getHeight() - getActivity().findViewById(R.id.include_title_layout).getHeight();
                mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView,
                                                int x, int y, int oldx, int oldy) {
                        // Passes each vertical scroll offset to the host activity. The cast
                        // assumes the host is DesignerDetailsActivity; any other host throws
                        // ClassCastException here.
                        DesignerDetailsActivity designerDetailsActivity = (DesignerDetailsActivity) getActivity();
                        designerDetailsActivity.setViewColor(y, Math.abs(340));
                    }
                });

            }
        });
    }

    private void listener() {
        tvLookMoreQueue.setOnClickListener(this);
        tvLookMoreComments.setOnClickListener(this);
        btnCustomQueue.setOnClickListener(this);
        ivPraise.setOnClickListener(this);
        ivPhone.setOnClickListener(this);


        // A horizontal strip of work images backed by mImgUrlList; taps on an item are wired later
        // in updateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDesignerWorks.setLayoutManager(layoutManager);
        mImgUrlAdapter = new DesignerDetailsAdapter(getActivity(), mImgUrlList);
        rvDesignerWorks.setAdapter(mImgUrlAdapter);
        rvDesignerWorks.clearFocus();
        rvDesignerWorks.setFocusable(false);

        ScreenUtils.getScreenWidth(getActivity());
        // Logged-out users are sent to login. Logged-in users move on to date selection only once
        // both the id and the details are known; before that the tap does nothing.
        mBtnAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isLogin()) {
                    if (!TextUtils.isEmpty(mDesignerId)&&mProtocol!=null) {
                        SubscribeDateActivity.start(getActivity(), String.valueOf(mDesignerId), mProtocol);
                    }
                } else {
                    LoginModuleActivity.start(getActivity());
                }
            }
        });
        ViewUtils.scrollTop(mScrollView);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps later queue callbacks from reaching views
        // that are being torn down.
        if (mQueueDetailsPresenter != null && mQueueDetailsPresenter.isViewAttached()) {
            mQueueDetailsPresenter.detacheView();
        }
        super.onDestroyView();
    }

    @Override
    public void onRightClick(View v, int position) {
    }


    @Override
    protected DesignerDetailsPresenter createPresenter() {
        return new DesignerDetailsPresenter();
    }

    @Override
    public void designerDetails(boolean flag, String msg, DesignerDetailProtocol protocol) {
        if (protocol != null) {
            LogUtils.d("数据源");
            LogUtils.d(protocol.toString());

            mProtocol = protocol;
            updateView();
        }
        loadDataSuccess();
        ViewUtils.scrollTop(mScrollView);

    }

    @Override
    public void getIsFavorite(boolean isFavorite) {
        isPraise = isFavorite;
        LogUtils.d("设计师喜欢与否：" + isFavorite);
        ivPraise.setImageResource(isPraise ? R.mipmap.dot_praise_icon : R.mipmap.not_dot_praise_icon);

    }

    @Override
    public void findDesignerFeedbackList(CommentListProtocol protocol) {
        if (protocol != null && protocol.getList() != null && protocol.getList().size() > 0) {
            updateComment(protocol);
            isExistComment(true);
        } else {
            LogUtils.d("评论列表空");
            isExistComment(false);
        }
        ViewUtils.scrollTop(mScrollView);

    }

    @Override
    public void getQueueByDesignerAndUser(boolean flag, String message, JSONArray array) {
        if (flag) {
            mQueueStrList = new ArrayList<>();
            if (array != null && array.length() > 0) {
                String queue = "";
                try {
                    for (int i = 0; i < array.length(); i++) {
                        mQueueStrList.add(array.getString(i));
                    }
                    // Only the first number is looked up. With two numbers in the array, both go
                    // into mQueueStrList, but queueDetail is requested for the first one only,
                    // from offset "0".
                    queue = array.getString(0);
                    if (!TextUtils.isEmpty(queue)) {
                        mQueueDetailsPresenter.queueDetail(getActivity(), queue,
                                mDesignerId,
                                "0", CalvoroConstants.PAGE_SIZE);
                    }
                } catch (Exception E) {

                }
            }

            // An empty array shows the placeholder text and hides the "more" link. A non-empty
            // array leaves these to showQueueListWithLogin after queueDetail returns.
            if (mQueueStrList.size() == 0) {
                tvNoLoginQueue.setText("暂无排队列表");
                tvNoLoginQueue.setTextColor(getResources().getColor(R.color.gray_cccccc));
                tvNoLoginQueue.setTextSize(14);
                tvNoLoginQueue.setVisibility(View.VISIBLE);
                tvLookMoreQueue.setVisibility(View.GONE);
            }

        }
        // Clears the loading state whatever the outcome of the request.
        loadDataSuccess();
        ViewUtils.scrollTop(mScrollView);

    }

    @Override
    public void getAllQueueByDesignerAndUser(boolean flag, String message) {
    }

    @Override
    public void getAllQueueNoByDesignerId(boolean flag, String message) {


    }

    private void isExistComment(boolean isExist) {
        // The two views are toggled in opposite directions, so exactly one of the empty text and
        // the comment block is visible.
        findId(R.id.tv_no_comment).setVisibility(isExist ? View.GONE : View.VISIBLE);
        findId(R.id.rl_first_comment_layout).setVisibility(isExist ? View.VISIBLE : View.GONE);
    }

    /**
     * Captures the comment and the slot index so the viewer opens that comment's pictures at the
     * tapped one. It checks getActivity because the tap can arrive after the fragment has
     * detached.
     */
    private View.OnClickListener setImgClick(final CommentListProtocol.ListEntity item, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    BlackLookImageActivity.start(getActivity(),
                            item.getPictureList(),
                            position);
                }
            }
        };
    }

    /**
     * The caller guarantees a non-empty list; only entry 0 is read. Gender 1 shows the male icon,
     * 0 the female icon, and any other value hides the icon.
     */
    private void updateComment(CommentListProtocol protocol) {
        CommentListProtocol.ListEntity item = protocol.getList().get(0);
        TextView evaluateNumber = (TextView) findId(R.id.tv_evaluate_number);
        evaluateNumber.setText("评论列表(" + protocol.getTotal() + ")");//总评论列表
        GlideUtils.displayCircle(getActivity(), item.getPhoto(), (ImageView) findId(R.id.iv_user_evaluate_head));//设置用户头像
        TextView userName = (TextView) findId(R.id.tv_user_name);
        userName.setText(item.getCustomerName()); //用户名
        ImageView userGender = (ImageView) findId(R.id.iv_user_sex); //用户性别
        userGender.setVisibility(View.VISIBLE);
        if (item.getGender() == 1) {
            userGender.setImageResource(R.mipmap.sex_man_icon);
        } else if (item.getGender() == 0) {
            userGender.setImageResource(R.mipmap.sex_woman_icon);
        } else {
            userGender.setVisibility(View.GONE);
        }
        TextView createDateStr = (TextView) findId(R.id.tv_evaluate_time); //评论时间
        createDateStr.setText(item.getCreateDateStr());
        TextView commentContent = (TextView) findId(R.id.tv_evaluate_content);
        commentContent.setText(item.getContent()); //评论内容
        // With a null picture list, the five slots keep their layout defaults.
        if (item.getPictureList() != null) {
            int picture = item.getPictureList().size();
            final int[] imgIds = new int[]{R.id.iv_works1, R.id.iv_works2, R.id.iv_works3, R.id.iv_works4, R.id.iv_works5};
            // All five slots are reset to INVISIBLE first, then the first min(count, 5) slots are
            // loaded and shown. For example, 2 pictures leave slots 1–2 visible, slot 3 invisible
            // but holding its space, and slots 4–5 GONE. With 4 pictures, slots 1–4 are visible
            // and slot 5 is invisible.
            for (int i = 0; i < 5; i++) {
                findId(imgIds[i]).setVisibility(View.INVISIBLE);
                findId(imgIds[i]).setOnClickListener(setImgClick(item,i));
            }
            for (int i = 0; i < picture && i < imgIds.length; i++) {
                GlideUtils.displayDefault(getActivity(), item.getPictureList().get(i), (ImageView) findId(imgIds[i]), R.mipmap.ic_store_details_default);
                findId(imgIds[i]).setVisibility(View.VISIBLE);
            }
            if (picture <= 3) {
                for (int i = 0; i < 2; i++) {
                    findId(imgIds[i + 3]).setVisibility(View.GONE);
                }
            }
            // With no pictures, slots 1–3 are also collapsed, so the whole picture row takes no
            // space.
            if (picture == 0) {
                for (int i = 0; i < 3; i++) {
                    findId(imgIds[i]).setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both queue controls share one path. The queue page opens only for a logged-in user
            // with at least one loaded queue entry. A logged-out user is passed to tgtInvalid("").
            case R.id.tv_look_more_queue:
            case R.id.btn_custom_queue:
                if (Tools.isLogin()) {
                    if (mQueueList != null && mQueueList.size() > 0) {//跳转至更多排队
                        CustomQueueActivity.start(getActivity(), mDesignerId, mQueueStrList);
                    } else {
                        Tools.toast("没有更多定制队列");
                    }

                } else {
                    tgtInvalid("");
                }
                break;
            case R.id.tv_look_all://点击所有评论
                CommentActivity.start(getActivity(), mDesignerId);
                break;
            case R.id.iv_praise://点击点赞或者取消点赞
                if (Tools.isLogin()) {
                    mPresenter.addOrRemoveFavorite(getActivity(), String.valueOf(mDesignerId));
                } else {
                    LoginModuleActivity.start(getActivity());
                }
                break;
            case R.id.iv_phone://电话

                // The dialog is rebuilt first so it shows the current number. It is shown only if
                // a number existed and it is not already on screen.
                newCommonDialog();
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
                break;
        }
    }

    @Override
    public void addOrRemoveFavorite(boolean flag) {
        if (flag) { //喜欢
            isPraise = true;
            ivPraise.setImageResource(R.mipmap.dot_praise_icon);
            ObjectAnimator scalex = ObjectAnimator.ofFloat(ivPraise, "scaleX", 1.0f, 1.5f, 1.0f);
            ObjectAnimator scaley = ObjectAnimator.ofFloat(ivPraise, "scaleY", 1.0f, 1.5f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scalex).with(scaley);
            animatorSet.setDuration(300);
            animatorSet.start();
        } else { //取消喜欢与否
            ivPraise.setImageResource(R.mipmap.not_dot_praise_icon);
            isPraise = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 103 matches the request code used when the dial dialog asks for CALL_PHONE. Any
            // result other than 1 performs the phone click again, so the dialog reopens and the
            // call can be retried.
            case 103:
                if (resultCode == 1) { //授权失败
                    Tools.toast("您已拒绝拨打电话功能");
                } else
                    ivPhone.performClick();
                break;
            default:
                break;
        }
    }

    private void newCommonDialog() {//拨打电话
        // Without a phone number no dialog is built, and commonDialog keeps its previous value.
        if (mProtocol != null && !TextUtils.isEmpty(mProtocol.getPhone())) {

            commonDialog = new CommonDialog.Builder(getActivity())
                    .setTitle(R.string.dial_phone_text)
                    .setMessage(mProtocol.getPhone())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // On Android 6.0 and later CALL_PHONE is a runtime permission. If it
                            // is missing, the permission screen is started with code 103, and the
                            // early return leaves the dialog open. Earlier versions hold the
                            // permission from install and dial directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (PermissionsChecker.lacksPermissions(Manifest.permission.CALL_PHONE)) {
                                    PermissionsActivity.startActivityForResult(getActivity(), 103, Manifest.permission.CALL_PHONE);
                                    return;
                                } else {
                                    IntentUtils.startCallPhone(getActivity(), mProtocol.getPhone());
                                }

                            } else {
                                if (mProtocol != null && !TextUtils.isEmpty(mProtocol.getPhone())) {
                                    IntentUtils.startCallPhone(getActivity(), mProtocol.getPhone());
                                }

                            }
                            commonDialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            commonDialog.dismiss();
                        }
                    })
                    .create();
        }
    }


    /**
     * Each section is hidden on its own. The shared container is collapsed only when both are
     * absent, and nothing here makes it visible again.
     */
    private void showViewModle(boolean isShowIntroduce, boolean isShowWorks) {
        tvDesignerIntroduce.setVisibility(isShowIntroduce ? View.VISIBLE : View.GONE);
        layout_designer_introduce.setVisibility(isShowIntroduce ? View.VISIBLE : View.GONE);

        rvDesignerWorks.setVisibility(isShowWorks ? View.VISIBLE : View.GONE);
        layout_designer_works.setVisibility(isShowWorks ? View.VISIBLE : View.GONE);

        if (!isShowIntroduce && !isShowWorks) {
            mDesignerIntroduceWorkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void queueDetail(boolean flag, String message, QueueDetailProtocol protocol, String queueNo) {
        // Clears the loading state here only for logged-out users.
        if (!Tools.isLogin()) {
            loadDataSuccess();
        }
        if (protocol != null) {
            mQueueList.addAll(protocol.data.list.size() > 5 ? protocol.data.list.subList(0, 4) : protocol.data.list);
            mQueueAdapter.notifyDataSetChanged();
        }
        // Runs even for a null protocol, so an empty queue still gets its placeholder.
        showQueueListWithLogin();
    }

    private void showQueueListWithLogin() {
        // In the empty case the list view's visibility is not changed; only the link and the text
        // switch.
        if (mQueueList.size() > 0) {
            mSwipeScrollListView.setVisibility(View.VISIBLE);
            tvLookMoreQueue.setVisibility(View.VISIBLE);
            tvNoLoginQueue.setVisibility(View.GONE);
        } else {
            tvLookMoreQueue.setVisibility(View.GONE);
            tvNoLoginQueue.setVisibility(View.VISIBLE);
            tvNoLoginQueue.setText("暂无更多排队队列");
        }


    }

    @Override
    public void queueDesigner(boolean flag, String message, QueueDetailDesignerProtocol protocol) {

    }

    @Override
    public void getAllQueueNo(boolean flag, String message, AllQueueNoProtocol protocol) {

    }

    @Override
    public void checkUserAppointment(boolean isCanAppoint) {
        // Disables the button when booking is not allowed and relabels it as already booked. When
        // booking is allowed, the button is re-enabled but its text is left as it is.
        mBtnAppoint.setEnabled(isCanAppoint);
        mBtnAppoint.setFocusable(isCanAppoint);
        if (!isCanAppoint){
            mBtnAppoint.setText("已预约");
        }
    }
}
