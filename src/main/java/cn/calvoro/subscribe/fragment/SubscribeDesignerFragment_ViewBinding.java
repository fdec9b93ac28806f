/*
 * Attaches SubscribeDesignerFragment's view fields to views found by id in the inflated layout,
 * and sends clicks on ten of those views to the fragment, later undoing both. The constructor
 * looks up each view through the Finder and casts it to the field's widget type. Nine clickable
 * views call onClick and the submit button calls submitDate. Each clickable view is also kept in a
 * private field here so unbind can remove its listener. unbind may run once per instance: it nulls
 * the fragment's fields, clears the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package cn.calvoro.subscribe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SubscribeDesignerFragment_ViewBinding<T extends SubscribeDesignerFragment> implements Unbinder {
  /**
   * The fragment whose fields are written; unbind sets it to null last, so a null value means the
   * bindings have already been cleared.
   */
  protected T target;

  /**
   * This and the other View fields below hold the clickable views separately from the fragment's
   * fields, so unbind can still reach them to clear listeners after it has nulled the fragment's
   * copies.
   */
  private View designerDateView;

  private View selectTypeView;

  private View submitView;

  private View addMsgView;

  private View firstImgView;

  private View secondImgView;

  private View thirdImgView;

  private View protocolView;

  private View selectProtocolView;

  private View deleteMsgView;

  /**
   * The source is what the Finder searches for ids. Each required lookup fails if the id is absent
   * or the view has the wrong type, and the quoted string names the field and method to report in
   * that failure.
   */
  public SubscribeDesignerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvDesignerName = finder.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'mTvDesignerName'", TextView.class);
    // One local is reused for every clickable view, because each one is needed both as the cast
    // field value and as the holder of a listener.
    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View so it can be stored below and given a click listener.
    view = finder.findRequiredView(source, R.id.ll_subscribe_designer_date, "field 'mLlSubscribeDesignerDate' and method 'onClick'");
    target.mLlSubscribeDesignerDate = finder.castView(view, R.id.ll_subscribe_designer_date, "field 'mLlSubscribeDesignerDate'", LinearLayout.class);
    designerDateView = view;
    // A debouncing listener, so a rapid second tap is dropped instead of calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onClick handler can tell the nine views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_subscribe_select_type, "field 'mLlSubscribeSelectType' and method 'onClick'");
    target.mLlSubscribeSelectType = finder.castView(view, R.id.ll_subscribe_select_type, "field 'mLlSubscribeSelectType'", LinearLayout.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button goes to submitDate, which takes no argument, not to the shared onClick
    // handler.
    view = finder.findRequiredView(source, R.id.bt_submit_info, "field 'mBtConfirm' and method 'submitDate'");
    target.mBtConfirm = finder.castView(view, R.id.bt_submit_info, "field 'mBtConfirm'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDate();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_msg, "field 'mIvAddMsg' and method 'onClick'");
    target.mIvAddMsg = finder.castView(view, R.id.iv_add_msg, "field 'mIvAddMsg'", ImageView.class);
    addMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message EditText gets no listener, so no View field is kept for it and unbind only nulls
    // the fragment's reference.
    target.mEtLevelMessage = finder.findRequiredViewAsType(source, R.id.et_level_message, "field 'mEtLevelMessage'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_first_img, "field 'mIvFirstImg' and method 'onClick'");
    target.mIvFirstImg = finder.castView(view, R.id.iv_first_img, "field 'mIvFirstImg'", ImageView.class);
    firstImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second_img, "field 'mIvSecondImg' and method 'onClick'");
    target.mIvSecondImg = finder.castView(view, R.id.iv_second_img, "field 'mIvSecondImg'", ImageView.class);
    secondImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_img, "field 'mIvThirdImg' and method 'onClick'");
    target.mIvThirdImg = finder.castView(view, R.id.iv_third_img, "field 'mIvThirdImg'", ImageView.class);
    thirdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subscribe_protocol, "field 'mTvSubscribeProtocol' and method 'onClick'");
    target.mTvSubscribeProtocol = finder.castView(view, R.id.tv_subscribe_protocol, "field 'mTvSubscribeProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts, images and text views are only looked up for display and have no click
    // handling.
    target.mLlAddMsgLayout = finder.findRequiredViewAsType(source, R.id.ll_add_msg_layout, "field 'mLlAddMsgLayout'", LinearLayout.class);
    target.mLlMsgContentLayout = finder.findRequiredViewAsType(source, R.id.ll_msg_content_layout, "field 'mLlMsgContentLayout'", LinearLayout.class);
    target.mLlAddMsgPictureLayout = finder.findRequiredViewAsType(source, R.id.ll_add_msg_picture_layout, "field 'mLlAddMsgPictureLayout'", LinearLayout.class);
    target.mIvDesigner = finder.findRequiredViewAsType(source, R.id.iv_designer, "field 'mIvDesigner'", ImageView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvRemainCount = finder.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'mTvRemainCount'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlParentLayout = finder.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mLlParentLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_select_protocol, "field 'mIvSelectProtocol' and method 'onClick'");
    target.mIvSelectProtocol = finder.castView(view, R.id.iv_select_protocol, "field 'mIvSelectProtocol'", ImageView.class);
    selectProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_delete_msg, "field 'mIvDeleteMsg' and method 'onClick'");
    target.mIvDeleteMsg = finder.castView(view, R.id.iv_delete_msg, "field 'mIvDeleteMsg'", ImageView.class);
    deleteMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to views from this layout and detaches every listener set
   * in the constructor.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping views that belong to a destroyed layout.
    target.mTvDesignerName = null;
    target.mLlSubscribeDesignerDate = null;
    target.mLlSubscribeSelectType = null;
    target.mBtConfirm = null;
    target.mIvAddMsg = null;
    target.mEtLevelMessage = null;
    target.mIvFirstImg = null;
    target.mIvSecondImg = null;
    target.mIvThirdImg = null;
    target.mTvSubscribeProtocol = null;
    target.mLlAddMsgLayout = null;
    target.mLlMsgContentLayout = null;
    target.mLlAddMsgPictureLayout = null;
    target.mIvDesigner = null;
    target.mTvAddress = null;
    target.mTvCategory = null;
    target.mTvRemainCount = null;
    target.mTvTime = null;
    target.mLlParentLayout = null;
    target.mIvSelectProtocol = null;
    target.mTvPrice = null;
    target.mIvDeleteMsg = null;

    // Listeners are cleared through the saved View fields, because the fragment's fields for these
    // views were nulled above.
    designerDateView.setOnClickListener(null);
    designerDateView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addMsgView.setOnClickListener(null);
    addMsgView = null;
    firstImgView.setOnClickListener(null);
    firstImgView = null;
    secondImgView.setOnClickListener(null);
    secondImgView = null;
    thirdImgView.setOnClickListener(null);
    thirdImgView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    selectProtocolView.setOnClickListener(null);
    selectProtocolView = null;
    deleteMsgView.setOnClickListener(null);
    deleteMsgView = null;

    // Cleared last so the null check at the top only marks the bindings as cleared after all the
    // work above has finished.
    this.target = null;
  }
}
