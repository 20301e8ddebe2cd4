/*
 * Binds ExChangeDetailsActivity's four views from a root view and sends clicks on btn_ex to the
 * no-argument onViewClicked. unbind() clears the fields and the listener once, and a second call
 * throws IllegalStateException. The clicked view is also kept in view2131296453 so unbind() can
 * remove its listener.
 */
package com.norveren.lstea.views.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.zhouwei.mzbanner.MZBannerView;

public class ExChangeDetailsActivity_ViewBinding implements Unbinder {
  private ExChangeDetailsActivity target;

  private View view2131296453;

  @UiThread
  public ExChangeDetailsActivity_ViewBinding(ExChangeDetailsActivity target) {
    // The root defaults to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeDetailsActivity_ViewBinding(final ExChangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ex, "field 'btnEx' and method 'onViewClicked'");
    target.btnEx = Utils.castView(view, R.id.btn_ex, "field 'btnEx'", TextView.class);
    view2131296453 = view;
    // The listener ignores the clicked view because onViewClicked takes no argument; debouncing
    // keeps a fast double tap from starting ConfirmExchangeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tea = Utils.findRequiredViewAsType(source, R.id.tea, "field 'tea'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeDetailsActivity target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEx = null;
    target.banner = null;
    target.tea = null;
    target.name = null;
    target.img = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
