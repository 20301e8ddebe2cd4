/*
 * Binds GiveActivity's six input and display views and its send button, and connects the button to
 * the activity's click handler. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type. unbind runs once: it nulls every field and removes the button's
 * listener.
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

public class GiveActivity_ViewBinding implements Unbinder {
  private GiveActivity target;

  /**
   * The only clickable view, saved so unbind can remove its listener.
   */
  private View view2131296485;

  @UiThread
  public GiveActivity_ViewBinding(GiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveActivity_ViewBinding(final GiveActivity target, View source) {
    this.target = target;

    View view;
    target.giveId = Utils.findRequiredViewAsType(source, R.id.give_id, "field 'giveId'", TextInputLayout.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextInputLayout.class);
    target.givePhone = Utils.findRequiredViewAsType(source, R.id.give_phone, "field 'givePhone'", TextInputLayout.class);
    target.giveNum = Utils.findRequiredViewAsType(source, R.id.give_num, "field 'giveNum'", TextInputLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no parameter, so the clicked view p0 is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giveId = null;
    target.idcard = null;
    target.givePhone = null;
    target.giveNum = null;
    target.tvNum = null;
    target.payPwd = null;
    target.btnSend = null;

    // Detaches the listener after the fields are nulled, using this saved reference.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
