/*
 * Connects the views of MineActivity's layout to its fields and routes their clicks to its
 * handlers, then undoes both on request. The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it in the activity. Seventeen of those views also
 * get a debounced click listener that calls onViewClicked, and the binding keeps its own reference
 * to each of them. unbind may run only once after construction: it nulls every activity field it
 * set, then detaches the listeners through the kept references.
 */
package com.norveren.lstea.views.mine;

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

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what makes a second unbind
   * call throw.
   */
  private MineActivity target;

  /**
   * Kept so unbind can remove this view's click listener after it has already nulled the matching
   * activity field; the other View fields below play the same role for their own views.
   */
  private View btnSettingView;

  private View btnRelNameView;

  private View btnTeamView;

  private View btnStallView;

  /**
   * Paired with the activity field btn_my_tea, whose name is spelled differently from the other
   * buttons, so both names must be kept in step when either changes.
   */
  private View btnMyTeaView;

  private View btnTeaGardenView;

  private View btnMydynamicView;

  private View btnOrderView;

  private View btnCitidailiView;

  private View btnTagCenterView;

  private View btnAboutUsView;

  /**
   * This view is a RelativeLayout rather than a LinearLayout like the rows, but only the plain
   * View reference is needed to clear its listener.
   */
  private View toSettingView;

  private View btnCitidailiListView;

  private View btnXieyi1View;

  private View btnXieyi2View;

  private View btnTaskView;

  private View btnRecommendView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window; it must be called after the content view is set, or the lookups fail.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent and castView throws when the view has another
   * type, with the quoted description in the message, so a layout change that drops or retypes one
   * of these ids fails here at bind time rather than later.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused for each lookup: it holds the current view just long enough to store it in both the
    // activity field and this binding's field and to attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", LinearLayout.class);
    btnSettingView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has moved on from
    // a handled one, so a fast double tap reaches onViewClicked once; the view arrives as p0,
    // which lets the single handler tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rel_name, "field 'btnRelName' and method 'onViewClicked'");
    target.btnRelName = Utils.castView(view, R.id.btn_rel_name, "field 'btnRelName'", LinearLayout.class);
    btnRelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_team, "field 'btnTeam' and method 'onViewClicked'");
    target.btnTeam = Utils.castView(view, R.id.btn_team, "field 'btnTeam'", LinearLayout.class);
    btnTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stall, "field 'btnStall' and method 'onViewClicked'");
    target.btnStall = Utils.castView(view, R.id.btn_stall, "field 'btnStall'", LinearLayout.class);
    btnStallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_tea, "field 'btn_my_tea' and method 'onViewClicked'");
    target.btn_my_tea = Utils.castView(view, R.id.btn_my_tea, "field 'btn_my_tea'", LinearLayout.class);
    btnMyTeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tea_garden, "field 'btnTeaGarden' and method 'onViewClicked'");
    target.btnTeaGarden = Utils.castView(view, R.id.btn_tea_garden, "field 'btnTeaGarden'", LinearLayout.class);
    btnTeaGardenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mydynamic, "field 'btnMydynamic' and method 'onViewClicked'");
    target.btnMydynamic = Utils.castView(view, R.id.btn_mydynamic, "field 'btnMydynamic'", LinearLayout.class);
    btnMydynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", LinearLayout.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_citidaili, "field 'btnCitidaili' and method 'onViewClicked'");
    target.btnCitidaili = Utils.castView(view, R.id.btn_citidaili, "field 'btnCitidaili'", LinearLayout.class);
    btnCitidailiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tag_center, "field 'btnTagCenter' and method 'onViewClicked'");
    target.btnTagCenter = Utils.castView(view, R.id.btn_tag_center, "field 'btnTagCenter'", LinearLayout.class);
    btnTagCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs' and method 'onViewClicked'");
    target.btnAboutUs = Utils.castView(view, R.id.btn_about_us, "field 'btnAboutUs'", LinearLayout.class);
    btnAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSetting, "field 'toSetting' and method 'onViewClicked'");
    target.toSetting = Utils.castView(view, R.id.toSetting, "field 'toSetting'", RelativeLayout.class);
    toSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views only display data, so each is looked up and cast in one step and gets no
    // listener and no kept reference.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.live2 = Utils.findRequiredViewAsType(source, R.id.live2, "field 'live2'", TextView.class);
    // The icon must be a Round90ImageView in the layout, not a plain ImageView, or the type check
    // in this lookup fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", Round90ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_citidaili_list, "field 'btnCitidailiList' and method 'onViewClicked'");
    target.btnCitidailiList = Utils.castView(view, R.id.btn_citidaili_list, "field 'btnCitidailiList'", LinearLayout.class);
    btnCitidailiListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi1, "field 'btnXieyi1' and method 'onViewClicked'");
    target.btnXieyi1 = Utils.castView(view, R.id.btn_xieyi1, "field 'btnXieyi1'", LinearLayout.class);
    btnXieyi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi2, "field 'btnXieyi2' and method 'onViewClicked'");
    target.btnXieyi2 = Utils.castView(view, R.id.btn_xieyi2, "field 'btnXieyi2'", LinearLayout.class);
    btnXieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onViewClicked'");
    target.btnTask = Utils.castView(view, R.id.btn_task, "field 'btnTask'", LinearLayout.class);
    btnTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike every other listener here, this one calls the no-argument onViewClicked overload,
        // so that handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onViewClicked'");
    target.btnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'btnRecommend'", LinearLayout.class);
    btnRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before doing anything else and throws if it was already null, so a second call
   * fails at once instead of reaching the already nulled view fields below.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping all twenty-two view fields means the activity no longer holds its views after
    // unbinding; touching any of them afterwards gives a NullPointerException.
    target.btnSetting = null;
    target.btnRelName = null;
    target.btnTeam = null;
    target.btnStall = null;
    target.btn_my_tea = null;
    target.btnTeaGarden = null;
    target.btnMydynamic = null;
    target.btnOrder = null;
    target.btnCitidaili = null;
    target.btnTagCenter = null;
    target.btnAboutUs = null;
    target.toSetting = null;
    target.name = null;
    target.userid = null;
    target.live = null;
    target.live2 = null;
    target.icon = null;
    target.btnCitidailiList = null;
    target.btnXieyi1 = null;
    target.btnXieyi2 = null;
    target.btnTask = null;
    target.btnRecommend = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable; the views are reached through this binding's own fields because the activity
    // fields were nulled above.
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnRelNameView.setOnClickListener(null);
    btnRelNameView = null;
    btnTeamView.setOnClickListener(null);
    btnTeamView = null;
    btnStallView.setOnClickListener(null);
    btnStallView = null;
    btnMyTeaView.setOnClickListener(null);
    btnMyTeaView = null;
    btnTeaGardenView.setOnClickListener(null);
    btnTeaGardenView = null;
    btnMydynamicView.setOnClickListener(null);
    btnMydynamicView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnCitidailiView.setOnClickListener(null);
    btnCitidailiView = null;
    btnTagCenterView.setOnClickListener(null);
    btnTagCenterView = null;
    btnAboutUsView.setOnClickListener(null);
    btnAboutUsView = null;
    toSettingView.setOnClickListener(null);
    toSettingView = null;
    btnCitidailiListView.setOnClickListener(null);
    btnCitidailiListView = null;
    btnXieyi1View.setOnClickListener(null);
    btnXieyi1View = null;
    btnXieyi2View.setOnClickListener(null);
    btnXieyi2View = null;
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
    btnRecommendView.setOnClickListener(null);
    btnRecommendView = null;
  }
}
