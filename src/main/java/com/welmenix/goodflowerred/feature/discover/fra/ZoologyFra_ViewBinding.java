/*
 * Finds the two views by id in the given root and assigns them to the fragment's fields. unbind
 * clears those fields and throws if it runs a second time.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ZoologyFra_ViewBinding implements Unbinder {
  private ZoologyFra target;

  @UiThread
  public ZoologyFra_ViewBinding(ZoologyFra target, View source) {
    this.target = target;

    // The view must exist with this id and type, or binding fails with an exception that names the
    // field.
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoologyFra target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgType = null;
    target.mFl = null;
  }
}
