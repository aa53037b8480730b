/*
 * Binds the views of an activity's inflated layout to its fields, and later clears those fields.
 * The one-argument constructor passes the window's decor view to the two-argument constructor,
 * which finds each id under that root and casts the view to the field's type. If a view is missing
 * or has the wrong type, binding stops with an exception that names the field. unbind clears the
 * fields and drops the target reference, so it can succeed only once. Binding must run after the
 * content layout is set, because the lookups search the view tree that already exists.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class GoodsListsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GoodsListsActivity target;

  @UiThread
  public GoodsListsActivity_ViewBinding(GoodsListsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListsActivity_ViewBinding(GoodsListsActivity target, View source) {
    this.target = target;

    // The quoted string is only used in the error message raised when the id is absent or its view
    // cannot be cast to the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mRvSelect'", RecyclerView.class);
    target.mRvHigher = Utils.findRequiredViewAsType(source, R.id.rv_higher, "field 'mRvHigher'", RecyclerView.class);
    target.mEtLowPrice = Utils.findRequiredViewAsType(source, R.id.et_low_price, "field 'mEtLowPrice'", EditText.class);
    target.mEtHighPrice = Utils.findRequiredViewAsType(source, R.id.et_high_price, "field 'mEtHighPrice'", EditText.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mLlHigherSelect = Utils.findRequiredViewAsType(source, R.id.ll_higher_select, "field 'mLlHigherSelect'", LinearLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mTvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'mTvSale'", TextView.class);
    target.mLlSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'mLlSale'", LinearLayout.class);
    target.mTvHigher = Utils.findRequiredViewAsType(source, R.id.tv_higher, "field 'mTvHigher'", TextView.class);
    target.mIvHigher = Utils.findRequiredViewAsType(source, R.id.iv_higher, "field 'mIvHigher'", ImageView.class);
    target.mLlHigher = Utils.findRequiredViewAsType(source, R.id.ll_higher, "field 'mLlHigher'", LinearLayout.class);
    target.mPopupMenuViews = Utils.findRequiredViewAsType(source, R.id.popupMenuViews, "field 'mPopupMenuViews'", FrameLayout.class);
    // mMarkview is looked up with no type check, so any widget at that id is accepted.
    target.mMarkview = Utils.findRequiredView(source, R.id.markview, "field 'mMarkview'");
    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are, so a second
    // call hits the null check and throws instead of running again.
    GoodsListsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here every view field the constructor filled is set back to null, in the same order, so
    // the activity keeps no references to the views.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mSwipe = null;
    target.mRvSelect = null;
    target.mRvHigher = null;
    target.mEtLowPrice = null;
    target.mEtHighPrice = null;
    target.mBtnCommit = null;
    target.mLlHigherSelect = null;
    target.mTvSelect = null;
    target.mIvSelect = null;
    target.mLlSelect = null;
    target.mTvSale = null;
    target.mLlSale = null;
    target.mTvHigher = null;
    target.mIvHigher = null;
    target.mLlHigher = null;
    target.mPopupMenuViews = null;
    target.mMarkview = null;
    target.mBtnReset = null;
  }
}
