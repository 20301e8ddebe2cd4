/*
 * Binds ViedoActivity's num field to the R.id.num TextView and clears it in unbind. It follows
 * ButterKnife's Unbinder pattern, where the one-argument constructor searches the window's decor
 * view.
 */
package com.norveren.lstea.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class ViedoActivity_ViewBinding implements Unbinder {
  private ViedoActivity target;

  @UiThread
  public ViedoActivity_ViewBinding(ViedoActivity target) {
    // The decor view search works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViedoActivity_ViewBinding(ViedoActivity target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViedoActivity target = this.target;
    // A second unbind throws, so call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
  }
}
