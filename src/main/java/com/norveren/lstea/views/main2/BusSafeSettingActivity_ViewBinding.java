/*
 * Binds BusSafeSettingActivity's bind/unbind row and label by id and sends row clicks to the
 * no-argument onViewClicked. In unbind it clears the fields and the row's listener, and it may run
 * only once.
 */
package com.norveren.lstea.views.main2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class BusSafeSettingActivity_ViewBinding implements Unbinder {
  private BusSafeSettingActivity target;

  /**
   * Row view kept so unbind can detach its listener.
   */
  private View view2131296436;

  @UiThread
  public BusSafeSettingActivity_ViewBinding(BusSafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSafeSettingActivity_ViewBinding(final BusSafeSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind_unbind, "field 'btnBindUnbind' and method 'onViewClicked'");
    target.btnBindUnbind = Utils.castView(view, R.id.btn_bind_unbind, "field 'btnBindUnbind'", LinearLayout.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
    // A missing or wrongly typed text view throws, naming field 'text'.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusSafeSettingActivity target = this.target;
    // Nulling target right after the check makes a repeated unbind throw there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindUnbind = null;
    target.text = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
