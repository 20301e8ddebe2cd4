/*
 * Connects RegistActivity's fields to the views in its layout and routes clicks. The code and
 * register buttons call onViewClicked(View), and the address view calls the no-argument overload.
 * unbind clears the fields and removes the listeners; a second call throws.
 */
package com.norveren.lstea.views;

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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View viewBtnGetNum;

  private View viewBtnRegist;

  private View viewAddress;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces at bind time.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
    target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
    // The view is kept only so that unbind can remove its listener.
    viewBtnGetNum = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputLayout.class);
    target.invalNum = Utils.findRequiredViewAsType(source, R.id.inval_num, "field 'invalNum'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The address view has its own no-argument handler, which opens the picker once the data
        // is loaded.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.num = null;
    target.btnGetNum = null;
    target.password = null;
    target.invalNum = null;
    target.btnRegist = null;
    target.address = null;

    viewBtnGetNum.setOnClickListener(null);
    viewBtnGetNum = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
