/*
 * Wires the password-reset screen's views into the given ForgetPwdActivity. Three TextInputLayout
 * fields and two clickable views are looked up under a root view and assigned to the activity's
 * fields, and both clickables forward taps to the activity's single onViewClicked(View). The
 * binding keeps its own references to the two clickables so that unbind can detach their
 * listeners. unbind may be called only once after construction.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * These are held only so unbind can remove the click listeners; the activity's own fields are
   * nulled separately.
   */
  private View getNumView;
  private View sendView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target ) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source,R.id.phone,"field 'phone'",TextInputLayout.class);
    target.varCode = Utils.findRequiredViewAsType(source,R.id.var_code,"field 'varCode'",TextInputLayout.class);
    View view = Utils.findRequiredView(source,R.id.btn_get_num,"field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view,R.id.btn_get_num,"field 'btnGetNum'",TextView.class);
    getNumView = view;
    // The debouncing listener drops rapid repeat taps. Both buttons call the same handler, which
    // has to tell them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pdw = Utils.findRequiredViewAsType(source,R.id.pdw,"field 'pdw'",TextInputLayout.class);
    view = Utils.findRequiredView(source,R.id.btn_send,"field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view,R.id.btn_send,"field 'btnSend'",Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second unbind finds null and throws instead
    // of touching the views again.
    this.target = null;
    target.phone = null;
    target.varCode = null;
    target.btnGetNum = null;
    target.pdw = null;
    target.btnSend = null;

    getNumView.setOnClickListener(null);
    getNumView = null;
    sendView.setOnClickListener(null);
    sendView = null;

  }
}
