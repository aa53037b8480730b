/*
 * Binds the eight views of an AfterSalesServiceAct: the one-argument constructor uses the window's
 * decor view as the root and hands off to the two-argument one, which looks up each id, checks its
 * type and stores it in the matching field. unbind reverses this once, nulling every field and the
 * stored target.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class AfterSalesServiceAct_ViewBinding implements Unbinder {
  private AfterSalesServiceAct target;

  @UiThread
  public AfterSalesServiceAct_ViewBinding(AfterSalesServiceAct target) {
    // The decor view is the top of the activity's window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesServiceAct_ViewBinding(AfterSalesServiceAct target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or has another type, and the message names
    // the field, so a broken layout fails when the screen opens.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
    target.mEdRefundMoney = Utils.findRequiredViewAsType(source, R.id.ed_refund_money, "field 'mEdRefundMoney'", EditText.class);
    target.mEdRefundReason = Utils.findRequiredViewAsType(source, R.id.ed_refund_reason, "field 'mEdRefundReason'", EditText.class);
    target.mTvRefundContentNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_content_num, "field 'mTvRefundContentNum'", TextView.class);
    target.mTvCommitRefund = Utils.findRequiredViewAsType(source, R.id.tv_commit_refund, "field 'mTvCommitRefund'", TextView.class);
    target.mLlRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'mLlRefundType'", LinearLayout.class);
  }

  /**
   * Calls after the first throw, because the stored target is cleared before the fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterSalesServiceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared, matching the eight assigned in the constructor; a field added
    // to one list must be added to the other.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvRefundType = null;
    target.mEdRefundMoney = null;
    target.mEdRefundReason = null;
    target.mTvRefundContentNum = null;
    target.mTvCommitRefund = null;
    target.mLlRefundType = null;
  }
}
