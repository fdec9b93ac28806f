/*
 * Wires NewOrderDetailsActivity's view fields to the views in its layout through ButterKnife, then
 * clears them again. The constructor looks up each view by resource id with the Finder and stores
 * it on the target. The Finder fails with the given field description when a view is missing or
 * has the wrong type. The pay button also gets a click listener that calls the target's onClick.
 * unbind reverses this once: it nulls every field, detaches that listener and drops the target, so
 * a second call throws.
 */
package cn.calvoro.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.CustomListView;
import cn.calvoro.widget.view.ObservableScrollView;

public class NewOrderDetailsActivity_ViewBinding<T extends NewOrderDetailsActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept apart from the target's own field so unbind can still remove the click listener after
     * target.mBtnOncePay has been nulled.
     */
    private View mBtnOncePayView;

    public NewOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mllLogistics = finder.findRequiredViewAsType(source, R.id.ll_logistics, "field 'mllLogistics'", LinearLayout.class);
        target.rlProgressLayout = finder.findRequiredViewAsType(source, R.id.rl_progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
        target.mLeftBackImage = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mLeftBackImage'", ImageView.class);
        target.mTitleText = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mTvRealityPrice = finder.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'mTvRealityPrice'", TextView.class);
        target.mRightMenuImage = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mRightMenuImage'", ImageView.class);
        target.mOrderScroll = finder.findRequiredViewAsType(source, R.id.osv_order_details, "field 'mOrderScroll'", ObservableScrollView.class);
        target.mDressPhotoImage = finder.findRequiredViewAsType(source, R.id.iv_dress_photo, "field 'mDressPhotoImage'", ImageView.class);
        target.mDressTypeText = finder.findRequiredViewAsType(source, R.id.tv_dress_type, "field 'mDressTypeText'", TextView.class);
        target.mDressPriceText = finder.findRequiredViewAsType(source, R.id.tv_dress_price, "field 'mDressPriceText'", TextView.class);
        target.mPbOrder = finder.findRequiredViewAsType(source, R.id.pb_order, "field 'mPbOrder'", ProgressBar.class);
        target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
        target.mTvOrderNumeral = finder.findRequiredViewAsType(source, R.id.tv_order_numeral, "field 'mTvOrderNumeral'", TextView.class);
        target.mTvOrderNumeralLabel = finder.findRequiredViewAsType(source, R.id.tv_order_numeral_label, "field 'mTvOrderNumeralLabel'", TextView.class);
        target.mRlOrderState = finder.findRequiredViewAsType(source, R.id.rl_order_state, "field 'mRlOrderState'", RelativeLayout.class);
        target.mTvOrderRental = finder.findRequiredViewAsType(source, R.id.tv_order_rental, "field 'mTvOrderRental'", TextView.class);
        target.mTvWaybillNumber = finder.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'mTvWaybillNumber'", TextView.class);
        target.tvNoExpress = finder.findRequiredViewAsType(source, R.id.tv_no_express, "field 'tvNoExpress'", TextView.class);
        target.llExpressContent = finder.findRequiredViewAsType(source, R.id.ll_express_content, "field 'llExpressContent'", LinearLayout.class);
        target.mTvExpress = finder.findRequiredViewAsType(source, R.id.tv_express, "field 'mTvExpress'", TextView.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click handler; castView then checks that it really is a Button.
        View view = finder.findRequiredView(source, R.id.btn_once_pay, "field 'mBtnOncePay' and method 'onClick'");
        target.mBtnOncePay = finder.castView(view, R.id.btn_once_pay, "field 'mBtnOncePay'", Button.class);
        mBtnOncePayView = view;
        // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap on the pay button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mLogisticsTrackList = finder.findRequiredViewAsType(source, R.id.lv_logistics_track, "field 'mLogisticsTrackList'", CustomListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is null only after an earlier call has
        // completed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mllLogistics = null;
        target.rlProgressLayout = null;
        target.mLeftBackImage = null;
        target.mTitleText = null;
        target.mTvRealityPrice = null;
        target.mRightMenuImage = null;
        target.mOrderScroll = null;
        target.mDressPhotoImage = null;
        target.mDressTypeText = null;
        target.mDressPriceText = null;
        target.mPbOrder = null;
        target.mTvOrderState = null;
        target.mTvOrderNumeral = null;
        target.mTvOrderNumeralLabel = null;
        target.mRlOrderState = null;
        target.mTvOrderRental = null;
        target.mTvWaybillNumber = null;
        target.tvNoExpress = null;
        target.llExpressContent = null;
        target.mTvExpress = null;
        target.mBtnOncePay = null;
        target.mLogisticsTrackList = null;

        // Removes the listener so the button no longer holds the anonymous class, which captures
        // target.
        mBtnOncePayView.setOnClickListener(null);
        mBtnOncePayView = null;

        this.target = null;
    }
}
