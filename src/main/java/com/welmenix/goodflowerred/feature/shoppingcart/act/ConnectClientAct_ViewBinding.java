/*
 * Binds the customer-service screen's five views into the activity's fields, routes taps on the
 * connect view to its onClick, and releases them on unbind. Construction looks each view up under
 * the source view and throws if a required one is absent. unbind must follow once and throws on a
 * repeat call.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ConnectClientAct_ViewBinding implements Unbinder {
  private ConnectClientAct target;

  /**
   * Held so unbind can take the listener off the connect view; the listener's anonymous class
   * keeps a reference to the activity.
   */
  private View tvConnectView;

  @UiThread
  public ConnectClientAct_ViewBinding(ConnectClientAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectClientAct_ViewBinding(final ConnectClientAct target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    // Found once as a plain View because it serves both as the mTvConnect field, after a cast, and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTvConnect' and method 'onClick'");
    target.mTvConnect = Utils.castView(view, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    tvConnectView = view;
    // Debounced so that a quick double tap does not start the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectClientAct target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvPrice = null;
    target.mTvTel = null;
    target.mTvConnect = null;

    tvConnectView.setOnClickListener(null);
    tvConnectView = null;
  }
}
