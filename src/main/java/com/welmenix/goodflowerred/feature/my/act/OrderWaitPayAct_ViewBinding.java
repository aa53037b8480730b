/*
 * Binds OrderWaitPayAct's views from its layout by id into the activity's fields and releases them
 * on unbind. Besides the order text fields it binds several LinearLayout groups and one plain
 * View, so the activity can show or hide whole blocks at once. The one-argument constructor
 * searches from the window's decor view, so setContentView must already have run; the two-argument
 * form accepts any root. Unbind clears the stored target first and then every field it set, and a
 * second call throws.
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

public class OrderWaitPayAct_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private OrderWaitPayAct target;

  @UiThread
  public OrderWaitPayAct_ViewBinding(OrderWaitPayAct target) {
    // Searching from the decor view covers the whole window, so views outside the content area are
    // found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitPayAct_ViewBinding(OrderWaitPayAct target, View source) {
    this.target = target;

    // Each call throws, naming the field in its message, when the id is missing under source or
    // the view found is not of the requested class; binding halts at the first such failure and
    // leaves the later fields unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'mTvLastTime'", TextView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'mTvOrderAddress'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'mTvOrderFreight'", TextView.class);
    target.mTvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'", TextView.class);
    target.mTvOrderScore = Utils.findRequiredViewAsType(source, R.id.tv_order_score, "field 'mTvOrderScore'", TextView.class);
    target.mTvOrderActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_price, "field 'mTvOrderActualPrice'", TextView.class);
    target.mTvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    target.mTvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'mTvPayOrder'", TextView.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    // Taken as an untyped View, so no class check applies to this id.
    target.mViewScore = Utils.findRequiredView(source, R.id.view_score, "field 'mViewScore'");
    // Cast to LinearLayout, so the layout must put this id on a LinearLayout or a subclass of it,
    // otherwise binding throws.
    target.mLlWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'mLlWaitPay'", LinearLayout.class);
    target.mTvFinishOrder = Utils.findRequiredViewAsType(source, R.id.tv_finish_order, "field 'mTvFinishOrder'", TextView.class);
    target.mTvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'mTvCommitTime'", TextView.class);
    target.mLlSendOrder = Utils.findRequiredViewAsType(source, R.id.ll_send_order, "field 'mLlSendOrder'", LinearLayout.class);
    target.mTvOrderClose = Utils.findRequiredViewAsType(source, R.id.tv_order_close, "field 'mTvOrderClose'", TextView.class);
    target.mTvOrderFreightType = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_type, "field 'mTvOrderFreightType'", TextView.class);
    target.mTvOrderFreightNum = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_num, "field 'mTvOrderFreightNum'", TextView.class);
    target.mTvOrderFreightTime = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_time, "field 'mTvOrderFreightTime'", TextView.class);
    target.mLlFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'mLlFreight'", LinearLayout.class);
    target.mLlDoOrder = Utils.findRequiredViewAsType(source, R.id.ll_do_order, "field 'mLlDoOrder'", LinearLayout.class);
    target.mTvDoOrder = Utils.findRequiredViewAsType(source, R.id.tv_do_order, "field 'mTvDoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitPayAct target = this.target;
    // Fails at once on a second unbind rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Every field set in the constructor must be nulled here too; a field left out would keep its
    // view referenced from the activity after unbind.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mTvLastTime = null;
    target.mTvOrderName = null;
    target.mTvOrderPhone = null;
    target.mTvOrderAddress = null;
    target.mTvOrderNum = null;
    target.mTvOrderTime = null;
    target.mTvOrderFreight = null;
    target.mTvOrderTotalPrice = null;
    target.mTvOrderScore = null;
    target.mTvOrderActualPrice = null;
    target.mTvCancelOrder = null;
    target.mTvPayOrder = null;
    target.mLlScore = null;
    target.mViewScore = null;
    target.mLlWaitPay = null;
    target.mTvFinishOrder = null;
    target.mTvCommitTime = null;
    target.mLlSendOrder = null;
    target.mTvOrderClose = null;
    target.mTvOrderFreightType = null;
    target.mTvOrderFreightNum = null;
    target.mTvOrderFreightTime = null;
    target.mLlFreight = null;
    target.mLlDoOrder = null;
    target.mTvDoOrder = null;
  }
}
