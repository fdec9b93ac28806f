/*
 * Fills PerfectDataFragment's annotated view fields from views found in source, and routes
 * btn_finish clicks to target.onClick. unbind reverses this by nulling each field and removing the
 * button's listener.
 */
package cn.calvoro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class PerfectDataFragment_ViewBinding<T extends PerfectDataFragment> implements Unbinder {
  protected T target;

  private View btnFinishView;

  public PerfectDataFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each field is looked up by id and cast to its declared type. The description string names
    // the field in the error raised if the view is absent.
    target.etInputTitle = finder.findRequiredViewAsType(source, R.id.et_input_title, "field 'etInputTitle'", EditText.class);
    target.tvTextBase2 = finder.findRequiredViewAsType(source, R.id.tv_text_base2, "field 'tvTextBase2'", TextView.class);
    target.ivBaseImage = finder.findRequiredViewAsType(source, R.id.iv_base_image, "field 'ivBaseImage'", ImageView.class);
    target.viewBase = finder.findRequiredView(source, R.id.view_base, "field 'viewBase'");
    // The button is looked up once and kept in btnFinishView, so unbind can later detach its click
    // listener.
    View view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which keeps double taps from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flSelectSex = finder.findRequiredViewAsType(source, R.id.fl_select_sex, "field 'flSelectSex'", FrameLayout.class);
    target.ivSelectSex = finder.findRequiredViewAsType(source, R.id.iv_select_sex, "field 'ivSelectSex'", ImageView.class);
    target.ivFontMan = finder.findRequiredViewAsType(source, R.id.iv_font_man, "field 'ivFontMan'", ImageView.class);
    target.ivFontWoman = finder.findRequiredViewAsType(source, R.id.iv_font_woman, "field 'ivFontWoman'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputTitle = null;
    target.tvTextBase2 = null;
    target.ivBaseImage = null;
    target.viewBase = null;
    target.btnFinish = null;
    target.flSelectSex = null;
    target.ivSelectSex = null;
    target.ivFontMan = null;
    target.ivFontWoman = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
