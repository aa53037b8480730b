/*
 * Binds TimeLimitBuyAct's title, toolbar, list and swipe-layout fields from the activity's decor
 * view or a given root, failing with the field name when an id is missing or has another view
 * type. unbind nulls the target and all four fields and may be called only once.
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

public class TimeLimitBuyAct_ViewBinding implements Unbinder {
  private TimeLimitBuyAct target;

  @UiThread
  public TimeLimitBuyAct_ViewBinding(TimeLimitBuyAct target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLimitBuyAct_ViewBinding(TimeLimitBuyAct target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitBuyAct target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mSwipe = null;
  }
}
