/*
 * Connects GiveVarActivity's fields and click handler to its views. The constructor finds each
 * view by id under the decor view or a given root, puts it in the matching field, and sends clicks
 * on both buttons to onViewClicked through a debouncing listener. unbind clears the fields and
 * listeners. It works once, and a second call throws.
 */
package com.norveren.lstea.views.citynginx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class GiveVarActivity_ViewBinding implements Unbinder {
  private GiveVarActivity target;

  private View btnGetNumView;
  private View btnOkView;

  @UiThread
  public GiveVarActivity_ViewBinding(GiveVarActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveVarActivity_ViewBinding(final GiveVarActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type. The string names the field for
    // that error message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    btnGetNumView = view;
    // Debouncing means a quick double tap calls onViewClicked only once. The view is passed on so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveVarActivity target = this.target;
    // target is cleared below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.btnOk = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    btnGetNumView.setOnClickListener(null);
    btnGetNumView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
