/*
 * Binds six views of ApplyFreightAct's layout to that activity's fields by id, and clears them
 * again on unbind. The constructor looks up each view under a root view and assigns it. It fails
 * if any view is absent or has another type. Unbind works only once: it nulls the stored target
 * first, so a second call throws.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ApplyFreightAct_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ApplyFreightAct target;

  @UiThread
  public ApplyFreightAct_ViewBinding(ApplyFreightAct target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFreightAct_ViewBinding(ApplyFreightAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name only labels that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdFreightCompany = Utils.findRequiredViewAsType(source, R.id.ed_freight_company, "field 'mEdFreightCompany'", EditText.class);
    target.mEdFreightNum = Utils.findRequiredViewAsType(source, R.id.ed_freight_num, "field 'mEdFreightNum'", EditText.class);
    target.mTvFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_freight_tips, "field 'mTvFreightTips'", TextView.class);
    target.mTvCommitFreight = Utils.findRequiredViewAsType(source, R.id.tv_commit_freight, "field 'mTvCommitFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFreightAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call hits the check above instead of running
    // again.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEdFreightCompany = null;
    target.mEdFreightNum = null;
    target.mTvFreightTips = null;
    target.mTvCommitFreight = null;
  }
}
