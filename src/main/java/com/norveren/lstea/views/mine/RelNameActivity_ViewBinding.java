/*
 * Sets RelNameActivity's name, ID number and next-button fields from the layout, and sends clicks
 * on the button to onViewClicked. unbind clears those fields and the listener, and throws if it is
 * called a second time.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class RelNameActivity_ViewBinding implements Unbinder {
  private RelNameActivity target;

  private View btnNextView;

  @UiThread
  public RelNameActivity_ViewBinding(RelNameActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelNameActivity_ViewBinding(final RelNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debounced listener stops a quick second tap from stacking a second set of checks and
    // confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCode = null;
    target.btnNext = null;

    // The stored view is needed here because the target's btnNext has already been set to null
    // above.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
