/*
 * Binds the new-address form into a NewAddLocationActivity. It binds title bar views, text inputs
 * for consignee, phone, postcode and street detail, a region text, a delete button and a check
 * box. Three views (the top-right text, the region text and the delete button) send clicks to the
 * activity's single onClick, which must tell them apart by the view passed in. The constructor
 * keeps those three views in private fields so that unbind can detach their listeners after it
 * nulls the eleven target fields. unbind runs once only, because it ends by clearing target.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

/**
 * Generic over the activity type so subclasses of NewAddLocationActivity can reuse the same
 * binding.
 */
public class NewAddLocationActivity_ViewBinding<T extends NewAddLocationActivity> implements Unbinder {
  protected T target;

  private View tvTopRightView;

  private View etProvinceCityDistrictView;

  private View btnDeleteAddressView;

  public NewAddLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    View view;
    // The id tv_top_right is bound to the field mTvBaseText1; the id and field names differ, and
    // the description string records both for error messages.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvBaseText1' and method 'onClick'");
    target.mTvBaseText1 = finder.castView(view, R.id.tv_top_right, "field 'mTvBaseText1'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtConsigneeName = finder.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'mEtConsigneeName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPostcode = finder.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    // Despite the et_ prefix of the id, the view is cast to TextView, and it takes clicks through
    // onClick rather than being edited here.
    view = finder.findRequiredView(source, R.id.et_province_city_district, "field 'mtvProvinceCityDistrict' and method 'onClick'");
    target.mtvProvinceCityDistrict = finder.castView(view, R.id.et_province_city_district, "field 'mtvProvinceCityDistrict'", TextView.class);
    etProvinceCityDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtDetailLocation = finder.findRequiredViewAsType(source, R.id.et_detail_location, "field 'mEtDetailLocation'", EditText.class);
    // All three click bindings pass the clicked view to the same target.onClick, so adding another
    // clickable view here needs a matching branch there.
    view = finder.findRequiredView(source, R.id.btn_delete_address, "field 'mBtnDeleteAddress' and method 'onClick'");
    target.mBtnDeleteAddress = finder.castView(view, R.id.btn_delete_address, "field 'mBtnDeleteAddress'", Button.class);
    btnDeleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box is bound as a field only; it gets no listener from this class.
    target.mCkSelect = finder.findRequiredViewAsType(source, R.id.ck_select, "field 'mCkSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mIvRightMenu = null;
    target.mTvBaseText1 = null;
    target.mEtConsigneeName = null;
    target.mEtPhone = null;
    target.mEtPostcode = null;
    target.mtvProvinceCityDistrict = null;
    target.mEtDetailLocation = null;
    target.mBtnDeleteAddress = null;
    target.mCkSelect = null;

    // All three listeners are removed, and each one captures the activity.
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
    etProvinceCityDistrictView.setOnClickListener(null);
    etProvinceCityDistrictView = null;
    btnDeleteAddressView.setOnClickListener(null);
    btnDeleteAddressView = null;

    this.target = null;
  }
}
