/*
 * Binds MyDynameicActivity's list, empty-state image and two clickable labels from the layout,
 * sending label clicks to onViewClicked, and unbind reverses this. The list and image are only
 * looked up by id and type. The labels also get debounced listeners, and their views are kept here
 * so unbind can detach the listeners after it has nulled the activity's fields.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class MyDynameicActivity_ViewBinding implements Unbinder {
  private MyDynameicActivity target;

  private View myTeaView;

  private View myLwView;

  /**
   * Searches the whole window from the decor view, so the content layout must already be set when
   * this runs.
   */
  @UiThread
  public MyDynameicActivity_ViewBinding(MyDynameicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynameicActivity_ViewBinding(final MyDynameicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails here instead of at first use.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_tea, "field 'myTea' and method 'onViewClicked'");
    target.myTea = Utils.castView(view, R.id.my_tea, "field 'myTea'", TextView.class);
    myTeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lw, "field 'myLw' and method 'onViewClicked'");
    target.myLw = Utils.castView(view, R.id.my_lw, "field 'myLw'", TextView.class);
    myLwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; after one call, the activity's four
   * fields are null and both labels have no listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDynameicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.noData = null;
    target.myTea = null;
    target.myLw = null;

    myTeaView.setOnClickListener(null);
    myTeaView = null;
    myLwView.setOnClickListener(null);
    myLwView = null;
  }
}
