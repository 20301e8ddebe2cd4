/*
 * Connects CityNginxDetailsActivity's eleven view fields to their views by id and sends
 * submit-button clicks to onViewClicked. unbind releases every field and the click listener, and
 * it can run only once.
 */
package com.norveren.lstea.views.citynginx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class CityNginxDetailsActivity_ViewBinding implements Unbinder {
  private CityNginxDetailsActivity target;

  private View view2131296467;

  @UiThread
  public CityNginxDetailsActivity_ViewBinding(CityNginxDetailsActivity target) {
    // Searches from the window's decor view, so the content layout must already be set, which
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityNginxDetailsActivity_ViewBinding(final CityNginxDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // description string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvRigstTime = Utils.findRequiredViewAsType(source, R.id.rigst_time, "field 'tvRigstTime'", TextView.class);
    target.etSendNum = Utils.findRequiredViewAsType(source, R.id.et_send_num, "field 'etSendNum'", EditText.class);
    // giveNum, etPwd and etVcodeSix are TextInputLayout wrappers; the activity reads their text
    // through getEditText.
    target.giveNum = Utils.findRequiredViewAsType(source, R.id.give_num, "field 'giveNum'", TextInputLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputLayout.class);
    target.etVcodeSix = Utils.findRequiredViewAsType(source, R.id.et_vcode_six, "field 'etVcodeSix'", TextInputLayout.class);
    // One lookup serves both the btnNext field and the click binding, and the view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296467 = view;
    // Debouncing ignores a second click until the first has been dispatched, so a double tap sends
    // one check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityNginxDetailsActivity target = this.target;
    // target is nulled just after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvRigstTime = null;
    target.etSendNum = null;
    target.giveNum = null;
    target.tvNum = null;
    target.etPwd = null;
    target.etVcodeSix = null;
    target.btnNext = null;

    // Clearing the listener releases the button's hold on the activity through the anonymous
    // listener.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
