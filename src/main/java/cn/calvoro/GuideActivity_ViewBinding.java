/*
 * Connects a GuideActivity to its views. The constructor fills the pager and enter-button fields
 * and routes taps on the button to the activity's onClick; unbind clears those fields and the
 * listener again. Bind and unbind must alternate, since a second unbind throws.
 */
package cn.calvoro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View btnGuideEnterView;

  public GuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the id is missing from the layout,
    // rather than leaving the field null.
    target.mGuideVp = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideVp'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnEnter' and method 'onClick'");
    target.mBtnEnter = finder.castView(view, R.id.btn_guide_enter, "field 'mBtnEnter'", Button.class);
    btnGuideEnterView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuideVp = null;
    target.mBtnEnter = null;

    btnGuideEnterView.setOnClickListener(null);
    btnGuideEnterView = null;

    this.target = null;
  }
}
