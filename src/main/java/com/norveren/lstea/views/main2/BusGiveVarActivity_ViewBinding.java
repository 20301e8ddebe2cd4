/*
 * Binds BusGiveVarActivity's phone text, code input and two buttons by id under a root view. It
 * routes clicks on both buttons to onViewClicked and undoes all of this in unbind, which may run
 * only once.
 */
package com.norveren.lstea.views.main2;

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

public class BusGiveVarActivity_ViewBinding implements Unbinder {
  private BusGiveVarActivity target;

  /**
   * Holds the btn_get_num view so its listener can be removed in unbind.
   */
  private View view2131296457;

  /**
   * Holds the btn_ok view for the same reason.
   */
  private View view2131296469;

  @UiThread
  public BusGiveVarActivity_ViewBinding(BusGiveVarActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusGiveVarActivity_ViewBinding(final BusGiveVarActivity target, View source) {
    this.target = target;

    View view;
    // tvPhone is bound as a plain TextView; each lookup throws, naming the quoted field, if an id
    // is missing or of the wrong type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    view2131296457 = view;
    // Debounced so quick repeated taps do not reach onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296469 = view;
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
    BusGiveVarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.tvPhone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.btnOk = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
  }
}
