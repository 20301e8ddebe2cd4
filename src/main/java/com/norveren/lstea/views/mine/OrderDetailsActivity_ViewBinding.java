/*
 * Connects OrderDetailsActivity's annotated fields to the views in its layout and sends clicks on
 * the logistics button to onViewClicked. The constructor looks up each view by id under the source
 * view, checks its type and writes it into the activity. unbind reverses this and may run only
 * once.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round10ImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private OrderDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View btnLogistView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the content set by
    // setContentLayout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.btn_logist, "field 'btnLogist' and method 'onViewClicked'");
    target.btnLogist = Utils.castView(view, R.id.btn_logist, "field 'btnLogist'", Button.class);
    btnLogistView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens LogistActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.addressManagerLayout = Utils.findRequiredViewAsType(source, R.id.address_manager_layout, "field 'addressManagerLayout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", Round10ImageView.class);
    target.tvTea = Utils.findRequiredViewAsType(source, R.id.tv_tea, "field 'tvTea'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllTea = Utils.findRequiredViewAsType(source, R.id.tv_all_tea, "field 'tvAllTea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogist = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.addressManagerLayout = null;
    target.img = null;
    target.tvTea = null;
    target.tvNum = null;
    target.tvAllTea = null;

    btnLogistView.setOnClickListener(null);
    btnLogistView = null;
  }
}
