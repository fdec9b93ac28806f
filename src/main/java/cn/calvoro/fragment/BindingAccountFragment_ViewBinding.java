/*
 * Looks up the account-binding fragment's views through a Butterknife Finder and assigns them to
 * the fragment's fields. It also sends clicks on six of those views to the fragment's single
 * onClick method. The constructor does all the binding at once and keeps a reference to each
 * clickable view so that unbind can detach its listener later. unbind nulls every bound field and
 * listener and then clears target, so a second call throws.
 */
package cn.calvoro.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class BindingAccountFragment_ViewBinding<T extends BindingAccountFragment> implements Unbinder {
    /**
     * This is the fragment whose fields are filled in; unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These six fields each hold one clickable view so that unbind can remove its listener; the
     * four views bound without a click handler are not kept.
     */
    private View view2131558736;
    private View view2131558738;
    private View view2131558720;
    private View view2131558722;
    private View view2131558739;
    private View view2131558544;

    public BindingAccountFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, and the description string is
        // what its error message reports.
        view = finder.findRequiredView(source, R.id.iv_back_binding, "field 'mIvBackBinding' and method 'onClick'");
        // castView checks the found view against ImageView and fails with the field description on
        // a mismatch, so changing the view's class in the layout breaks here.
        target.mIvBackBinding = finder.castView(view, R.id.iv_back_binding, "field 'mIvBackBinding'", ImageView.class);
        view2131558736 = view;
        // Every listener here forwards to the same target.onClick, which must tell the views apart
        // by the View argument; the debouncing base class suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not stored for
        // unbind.
        target.mTvAccountBinding = finder.findRequiredViewAsType(source, R.id.tv_account_binding, "field 'mTvAccountBinding'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_cancel_binding, "field 'mIvCancelBinding' and method 'onClick'");
        target.mIvCancelBinding = finder.castView(view, R.id.iv_cancel_binding, "field 'mIvCancelBinding'", ImageView.class);
        view2131558738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.btn_binding_login, "field 'mBtnBindingLogin' and method 'onClick'");
        target.mBtnBindingLogin = finder.castView(view, R.id.btn_binding_login, "field 'mBtnBindingLogin'", Button.class);
        view2131558739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here instead of reaching the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBackBinding = null;
        target.mTvAccountBinding = null;
        target.mIvCancelBinding = null;
        target.mAccount = null;
        target.mIvAccountDelete = null;
        target.mPassword = null;
        target.mIvPasswordDelete = null;
        target.mBtnBindingLogin = null;
        target.mTvAgreeTreaty = null;
        target.mTvCalvoroTreaty = null;

        // Each listener is an anonymous class that captures target, so clearing it stops the view
        // from keeping the fragment reachable; the field is nulled only after its listener is
        // removed, because the reverse order would throw NullPointerException.
        view2131558736.setOnClickListener(null);
        view2131558736 = null;
        view2131558738.setOnClickListener(null);
        view2131558738 = null;
        view2131558720.setOnClickListener(null);
        view2131558720 = null;
        view2131558722.setOnClickListener(null);
        view2131558722 = null;
        view2131558739.setOnClickListener(null);
        view2131558739 = null;
        view2131558544.setOnClickListener(null);
        view2131558544 = null;

        // Clearing target last makes the check at the top reject any later call.
        this.target = null;
    }
}
