/*
 * Attaches TaskActivity's btnSee from its layout and routes its clicks through a debounced
 * listener to onViewClicked(), which takes no view argument. unbind clears the field and the
 * listener, and throws if it is called a second time.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    private View view7f0900e1;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        // Uses the window decor view as the search root, so setContentLayout must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_see is absent; the text only describes the field in that error.
        view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
        target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", TextView.class);
        view7f0900e1 = view;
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
        TaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSee = null;

        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
    }
}
