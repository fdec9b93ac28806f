/*
 * Binds the views of an order payment screen to the fields of an OrderPayFragment, and later
 * removes that binding. The constructor looks up each view by resource id through the Finder,
 * casts it to the field's widget type and stores it on the target. The pay button also gets a
 * click listener that forwards to the target's onClick. unbind must run after the constructor and
 * only once: it nulls every field the constructor set, removes the button listener and drops the
 * target, so a second call throws.
 */
package cn.calvoro.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class OrderPayFragment_ViewBinding<T extends OrderPayFragment>implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept apart from the target's field so that unbind can still remove the click listener after
     * target.mOrderPayBtn has been set to null.
     */
    private View orderPayBtnView;

    public OrderPayFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not present in source. The quoted text names the
        // field and method for that error message.
        view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'mOrderPayBtn' and method 'onClick'");
        target.mOrderPayBtn = finder.castView(view, R.id.btn_go_pay, "field 'mOrderPayBtn'", Button.class);
        orderPayBtnView = view;
        // The debouncing listener keeps rapid repeated taps on the pay button from each reaching
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged to the target's onClick.
                target.onClick(p0);
            }
        });
        // Each remaining lookup finds and casts in one step. A view whose type differs from the
        // requested class fails the cast, and the field name appears in the error.
        target.mIvDressIcon = finder.findRequiredViewAsType(source, R.id.iv_dress_icon, "field 'mIvDressIcon'", ImageView.class);
        target.mTvDressType = finder.findRequiredViewAsType(source, R.id.tv_dress_type, "field 'mTvDressType'", TextView.class);
        target.mTvDressPrice = finder.findRequiredViewAsType(source, R.id.tv_dress_price, "field 'mTvDressPrice'", TextView.class);
        target.mTvOrderPayPhone = finder.findRequiredViewAsType(source, R.id.tv_order_pay_phone, "field 'mTvOrderPayPhone'", TextView.class);
        target.mIvApplyPay = finder.findRequiredViewAsType(source, R.id.iv_apply_pay, "field 'mIvApplyPay'", ImageView.class);
        target.mTvApplyPay = finder.findRequiredViewAsType(source, R.id.tv_apply_pay, "field 'mTvApplyPay'", TextView.class);
        target.mTvAccountBalancePay = finder.findRequiredViewAsType(source, R.id.tv_account_balance_pay, "field 'mTvAccountBalancePay'", TextView.class);
        target.mTvCurrentBalance = finder.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'", TextView.class);
        target.mEtInputSpecialDelivery = finder.findRequiredViewAsType(source, R.id.et_input_special_delivery, "field 'mEtInputSpecialDelivery'", EditText.class);
        target.mTvNoApply = finder.findRequiredViewAsType(source, R.id.tv_no_apply, "field 'mTvNoApply'", TextView.class);
        target.mTvFavorable = finder.findRequiredViewAsType(source, R.id.tv_favorable, "field 'mTvFavorable'", TextView.class);
        target.mEtInputInvoiceContent = finder.findRequiredViewAsType(source, R.id.et_input_invoice_content, "field 'mEtInputInvoiceContent'", EditText.class);
        target.mTvStillPay = finder.findRequiredViewAsType(source, R.id.tv_still_pay, "field 'mTvStillPay'", TextView.class);
        target.mTvRealityPaySum = finder.findRequiredViewAsType(source, R.id.tv_reality_pay_sum, "field 'mTvRealityPaySum'", TextView.class);
        target.mSvOrderPay = finder.findRequiredViewAsType(source, R.id.sv_order_pay, "field 'mSvOrderPay'", ScrollView.class);
        // The checkbox ids are numbered, but the fields carry names. ck_select1 to ck_select6
        // become mAlipayType, mAccountType, mAutoGet, mExpress, mNoBill and mNeedBill in that
        // order, so renumbering the layout ids changes which option each field points at.
        target.mAlipayType = finder.findRequiredViewAsType(source, R.id.ck_select1, "field 'mAlipayType'", CheckBox.class);
        target.mAccountType = finder.findRequiredViewAsType(source, R.id.ck_select2, "field 'mAccountType'", CheckBox.class);
        target.mAutoGet = finder.findRequiredViewAsType(source, R.id.ck_select3, "field 'mAutoGet'", CheckBox.class);
        target.mExpress = finder.findRequiredViewAsType(source, R.id.ck_select4, "field 'mExpress'", CheckBox.class);
        target.mNoBill = finder.findRequiredViewAsType(source, R.id.ck_select5, "field 'mNoBill'", CheckBox.class);
        target.mNeedBill = finder.findRequiredViewAsType(source, R.id.ck_select6, "field 'mNeedBill'", CheckBox.class);
        // The rows holding those checkboxes are bound as RelativeLayouts, in the same order as
        // their checkboxes.
        target.mRlAlipay = finder.findRequiredViewAsType(source, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        target.mRlAccount = finder.findRequiredViewAsType(source, R.id.rl_account, "field 'mRlAccount'", RelativeLayout.class);
        target.mRlAuto = finder.findRequiredViewAsType(source, R.id.rl_auto, "field 'mRlAuto'", RelativeLayout.class);
        target.mRlExpress = finder.findRequiredViewAsType(source, R.id.rl_express, "field 'mRlExpress'", RelativeLayout.class);
        target.mRlNoBill = finder.findRequiredViewAsType(source, R.id.rl_no_bill, "field 'mRlNoBill'", RelativeLayout.class);
        target.mRlNeedBill = finder.findRequiredViewAsType(source, R.id.rl_need_bill, "field 'mRlNeedBill'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Copying the field into a local variable first lets this one null check guard the rest of
        // the method. A second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Each field set in the constructor is cleared, so the fragment keeps no references to
        // these views after unbinding.
        target.mOrderPayBtn = null;
        target.mIvDressIcon = null;
        target.mTvDressType = null;
        target.mTvDressPrice = null;
        target.mTvOrderPayPhone = null;
        target.mIvApplyPay = null;
        target.mTvApplyPay = null;
        target.mTvAccountBalancePay = null;
        target.mTvCurrentBalance = null;
        target.mEtInputSpecialDelivery = null;
        target.mTvNoApply = null;
        target.mTvFavorable = null;
        target.mEtInputInvoiceContent = null;
        target.mTvStillPay = null;
        target.mTvRealityPaySum = null;
        target.mSvOrderPay = null;
        target.mAlipayType = null;
        target.mAccountType = null;
        target.mAutoGet = null;
        target.mExpress = null;
        target.mNoBill = null;
        target.mNeedBill = null;
        target.mRlAlipay = null;
        target.mRlAccount = null;
        target.mRlAuto = null;
        target.mRlExpress = null;
        target.mRlNoBill = null;
        target.mRlNeedBill = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the target.
        orderPayBtnView.setOnClickListener(null);
        orderPayBtnView = null;

        // Cleared last, so any later unbind call throws at the check above.
        this.target = null;
    }
}
