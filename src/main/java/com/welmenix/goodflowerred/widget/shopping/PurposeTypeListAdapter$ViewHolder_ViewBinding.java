/*
 * Binds the two view fields of a PurposeTypeListAdapter.ViewHolder to the row's title TextView and
 * SKUViewGroup by resource id. Utils.findRequiredViewAsType fails if either view is missing or has
 * the wrong type, and unbind nulls both fields again.
 */
package com.welmenix.goodflowerred.widget.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.SKUViewGroup;

public class PurposeTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurposeTypeListAdapter.ViewHolder target;

  @UiThread
  public PurposeTypeListAdapter$ViewHolder_ViewBinding(PurposeTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pop_type = Utils.findRequiredViewAsType(source, R.id.pop_type, "field 'pop_type'", TextView.class);
    target.mVgSkuItem = Utils.findRequiredViewAsType(source, R.id.vg_skuItem, "field 'mVgSkuItem'", SKUViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurposeTypeListAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pop_type = null;
    target.mVgSkuItem = null;
  }
}
