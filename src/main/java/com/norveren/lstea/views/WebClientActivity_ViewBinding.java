/*
 * Binds a WebClientActivity's WebView and ProgressBar fields to views found in its layout and
 * clears them on unbind; the layout must already be set, because a missing or wrongly typed view
 * makes the lookup throw rather than leave the field null.
 */
package com.norveren.lstea.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norveren.lstea.R;

public class WebClientActivity_ViewBinding implements Unbinder {
  private WebClientActivity target;

  @UiThread
  public WebClientActivity_ViewBinding(WebClientActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebClientActivity_ViewBinding(WebClientActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pg = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above instead of running twice.
    this.target = null;

    target.webview = null;
    target.pg = null;
  }
}
