/*
 * Binds and releases the fragment's single view field: the constructor looks up R.id.recycleview
 * in the given root as a RecyclerView, failing if it is absent, and unbind nulls that field again.
 */
package com.welmenix.goodflowerred.feature.sort.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class EvaluationsFrag_ViewBinding implements Unbinder {
  private EvaluationsFrag target;

  @UiThread
  public EvaluationsFrag_ViewBinding(EvaluationsFrag target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationsFrag target = this.target;
    // Calling unbind twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
