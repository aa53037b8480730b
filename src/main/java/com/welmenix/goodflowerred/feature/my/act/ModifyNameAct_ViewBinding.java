/*
 * Binds ModifyNameAct's four view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Butterknife's
 * findRequiredViewAsType throws an exception naming the field if a view is absent or has a
 * different type.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ModifyNameAct_ViewBinding implements Unbinder {
  private ModifyNameAct target;

  @UiThread
  public ModifyNameAct_ViewBinding(ModifyNameAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameAct_ViewBinding(ModifyNameAct target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameAct target = this.target;
    // Unbind may run only once: the stored target is cleared before the fields, so a second call
    // throws instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEdName = null;
    target.mBtnSave = null;
  }
}
