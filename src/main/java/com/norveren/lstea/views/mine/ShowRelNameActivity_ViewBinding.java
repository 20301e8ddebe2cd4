/*
 * Connects ShowRelNameActivity's two text fields and its back button to the layout under the
 * source view, defaulting to the window decor view. It forwards debounced clicks on the button to
 * the activity's no-argument onViewClicked. unbind nulls the fields and removes the listener, and
 * throws if it is called a second time.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class ShowRelNameActivity_ViewBinding implements Unbinder {
  private ShowRelNameActivity target;

  private View viewBack;

  @UiThread
  public ShowRelNameActivity_ViewBinding(ShowRelNameActivity target) {
    // The decor view is the root that ButterKnife.bind(activity) searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRelNameActivity_ViewBinding(final ShowRelNameActivity target, View source) {
    this.target = target;

    // Each required lookup throws an error naming the field if its id is absent from the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRelNameActivity target = this.target;
    // The null target marks an already-unbound instance, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idcard = null;
    target.back = null;

    // Removing the listener releases the callback's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
