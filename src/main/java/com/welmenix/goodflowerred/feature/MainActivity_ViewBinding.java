/*
 * Links MainActivity's eight view fields to views found by id and clears them again on unbind.
 * Each lookup requires the view to exist with the named type, and the quoted field name labels the
 * error raised otherwise.
 */
package com.welmenix.goodflowerred.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root view, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbSort = Utils.findRequiredViewAsType(source, R.id.rb_sort, "field 'mRbSort'", RadioButton.class);
    target.mRbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'mRbFind'", RadioButton.class);
    target.mRbShopping = Utils.findRequiredViewAsType(source, R.id.rb_shopping, "field 'mRbShopping'", RadioButton.class);
    target.mRbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'mRbMy'", RadioButton.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    target.mRgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRgSelect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one set target to null, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mFl = null;
    target.mRbHome = null;
    target.mRbSort = null;
    target.mRbFind = null;
    target.mRbShopping = null;
    target.mRbMy = null;
    target.mActivityMain = null;
    target.mRgSelect = null;
  }
}
