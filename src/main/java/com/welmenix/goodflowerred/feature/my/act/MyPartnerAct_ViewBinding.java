/*
 * Binds MyPartnerAct's toolbar, tab strip, pager and three text view fields to the views with
 * matching ids, and sets each back to null on unbind. Each lookup fails with an error naming the
 * field if the view is missing or has a different type, so the layout must contain all six ids.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyPartnerAct_ViewBinding implements Unbinder {
  private MyPartnerAct target;

  @UiThread
  public MyPartnerAct_ViewBinding(MyPartnerAct target) {
    // When no source view is given, the lookup spans the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPartnerAct_ViewBinding(MyPartnerAct target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", SlidingTabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvInvitePartner = Utils.findRequiredViewAsType(source, R.id.tv_invite_partner, "field 'mTvInvitePartner'", TextView.class);
    target.mTvLookIntegral = Utils.findRequiredViewAsType(source, R.id.tv_look_integral, "field 'mTvLookIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartnerAct target = this.target;
    // A binding can be released only once; after the first unbind target is null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTl = null;
    target.mViewpage = null;
    target.mTvIntegral = null;
    target.mTvInvitePartner = null;
    target.mTvLookIntegral = null;
  }
}
