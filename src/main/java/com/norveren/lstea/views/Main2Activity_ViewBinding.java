/*
 * Connects Main2Activity's annotated fields and click handler to the views under a given root:
 * each required view is looked up by id and cast to the field's type, and four of them get
 * debounced click listeners that forward to onViewClicked. The four clickable views are kept in
 * fields so that unbind can detach their listeners and clear the activity's view references;
 * unbind may run only once.
 */
package com.norveren.lstea.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round90ImageView;

public class Main2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
   */
  private Main2Activity target;

  /**
   * The four fields below keep the clickable views (toSetting, btnGive, btnIn, btnOut, in that
   * order) so their listeners can be removed in unbind.
   */
  private View view2131297495;

  private View view2131296458;

  private View view2131296460;

  private View view2131296471;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(final Main2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", Round90ImageView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSetting, "field 'toSetting' and method 'onViewClicked'");
    target.toSetting = Utils.castView(view, R.id.toSetting, "field 'toSetting'", RelativeLayout.class);
    view2131297495 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, and the clicked
    // view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.teaValue = Utils.findRequiredViewAsType(source, R.id.tea_value, "field 'teaValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onViewClicked'");
    target.btnGive = Utils.castView(view, R.id.btn_give, "field 'btnGive'", TextView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_in, "field 'btnIn' and method 'onViewClicked'");
    target.btnIn = Utils.castView(view, R.id.btn_in, "field 'btnIn'", LinearLayout.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btn_out, "field 'btnOut'", LinearLayout.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // A second unbind throws here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.btnSetting = null;
    target.name = null;
    target.userid = null;
    target.toSetting = null;
    target.teaValue = null;
    target.btnGive = null;
    target.btnIn = null;
    target.btnOut = null;

    // Removing the listeners ends the references they hold back to the activity through target.
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
