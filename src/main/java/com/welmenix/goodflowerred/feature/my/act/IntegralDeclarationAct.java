/*
 * Fetches the points-rules text once in initView and shows it in a single TextView when the
 * presenter answers through getIntegralDeclaration. Loading and error callbacks map to the base
 * activity's progress dialog and short toast.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.view.View;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.IntegralDeclationBean;
import com.welmenix.goodflowerred.feature.my.contract.IntegralDeclarationContract;
import com.welmenix.goodflowerred.feature.my.model.IntegralDeclarationModel;
import com.welmenix.goodflowerred.feature.my.presenter.IntegralDeclarationPresenter;
import com.welmenix.goodflowerred.util.StringUtils;

/**
 * The points rules, fetched from appdistribution/integralDeclaration.
 */
public class IntegralDeclarationAct extends BaseActivity<IntegralDeclarationPresenter, IntegralDeclarationModel> implements IntegralDeclarationContract.view {

    private TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.act_integral_declaration;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("积分说明", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Looked up before the request starts, because the answer writes into this view.
        mTvContent = findViewById(R.id.tv_content);
        mPresenter.getIntegralDeclaration();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void getIntegralDeclaration(IntegralDeclationBean response) {
        // If the answer carries no data, the text keeps whatever the layout set; otherwise the
        // content passes through StringUtils.getValue before display.
        if (response.getData() != null) {
            mTvContent.setText(StringUtils.getValue(response.getData().getContent()));
        }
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
