/*
 * Binds MyCollectionAct's title, toolbar, list and swipe-layout fields to the views with matching
 * ids, and unbind clears them. The one-argument constructor looks the views up under the
 * activity's window decor view. Butterknife's findRequiredViewAsType throws, naming the field,
 * when a view is missing or has a different type.
 */
package com.welmenix.goodflowerred.feature.my.act;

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

public class MyCollectionAct_ViewBinding implements Unbinder {
  private MyCollectionAct target;

  @UiThread
  public MyCollectionAct_ViewBinding(MyCollectionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionAct_ViewBinding(MyCollectionAct target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAct target = this.target;
    // Only the first unbind clears the fields: the target is nulled before them, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mSwipe = null;
  }
}
