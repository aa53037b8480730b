/*
 * Fills and clears the view fields of a CountTimeViewHolder. The constructor looks up each field's
 * view under the row view by id and expected class. unbind later sets every field back to null so
 * the holder stops referencing the row's views. Each binding can be unbound once; a second call
 * throws.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;

public class CountTimeViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private CountTimeViewHolder target;

  @UiThread
  public CountTimeViewHolder_ViewBinding(CountTimeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", RoundedImageView.class);
    target.mTvCountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'mTvCountDownHour'", TextView.class);
    target.mTvCountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_count_down_minute, "field 'mTvCountDownMinute'", TextView.class);
    target.mTvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'mTvCountDownSecond'", TextView.class);
    target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'mLlCountDown'", LinearLayout.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'mTvSaleNum'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_old_price, "field 'mTvGoodsOldPrice'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.mIvGoods = null;
    target.mTvCountDownHour = null;
    target.mTvCountDownMinute = null;
    target.mTvCountDownSecond = null;
    target.mLlCountDown = null;
    target.mTvGoodsTitle = null;
    target.mTvSaleNum = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsOldPrice = null;
    target.mBtnBuy = null;
  }
}
