/*
 * Connects ExchangeSuccessActivity to its layout. It looks up the order button, stores it in the
 * activity's field and routes its clicks to onViewClicked, and unbind undoes both steps. The
 * single-argument constructor searches the activity's window decor view, while the two-argument
 * one accepts any root view.
 */
package com.norveren.lstea.views.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296496;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the button
    // must stay in the layout.
    view = Utils.findRequiredView(source, R.id.btn_to_order, "field 'btnToOrder' and method 'onViewClicked'");
    target.btnToOrder = Utils.castView(view, R.id.btn_to_order, "field 'btnToOrder'", Button.class);
    view2131296496 = view;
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
    ExchangeSuccessActivity target = this.target;
    // target serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToOrder = null;

    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
