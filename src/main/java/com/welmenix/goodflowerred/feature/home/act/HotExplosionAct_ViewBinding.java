/*
 * Binds the title, toolbar, list and swipe layout of the goods list screen to the activity's
 * fields. They are found either under the window's decor view or under a root the caller passes
 * in. unbind nulls all four fields and refuses to run twice.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class HotExplosionAct_ViewBinding implements Unbinder {
  private HotExplosionAct target;

  @UiThread
  public HotExplosionAct_ViewBinding(HotExplosionAct target) {
    // Uses the decor view as the search root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotExplosionAct_ViewBinding(HotExplosionAct target, View source) {
    this.target = target;

    // Each view is required; a missing id or a different view type ends binding with an exception
    // that names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotExplosionAct target = this.target;
    // target is cleared on the first call, so any later call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mSwipe = null;
  }
}
