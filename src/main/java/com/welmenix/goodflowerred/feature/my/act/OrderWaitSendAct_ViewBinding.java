/*
 * Finds the four views of the wait-to-send order screen by id under a root view and stores each
 * one in the matching field of the screen. unbind later clears those fields. Every lookup is
 * required, so a missing id or a view of another class stops binding with an error that names the
 * field.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class OrderWaitSendAct_ViewBinding implements Unbinder {
  private OrderWaitSendAct target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public OrderWaitSendAct_ViewBinding(OrderWaitSendAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitSendAct_ViewBinding(OrderWaitSendAct target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvRecommandSend = Utils.findRequiredViewAsType(source, R.id.tv_recommand_send, "field 'mTvRecommandSend'", TextView.class);
  }

  /**
   * Clears the stored target before anything else. A second call then finds null and throws
   * IllegalStateException instead of clearing again. After it returns, the four view fields are
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderWaitSendAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycleview = null;
    target.mTvRecommandSend = null;
  }
}
