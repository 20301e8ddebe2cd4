/*
 * Connects BusChangePwdActivity to its layout. Each annotated field is looked up by id under a
 * root view and cast to its declared type, and both buttons get listeners that forward the tapped
 * view to onViewClicked. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once.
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

public class BusChangePwdActivity_ViewBinding implements Unbinder {
  private BusChangePwdActivity target;

  /**
   * Keeps the btn_get_num view so unbind can remove its listener after the target's own field has
   * been nulled.
   */
  private View view2131296457;

  private View view2131296485;

  @UiThread
  public BusChangePwdActivity_ViewBinding(BusChangePwdActivity target) {
    // When no root is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusChangePwdActivity_ViewBinding(final BusChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextInputLayout.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    view2131296457 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pdw = Utils.findRequiredViewAsType(source, R.id.pdw, "field 'pdw'", TextInputLayout.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296485 = view;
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
    BusChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.phone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.pdw = null;
    target.idcard = null;
    target.btnSend = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
