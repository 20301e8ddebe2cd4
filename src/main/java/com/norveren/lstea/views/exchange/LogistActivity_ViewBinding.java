/*
 * Connects LogistActivity to its layout. The copy button is looked up, stored and given a
 * debouncing listener that calls onViewClicked. The courier name, tracking number and trace list
 * views are then looked up and cast into the activity's fields. unbind nulls every bound field and
 * detaches the listener, and the single-argument constructor searches the window decor view.
 */
package com.norveren.lstea.views.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class LogistActivity_ViewBinding implements Unbinder {
  private LogistActivity target;

  /**
   * Kept only so that unbind can clear the listener on the copy button.
   */
  private View view2131296452;

  @UiThread
  public LogistActivity_ViewBinding(LogistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogistActivity_ViewBinding(final LogistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails with its field description if the view is missing or has another type, so
    // binding stops at the first bad id.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogistActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCopy = null;
    target.name = null;
    target.no = null;
    target.traceRv = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
