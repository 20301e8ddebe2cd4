/*
 * Connects SettingActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id under the source view and assigns the matching field. For the nine
 * clickable rows it also installs a listener that forwards the tapped view to onViewClicked, and
 * it keeps those views in private fields. unbind later uses these to null the activity fields and
 * detach every listener, and it may run only once per binding.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round10ImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the bound fields; it is set to null after the first unbind.
   */
  private SettingActivity target;

  private View viewSafeSetting;
  private View viewChangePwd;
  private View viewSetPayPwd;
  private View viewBindZfb;
  private View viewChangePhone;
  private View viewAddressManager;
  private View viewExit;
  private View viewChangeHead;
  private View viewChangeNickname;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, which is what ButterKnife.bind(activity)
    // supplies.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The required-view lookups throw when the id is missing, and the description string names the
    // field in that error. icon is only assigned and gets no listener.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", Round10ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_nickname, "field 'btnChangeNickname' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the same kind of named
    // error if it is not.
    target.btnChangeNickname = Utils.castView(view, R.id.btn_change_nickname, "field 'btnChangeNickname'", LinearLayout.class);
    viewChangeNickname = view;
    // The debouncing listener drops further clicks until the next frame, so a double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", LinearLayout.class);
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pay_pwd, "field 'btnSetPayPwd' and method 'onViewClicked'");
    target.btnSetPayPwd = Utils.castView(view, R.id.btn_set_pay_pwd, "field 'btnSetPayPwd'", LinearLayout.class);
    viewSetPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_zfb, "field 'btnBindZfb' and method 'onViewClicked'");
    target.btnBindZfb = Utils.castView(view, R.id.btn_bind_zfb, "field 'btnBindZfb'", LinearLayout.class);
    viewBindZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onViewClicked'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", LinearLayout.class);
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_manager, "field 'btnAddressManager' and method 'onViewClicked'");
    target.btnAddressManager = Utils.castView(view, R.id.btn_address_manager, "field 'btnAddressManager'", LinearLayout.class);
    viewAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    // The exit row is bound as a Button, while the other clickable rows are LinearLayouts.
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_head, "field 'btnChangeHead' and method 'onViewClicked'");
    target.btnChangeHead = Utils.castView(view, R.id.btn_change_head, "field 'btnChangeHead'", LinearLayout.class);
    viewChangeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safe_setting, "field 'btnSafeSetting' and method 'onViewClicked'");
    target.btnSafeSetting = Utils.castView(view, R.id.btn_safe_setting, "field 'btnSafeSetting'", LinearLayout.class);
    viewSafeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is nulled on the first call before any field is
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.btnChangeNickname = null;
    target.btnChangePwd = null;
    target.btnSetPayPwd = null;
    target.btnBindZfb = null;
    target.btnChangePhone = null;
    target.btnAddressManager = null;
    target.btnExit = null;
    target.btnChangeHead = null;
    target.btnSafeSetting = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the forwarding callbacks.
    viewChangeNickname.setOnClickListener(null);
    viewChangeNickname = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewSetPayPwd.setOnClickListener(null);
    viewSetPayPwd = null;
    viewBindZfb.setOnClickListener(null);
    viewBindZfb = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewAddressManager.setOnClickListener(null);
    viewAddressManager = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewChangeHead.setOnClickListener(null);
    viewChangeHead = null;
    viewSafeSetting.setOnClickListener(null);
    viewSafeSetting = null;
  }
}
