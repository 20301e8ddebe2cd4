/*
 * Connects HomePageActivity's view fields to views found by id and routes their clicks. The
 * one-argument constructor searches the window's decor view. Each required lookup throws if the id
 * is missing or the view has the wrong type. Taps on iv_js call onViewClicked(View) and taps on
 * btn_city call the no-argument onViewClicked. unbind nulls the fields and listeners and can run
 * only once.
 */
package com.norveren.lstea.views.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296671;
    private View view2131296450;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_js, "field 'ivJs' and method 'onViewClicked'");
        target.ivJs = Utils.castView(view, R.id.iv_js, "field 'ivJs'", ImageView.class);
        view2131296671 = view;
        // DebouncingOnClickListener ignores further taps until its posted reset runs, so a quick
        // double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.testiv = Utils.findRequiredViewAsType(source, R.id.testiv, "field 'testiv'", ImageView.class);
        target.testiv2 = Utils.findRequiredViewAsType(source, R.id.testiv2, "field 'testiv2'", ImageView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.jiaoshuidonghua = Utils.findRequiredViewAsType(source, R.id.jiaoshuidonghua, "field 'jiaoshuidonghua'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'onViewClicked'");
        target.btnCity = Utils.castView(view, R.id.btn_city, "field 'btnCity'", LinearLayout.class);
        view2131296450 = view;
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
        HomePageActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJs = null;
        target.testiv = null;
        target.testiv2 = null;
        target.tvCity = null;
        target.jiaoshuidonghua = null;
        target.btnCity = null;

        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
    }
}
