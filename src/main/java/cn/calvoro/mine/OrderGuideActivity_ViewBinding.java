/*
 * Wires OrderGuideActivity's view fields to views found through a ButterKnife Finder and sends
 * clicks on three text views to the activity's onClick. The constructor fills the target fields
 * and keeps each clickable view in its own field. unbind later clears the same set: it nulls the
 * target fields, removes the listeners and finally drops the target reference.
 */
package cn.calvoro.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class OrderGuideActivity_ViewBinding<T extends OrderGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener, because the activity's mTvNext is nulled before
   * the listeners are removed.
   */
  private View nextClickTarget;

  private View againShowClickTarget;

  private View yetLearnClickTarget;

  public OrderGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGuideVp = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideVp'", ViewPager.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the click listener.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextClickTarget = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGuideTitle = finder.findRequiredViewAsType(source, R.id.tv_order_guide_title, "field 'mGuideTitle'", TextView.class);
    target.mLlIsLearn = finder.findRequiredView(source, R.id.ll_is_learn, "field 'mLlIsLearn'");
    view = finder.findRequiredView(source, R.id.tv_again_show, "field 'mTvAgainShow' and method 'onClick'");
    target.mTvAgainShow = finder.castView(view, R.id.tv_again_show, "field 'mTvAgainShow'", TextView.class);
    againShowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yet_learn, "field 'mTvYetLearn' and method 'onClick'");
    target.mTvYetLearn = finder.castView(view, R.id.tv_yet_learn, "field 'mTvYetLearn'", TextView.class);
    yetLearnClickTarget = view;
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
    // The first call nulls target, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuideVp = null;
    target.mTvNext = null;
    target.mGuideTitle = null;
    target.mLlIsLearn = null;
    target.mTvAgainShow = null;
    target.mTvYetLearn = null;

    nextClickTarget.setOnClickListener(null);
    nextClickTarget = null;
    againShowClickTarget.setOnClickListener(null);
    againShowClickTarget = null;
    yetLearnClickTarget.setOnClickListener(null);
    yetLearnClickTarget = null;

    this.target = null;
  }
}
