/*
 * Connects a ChangePhoneActivity to its views. It looks up five TextInputLayouts and two buttons
 * by id under the source view and stores them in the activity's fields. Both buttons get their own
 * debounced listener, and each calls onViewClicked(View) with the clicked view, so the activity
 * tells them apart by id. unbind clears every field, detaches both listeners and throws if it is
 * called twice.
 */
package com.norveren.lstea.views.mine;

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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * The raw views are kept separately so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View btnGetNumView;
  private View btnSendView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.old_phone, "field 'oldPhone'", TextInputLayout.class);
    target.relName = Utils.findRequiredViewAsType(source, R.id.rel_name, "field 'relName'", TextInputLayout.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextInputLayout.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", TextInputLayout.class);
    target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
    // The lookup throws if the id is absent from source; the description names the field and the
    // method so the error message can point at both.
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    btnGetNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on getId can pick the
        // branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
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
    ChangePhoneActivity target = this.target;
    // Because target is nulled just below, any later call to unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhone = null;
    target.relName = null;
    target.idcard = null;
    target.newPhone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.btnSend = null;

    // Removing the listeners drops their references to the old target, which the anonymous classes
    // captured as a final parameter.
    btnGetNumView.setOnClickListener(null);
    btnGetNumView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
