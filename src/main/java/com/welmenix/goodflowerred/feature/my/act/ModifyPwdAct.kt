/*
 * Password-change screen. The submit button runs its field checks in a fixed order, and the first
 * one that fails shows a tip and stops the click. Only when all checks pass does it hide the
 * keyboard and call presenter.modifyPwd. The presenter reports success through modifyPwd, which
 * shows a toast and leaves the screen.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.text.TextUtils
import android.view.View

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ModifyPwdContract
import com.welmenix.goodflowerred.feature.my.model.ModifyPwdModel
import com.welmenix.goodflowerred.feature.my.presenter.ModifyPwdPresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.UserSP
import kotlinx.android.synthetic.main.act_modify_pwd.*

/**
 * @decs: 修改密码
 */
class ModifyPwdAct : BaseActivity<ModifyPwdPresenter, ModifyPwdModel>(), ModifyPwdContract.view {

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun showLoading(title: String?) {
        startProgressDialog()
    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun initView() {
        setup("修改密码", R.mipmap.ic_left, View.OnClickListener { onBackPressed() })
    }

    override fun getLayoutId(): Int {
        return R.layout.act_modify_pwd
    }

    override fun modifyPwd(baseResponse: BaseResponse<String>) {
        showShortToast("修改密码成功")
        onBackPressed()
    }

    override fun initEvent() {
        btn_commit_pwd.setOnClickListener(View.OnClickListener {

            // Both passwords must be 6 to 12 characters inclusive, so lengths of 5 or 13 fail; the
            // old password is checked in full before the new one.
            if (TextUtils.isEmpty(ed_old_pwd.text.toString())) {
                showErrorTip("请输入原密码")
                return@OnClickListener
            } else if (ed_old_pwd.text.toString().length < 6 || ed_old_pwd.text.toString().length > 12) {
                showErrorTip("密码格式错误")
                return@OnClickListener
            } else if (TextUtils.isEmpty(ed_new_pwd.text.toString())) {
                showErrorTip("请输入新密码")
                return@OnClickListener
            } else if (ed_new_pwd.text.toString().length < 6 || ed_new_pwd.text.toString().length > 12) {
                showErrorTip("新密码格式错误")
                return@OnClickListener
            } else if (TextUtils.isEmpty(ed_new_pwd_again.text.toString())) {
                showErrorTip("请重输新密码")
                return@OnClickListener
            } else if (ed_new_pwd.text.toString().equals(ed_new_pwd_again.text.toString()) == false) {
                showErrorTip("两次输入的密码不一致")
                return@OnClickListener
            }
            CommonUtils.hideSoftInputFromWindow(this@ModifyPwdAct, ed_old_pwd)
            // The first argument is always the literal "2"; both new-password fields and the user
            // id read from UserSP are sent along.
            mPresenter.modifyPwd("2",ed_old_pwd.text.toString(),
                ed_new_pwd.text.toString(),ed_new_pwd_again.text.toString(),UserSP.getId(this))
        })

    }


}
