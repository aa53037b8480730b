/*
 * Finds GuideActivity's view pager, start image and indicator container in a view tree and stores
 * them in the activity's fields, then clears them again on unbind. The one-argument constructor
 * searches the window's decor view, so it finds these views only after the activity's content has
 * been set. Each lookup throws if the id is missing or the view has another type, naming the field
 * in the message. unbind may run once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.welmenix.goodflowerred.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'", ViewPager.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'mViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.mIvStart = null;
    target.mViewGroup = null;
  }
}
