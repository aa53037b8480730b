/*
 * Collects a refund type, an amount and a reason for one product of an order and sends them
 * through the presenter. initView reads the extras and pre-sets what it can: for status 2 the type
 * is fixed, and the amount box starts at pay. On submit, the checks run in a fixed order and only
 * the first failure is shown; a valid form becomes one applyRefund call, and success closes the
 * screen with a result.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.feature.my.contract.RefundContract;
import com.welmenix.goodflowerred.feature.my.model.RefundModel;
import com.welmenix.goodflowerred.feature.my.presenter.RefundPresenter;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;

/**
 * Applies for a refund of one product of an order. Extras: "id" (the order id), "status" (2 = not
 * shipped yet, so refund only; 4 = received, so refund only or return and refund), "pay" (the most
 * that can be refunded) and "entity" (the product). Result 12 tells the order detail to reload.
 */
public class AfterSalesServiceAct extends BaseActivity<RefundPresenter, RefundModel> implements RefundContract.view {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_refund_type)
    TextView mTvRefundType;
    @BindView(R.id.ed_refund_money)
    EditText mEdRefundMoney;
    @BindView(R.id.ed_refund_reason)
    EditText mEdRefundReason;
    @BindView(R.id.tv_refund_content_num)
    TextView mTvRefundContentNum;
    @BindView(R.id.tv_commit_refund)
    TextView mTvCommitRefund;
    @BindView(R.id.ll_refund_type)
    LinearLayout mLlRefundType;

    /**
     * The index of the chosen entry plus 1 is the ctype value sent, so the order of this array
     * must not change.
     */
    private static final String[] TYPES = {"仅退款", "退货退款"};

    private String id;
    private int status;
    private String pay;
    private OrderListBean.DataEntity.ListEntity.ProsEntity mEntity;
    /**
     * "1" = refund only, "2" = return and refund; empty until chosen.
     */
    private String ctype = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_refund;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("申请售后", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        id = getIntent().getStringExtra("id");
        // Defaults to 2 when the extra is missing, which locks the type to refund only.
        status = getIntent().getIntExtra("status", 2);
        pay = getIntent().getStringExtra("pay");
        // Must be present: submitting reads its id and two attribute ids without a null check.
        mEntity = getIntent().getParcelableExtra("entity");
        if (status == 2) {
            // Not shipped yet: there is nothing to send back.
            ctype = "1";
            mTvRefundType.setText(TYPES[0]);
        }
        // Pre-fills the full refundable amount and puts the cursor after it, so the user can edit
        // it down.
        if (!TextUtils.isEmpty(pay)) {
            mEdRefundMoney.setText(pay);
            mEdRefundMoney.setSelection(pay.length());
        }
        mTvRefundContentNum.setText("0/200");
    }

    @Override
    public void initEvent() {
        mLlRefundType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status 2 the type was fixed in initView, so the picker does not open.
                if (status == 2) {
                    return;
                }
                new AlertDialog.Builder(AfterSalesServiceAct.this)
                        .setTitle("退款类型")
                        .setItems(TYPES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tapping index 0 stores "1", index 1 stores "2".
                                ctype = String.valueOf(which + 1);
                                mTvRefundType.setText(TYPES[which]);
                            }
                        })
                        .show();
            }
        });
        mEdRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each change; the 200 shown is only text, and the counter
                // does not stop longer input.
                mTvRefundContentNum.setText(s.length() + "/200");
            }
        });
        mTvCommitRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = mEdRefundMoney.getText().toString().trim();
                String reason = mEdRefundReason.getText().toString().trim();
                // Checks run in this order and only the first failure is shown; the type comes
                // first because nothing can be sent without it.
                if (TextUtils.isEmpty(ctype)) {
                    showErrorTip("请选择退款类型");
                } else if (TextUtils.isEmpty(money)) {
                    showErrorTip("请输入退款金额");
                } else if (!isAmount(money)) {
                    showErrorTip("请输入正确的退款金额");
                } else if (!TextUtils.isEmpty(pay) && isAmount(pay) && Double.parseDouble(money) > Double.parseDouble(pay)) {
                    showErrorTip("退款金额不能大于" + getString(R.string.rmb) + pay);
                } else if (TextUtils.isEmpty(reason)) {
                    showErrorTip("请输入退款原因");
                } else {
                    // Arguments go in the contract's order: user id, order id, product id, the two
                    // attribute ids, type, amount, reason.
                    mPresenter.applyRefund(UserSP.getId(AfterSalesServiceAct.this), id,
                            StringUtils.getValue(mEntity.getId()), StringUtils.getValue(mEntity.getAttrid1()), StringUtils.getValue(mEntity.getAttrid2()),
                            ctype, money, reason);
                }
            }
        });
    }

    /**
     * True only for text that parses to a number above zero: "12.5" passes, while "0", "-3", "abc"
     * and "" fail.
     */
    private static boolean isAmount(String s) {
        try {
            return Double.parseDouble(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void applyRefund(BaseResponse<String> response) {
        showShortToast("申请成功");
        // Result 12 alone, with no data, is the signal for the caller to reload.
        setResult(12);
        finish();
    }

    @Override
    public void showLoading(String title) {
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
}
