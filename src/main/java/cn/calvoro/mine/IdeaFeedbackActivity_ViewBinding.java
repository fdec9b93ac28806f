/*
 * Binds the feedback form into an IdeaFeedbackActivity: the back arrow, the text input for
 * suggestions, and the submit button, whose clicks go to the activity's onClick. unbind nulls the
 * three fields, removes the button's listener and clears target, so a second call throws.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class IdeaFeedbackActivity_ViewBinding<T extends IdeaFeedbackActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  public IdeaFeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mEtInputIdeaSuggest = finder.findRequiredViewAsType(source, R.id.et_input_idea_suggest, "field 'mEtInputIdeaSuggest'", EditText.class);
    View view;
    // The submit button is looked up once, cast to Button and kept privately, so the listener can
    // be detached in unbind.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks are debounced, so a quick double tap on submit calls onClick only once.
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

    target.mIvLeftBack = null;
    target.mEtInputIdeaSuggest = null;
    target.mBtnSubmit = null;

    // Clearing the listener stops the button from holding the activity through the captured
    // target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
