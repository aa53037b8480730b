/*
 * Lets the user submit the courier company and tracking number of a return and closes with result
 * 12 once the presenter reports success. initView reads the return id and, when a usable time
 * extra is present, shows the ship-by deadline; initEvent checks that both fields are filled
 * before sending anything. Errors from the request come back through showErrorTip as a toast, and
 * the screen stays open.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.feature.my.contract.ApplyFreightContract;
import com.welmenix.goodflowerred.feature.my.model.ApplyFreightModel;
import com.welmenix.goodflowerred.feature.my.presenter.ApplyFreightPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.UserSP;

/**
 * The buyer enters the courier company and tracking number of a returned parcel (extra "id" = the
 * return id, "time" = the approval time in seconds, which starts the 7-day shipping window).
 * Result 12 tells RefundDetailAct to reload.
 */
public class ApplyFreightAct extends BaseActivity<ApplyFreightPresenter, ApplyFreightModel> implements ApplyFreightContract.view {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ed_freight_company)
    EditText mEdFreightCompany;
    @BindView(R.id.ed_freight_num)
    EditText mEdFreightNum;
    @BindView(R.id.tv_freight_tips)
    TextView mTvFreightTips;
    @BindView(R.id.tv_commit_freight)
    TextView mTvCommitFreight;

    /**
     * Read from the intent in initView and sent with the submission; it is null when the extra is
     * missing.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_freight;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("填写物流信息", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        id = getIntent().getStringExtra("id");
        String time = getIntent().getStringExtra("time");
        // Only a non-empty all-digit time is used; otherwise the tip keeps its layout text. For
        // time "1000", the end is 1000 + 604800 = 605800 seconds.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            // The seller approved at time; the parcel must be sent within 7 days of it.
            long end = Long.parseLong(time) + 7 * 24 * 60 * 60;
            // transferTime receives the deadline as a decimal string of seconds together with the
            // pattern to format it with.
            mTvFreightTips.setText("请在" + CommonUtils.transferTime(String.valueOf(end), "yyyy-MM-dd HH:mm") + "前寄出退货并填写物流信息");
        }
    }

    @Override
    public void initEvent() {
        mTvCommitFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kd = mEdFreightCompany.getText().toString().trim();
                String fhdh = mEdFreightNum.getText().toString().trim();
                // The company is checked before the number, so with both empty only the company
                // prompt shows.
                if (TextUtils.isEmpty(kd)) {
                    showShortToast("请输入物流公司");
                    return;
                }
                if (TextUtils.isEmpty(fhdh)) {
                    showShortToast("请输入快递单号");
                    return;
                }
                // Argument order is return id, user id, company, tracking number; trimmed values
                // are sent.
                mPresenter.applyFreight(id, UserSP.getId(ApplyFreightAct.this), kd, fhdh);
            }
        });
    }

    @Override
    public void applyFreight(BaseResponse<String> baseResponse) {
        showShortToast("提交成功");
        // Result 12 with no data tells the caller to reload the return's state.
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

    /**
     * Request failures only show a toast; the inputs stay filled so the user can resend.
     */
    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
