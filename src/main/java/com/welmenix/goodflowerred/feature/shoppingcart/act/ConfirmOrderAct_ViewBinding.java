/*
 * Binds the confirm-order screen's views into the activity's fields, wires the commit button, and
 * releases both on unbind. The constructor looks up each view by id under the source view and
 * stores the result directly in the activity. If a required view is absent or has the wrong type,
 * it throws with a message naming the field. unbind must follow construction exactly once: it
 * nulls every field it set and detaches the commit listener, and a second call throws.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class ConfirmOrderAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as released, so any further unbind call
   * throws.
   */
  private ConfirmOrderAct target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds a reference to
   * the activity.
   */
  private View btnCommitView;

  @UiThread
  public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
    // An activity passes no root view, so the window's decor view, which contains the whole
    // content layout, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderAct_ViewBinding(final ConfirmOrderAct target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The commit button needs both a field and a click handler, so it is found once as a plain
    // View, then cast for the field and reused as the listener target.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Debounced so that a quick double tap on commit does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'mLlNoAddress'", LinearLayout.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'mTvAddressTel'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvScorePrice = Utils.findRequiredViewAsType(source, R.id.tv_score_price, "field 'mTvScorePrice'", TextView.class);
    target.mSwitchScore = Utils.findRequiredViewAsType(source, R.id.switch_score, "field 'mSwitchScore'", SwitchCompat.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mLlSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mVScore = Utils.findRequiredView(source, R.id.v_score, "field 'mVScore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAct target = this.target;
    // Copying target into a local first lets this check reject a repeat unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnCommit = null;
    target.mLlNoAddress = null;
    target.mTvAddressName = null;
    target.mTvAddressTel = null;
    target.mTvAddressDetail = null;
    target.mLlAddress = null;
    target.mRecycleview = null;
    target.mTvFreight = null;
    target.mTvNum = null;
    target.mTvPrice = null;
    target.mTvScore = null;
    target.mTvScorePrice = null;
    target.mSwitchScore = null;
    target.mEtComment = null;
    target.mTvTotalPrice = null;
    target.mLlSelectAddress = null;
    target.mLlScore = null;
    target.mVScore = null;

    // Detaching the listener drops the anonymous handler's reference to the activity; the field is
    // then nulled too.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
