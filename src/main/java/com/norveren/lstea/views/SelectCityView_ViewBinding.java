/*
 * Connects SelectCityView's fields to its toolbar, search box, full city list, letter index,
 * search result list, empty-result text and back control. Only the back control gets a click
 * listener, which routes to onClick. unbind clears these fields and that listener; a second call
 * throws.
 */
package com.norveren.lstea.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.LetterListView;

public class SelectCityView_ViewBinding implements Unbinder {
  private SelectCityView target;

  private View viewBack;

  @UiThread
  public SelectCityView_ViewBinding(SelectCityView target) {
    // Lookups start from the target's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityView_ViewBinding(final SelectCityView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_fl, "field 'mToolbar'", FrameLayout.class);
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_locate_content_et, "field 'searchContentEt'", EditText.class);
    target.totalCityLv = Utils.findRequiredViewAsType(source, R.id.total_city_lv, "field 'totalCityLv'", ListView.class);
    // The letter index is the app's own LetterListView, bound by type like the standard widgets.
    target.lettersLv = Utils.findRequiredViewAsType(source, R.id.total_city_letters_lv, "field 'lettersLv'", LetterListView.class);
    target.searchCityLv = Utils.findRequiredViewAsType(source, R.id.search_city_lv, "field 'searchCityLv'", ListView.class);
    target.noSearchDataTv = Utils.findRequiredViewAsType(source, R.id.no_search_result_tv, "field 'noSearchDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    // The back view is kept so that unbind can detach its listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityView target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.searchContentEt = null;
    target.totalCityLv = null;
    target.lettersLv = null;
    target.searchCityLv = null;
    target.noSearchDataTv = null;
    target.mBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
