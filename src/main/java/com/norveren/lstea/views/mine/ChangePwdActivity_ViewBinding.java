/*
 * Connects a ChangePwdActivity to its views. It finds the old, new and confirm password inputs and
 * the change button by id under the source view. The button's debounced clicks call the activity's
 * no-argument onViewClicked. unbind clears those four fields and the listener once, and a second
 * call throws.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View btnChangeView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With one argument, the decor view is the search root, so the activity's layout must be in
    // place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", TextInputLayout.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", TextInputLayout.class);
    target.cofimPwd = Utils.findRequiredViewAsType(source, R.id.cofim_pwd, "field 'cofimPwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    // The debounce comes from DebouncingOnClickListener, which forwards to doClick, so rapid
    // repeat taps can be filtered before they reach the activity.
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind call into the exception above.
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.cofimPwd = null;
    target.btnChange = null;

    // Detaching the listener drops the anonymous class's reference to the old activity.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
