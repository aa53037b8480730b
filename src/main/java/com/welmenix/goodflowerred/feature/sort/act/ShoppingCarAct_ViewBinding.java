/*
 * Fills ShoppingCarAct's list, refresh, select-all, total and toolbar fields, and routes taps on
 * the commit button to the activity's argument-less onClick. The binding holds the activity and
 * the button until unbind clears them, and unbind may be called only once.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ShoppingCarAct_ViewBinding implements Unbinder {
  private ShoppingCarAct target;

  private View btnCommitView;

  @UiThread
  public ShoppingCarAct_ViewBinding(ShoppingCarAct target) {
    // This form looks views up from the window's decor view, so the content view must already be
    // set before the constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarAct_ViewBinding(final ShoppingCarAct target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mCkbAllChoose = Utils.findRequiredViewAsType(source, R.id.ckb_all_choose, "field 'mCkbAllChoose'", CheckBox.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The button is saved in btnCommitView so unbind can still detach its listener after
    // mBtnCommit is nulled.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Only one button is wired, so the clicked view is ignored and onClick takes no argument. A
    // second clickable view would need its own handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipe = null;
    target.mCkbAllChoose = null;
    target.mTvTotalPrice = null;
    target.mBtnCommit = null;
    target.mToolbar = null;
    target.mTvTitle = null;

    // Removing the listener drops its reference to the activity, which it holds through target.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
