/*
 * Binds two views of a DiscoverFra from its layout: the constructor looks each one up by id, casts
 * it to the expected type and assigns it to the target's field. unbind clears both fields and the
 * stored target; it may run only once.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DiscoverFra_ViewBinding implements Unbinder {
  private DiscoverFra target;

  @UiThread
  public DiscoverFra_ViewBinding(DiscoverFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change surfaces here.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFra target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to views that belong to a destroyed view tree.
    target.mVp = null;
    target.mTl = null;
  }
}
