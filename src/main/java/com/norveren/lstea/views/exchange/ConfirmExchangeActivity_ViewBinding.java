/*
 * Binds ConfirmExchangeActivity's views by id from a root view and wires six clickable ones to
 * onViewClicked; unbind() undoes this. The constructor looks up each id, casts the view to the
 * field's type and stores it on the target, and Utils.findRequiredView fails with the given
 * description if an id is absent. The six clicked views are also kept in the view2131… fields so
 * unbind() can detach their listeners. unbind() works once: it nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.norveren.lstea.views.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round10ImageView;

public class ConfirmExchangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeat unbind is detected.
   */
  private ConfirmExchangeActivity target;

  private View view2131296457;

  private View view2131297284;

  private View view2131296366;

  private View view2131296491;

  private View view2131296469;

  private View view2131296433;

  @UiThread
  public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target) {
    // With only an activity given, the root is its window's decor view, so each id is searched in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmExchangeActivity_ViewBinding(final ConfirmExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is cast and stored, remembered in a view field, and given a listener
    // that forwards the clicked View to onViewClicked, which switches on its id.
    view = Utils.findRequiredView(source, R.id.nothing_address_layout, "field 'nothingAddressLayout' and method 'onViewClicked'");
    target.nothingAddressLayout = Utils.castView(view, R.id.nothing_address_layout, "field 'nothingAddressLayout'", LinearLayout.class);
    view2131297284 = view;
    // DebouncingOnClickListener debounces so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manager_layout, "field 'addressManagerLayout' and method 'onViewClicked'");
    target.addressManagerLayout = Utils.castView(view, R.id.address_manager_layout, "field 'addressManagerLayout'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", TextView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    view2131296433 = view;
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
    // Views with no click handler are looked up and cast in one step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", Round10ImageView.class);
    target.tvTea = Utils.findRequiredViewAsType(source, R.id.tv_tea, "field 'tvTea'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllTea = Utils.findRequiredViewAsType(source, R.id.tv_all_tea, "field 'tvAllTea'", TextView.class);
    target.goodname = Utils.findRequiredViewAsType(source, R.id.goodname, "field 'goodname'", TextView.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    // The code button is the sixth clicked view; its clicks reach the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExchangeActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the check still
    // holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references.
    target.nothingAddressLayout = null;
    target.addressManagerLayout = null;
    target.btnSub = null;
    target.btnAdd = null;
    target.btnOk = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.ivImg = null;
    target.tvTea = null;
    target.tvNum = null;
    target.tvAllTea = null;
    target.goodname = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.payPwd = null;

    // Listeners are detached from the stored views so they no longer call back into the activity.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
