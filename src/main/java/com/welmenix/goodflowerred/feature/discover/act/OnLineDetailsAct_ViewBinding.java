/*
 * Fills OnLineDetailsAct's toolbar, title, WebView and full-screen container fields by looking up
 * their ids, and unbind clears them again. unbind can run only once.
 */
package com.welmenix.goodflowerred.feature.discover.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

import tv.mudu.plyer.WebView;

public class OnLineDetailsAct_ViewBinding implements Unbinder {
  private OnLineDetailsAct target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public OnLineDetailsAct_ViewBinding(OnLineDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineDetailsAct_ViewBinding(OnLineDetailsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.mVideoFullView = Utils.findRequiredViewAsType(source, R.id.videoFullView, "field 'mVideoFullView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineDetailsAct target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mWebview = null;
    target.mVideoFullView = null;
  }
}
