/*
 * Binds ZoologyDetailAct's standard android.webkit.WebView, title text and toolbar by id, and
 * unbind nulls those three fields. This WebView is a different class from the player WebView that
 * OnLineDetailsAct uses.
 */
package com.welmenix.goodflowerred.feature.discover.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ZoologyDetailAct_ViewBinding implements Unbinder {
  private ZoologyDetailAct target;

  /**
   * Uses the decor view as the root, so it must run after the activity's layout is set.
   */
  @UiThread
  public ZoologyDetailAct_ViewBinding(ZoologyDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoologyDetailAct_ViewBinding(ZoologyDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is of another class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoologyDetailAct target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mTvTitle = null;
    target.mToolbar = null;
  }
}
