/*
 * A screen for booking a house listing: it reads the listing passed in the launching intent under
 * "entity", shows its title, and collects a name, phone and optional note. Pressing the commit
 * button checks that name and phone are non-empty, then hands the listing id and the three texts
 * to the presenter's orderHouse. The presenter answers through the view callbacks: showLoading and
 * stopLoading toggle a progress dialog, showErrorTip toasts the message, and orderHouse shows a
 * success toast and leaves the screen.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.home.contract.OrderHouseContract;
import com.welmenix.goodflowerred.feature.home.model.OrderHouseModel;
import com.welmenix.goodflowerred.feature.home.presenter.OrderHousePresenter;
import com.welmenix.goodflowerred.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class ReserveHouseAct extends BaseActivity<OrderHousePresenter, OrderHouseModel> implements OrderHouseContract.view {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.et_order_name)
    EditText mEtOrderName;
    @BindView(R.id.et_order_phone)
    EditText mEtOrderPhone;
    @BindView(R.id.et_order_comment)
    EditText mEtOrderComment;
    @BindView(R.id.btn_order_commit)
    Button mBtnOrderCommit;

    /**
     * Set from the intent in initView and read again by the commit handler for its id; if the
     * extra is absent this is null and reading its title in initView fails.
     */
    private HouseBean.DataEntity.ListEntity mEntity;


    @Override
    public int getLayoutId() {
        return R.layout.act_reserve_house;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model, so later orderHouse calls
        // can both fetch and report back.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mEntity = getIntent().getParcelableExtra("entity");

        mTvOrderTitle.setText(StringUtils.getValue(mEntity.getTitle()));
    }

    @Override
    public void initEvent() {
        mBtnOrderCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //预定

                if (TextUtils.isEmpty(mEtOrderName.getText().toString())) {
                    showShortToast("请输入预定人真实姓名");
                    return;
                }
                // Name is checked first, so with both fields empty only the name prompt appears.
                if (TextUtils.isEmpty(mEtOrderPhone.getText().toString())) {
                    showShortToast("请输入预定人手机号");
                    return;
                }
                // Reached only when name and phone are non-empty; an empty note is sent as an
                // empty string.
                mPresenter.orderHouse(mEntity.getId(), mEtOrderName.getText().toString(), mEtOrderPhone.getText().toString(), mEtOrderComment.getText().toString());
            }
        });
    }

    @Override
    public void showLoading(String message) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String message) {
        showShortToast(message);
    }


    @Override
    public void orderHouse(@NotNull BaseResponse<String> t) {
        showShortToast("提交成功");
        // After success the screen closes as a back press would, returning to whatever launched
        // it.
        onBackPressed();
    }
}
