/*
 * Shows the real-name certification screen, choosing one of four fragments for the frame layout
 * from the integer type and certification status carried by the start intent. initView branches on
 * type, so it depends on parseIntent having run before it. Only the editing case gets a top-right
 * submit button; clicking it asks the form fragment in the container to submit. Back presses while
 * the form is visible show its hint instead of leaving. Page-view time is tracked between resume
 * and pause.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.mine.fragment.CompileRealNameFragment;
import cn.calvoro.mine.fragment.NoPassReadNameFragment;
import cn.calvoro.mine.fragment.RealNameSucceedFragment;
import cn.calvoro.mine.fragment.ReviewCentreFragment;
import cn.calvoro.protocol.CertifyStatus;

import com.tencent.stat.StatService;

/**
 * Description: 实名认证
 */
@ContentView(R.layout.real_name_approve_layout)
public class RealNameApproveActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.fl_real_name)
	FrameLayout mFlRealName;

	//公共头部
	@BindView(R.id.iv_left_back)
	ImageView mIvLeftBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_top_right)
	TextView mTopRight;

	//完善资料实名
	private CompileRealNameFragment mCompileRealNameFragment;
	//审核中心
	private ReviewCentreFragment mReviewCentreFragment;
	//实名认证成功
	private RealNameSucceedFragment mRealNameSucceedFragment;
	//实名认证失败
	private NoPassReadNameFragment mNoPassReadNameFragment;


	private int type;//类型:0完善资料, 1认证成功, 2审核中心, 3实名认证失败

	private CertifyStatus mCertifyStatus;

	/**
	 * parseIntent reads both extras back under these same keys.
	 */
	public static void start(Context context, int type, CertifyStatus certifyStatus) {
		Intent starter = new Intent(context, RealNameApproveActivity.class);
		starter.putExtra(IntentConstants.TYPE, type);
		starter.putExtra(IntentConstants.certifyStatus, certifyStatus);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void parseIntent() {
		super.parseIntent();
		if (getIntent() != null) {
			// A missing extra gives -1, which matches no branch in initView, so the frame stays
			// empty.
			type = getIntent().getIntExtra(IntentConstants.TYPE, -1);
			// Null when the extra is absent; only the failure case (type 3) passes it on.
			mCertifyStatus = (CertifyStatus) getIntent().getSerializableExtra(IntentConstants.certifyStatus);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setLeftBack(mIvLeftBack);
		// setTextSize(float) is in sp units, so the right-hand text becomes 16sp.
		mTopRight.setTextSize(16);

		setTopTitle("实名认证");

		// Only type 0 gets the submit button, so onClick's submit path is tied to the form case.
		if (type == 0) {
			//完善资料
			setTopRightText("提交", this);
			mCompileRealNameFragment = new CompileRealNameFragment();
			addFragment(R.id.fl_real_name, mCompileRealNameFragment);
		} else if (type == 1) {
			mRealNameSucceedFragment = new RealNameSucceedFragment();
			addFragment(R.id.fl_real_name, mRealNameSucceedFragment);
		} else if (type == 2) {
			mReviewCentreFragment = new ReviewCentreFragment();
			addFragment(R.id.fl_real_name, mReviewCentreFragment);
		} else if (type == 3) {
			mNoPassReadNameFragment = NoPassReadNameFragment.newInstance(mCertifyStatus);
			// Type 3 adds its fragment in its own transaction, committed with
			// commitAllowingStateLoss so the commit is not rejected if state was already saved.
			getSupportFragmentManager().beginTransaction().add(R.id.fl_real_name, mNoPassReadNameFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_top_right://提交

				// The container is asked for its current fragment rather than using a field, so
				// whatever occupies fl_real_name decides: a form submits, anything else closes the
				// screen.
				Fragment form = getSupportFragmentManager().findFragmentById(R.id.fl_real_name);
				if (form instanceof CompileRealNameFragment) {
					((CompileRealNameFragment) form).submitInfo();
				} else {
					finish();
				}

				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Begin and end use the same page name so the stats service can pair them into one visit.
		StatService.trackBeginPage(this, "实名认证");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.trackEndPage(this, "实名认证");
	}

	@Override
	public void onBackPressed() {
		// Only type 0 sets this field, and isVisible checks the form is actually showing; while it
		// is, back shows the hint and never finishes the screen.
		if (mCompileRealNameFragment != null && mCompileRealNameFragment.isVisible()) {
			mCompileRealNameFragment.showHint();
		} else {
			finish();
		}
	}
}
