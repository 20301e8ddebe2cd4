/*
 * Binds VarChangePwdActivity's four views from its layout. The phone label and code input are only
 * looked up and stored. The get-code and OK buttons also get debounced listeners that both call
 * onViewClicked(View), where the view id selects the action. The two buttons are kept here so
 * unbind can detach their listeners. unbind nulls all four fields and may run only once.
 */
package com.norveren.lstea.views.mine;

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

public class VarChangePwdActivity_ViewBinding implements Unbinder {
    private VarChangePwdActivity target;

    private View view7f0900c9;
    private View view7f0900d5;

    @UiThread
    public VarChangePwdActivity_ViewBinding(VarChangePwdActivity target) {
        // The decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VarChangePwdActivity_ViewBinding(final VarChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, and throws if the view is missing or
        // of another type. These two views need no listener.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
        target.varCode = Utils.findRequiredViewAsType(source, R.id.var_code, "field 'varCode'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_get_num, "field 'btnGetNum' and method 'onViewClicked'");
        target.btnGetNum = Utils.castView(view, R.id.btn_get_num, "field 'btnGetNum'", TextView.class);
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view7f0900d5 = view;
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
        VarChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the null check and throws.
        this.target = null;

        target.tvPhone = null;
        target.varCode = null;
        target.btnGetNum = null;
        target.btnOk = null;

        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
    }
}
