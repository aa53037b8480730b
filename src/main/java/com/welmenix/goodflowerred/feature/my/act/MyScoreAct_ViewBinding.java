/*
 * Binds the four view fields of MyScoreAct by id. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. unbind sets the fields
 * back to null so the activity no longer holds the views.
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

public class MyScoreAct_ViewBinding implements Unbinder {
  private MyScoreAct target;

  @UiThread
  public MyScoreAct_ViewBinding(MyScoreAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreAct_ViewBinding(MyScoreAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name goes into the error message.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'mTvPartner'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreAct target = this.target;
    // The first unbind clears target, so a second call finds it null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mToolbar = null;
    target.mTvPartner = null;
    target.mTvIntegral = null;
  }
}
