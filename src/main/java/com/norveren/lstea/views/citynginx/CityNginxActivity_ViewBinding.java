/*
 * Connects CityNginxActivity's four view fields to their views and routes search-button clicks to
 * onViewClicked; unbind releases the fields and the click listener and may run only once.
 */
package com.norveren.lstea.views.citynginx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.azlist.AZWaveSideBarView;

public class CityNginxActivity_ViewBinding implements Unbinder {
  private CityNginxActivity target;

  private View view2131296480;

  @UiThread
  public CityNginxActivity_ViewBinding(CityNginxActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityNginxActivity_ViewBinding(final CityNginxActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup serves both the btnSearch field and the click binding, and the view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131296480 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", AZWaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityNginxActivity target = this.target;
    // target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.mRecyclerView = null;
    target.mBarList = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
