/*
 * Fills MyTeaActivity's tvTeaNum and listview fields from the views with ids tv_tea_num and
 * listview. By default the views are found under the window's decor view. Unbind may run only once
 * and nulls both fields.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class MyTeaActivity_ViewBinding implements Unbinder {
  private MyTeaActivity target;

  @UiThread
  public MyTeaActivity_ViewBinding(MyTeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeaActivity_ViewBinding(MyTeaActivity target, View source) {
    this.target = target;

    target.tvTeaNum = Utils.findRequiredViewAsType(source, R.id.tv_tea_num, "field 'tvTeaNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the check above and throws,
    // instead of touching a released activity.
    this.target = null;

    target.tvTeaNum = null;
    target.listview = null;
  }
}
