/*
 * Fills the activity's annotated view fields from its layout, and clears them again on unbind.
 * Each lookup finds the view by id under the given root and checks its class. A missing view, or
 * one of another class, raises an error that names the field.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class HotHouseAct_ViewBinding implements Unbinder {
  private HotHouseAct target;

  @UiThread
  public HotHouseAct_ViewBinding(HotHouseAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotHouseAct_ViewBinding(HotHouseAct target, View source) {
    this.target = target;

    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRbNowHouse = Utils.findRequiredViewAsType(source, R.id.rb_now_house, "field 'mRbNowHouse'", RadioButton.class);
    target.mRbPropertyUnderConstruction = Utils.findRequiredViewAsType(source, R.id.rb_property_under_construction, "field 'mRbPropertyUnderConstruction'", RadioButton.class);
    target.mRbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'mRbShop'", RadioButton.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotHouseAct target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here, after the first has
    // nulled the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgType = null;
    target.mRecycleview = null;
    target.mToolbar = null;
    target.mRbNowHouse = null;
    target.mRbPropertyUnderConstruction = null;
    target.mRbShop = null;
    target.mSwipe = null;
  }
}
