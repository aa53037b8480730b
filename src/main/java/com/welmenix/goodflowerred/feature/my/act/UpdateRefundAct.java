/*
 * Lets the user edit an existing refund request. It reuses the refund layout with the type
 * selector hidden, and the amount and reason fields start filled from the launching intent's
 * extras. A live counter shows the reason's length out of 200. Submitting checks that both fields
 * are non-empty, then passes the request id, user id, amount and reason to the presenter. The
 * success callback shows a toast, sets result 12 and closes the screen.
 */
package com.welmenix.goodflowerred.feature.my.act;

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
import com.welmenix.goodflowerred.feature.my.contract.UpdateRefundContract;
import com.welmenix.goodflowerred.feature.my.model.UpdateRefundModel;
import com.welmenix.goodflowerred.feature.my.presenter.UpdateRefundPresenter;
import com.welmenix.goodflowerred.util.UserSP;

public class UpdateRefundAct extends BaseActivity<UpdateRefundPresenter, UpdateRefundModel> implements UpdateRefundContract.view {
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
     * Refund request id from the "id" extra, sent with the update.
     */
    private String id;
    private double mPrice;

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
        setup("修改申请", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Expects "id", "price" and "money" extras; initView throws if "price" is missing or not a
        // number, or if "money" is missing.
        id=getIntent().getStringExtra("id");
        mLlRefundType.setVisibility(View.GONE);
        mPrice = Double.parseDouble(getIntent().getStringExtra("price"));
        mEdRefundMoney.setText(getIntent().getStringExtra("money"));
        // Puts the cursor after the prefilled amount, e.g. "25.5" gives position 4.
        mEdRefundMoney.setSelection(getIntent().getStringExtra("money").length());
        mEdRefundReason.setText(getIntent().getStringExtra("content"));
        // Counter is set once here for the prefilled reason; the watcher in initEvent keeps it
        // current after that.
        mTvRefundContentNum.setText(mEdRefundReason.getText().toString().length() + "/200");
    }

    @Override
    public void initEvent() {

        mEdRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text is the reason's current length over 200, e.g. 37 characters shows
                // "37/200".
                mTvRefundContentNum.setText(mEdRefundReason.getText().toString().length() + "/200");
            }
        });

        mTvCommitRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the amount goes to the presenter as the raw text.
                if (TextUtils.isEmpty(mEdRefundMoney.getText().toString())) {
                    showErrorTip("请输入退款金额");
                } else if (TextUtils.isEmpty(mEdRefundReason.getText().toString())) {
                    showErrorTip("请输入退款原因");
                } else {
           mPresenter.updateRefund(id, UserSP.getId(UpdateRefundAct.this),mEdRefundMoney
                           .getText().toString()
                           , mEdRefundReason.getText().toString());
                }
            }
        });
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

    /**
     * Success callback; the response body is not read.
     */
    @Override
    public void updateRefund(BaseResponse<String> response) {
        showShortToast("修改成功");
        //返回结果12通知上一页已修改
        setResult(12);
        // Result 12 is set before onBackPressed, so the caller receives it when this activity
        // finishes.
        onBackPressed();

    }

}
