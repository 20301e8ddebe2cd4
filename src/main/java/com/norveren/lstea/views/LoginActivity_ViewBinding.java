/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to the views of the
 * activity's layout, and removes that connection on request. The constructor looks up each view by
 * id and assigns it to the matching field of target. For the eight clickable views it also keeps
 * its own reference and installs a listener that forwards to onViewClicked. unbind clears the
 * fields of target, then removes those listeners and drops the kept references.
 */
package com.norveren.lstea.views;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private LoginActivity target;

  /**
   * These are kept apart from the target's fields because unbind clears those first and still
   * needs these views to remove their listeners.
   */
  private View btnForgetPwdView;
  private View btnLoginView;
  private View btnRegistView;
  private View btnChangephoneView;
  private View ordinaryUserView;
  private View nginxUserView;
  private View xieyi1View;
  private View xieyi2View;

  /**
   * Uses the window's decor view as the search root, so every id in the layout set by
   * setContentLayout can be found. It must run after that layout is set, as ButterKnife.bind does
   * in onCreate.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. username and password get no listener because
    // onViewClicked does not list them.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputLayout.class);
    // Each clickable view follows the same steps: find it, cast it into the field, keep it for
    // unbind, and set a forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    // DebouncingOnClickListener drops clicks on any bound view until the main thread has run the
    // step it posts after the previous click. This stops a fast double tap from calling
    // onViewClicked twice, for example sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", LinearLayout.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changephone, "field 'btnChangephone' and method 'onViewClicked'");
    target.btnChangephone = Utils.castView(view, R.id.btn_changephone, "field 'btnChangephone'", LinearLayout.class);
    btnChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordinary_user, "field 'ordinaryUser' and method 'onViewClicked'");
    target.ordinaryUser = Utils.castView(view, R.id.ordinary_user, "field 'ordinaryUser'", TextView.class);
    ordinaryUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nginx_user, "field 'nginxUser' and method 'onViewClicked'");
    target.nginxUser = Utils.castView(view, R.id.nginx_user, "field 'nginxUser'", TextView.class);
    nginxUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi1, "field 'xieyi1' and method 'onViewClicked'");
    target.xieyi1 = Utils.castView(view, R.id.xieyi1, "field 'xieyi1'", TextView.class);
    xieyi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi2, "field 'xieyi2' and method 'onViewClicked'");
    target.xieyi2 = Utils.castView(view, R.id.xieyi2, "field 'xieyi2'", TextView.class);
    xieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After it returns, every bound field of target is null and none of the eight views forwards
   * clicks any more.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.btnForgetPwd = null;
    target.btnLogin = null;
    target.btnRegist = null;
    target.btnChangephone = null;
    target.ordinaryUser = null;
    target.nginxUser = null;
    target.xieyi1 = null;
    target.xieyi2 = null;

    // Removing each listener drops that listener's reference to target, so the views no longer
    // hold the activity.
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    btnChangephoneView.setOnClickListener(null);
    btnChangephoneView = null;
    ordinaryUserView.setOnClickListener(null);
    ordinaryUserView = null;
    nginxUserView.setOnClickListener(null);
    nginxUserView = null;
    xieyi1View.setOnClickListener(null);
    xieyi1View = null;
    xieyi2View.setOnClickListener(null);
    xieyi2View = null;
  }
}
