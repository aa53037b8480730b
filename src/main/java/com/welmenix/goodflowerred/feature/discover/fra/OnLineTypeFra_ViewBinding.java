/*
 * Looks up OnLineTypeFra's radio group and frame in the inflated view and assigns them to its
 * fields, then clears those fields on unbind.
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

public class OnLineTypeFra_ViewBinding implements Unbinder {
  private OnLineTypeFra target;

  @UiThread
  public OnLineTypeFra_ViewBinding(OnLineTypeFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineTypeFra target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgType = null;
    target.mFl = null;
  }
}
