/*
 * Connects an EdAdapter.MyViewHolder to the four text views of one row when ButterKnife.bind runs
 * in the holder's constructor. unbind clears them again and can run only once.
 */
package com.norveren.lstea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class EdAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EdAdapter.MyViewHolder target;

  @UiThread
  public EdAdapter$MyViewHolder_ViewBinding(EdAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with a message naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw.
    this.target = null;

    target.name = null;
    target.count = null;
    target.time = null;
    target.time2 = null;
  }
}
