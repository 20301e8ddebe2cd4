/*
 * Attaches MyGiftActivity's button and two detail rows to its fields and routes each one's clicks
 * through a debounced listener to onViewClicked, which tells them apart by id. Each view is stored
 * both in the activity and in this binding, because unbind nulls the activity fields first and
 * then needs its own references to remove the listeners.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  private View btnGetView;

  private View giftDetailsView;

  private View getDetailsView;

  /**
   * Uses the decor view as the search root, so the layout set in onCreate must contain all three
   * ids before binding.
   */
  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_get is missing, and castView throws if it is not a Button, so a layout
    // mismatch fails during binding rather than on first click.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_details, "field 'giftDetails' and method 'onViewClicked'");
    target.giftDetails = Utils.castView(view, R.id.gift_details, "field 'giftDetails'", LinearLayout.class);
    giftDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_details, "field 'getDetails' and method 'onViewClicked'");
    target.getDetails = Utils.castView(view, R.id.get_details, "field 'getDetails'", LinearLayout.class);
    getDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling it twice throws; after it returns, the activity's three fields are null and the views
   * no longer hold listeners that reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGet = null;
    target.giftDetails = null;
    target.getDetails = null;

    btnGetView.setOnClickListener(null);
    btnGetView = null;
    giftDetailsView.setOnClickListener(null);
    giftDetailsView = null;
    getDetailsView.setOnClickListener(null);
    getDetailsView = null;
  }
}
