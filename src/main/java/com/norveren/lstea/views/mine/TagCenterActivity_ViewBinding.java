/*
 * Binds TagCenterActivity's listview field to the RecyclerView with id listview under a root view
 * and clears it on unbind. A second unbind throws, because the target reference is already gone.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class TagCenterActivity_ViewBinding implements Unbinder {
  private TagCenterActivity target;

  @UiThread
  public TagCenterActivity_ViewBinding(TagCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagCenterActivity_ViewBinding(TagCenterActivity target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
