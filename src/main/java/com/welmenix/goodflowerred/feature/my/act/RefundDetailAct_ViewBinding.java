/*
 * Binds the refund detail screen's views. It finds each of the 32 views by id under a root view,
 * casts it to the field's declared class and stores it in the screen's matching field. unbind
 * later sets every one of those fields back to null. The screen's code reads these fields
 * directly, so they hold views only between construction and unbind. The order of the lookups does
 * not matter, since each one writes a separate field.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;

public class RefundDetailAct_ViewBinding implements Unbinder {
  private RefundDetailAct target;

  /**
   * Uses the activity window's decor view as the root, so views anywhere in the window can be
   * found. The content view must already be set when this runs.
   */
  @UiThread
  public RefundDetailAct_ViewBinding(RefundDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of another class stops binding with an error
   * that names the field from the description string. The target is kept so unbind can clear
   * exactly these fields later.
   */
  @UiThread
  public RefundDetailAct_ViewBinding(RefundDetailAct target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvClientTel = Utils.findRequiredViewAsType(source, R.id.tv_client_tel, "field 'mTvClientTel'", TextView.class);
    target.mLlRefundFail = Utils.findRequiredViewAsType(source, R.id.ll_refund_fail, "field 'mLlRefundFail'", LinearLayout.class);
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    target.mLlRefundWaitSend = Utils.findRequiredViewAsType(source, R.id.ll_refund_wait_send, "field 'mLlRefundWaitSend'", LinearLayout.class);
    target.mTvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'mTvRefundPrice'", TextView.class);
    target.mLlRefundSuccess = Utils.findRequiredViewAsType(source, R.id.ll_refund_success, "field 'mLlRefundSuccess'", LinearLayout.class);
    target.mTvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'mTvRefundNum'", TextView.class);
    target.mTvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'mTvRefundStatus'", TextView.class);
    target.mTvFreightCompany = Utils.findRequiredViewAsType(source, R.id.tv_freight_company, "field 'mTvFreightCompany'", TextView.class);
    target.mTvFreightTel = Utils.findRequiredViewAsType(source, R.id.tv_freight_tel, "field 'mTvFreightTel'", TextView.class);
    target.mTvFreightNum = Utils.findRequiredViewAsType(source, R.id.tv_freight_num, "field 'mTvFreightNum'", TextView.class);
    target.mLlFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'mLlFreight'", LinearLayout.class);
    target.mLlAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'mLlAddressName'", TextView.class);
    target.mLlAddressTel = Utils.findRequiredViewAsType(source, R.id.ll_address_tel, "field 'mLlAddressTel'", TextView.class);
    target.mLlAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'mLlAddressDetail'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_type_value, "field 'mTvOrderTypeValue'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mLlNormalContent = Utils.findRequiredViewAsType(source, R.id.ll_normal_content, "field 'mLlNormalContent'", LinearLayout.class);
    target.mTvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'mTvRefundMoney'", TextView.class);
    // tv_refund_result is bound as an EditText, not a TextView. This matches the field that the
    // screen gives a touch listener and text content.
    target.mTvRefundResult = Utils.findRequiredViewAsType(source, R.id.tv_refund_result, "field 'mTvRefundResult'", EditText.class);
    target.mIvRefundStatus = Utils.findRequiredViewAsType(source, R.id.iv_refund_status, "field 'mIvRefundStatus'", ImageView.class);
    target.mTvModifyApply = Utils.findRequiredViewAsType(source, R.id.tv_modify_apply, "field 'mTvModifyApply'", TextView.class);
    target.mTvCancelApply = Utils.findRequiredViewAsType(source, R.id.tv_cancel_apply, "field 'mTvCancelApply'", TextView.class);
    target.mLlDoApply = Utils.findRequiredViewAsType(source, R.id.ll_do_apply, "field 'mLlDoApply'", LinearLayout.class);
    target.mTvSendGoods = Utils.findRequiredViewAsType(source, R.id.tv_send_goods, "field 'mTvSendGoods'", TextView.class);
  }

  /**
   * Clears the stored target before anything else. A second call therefore throws
   * IllegalStateException rather than clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every one of the screen's bound view fields is null, so no screen code may use
    // them past this point.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvClientTel = null;
    target.mLlRefundFail = null;
    target.mTvRefundTime = null;
    target.mLlRefundWaitSend = null;
    target.mTvRefundPrice = null;
    target.mLlRefundSuccess = null;
    target.mTvRefundNum = null;
    target.mTvRefundStatus = null;
    target.mTvFreightCompany = null;
    target.mTvFreightTel = null;
    target.mTvFreightNum = null;
    target.mLlFreight = null;
    target.mLlAddressName = null;
    target.mLlAddressTel = null;
    target.mLlAddressDetail = null;
    target.mLlAddress = null;
    target.mIvOrder = null;
    target.mTvOrderTitle = null;
    target.mTvOrderType = null;
    target.mTvOrderTypeValue = null;
    target.mTvOrderPrice = null;
    target.mTvOrderNum = null;
    target.mLlNormalContent = null;
    target.mTvRefundMoney = null;
    target.mTvRefundResult = null;
    target.mIvRefundStatus = null;
    target.mTvModifyApply = null;
    target.mTvCancelApply = null;
    target.mLlDoApply = null;
    target.mTvSendGoods = null;
  }
}
