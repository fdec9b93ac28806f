/*
 * Fills the view fields of a BiddingRegisterFragment from source and sends clicks on seven of
 * those views to the fragment's single onClick, which sorts them by id. Each findRequired lookup
 * fails when the layout lacks the view, and the description string names the field or method in
 * that error. unbind reverses the work in the same order: it drops the field references, detaches
 * the listeners and clears target. It throws if it is called a second time. ivImgVerify is bound
 * here without a listener, because the fragment attaches one itself in initView.
 */
package cn.calvoro.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class BiddingRegisterFragment_ViewBinding<T extends BiddingRegisterFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field, so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View view2131558717;

  private View view2131558718;

  private View view2131558720;

  private View view2131558722;

  private View view2131558723;

  private View view2131558544;

  private View view2131558935;

  public BiddingRegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlVerifyImgLayout = finder.findRequiredViewAsType(source, R.id.rl_verify_img_layout, "field 'rlVerifyImgLayout'", RelativeLayout.class);
    // A plain View is enough for this field, so no cast is needed.
    target.verifyImgLineView = finder.findRequiredView(source, R.id.verify_img_line, "field 'verifyImgLineView'");
    target.ivImgVerify = finder.findRequiredViewAsType(source, R.id.iv_img_verify, "field 'ivImgVerify'", ImageView.class);
    target.etImgVerify = finder.findRequiredViewAsType(source, R.id.et_img_verify, "field 'etImgVerify'", EditText.class);
    // The view is looked up once and then used for both the field and the listener, so the field
    // and the click target are always the same instance.
    view = finder.findRequiredView(source, R.id.iv_back_retrieve, "field 'mIvBackLogin' and method 'onClick'");
    target.mIvBackLogin = finder.castView(view, R.id.iv_back_retrieve, "field 'mIvBackLogin'", ImageView.class);
    view2131558717 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap does not run onClick twice, for example pushing two verify
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_retrieve, "field 'mIvCancelLogin' and method 'onClick'");
    target.mIvCancelLogin = finder.castView(view, R.id.iv_cancel_retrieve, "field 'mIvCancelLogin'", ImageView.class);
    view2131558718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account and password fields get no click handler; the fragment watches their text
    // instead.
    target.mAccount = finder.findRequiredViewAsType(source, R.id.actv_input_account, "field 'mAccount'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.iv_account_delete, "field 'mIvAccountDelete' and method 'onClick'");
    target.mIvAccountDelete = finder.castView(view, R.id.iv_account_delete, "field 'mIvAccountDelete'", ImageView.class);
    view2131558720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'mIvPasswordDelete' and method 'onClick'");
    target.mIvPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'mIvPasswordDelete'", ImageView.class);
    view2131558722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_register_next, "field 'mBtnLogin'", Button.class);
    view2131558723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound, with no listener; it is not in the fragment's @OnClick list.
    target.mTvAgreeTreaty = finder.findRequiredViewAsType(source, R.id.tv_agree_treaty, "field 'mTvAgreeTreaty'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty' and method 'onClick'");
    target.mTvCalvoroTreaty = finder.castView(view, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty'", TextView.class);
    view2131558544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_have_account, "field 'mTvNoAccount' and method 'onClick'");
    target.mTvNoAccount = finder.castView(view, R.id.tv_have_account, "field 'mTvNoAccount'", TextView.class);
    view2131558935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding on to views after its layout is gone.
    target.rlVerifyImgLayout = null;
    target.verifyImgLineView = null;
    target.ivImgVerify = null;
    target.etImgVerify = null;
    target.mIvBackLogin = null;
    target.mIvCancelLogin = null;
    target.mAccount = null;
    target.mIvAccountDelete = null;
    target.mPassword = null;
    target.mIvPasswordDelete = null;
    target.mBtnLogin = null;
    target.mTvAgreeTreaty = null;
    target.mTvCalvoroTreaty = null;
    target.mTvNoAccount = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the fragment.
    view2131558717.setOnClickListener(null);
    view2131558717 = null;
    view2131558718.setOnClickListener(null);
    view2131558718 = null;
    view2131558720.setOnClickListener(null);
    view2131558720 = null;
    view2131558722.setOnClickListener(null);
    view2131558722 = null;
    view2131558723.setOnClickListener(null);
    view2131558723 = null;
    view2131558544.setOnClickListener(null);
    view2131558544 = null;
    view2131558935.setOnClickListener(null);
    view2131558935 = null;

    // Marks this binding as cleared, which the guard at the top checks.
    this.target = null;
  }
}
