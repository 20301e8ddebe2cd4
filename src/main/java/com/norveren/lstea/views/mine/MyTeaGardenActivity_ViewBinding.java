/*
 * Fills MyTeaGardenActivity's view fields from a root view, routes clicks on six of those views to
 * the activity's onViewClicked, and undoes both in unbind. The constructor looks up each id under
 * the source view, checks the view's type and assigns it straight into the activity's fields, so
 * the layout must already be set when it runs. Each clickable view is also kept in a private field
 * so unbind can detach its listener. unbind may run only once: it nulls the activity's fields and
 * then releases those views.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norveren.lstea.R;

public class MyTeaGardenActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds null and throws.
   */
  private MyTeaGardenActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener; the five fields after it do the
   * same for the other clickable views.
   */
  private View view2131296393;

  private View view2131296446;

  private View view2131296459;

  private View view2131296461;

  private View view2131296488;

  private View view2131296485;

  @UiThread
  public MyTeaGardenActivity_ViewBinding(MyTeaGardenActivity target) {
    // Binds against the window's decor view, so it finds any id inside the content that was set
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeaGardenActivity_ViewBinding(final MyTeaGardenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is absent or the view is not a CommonTabLayout.
    target.tl6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'tl6'", CommonTabLayout.class);
    // The view is fetched once and used both for the back field and for the click listener, so the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296393 = view;
    // The debouncing listener ignores further clicks until a re-enable, posted to the main thread
    // after this click runs, has executed. It passes the clicked view on so the activity can tell
    // the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chaqing_details, "field 'btnChaqingDetails' and method 'onViewClicked'");
    target.btnChaqingDetails = Utils.castView(view, R.id.btn_chaqing_details, "field 'btnChaqingDetails'", LinearLayout.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_huoyuedu_details, "field 'btnHuoyueduDetails' and method 'onViewClicked'");
    target.btnHuoyueduDetails = Utils.castView(view, R.id.btn_huoyuedu_details, "field 'btnHuoyueduDetails'", LinearLayout.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jingyanzhi_details, "field 'btnJingyanzhiDetails' and method 'onViewClicked'");
    target.btnJingyanzhiDetails = Utils.castView(view, R.id.btn_jingyanzhi_details, "field 'btnJingyanzhiDetails'", LinearLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shengyujiangli, "field 'btn_shengyujiangli' and method 'onViewClicked'");
    target.btn_shengyujiangli = Utils.castView(view, R.id.btn_shengyujiangli, "field 'btn_shengyujiangli'", LinearLayout.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listeners, so unbind only nulls their fields.
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", RecyclerView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", RecyclerView.class);
    target.listview3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listview3'", RecyclerView.class);
    target.param1 = Utils.findRequiredViewAsType(source, R.id.param1, "field 'param1'", TextView.class);
    target.param2 = Utils.findRequiredViewAsType(source, R.id.param2, "field 'param2'", TextView.class);
    target.param3 = Utils.findRequiredViewAsType(source, R.id.param3, "field 'param3'", TextView.class);
    target.param4 = Utils.findRequiredViewAsType(source, R.id.param4, "field 'param4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeaGardenActivity target = this.target;
    // Guards against a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.tl6 = null;
    target.back = null;
    target.btnChaqingDetails = null;
    target.btnHuoyueduDetails = null;
    target.btnJingyanzhiDetails = null;
    target.btn_shengyujiangli = null;
    target.btnSend = null;
    target.listview1 = null;
    target.listview2 = null;
    target.listview3 = null;
    target.param1 = null;
    target.param2 = null;
    target.param3 = null;
    target.param4 = null;

    // Removing the listeners breaks each view's link back to the activity through the anonymous
    // listener that captured target.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
