/*
 * Shows one refund request. initView reads the request id from the launching intent and asks the
 * presenter for its details. refundDetail takes a RefundDetailBean reply, fills the product block,
 * and picks which status sections to show from the cancel flag, the request type and the order
 * status code. From this screen the user can cancel the request, which ends the screen with result
 * 11, or open the edit or shipping-details screen with request code 10. A result of 12 from either
 * screen reloads the details. The id, the last reply and its review timestamp sit in fields that
 * these handlers share.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.RefundDetailBean;
import com.welmenix.goodflowerred.feature.my.contract.RefundDetailContract;
import com.welmenix.goodflowerred.feature.my.model.RefundDetailModel;
import com.welmenix.goodflowerred.feature.my.presenter.RefundDetailPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * @Description: 退款详情。
 */
public class RefundDetailAct extends BaseActivity<RefundDetailPresenter, RefundDetailModel> implements RefundDetailContract.view {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_order_type_value)
    TextView mTvOrderTypeValue;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.ll_normal_content)
    LinearLayout mLlNormalContent;
    @BindView(R.id.tv_refund_status)
    TextView mTvRefundStatus;
    @BindView(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @BindView(R.id.tv_refund_result)
    EditText mTvRefundResult;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.iv_refund_status)
    ImageView mIvRefundStatus;
    @BindView(R.id.tv_modify_apply)
    TextView mTvModifyApply;
    @BindView(R.id.tv_cancel_apply)
    TextView mTvCancelApply;
    @BindView(R.id.ll_do_apply)
    LinearLayout mLlDoApply;
    @BindView(R.id.ll_address_name)
    TextView mLlAddressName;
    @BindView(R.id.ll_address_tel)
    TextView mLlAddressTel;
    @BindView(R.id.ll_address_detail)
    TextView mLlAddressDetail;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_send_goods)
    TextView mTvSendGoods;
    @BindView(R.id.ll_freight)
    LinearLayout mLlFreight;
    @BindView(R.id.tv_freight_num)
    TextView mTvFreightNum;
    @BindView(R.id.tv_freight_tel)
    TextView mTvFreightTel;
    @BindView(R.id.tv_freight_company)
    TextView mTvFreightCompany;
    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.ll_refund_success)
    LinearLayout mLlRefundSuccess;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.ll_refund_wait_send)
    LinearLayout mLlRefundWaitSend;
    @BindView(R.id.ll_refund_fail)
    LinearLayout mLlRefundFail;
    @BindView(R.id.tv_refund_num)
    TextView mTvRefundNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_client_tel)
    TextView mTvClientTel;
    /**
     * Started only for ctype "2" with orderzt "42". It is cancelled at the start of each
     * refundDetail and in onDestroy, so a stale timer cannot keep writing to mTvRefundTime.
     */
    private CountDownTimer countDownTimer;
    /**
     * Raw shtimeline string of the last reply, forwarded as the "time" extra to ApplyFreightAct.
     * It is null until the first reply arrives.
     */
    private String time;
    /**
     * Refund id from the "id" intent extra. The reload, cancel, edit and shipping requests of this
     * screen all use it.
     */
    private String id;
    /**
     * Data of the last reply. The edit handler reads its content, product price and refund amount,
     * so a reply must have arrived before that button is used.
     */
    private RefundDetailBean.DataEntity mRefundDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.act_reurn_goods_fail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("退款详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getStringExtra gives null when the extra is absent, and that null would then go to every
        // request below.
        id = getIntent().getStringExtra("id");
        mPresenter.refundDetail(id);
    }

    @Override
    public void initEvent() {
        // Returning false leaves the event to the EditText itself, so its own scrolling and cursor
        // handling still run. The listener only changes whether the parent may intercept the
        // gesture.
        mTvRefundResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.tv_refund_result) {
                    if (CommonUtils.canVerticalScroll(mTvRefundResult)) {
                        //内容可滚动时禁止父控件拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Masking with ACTION_MASK strips the pointer-index bits before the compare,
                    // so only the action code is tested.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        //手指抬起时恢复父控件拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        //撤销退款
        mTvCancelApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same id as the detail request. cancelRefund below shows a toast and
                // ends the screen with result 11.
                mPresenter.cancelRefund(id);
            }
        });

        //修改退款申请
        mTvModifyApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the content, product price and refund amount of the last reply along
                // with the id. Request code 10 is shared with the shipping screen, and
                // onActivityResult looks only at the result code.
                startActivityForResult(new Intent(RefundDetailAct.this, UpdateRefundAct.class)
                        .putExtra("id", id)
                        .putExtra("content", mRefundDetailBean.getContent())
                        .putExtra("price", mRefundDetailBean.getProinfo().getPrice())
                        .putExtra("money", mRefundDetailBean.getMrefund()), 10);
            }
        });

        //填写物流信息
        mTvSendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the review timestamp kept from the last reply together with the id.
                startActivityForResult(new Intent(RefundDetailAct.this, ApplyFreightAct.class)
                        .putExtra("id", id)
                        .putExtra("time", time), 10);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 10, so either one returning 12 triggers a reload.
        // Any other result, including a plain back press, leaves the shown details as they are.
        if (requestCode == 10 && resultCode == 12) {
            mPresenter.refundDetail(id);
        }
    }

    @Override
    public void refundDetail(RefundDetailBean response) {
        // Stored first so the edit button later reads this reply. data is the same object, read
        // again.
        mRefundDetailBean = response.getData();
        RefundDetailBean.DataEntity data = response.getData();
        // Kept as a string for the shipping screen. The wait-to-send branch below parses the same
        // value as a number.
        time = data.getShtimeline();

        RefundDetailBean.DataEntity.ProinfoEntity proinfo = data.getProinfo();

        // Loads the product photo with the default image as placeholder. A null photo or an empty
        // URL loads the default image directly.
        if (proinfo.getPhoto() != null && !TextUtils.isEmpty(proinfo.getPhoto().getUrl())) {
            Picasso.with(mContext).load(proinfo.getPhoto().getUrl()).placeholder(R.mipmap.ic_default).into(mIvOrder);
        } else
            Picasso.with(mContext).load(R.mipmap.ic_default).into(mIvOrder);
        mTvOrderTitle.setText(StringUtils.getValue(proinfo.getTitle()));
        mTvOrderPrice.setText(StringUtils.getValue(proinfo.getPrice()));
        mTvOrderNum.setText(StringUtils.getValue(proinfo.getPro_num()));
        // With one attribute only the first is shown, so attr1 "Red" gives "Red". With two, attr1
        // gets a trailing ";" and attr2 goes into its own view, giving "Red;" and "L".
        if (TextUtils.isEmpty(proinfo.getAttr2_title())) {
            mTvOrderType.setText(StringUtils.getValue(proinfo.getAttr1_title()));
        } else {
            mTvOrderType.setText(StringUtils.getValue(proinfo.getAttr1_title()) + ";");
            mTvOrderTypeValue.setText(StringUtils.getValue(proinfo.getAttr2_title()));
        }

        mTvClientTel.setText(StringUtils.getValue(data.getLive_tel()));
        // The refund amount is prefixed with the rmb string resource.
        mTvRefundMoney.setText(getString(R.string.rmb) + StringUtils.getValue(data.getMrefund()));
        mTvRefundResult.setText(StringUtils.getValue(data.getContent()));
        mTvRefundNum.setText(StringUtils.getValue(data.getTitle()));

        // Every optional section is hidden first. On a reload after result 12, only the sections
        // of the new state then become visible, not those left from the previous reply.
        mLlDoApply.setVisibility(View.GONE);
        mIvRefundStatus.setVisibility(View.GONE);
        mLlRefundWaitSend.setVisibility(View.GONE);
        mLlAddress.setVisibility(View.GONE);
        mTvSendGoods.setVisibility(View.GONE);
        mLlFreight.setVisibility(View.GONE);
        mLlRefundFail.setVisibility(View.GONE);
        mLlRefundSuccess.setVisibility(View.GONE);
        // The countdown of an earlier reply stops too; only the wait-to-send state starts one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The cancel flag takes precedence over the request type. A cancelled request shows only
        // its status label, whatever ctype and orderzt say. Any ctype/orderzt pair not matched
        // below keeps all sections hidden and leaves the status label as it was.
        if ("1".equals(data.getIs_cancel())) {
            mTvRefundStatus.setText("已撤销");
            mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verifing));
        } else if ("1".equals(data.getCtype())) {
            // Under ctype "1", only state 3 (seller reviewing) shows the edit and cancel buttons.
            // States 5, 6 and 42 change just the label and the status icon, with no address,
            // freight or result section.
            if ("3".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("卖家审核中");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verifing));
                mLlDoApply.setVisibility(View.VISIBLE);
            } else if ("5".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核未通过");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_fail));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_verify_fail);
            } else if ("6".equals(data.getOrderzt()) || "42".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核通过");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_success));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_refund_success);
            }
        } else if ("2".equals(data.getCtype())) {
            if ("3".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("卖家审核中");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verifing));
                mLlDoApply.setVisibility(View.VISIBLE);
            } else if ("42".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核通过，等待买家发货");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_success));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_refund_success);
                mLlRefundWaitSend.setVisibility(View.VISIBLE);
                // The review time is taken as seconds, scaled to milliseconds, and seven days
                // (604,800,000 ms, which fits in int arithmetic) are added. For example,
                // shtimeline "100" gives 100,000 + 604,800,000 = 604,900,000 ms. Long.parseLong
                // throws on a null or non-numeric value.
                long endTime = Long.parseLong(data.getShtimeline()) * 1000 + 7 * 24 * 60 * 60 * 1000;
                long currentTime = System.currentTimeMillis();
                // A deadline already reached shows "0秒" (zero seconds) without starting a timer.
                if (endTime <= currentTime) {
                    mTvRefundTime.setText("0秒");
                } else {
                    // Ticks every 1000 ms over the remaining time. Each tick writes the remaining
                    // milliseconds as formatted by CommonUtils.getCountTimeLast, and the finish
                    // writes "0秒". The new timer replaces the field, which onDestroy and the next
                    // refundDetail cancel.
                    countDownTimer = new CountDownTimer(endTime - currentTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvRefundTime.setText(CommonUtils.getCountTimeLast(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            mTvRefundTime.setText("0秒");
                        }
                    }.start();
                }
                // Shows the receiver name, phone and address, plus the button that opens the
                // shipping-details screen.
                mLlAddress.setVisibility(View.VISIBLE);
                mLlAddressName.setText(StringUtils.getValue(data.getReceiver()));
                mLlAddressTel.setText(StringUtils.getValue(data.getReceipt_tel()));
                mLlAddressDetail.setText(StringUtils.getValue(data.getReceipt_addr()));
                mTvSendGoods.setVisibility(View.VISIBLE);
            } else if ("41".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核通过，买家已发货");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_success));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_refund_success);
                mLlFreight.setVisibility(View.VISIBLE);
                mTvFreightCompany.setText(StringUtils.getValue(data.getKd()));
                mTvFreightNum.setText(StringUtils.getValue(data.getFhdh()));
            } else if ("5".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核未通过");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_fail));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_verify_fail);
                // The fail section appears only for ctype "2". The ctype "1" rejection shows the
                // label and icon alone.
                mLlRefundFail.setVisibility(View.VISIBLE);
            } else if ("6".equals(data.getOrderzt())) {
                mTvRefundStatus.setText("审核通过");
                mTvRefundStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_verify_success));
                mIvRefundStatus.setVisibility(View.VISIBLE);
                mIvRefundStatus.setImageResource(R.mipmap.ic_refund_success);
                mLlFreight.setVisibility(View.VISIBLE);
                mTvFreightCompany.setText(StringUtils.getValue(data.getKd()));
                mTvFreightNum.setText(StringUtils.getValue(data.getFhdh()));
                // The final state adds the success section with the refund amount. Unlike
                // mTvRefundMoney, this amount has no currency prefix.
                mLlRefundSuccess.setVisibility(View.VISIBLE);
                mTvRefundPrice.setText(StringUtils.getValue(data.getMrefund()));
            }
        }
    }


    /**
     * The message is ignored; only the progress dialog is shown.
     */
    @Override
    public void showLoading(String msg) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep updating views of a destroyed screen.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void cancelRefund(BaseResponse<String> response) {
        // Sets result 11 before leaving so the caller receives it in onActivityResult.
        // onBackPressed then closes the screen, as the toolbar back button does.
        showShortToast("撤销成功");
        setResult(11);
        onBackPressed();
    }
}
