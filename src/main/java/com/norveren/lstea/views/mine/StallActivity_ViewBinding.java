/*
 * Wires StallActivity to its layout. The constructor looks up three LinearLayout buttons by id,
 * stores them in the activity's fields, and gives each a debounced click listener. Every listener
 * forwards to the activity's onViewClicked(View), so that one handler serves all three buttons and
 * must tell them apart by view id. The views are also kept here so unbind can detach their
 * listeners. Binding must run on the UI thread after the content view is set, and unbind may run
 * only once.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class StallActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind sees null and throws.
     */
    private StallActivity target;

    private View view7f0900bf;
    private View view7f0900bd;
    private View view7f0900e9;

    @UiThread
    public StallActivity_ViewBinding(StallActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StallActivity_ViewBinding(final StallActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source; the description string only feeds that error
        // message.
        view = Utils.findRequiredView(source, R.id.btn_chaqingshichang, "field 'btnChaqingshichang' and method 'onViewClicked'");
        target.btnChaqingshichang = Utils.castView(view, R.id.btn_chaqingshichang, "field 'btnChaqingshichang'", LinearLayout.class);
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chapiaoshichang, "field 'btnChapiaoshichang' and method 'onViewClicked'");
        target.btnChapiaoshichang = Utils.castView(view, R.id.btn_chapiaoshichang, "field 'btnChapiaoshichang'", LinearLayout.class);
        view7f0900bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shenqingtanwei, "field 'btnShenqingtanwei' and method 'onViewClicked'");
        target.btnShenqingtanwei = Utils.castView(view, R.id.btn_shenqingtanwei, "field 'btnShenqingtanwei'", LinearLayout.class);
        view7f0900e9 = view;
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
        StallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChaqingshichang = null;
        target.btnChapiaoshichang = null;
        target.btnShenqingtanwei = null;

        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
    }
}
