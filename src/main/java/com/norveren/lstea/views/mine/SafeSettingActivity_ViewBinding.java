/*
 * Binds SafeSettingActivity's two view fields and sends clicks on the bind row to onViewClicked.
 * Unbind undoes both and may run only once; after that, target is null and any further call
 * throws.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  private View btnBindUnbindView;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // With only an activity given, views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present in source, so a layout without this row
    // fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_bind_unbind, "field 'btnBindUnbind' and method 'onViewClicked'");
    target.btnBindUnbind = Utils.castView(view, R.id.btn_bind_unbind, "field 'btnBindUnbind'", LinearLayout.class);
    btnBindUnbindView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not open the next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // Clearing target first turns a second unbind into an exception, which catches double
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindUnbind = null;
    target.text = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps it alive.
    btnBindUnbindView.setOnClickListener(null);
    btnBindUnbindView = null;
  }
}
