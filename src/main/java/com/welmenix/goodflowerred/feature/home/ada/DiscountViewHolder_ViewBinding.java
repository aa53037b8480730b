/*
 * Fills and clears the view fields of a DiscountViewHolder. The constructor finds each view under
 * the row by id and checks its class. unbind nulls every field so the holder no longer references
 * the row's views. A binding can be unbound only once; the second call throws.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class DiscountViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as already cleared.
   */
  private DiscountViewHolder target;

  @UiThread
  public DiscountViewHolder_ViewBinding(DiscountViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from the row or its view is not a TextView; the quoted field name
    // goes into the error message.
    target.mTvCountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'mTvCountDownHour'", TextView.class);
    target.mTvCountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_count_down_minute, "field 'mTvCountDownMinute'", TextView.class);
    target.mTvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'mTvCountDownSecond'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'", TextView.class);
    target.mBtnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnJoin'", Button.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind call fails at the check above.
    this.target = null;

    target.mTvCountDownHour = null;
    target.mTvCountDownMinute = null;
    target.mTvCountDownSecond = null;
    target.mIvGoods = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsOldPrice = null;
    target.mBtnJoin = null;
    target.mLlContent = null;
  }
}
