/*
 * Connects a ShoppingCarFragment to the views under a given root view. The constructor looks up
 * each view by id, stores it in a field of the fragment, and wires the commit button to the
 * fragment's no-argument onClick(). unbind() reverses both steps. The root must already be
 * inflated. unbind() may run only once, because a second call throws.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.fra;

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

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here tells unbind() the binding was
   * already released.
   */
  private ShoppingCarFragment target;

  /**
   * Kept only so unbind() can detach the listener, because the fragment's own field for this
   * button is nulled first.
   */
  private View btnCommitView;

  @UiThread
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap calls onClick() once. It captures the final target, which is why unbind()
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mCkbAllChoose = Utils.findRequiredViewAsType(source, R.id.ckb_all_choose, "field 'mCkbAllChoose'", CheckBox.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecycle = null;
    target.mBtnCommit = null;
    target.mSwipe = null;
    target.mCkbAllChoose = null;
    target.mTvTotalPrice = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
