/*
 * Binds the About page's views into an AboutWeActivity and routes four of them to the activity's
 * onClick, then undoes all of it in unbind. The constructor looks up each id in source through the
 * Finder and writes the view into the target's field. For each clickable view it also keeps a
 * private reference so that unbind can detach the listener later. unbind may run only once: it
 * sets target to null, so a second call throws.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class AboutWeActivity_ViewBinding<T extends AboutWeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Private view references exist only so unbind can remove the click listeners, because the
   * target's own fields are nulled first.
   */
  private View tvCalvoroTreatyView;

  private View includeIdeaFeedbackView;

  private View includeCurrentVersionsView;

  private View includeKnowMoreView;

  public AboutWeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Butterknife's required lookups throw if the id is missing from the layout or the view is not
    // of the stated class, so every id here must exist.
    target.mIvBaseImage = finder.findRequiredViewAsType(source, R.id.iv_base_image, "field 'mIvBaseImage'", ImageView.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_text_base2, "field 'mTvVersion'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; the description string names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty' and method 'onClick'");
    target.mTvCalvoroTreaty = finder.castView(view, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty'", TextView.class);
    tvCalvoroTreatyView = view;
    // The debouncing listener drops a click that comes before the previous click's posted reset
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Assigned without castView, so the target field holds the included layout as a plain View.
    view = finder.findRequiredView(source, R.id.include_idea_feedback, "field 'mIdeaFeedback' and method 'onClick'");
    target.mIdeaFeedback = view;
    includeIdeaFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_current_versions, "field 'mCurrentVersions' and method 'onClick'");
    target.mCurrentVersions = view;
    includeCurrentVersionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_know_more, "field 'mKnowMore' and method 'onClick'");
    target.mKnowMore = view;
    includeKnowMoreView = view;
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
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBaseImage = null;
    target.mTvVersion = null;
    target.mTvCalvoroTreaty = null;
    target.mIdeaFeedback = null;
    target.mCurrentVersions = null;
    target.mKnowMore = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // keep the activity reachable through its views.
    tvCalvoroTreatyView.setOnClickListener(null);
    tvCalvoroTreatyView = null;
    includeIdeaFeedbackView.setOnClickListener(null);
    includeIdeaFeedbackView = null;
    includeCurrentVersionsView.setOnClickListener(null);
    includeCurrentVersionsView = null;
    includeKnowMoreView.setOnClickListener(null);
    includeKnowMoreView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
