/*
 * Binds a ReserveHouseAct's six widget fields to views from its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, the two-argument one any
 * given root; each lookup fails if the id is missing or the view has another type, naming the
 * field in the message. unbind nulls the stored target and every bound field, and may run only
 * once per binding.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ReserveHouseAct_ViewBinding implements Unbinder {
  private ReserveHouseAct target;

  @UiThread
  public ReserveHouseAct_ViewBinding(ReserveHouseAct target) {
    // Using the decor view makes the search cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveHouseAct_ViewBinding(ReserveHouseAct target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mEtOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'mEtOrderName'", EditText.class);
    target.mEtOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_order_phone, "field 'mEtOrderPhone'", EditText.class);
    target.mEtOrderComment = Utils.findRequiredViewAsType(source, R.id.et_order_comment, "field 'mEtOrderComment'", EditText.class);
    target.mBtnOrderCommit = Utils.findRequiredViewAsType(source, R.id.btn_order_commit, "field 'mBtnOrderCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveHouseAct target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops holding the activity.
    this.target = null;

    target.mToolbar = null;
    target.mTvOrderTitle = null;
    target.mEtOrderName = null;
    target.mEtOrderPhone = null;
    target.mEtOrderComment = null;
    target.mBtnOrderCommit = null;
  }
}
