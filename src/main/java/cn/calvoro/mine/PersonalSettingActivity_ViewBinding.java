/*
 * Binds PersonalSettingActivity's toolbar views, scroll view, avatar image, settings rows and exit
 * button to views found through a ButterKnife Finder. unbind sets the same seventeen fields back
 * to null. No click listeners are installed here, so unbinding only clears fields and the target
 * reference.
 */
package cn.calvoro.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.ObservableScrollView;

public class PersonalSettingActivity_ViewBinding<T extends PersonalSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id stops binding with an error that names the field from
   * its description string. findRequiredViewAsType also checks the view's class, so a layout that
   * swaps in a different widget type fails here rather than at first use.
   */
  public PersonalSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLeftBackImage = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mLeftBackImage'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mRightMenuImage = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mRightMenuImage'", ImageView.class);
    target.mPersonalSetScroll = finder.findRequiredViewAsType(source, R.id.osv_personal_setting, "field 'mPersonalSetScroll'", ObservableScrollView.class);
    // Rows such as this one are bound as a plain View with no type check, so any widget type under
    // that id is accepted.
    target.mHeadAmendItem = finder.findRequiredView(source, R.id.rl_head_amend, "field 'mHeadAmendItem'");
    target.mShowHeadImage = finder.findRequiredViewAsType(source, R.id.iv_show_head, "field 'mShowHeadImage'", ImageView.class);
    target.mNicknameItem = finder.findRequiredView(source, R.id.include_nickname, "field 'mNicknameItem'");
    target.mTitleSexItem = finder.findRequiredView(source, R.id.include_title_sex, "field 'mTitleSexItem'");
    target.mBodyDataItem = finder.findRequiredView(source, R.id.include_body_data, "field 'mBodyDataItem'");
    target.mAddressManageItem = finder.findRequiredView(source, R.id.include_address_manage, "field 'mAddressManageItem'");
    target.mPhoneItem = finder.findRequiredView(source, R.id.include_phone, "field 'mPhoneItem'");
    target.mNameCertificationItem = finder.findRequiredView(source, R.id.include_name_certification, "field 'mNameCertificationItem'");
    target.mAmendPasswordItem = finder.findRequiredView(source, R.id.include_amend_password, "field 'mAmendPasswordItem'");
    target.mPayBindingItem = finder.findRequiredView(source, R.id.include_pay_binding, "field 'mPayBindingItem'");
    target.mWechatMarkItem = finder.findRequiredView(source, R.id.include_wechat_mark, "field 'mWechatMarkItem'");
    target.mTencentQq = finder.findRequiredView(source, R.id.include_tencent_qq, "field 'mTencentQq'");
    target.mExitLoginBtn = finder.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'mExitLoginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's, so that no bound field keeps pointing into the view
    // tree after unbinding.
    target.mLeftBackImage = null;
    target.mTitleText = null;
    target.mRightMenuImage = null;
    target.mPersonalSetScroll = null;
    target.mHeadAmendItem = null;
    target.mShowHeadImage = null;
    target.mNicknameItem = null;
    target.mTitleSexItem = null;
    target.mBodyDataItem = null;
    target.mAddressManageItem = null;
    target.mPhoneItem = null;
    target.mNameCertificationItem = null;
    target.mAmendPasswordItem = null;
    target.mPayBindingItem = null;
    target.mWechatMarkItem = null;
    target.mTencentQq = null;
    target.mExitLoginBtn = null;

    this.target = null;
  }
}
