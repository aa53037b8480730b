/*
 * Looks up each view of an OrderWaitEvaluateAct's layout by resource id, stores it in the matching
 * field of the activity, and clears those fields again on unbind. The one-argument constructor
 * passes the window's decor view to the two-argument one as the search root, so the activity's
 * content must already be set when it runs. Each lookup goes through Butter Knife's Utils, which
 * stops binding with an error naming the field when a required view is absent or of the wrong
 * class. Binding and unbinding happen once each, in that order, on the UI thread.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class OrderWaitEvaluateAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding filled; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private OrderWaitEvaluateAct target;

  @UiThread
  public OrderWaitEvaluateAct_ViewBinding(OrderWaitEvaluateAct target) {
    // The decor view is the root of the whole window, so every id below is searched for across the
    // full activity tree, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitEvaluateAct_ViewBinding(OrderWaitEvaluateAct target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks this id, or holds it on a different view
    // class, binding throws here with a message naming the given field, and the fields after it
    // stay unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvOrderFreightType = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_type, "field 'mTvOrderFreightType'", TextView.class);
    target.mTvOrderFreightTel = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_tel, "field 'mTvOrderFreightTel'", TextView.class);
    target.mTvOrderFreightNum = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_num, "field 'mTvOrderFreightNum'", TextView.class);
    target.mTvOrderFreightTime = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_time, "field 'mTvOrderFreightTime'", TextView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'mTvOrderAddress'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'mTvOrderFreight'", TextView.class);
    target.mTvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'", TextView.class);
    target.mTvOrderScore = Utils.findRequiredViewAsType(source, R.id.tv_order_score, "field 'mTvOrderScore'", TextView.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.mViewScore = Utils.findRequiredView(source, R.id.view_score, "field 'mViewScore'");
    target.mTvOrderActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price, "field 'mTvOrderActualPrice'", TextView.class);
    target.mTvEvaluateOrder = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_order, "field 'mTvEvaluateOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitEvaluateAct target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so none of them outlives
    // the layout through this activity.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mTvOrderFreightType = null;
    target.mTvOrderFreightTel = null;
    target.mTvOrderFreightNum = null;
    target.mTvOrderFreightTime = null;
    target.mTvOrderName = null;
    target.mTvOrderPhone = null;
    target.mTvOrderAddress = null;
    target.mTvOrderNum = null;
    target.mTvOrderTime = null;
    target.mTvOrderFreight = null;
    target.mTvOrderTotalPrice = null;
    target.mTvOrderScore = null;
    target.mLlScore = null;
    target.mViewScore = null;
    target.mTvOrderActualPrice = null;
    target.mTvEvaluateOrder = null;
  }
}
