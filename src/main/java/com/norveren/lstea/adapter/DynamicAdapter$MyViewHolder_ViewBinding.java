/*
 * Connects a DynamicAdapter.MyViewHolder to the views of one feed row, and later releases them.
 * ButterKnife.bind in the holder's constructor reaches this class by its name, and the constructor
 * fills each holder field by id from the row view. unbind clears the same fields, and a binding
 * can be cleared only once.
 */
package com.norveren.lstea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round90ImageView;

public class DynamicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private DynamicAdapter.MyViewHolder target;

  @UiThread
  public DynamicAdapter$MyViewHolder_ViewBinding(DynamicAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. It fails with
    // a message naming the field if the id is absent or the view has another type, so the item
    // layout and these field types must agree.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", Round90ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", LinearLayout.class);
    target.iv_rate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'iv_rate'", LinearLayout.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvRateNum = Utils.findRequiredViewAsType(source, R.id.tv_rate_num, "field 'tvRateNum'", TextView.class);
    target.liwu = Utils.findRequiredViewAsType(source, R.id.liwu, "field 'liwu'", LinearLayout.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.rateListview = Utils.findRequiredViewAsType(source, R.id.rate_listview, "field 'rateListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call throws instead of touching a
    // holder that was already released.
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.ivZan = null;
    target.iv_rate = null;
    target.tvZan = null;
    target.tvRateNum = null;
    target.liwu = null;
    target.zanImg = null;
    target.rateListview = null;
  }
}
