/*
 * Assigns MyTeaTicketActivity's pay button and details row from a root view and sends clicks on
 * both to onViewClicked. unbind may run only once; it nulls those fields and detaches the two
 * listeners, whose views are kept in view2131296472 and view2131297456.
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

public class MyTeaTicketActivity_ViewBinding implements Unbinder {
  private MyTeaTicketActivity target;

  private View view2131296472;

  private View view2131297456;

  @UiThread
  public MyTeaTicketActivity_ViewBinding(MyTeaTicketActivity target) {
    // Uses the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeaTicketActivity_ViewBinding(final MyTeaTicketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296472 = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_details, "field 'teaDetails' and method 'onViewClicked'");
    target.teaDetails = Utils.castView(view, R.id.tea_details, "field 'teaDetails'", LinearLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeaTicketActivity target = this.target;
    // A second unbind finds target null and throws, because the first call clears it on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.teaDetails = null;

    // Detaching the listeners drops the views' references to the activity that the listeners
    // captured.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
