/*
 * Connects BusSettingActivity's four rows and the logout button to their fields and to one click
 * handler. The constructor finds each required view, stores it on the target and adds a debouncing
 * listener that calls onViewClicked with the clicked view. unbind runs once: it nulls the fields
 * and detaches every listener.
 */
package com.norveren.lstea.views.main2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class BusSettingActivity_ViewBinding implements Unbinder {
  private BusSettingActivity target;

  /**
   * One saved view per clickable row, so unbind can clear listeners after the target's fields are
   * gone.
   */
  private View view2131296443;

  private View view2131296486;

  private View view2131296478;

  private View view2131296454;

  @UiThread
  public BusSettingActivity_ViewBinding(BusSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSettingActivity_ViewBinding(final BusSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is absent from the layout or is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", LinearLayout.class);
    view2131296443 = view;
    // Passes the view through unchanged, so the activity's switch on getId sees the tapped row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pay_pwd, "field 'btnSetPayPwd' and method 'onViewClicked'");
    target.btnSetPayPwd = Utils.castView(view, R.id.btn_set_pay_pwd, "field 'btnSetPayPwd'", LinearLayout.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safe_setting, "field 'btnSafeSetting' and method 'onViewClicked'");
    target.btnSafeSetting = Utils.castView(view, R.id.btn_safe_setting, "field 'btnSafeSetting'", LinearLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    view2131296454 = view;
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
    BusSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePwd = null;
    target.btnSetPayPwd = null;
    target.btnSafeSetting = null;
    target.btnExit = null;

    // Each listener is removed before the saved reference is dropped.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
