/*
 * Fills VoteListActivity's list and refresh-layout fields by id, searching under either the
 * window's decor view or a given root, and sets them to null again on unbind.
 */
package com.welmenix.goodflowerred.feature.vote.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class VoteListActivity_ViewBinding implements Unbinder {
  private VoteListActivity target;

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target) {
    // The one-argument form searches the whole window, so the activity's content must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.swipe = null;
  }
}
