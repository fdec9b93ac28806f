/*
 * Wires SetNickSexActivity to its layout. The constructor finds each required view by id in source
 * through finder and writes it into the activity's fields. Four views (save, clear icon, lady,
 * teacher) also get DebouncingOnClickListener instances that forward to target.onClick, and these
 * views are kept in private fields so that unbind can detach them. unbind nulls every activity
 * field, removes the four listeners and clears target. A second unbind call throws
 * IllegalStateException.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SetNickSexActivity_ViewBinding<T extends SetNickSexActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the save view.
   */
  private View topRightView;

  private View clearTextView;

  private View ladyView;

  private View teacherView;

  public SetNickSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The Required lookups fail with the quoted field description if the id is absent or of the
    // wrong type.
    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view is a
    // TextView.
    View view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvBaseText1' and method 'onClick'");
    target.mTvBaseText1 = finder.castView(view, R.id.tv_top_right, "field 'mTvBaseText1'", TextView.class);
    topRightView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap on save
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    // The local view variable is reused for each clickable view in turn.
    view = finder.findRequiredView(source, R.id.iv_clear_text, "field 'ivClearText' and method 'onClick'");
    target.ivClearText = finder.castView(view, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputNickname = finder.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'mEtInputNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_lady, "field 'mTvLady' and method 'onClick'");
    target.mTvLady = finder.castView(view, R.id.tv_lady, "field 'mTvLady'", TextView.class);
    ladyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mTvTeacher' and method 'onClick'");
    target.mTvTeacher = finder.castView(view, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    teacherView = view;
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
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mTvBaseText1 = null;
    target.mIvRightMenu = null;
    target.ivClearText = null;
    target.mEtInputNickname = null;
    target.mTvLady = null;
    target.mTvTeacher = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    topRightView.setOnClickListener(null);
    topRightView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    ladyView.setOnClickListener(null);
    ladyView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;

    this.target = null;
  }
}
