/*
 * Fills the RecyclerView and SwipeRefreshLayout fields of a SubjectFra from its layout and clears
 * them again on unbind. The constructor must run against the inflated view before the fragment
 * touches either field, and unbind is allowed once per binding.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class SubjectFra_ViewBinding implements Unbinder {
  private SubjectFra target;

  @UiThread
  public SubjectFra_ViewBinding(SubjectFra target, View source) {
    this.target = target;

    // Throws at bind time if recycle_view is absent or not a RecyclerView, naming the field in the
    // message.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFra target = this.target;
    // Guards against a second unbind: by then target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references after unbind lets the old views be collected; the fragment must
    // not use them afterwards.
    target.mRecycleview = null;
    target.mSwipe = null;
  }
}
