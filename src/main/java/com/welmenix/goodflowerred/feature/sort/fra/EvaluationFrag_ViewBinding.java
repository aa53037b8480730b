/*
 * Binds and clears the fragment's single view field: the constructor finds R.id.recycleview under
 * the given root and stores it as a RecyclerView, failing if it is absent, and unbind sets the
 * field back to null.
 */
package com.welmenix.goodflowerred.feature.sort.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class EvaluationFrag_ViewBinding implements Unbinder {
  private EvaluationFrag target;

  @UiThread
  public EvaluationFrag_ViewBinding(EvaluationFrag target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationFrag target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
