/*
 * Looks up the title, toolbar, web view and share image of VoteDActivity by id, either under a
 * given view or under the window's decor view, and stores them in its fields. unbind clears those
 * four fields and the stored target, so a second call throws IllegalStateException.
 */
package com.welmenix.goodflowerred.feature.vote.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.tencent.smtt.sdk.WebView;

public class VoteDActivity_ViewBinding implements Unbinder {
  private VoteDActivity target;

  @UiThread
  public VoteDActivity_ViewBinding(VoteDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDActivity_ViewBinding(VoteDActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.imgShar = Utils.findRequiredViewAsType(source, R.id.img_shar, "field 'imgShar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mWebview = null;
    target.imgShar = null;
  }
}
