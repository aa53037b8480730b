package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.feature.my.contract.EditUserInfoContract;
import com.welmenix.goodflowerred.feature.my.model.EditUserInfoModel;
import com.welmenix.goodflowerred.feature.my.presenter.EditUserInfoPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

public class ModifyNameAct extends BaseActivity<EditUserInfoPresenter, EditUserInfoModel> implements EditUserInfoContract.view {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @Override
    public void initPresenter() {
        // Pairs the presenter with this view and the model, so that the results of its requests
        // come back to the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("修改昵称", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mEdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than only the changed span, so pasted text is
                // filtered in one pass. Calling setText fires this watcher again, but that second
                // pass finds the text already clean and changes nothing, so it does not loop.
                String text = mEdName.getText().toString();
                String filtered = stringFilter(text);
                if (!text.equals(filtered)) {
                    mEdName.setText(filtered);
                    //设置新的光标所在位置
                    mEdName.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 过滤特殊字符
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches any single character outside the allowed set, and replaceAll deletes each one;
        // for example "Ann Lee!#" becomes "AnnLee", because spaces are removed too.
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5_]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public void initEvent() {
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the filter already strips spaces, an entry of only spaces arrives here
                // as empty and is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(mEdName.getText().toString())) {
                    showShortToast("请输入昵称");
                    return;
                }
                CommonUtils.hideSoftInputFromWindow(ModifyNameAct.this, mEdName);
                mPresenter.modifyName(UserSP.getId(ModifyNameAct.this), mEdName.getText().toString());
            }
        });
    }

    @Override
    public void modifyName(@NotNull BaseResponse<String> it) {
        showShortToast("修改成功");
        // Stores the field's current text as the saved nickname before the screen closes.
        UserSP.setNickname(this, mEdName.getText().toString());
        onBackPressed();
    }

    /**
     * Left empty: this screen only sends name changes, so the other results of the shared contract
     * need no handling here.
     */
    @Override
    public void uploadFile(@NotNull BaseResponse<String> it) {

    }

    @Override
    public void modifyGender(@NotNull BaseResponse<String> it) {

    }

    @Override
    public void modifyBirth(@NotNull BaseResponse<String> it) {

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

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_name;
    }
}
