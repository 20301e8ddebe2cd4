/*
 * Connects BusBindUnBindActivity's view fields to views found by id and routes both button clicks
 * to onViewClicked(View), which switches on the view id. The one-argument constructor searches the
 * window's decor view, and each required lookup throws if the id is missing or the view has the
 * wrong type. unbind nulls the fields, removes both click listeners and throws if called again.
 */
package com.norveren.lstea.views.main2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class BusBindUnBindActivity_ViewBinding implements Unbinder {
    private BusBindUnBindActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296457;
    private View view2131296469;

    @UiThread
    public BusBindUnBindActivity_ViewBinding(BusBindUnBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusBindUnBindActivity_ViewBinding(final BusBindUnBindActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
        target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
        target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
        view2131296457 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on btn_get_num starts
        // one countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVcodeSix = Utils.findRequiredViewAsType(source, R.id.et_vcode_six, "field 'etVcodeSix'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131296469 = view;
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
        BusBindUnBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated call fails at the check
        // above.
        this.target = null;

        target.tvPhone = null;
        target.varCode = null;
        target.btnGetNum = null;
        target.etVcodeSix = null;
        target.btnOk = null;

        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
    }
}
