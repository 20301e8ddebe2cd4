/*
 * Fills an ExChangeAdapter.MyViewHolder's image and two text fields from one exchange row when
 * ButterKnife.bind runs in the holder's constructor. unbind sets them back to null, and only once.
 */
package com.norveren.lstea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round20ImageView;

public class ExChangeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExChangeAdapter.MyViewHolder target;

  @UiThread
  public ExChangeAdapter$MyViewHolder_ViewBinding(ExChangeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The view must be a Round20ImageView in the layout, or this lookup fails with a message
    // naming 'img'.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", Round20ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tea = Utils.findRequiredViewAsType(source, R.id.tea, "field 'tea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    target.img = null;
    target.name = null;
    target.tea = null;
  }
}
