/*
 * Binds UpdateRefundAct's eight view fields by id from a root view: the title, toolbar, refund
 * type text and row, amount and reason inputs, length counter and submit button. Unbind sets them
 * back to null. Each lookup uses findRequiredViewAsType, which throws if a view is absent or of
 * another type, so the layout must contain all eight ids.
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

public class UpdateRefundAct_ViewBinding implements Unbinder {
  private UpdateRefundAct target;

  @UiThread
  public UpdateRefundAct_ViewBinding(UpdateRefundAct target) {
    // With only the activity given, lookups search its window's decor view, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRefundAct_ViewBinding(UpdateRefundAct target, View source) {
    this.target = target;

    // The quoted field names are used only in the message of the exception thrown for a missing or
    // mistyped view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
    target.mEdRefundMoney = Utils.findRequiredViewAsType(source, R.id.ed_refund_money, "field 'mEdRefundMoney'", EditText.class);
    target.mEdRefundReason = Utils.findRequiredViewAsType(source, R.id.ed_refund_reason, "field 'mEdRefundReason'", EditText.class);
    target.mTvRefundContentNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_content_num, "field 'mTvRefundContentNum'", TextView.class);
    target.mTvCommitRefund = Utils.findRequiredViewAsType(source, R.id.tv_commit_refund, "field 'mTvCommitRefund'", TextView.class);
    target.mLlRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'mLlRefundType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRefundAct target = this.target;
    // Guards against a double unbind: target is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
