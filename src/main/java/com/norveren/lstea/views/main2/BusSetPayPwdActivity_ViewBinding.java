/*
 * Connects BusSetPayPwdActivity's annotated fields and click handler to its layout.
 * ButterKnife.bind(this) in the activity creates this binder, which looks up each required view,
 * stores it in the target field and sends clicks on the three buttons to onViewClicked. unbind
 * reverses all of this once: it nulls the fields, detaches the listeners and refuses a second
 * call.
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

public class BusSetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private BusSetPayPwdActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener even after the target's fields are
   * nulled.
   */
  private View view2131296457;

  private View view2131296485;

  private View view2131296455;

  @UiThread
  public BusSetPayPwdActivity_ViewBinding(BusSetPayPwdActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSetPayPwdActivity_ViewBinding(final BusSetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the expected type, so a layout change fails
    // at bind time instead of causing a later null dereference.
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextInputLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    // The message names both the field and the method, because this view supplies the btnGetNum
    // field and also triggers onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    view2131296457 = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps and passes the clicked view, so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextInputLayout.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    view2131296455 = view;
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
    BusSetPayPwdActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcard = null;
    target.tvPhone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.pwd = null;
    target.pwd2 = null;
    target.btnSend = null;
    target.btnForgetPwd = null;

    // Listeners are removed through the saved views because the target fields were already nulled
    // above.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
