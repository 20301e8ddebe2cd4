/*
 * Assigns MyTeamActivity's eleven view fields from a root view and clears them again in unbind; it
 * attaches no listeners, so it holds nothing else.
 */
package com.norveren.lstea.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round90ImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Binds against the window's decor view, so the content layout must be set first, as
    // MyTeamActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing under
    // source or the view has another type, so a layout that lacks any of these ids fails here.
    target.parm1 = Utils.findRequiredViewAsType(source, R.id.parm1, "field 'parm1'", TextView.class);
    target.parm2 = Utils.findRequiredViewAsType(source, R.id.parm2, "field 'parm2'", TextView.class);
    target.parm3 = Utils.findRequiredViewAsType(source, R.id.parm3, "field 'parm3'", TextView.class);
    target.parm4 = Utils.findRequiredViewAsType(source, R.id.parm4, "field 'parm4'", TextView.class);
    // img must be a Round90ImageView or a subclass of it, not just any ImageView, for the cast to
    // pass.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", Round90ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.idCode = Utils.findRequiredViewAsType(source, R.id.id_code, "field 'idCode'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // unbind may run only once: target is cleared on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parm1 = null;
    target.parm2 = null;
    target.parm3 = null;
    target.parm4 = null;
    target.img = null;
    target.name = null;
    target.live = null;
    target.idCode = null;
    target.time = null;
    target.listview = null;
    target.userLayout = null;
  }
}
