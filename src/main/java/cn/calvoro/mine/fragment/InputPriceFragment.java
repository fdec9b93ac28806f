/*
 * Lets the user enter and submit a bid amount for an application, then reacts to the server's
 * result code. newInstance packs five ids into the arguments, and parseIntent reads them back.
 * initData asks the presenter for the spendable amount, which getOfferPrice shows as the input
 * hint. Submit validates the text and sends the bid. insertApplyRecord then either swaps this
 * panel for a confirmation, finishes the host activity, or shows an error and finishes.
 */
package cn.calvoro.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.fragment.BidSubmitFragment;
import cn.calvoro.mine.AccountSufficientActivity;
import cn.calvoro.mine.presenter.InputPresenter;
import cn.calvoro.mine.view.InputView;
import cn.calvoro.utils.Tools;

import org.simple.eventbus.EventBus;

import java.math.BigDecimal;

public class InputPriceFragment extends MVPFragment<InputView, InputPresenter>
    implements InputView {
  @BindView(R.id.iv_cancel_bid)
  ImageView mIvCancelBid;
  @BindView(R.id.tv_sufficient_money)
  TextView mTvSufficientMoney;
  @BindView(R.id.et_sufficient_money)
  EditText mEtSufficientMoney;
  @BindView(R.id.tv_go_sufficient)
  TextView mTvGoSufficient;
  @BindView(R.id.btn_submit)
  Button btSubmit;
  private String mApplyId;
  private String mApplyRankNumberId;
  private String mTargetUserId;
  private String mTargetRankNumberId;
  private String canUserAmount;
  private String mRankNo;
  /**
   * The keys written here must match those read in parseIntent; the target rank key ends in "1" in
   * both places.
   */
  public static InputPriceFragment newInstance(String applyId, String applyRankNumberId, String
          targetUserId, String targetRankNumberId, String rankNo) {
    Bundle args = new Bundle();
    args.putString("apply_id", applyId);
    args.putString("APPLY_RANK_NUMBER_ID", applyRankNumberId);
    args.putString("TARGET_USER_ID", targetUserId);
    args.putString("TARGET_RANK_NUMBER_ID1", targetRankNumberId);
    args.putString("RANK_NO", rankNo);
    InputPriceFragment fragment = new InputPriceFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    mainView = inflater.inflate(R.layout.bid_popwindow_layout, container, false);
    mUnbinder = ButterKnife.bind(this, mainView);
    // The fragment itself is registered as the touch listener on the root view.
    mainView.setOnTouchListener(this);
    return mainView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Set before init, so handlers created during init have the host activity available.
    mBaseActivity = (BaseActivity) getActivity();
    init();
    // Puts the cursor in the amount field as soon as the panel appears.
    mEtSufficientMoney.requestFocus();
  }

  @Override
  protected void parseIntent() {
    super.parseIntent();
    Bundle arguments = getArguments();
    if (arguments != null) {
      mApplyId = arguments.getString("apply_id");
      mApplyRankNumberId = arguments.getString("APPLY_RANK_NUMBER_ID");
      mTargetRankNumberId = arguments.getString("TARGET_RANK_NUMBER_ID1");
      mTargetUserId = arguments.getString("TARGET_USER_ID");
      mRankNo =  arguments.getString("RANK_NO");
    }
  }

  @Override
  protected void initData() {
    super.initData();
    mPresenter.getOfferPrice(getActivity(), mApplyId);
  }

  @Override
  protected void initView() {
    super.initView();
    mTvGoSufficient.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the top-up screen and closes this bid panel.
        AccountSufficientActivity.start(getActivity());
        mBaseActivity.removeFragment();
      }
    });
    mIvCancelBid.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //取消
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
            .INPUT_METHOD_SERVICE);
        // Uses the tapped icon's window token to close the soft keyboard before the panel is
        // removed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        mBaseActivity.removeFragment();
      }
    });
    //提交
    btSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Empty text and amounts that are zero or unparsable get the same prompt; only other
        // values reach the presenter.
        if (TextUtils.isEmpty(mEtSufficientMoney.getText())) {
          Tools.toast("请输入出价金额");
        } else {
          if (isZeroAmount(mEtSufficientMoney.getText().toString())) {
            Tools.toast("请输入出价金额");
          } else {
            hideKeyboard(view);
            mPresenter.insertApplyRecord(getActivity(), mApplyId, mApplyRankNumberId, mTargetUserId,
                mTargetRankNumberId, mEtSufficientMoney.getText().toString());
          }
        }
      }
    });
  }

  @Override
  public void getOfferPrice(boolean isSuccess, String msg, String message) {
    if (isSuccess) {
      // Used only for the hint. For example, a reply of "200.00" gives the hint 您有200.00元可用于本次出价.
      // On failure the hint keeps its layout value.
      canUserAmount = message;
      String hintText = "您有%s元可用于本次出价";
      hintText = String.format(hintText, canUserAmount);
      mEtSufficientMoney.setHint(hintText);
    }
  }

  @Override
  protected InputPresenter createPresenter() {
    return new InputPresenter();
  }

  /**
   * Returns true when the trimmed text parses to a BigDecimal with signum 0, such as "0", "0.00"
   * or " 0 ". Text that is not a number, such as ".", throws NumberFormatException and also counts
   * as zero, so it is rejected. "12.5" gives signum 1 and passes.
   */
  private boolean isZeroAmount(String text) {
    try {
      return new BigDecimal(text.trim()).signum() == 0;
    } catch (NumberFormatException e) {
      return true;
    }
  }


  @Override
  public void insertApplyRecord(boolean isSuccess, String msg, String message) {
    if (isSuccess) {
      // An empty result code on success does nothing, and the panel stays open.
      if (TextUtils.isEmpty(message)) {
        return;
      } else {
        // "1" means the bid was accepted. The panel is replaced by the submit confirmation, which
        // shows the entered amount and rank number, and an event posted under the bidding-list tag
        // lets subscribers refresh.
        if (message.equals("1")) {
          if (mBaseActivity != null) {
            mBaseActivity.removeFragment();
          }
          mBaseActivity.addFragment(R.id.content_frame_layout, BidSubmitFragment
              .newInstance(mEtSufficientMoney.getText().toString(), mRankNo), ChangeAnimType
              .TOP_TO_LOW);
          EventBus.getDefault().post("", "com.calvoro.update_bidding_list");
        } else if (message.equals("100")) {
          getActivity().finish();
        } else {
          // Any other code, like a failed request below, shows a message and closes the host
          // activity.
          Tools.toast("出价失败");
          if (getActivity() != null) {
            getActivity().finish();
          }
        }
      }
    } else {
      Tools.toast(msg);
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
  }
}
