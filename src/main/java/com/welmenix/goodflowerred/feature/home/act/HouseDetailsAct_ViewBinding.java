/*
 * Binds the details activity's toolbar, WebView, title and booking views from its layout, and
 * routes booking-button clicks to the activity's onClick. A lookup fails with an error naming the
 * field when a view is missing or of another class. unbind clears the fields and the click
 * listener, and a second call throws.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class HouseDetailsAct_ViewBinding implements Unbinder {
  private HouseDetailsAct target;

  /**
   * Kept so that unbind can remove the listener from the button.
   */
  private View tvOrderView;

  @UiThread
  public HouseDetailsAct_ViewBinding(HouseDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailsAct_ViewBinding(final HouseDetailsAct target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    tvOrderView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens booking only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebview = null;
    target.mTvOrder = null;
    target.tvTitle = null;

    // Removing the listener drops the button's hold on the listener, which references target.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
