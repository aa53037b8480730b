/*
 * Binds the search activity's views to its fields and clears them again. The one-argument
 * constructor passes the window's decor view to the two-argument constructor, which finds each id
 * and casts it to the field's type, raising an exception that names the field when a view is
 * missing or mistyped. unbind first drops its reference to the activity, so a second call throws,
 * and then sets every bound field to null.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.google.android.flexbox.FlexboxLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // FlexboxLayout is a library type, so the view at this id must be that class or a subclass of
    // it for the cast to succeed.
    target.mFleHistory = Utils.findRequiredViewAsType(source, R.id.fle_history, "field 'mFleHistory'", FlexboxLayout.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'mTvHistoryNum'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // The null target left by an earlier unbind is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mFleHistory = null;
    target.mLlTip = null;
    target.mRecycleview = null;
    target.mLlResult = null;
    target.mTvHistoryNum = null;
    target.mSwipe = null;
    target.mEtSearch = null;
  }
}
