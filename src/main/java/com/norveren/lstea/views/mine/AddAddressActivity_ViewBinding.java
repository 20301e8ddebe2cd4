/*
 * Binds the three TextInputLayout fields and the submit button of an AddAddressActivity by id,
 * sends button clicks to onViewClicked, and clears everything in unbind.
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener once the activity's field is
   * null.
   */
  private View view2131296491;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so a view anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextInputLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputLayout.class);
    // One lookup serves both the field and the click handler; a missing view throws, naming the
    // field and the method in the message.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", Button.class);
    view2131296491 = view;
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
    AddAddressActivity target = this.target;
    // Unbinding twice throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.btnSub = null;

    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
