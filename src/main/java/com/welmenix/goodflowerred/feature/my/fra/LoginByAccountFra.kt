/*
 * Account-and-password login fragment. The login button validates the phone and password fields,
 * requests READ_PHONE_STATE, then calls the presenter's login with the permission result as a
 * boolean flag. The presenter answers through login, which saves the user and then navigates. The
 * direction of that navigation comes from the "main" argument set in getInstance. initPresenter
 * binds this view and the model into mPresenter, which the click handler then uses.
 */
package com.welmenix.goodflowerred.feature.my.fra

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseFragment
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.MainActivity
import com.welmenix.goodflowerred.feature.my.act.ResetPwdAct
import com.welmenix.goodflowerred.feature.my.contract.LoginContract
import com.welmenix.goodflowerred.feature.my.model.LoginModel
import com.welmenix.goodflowerred.feature.my.presenter.LoginPresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.UserSP
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.fra_login_by_account.*

class LoginByAccountFra : BaseFragment<LoginPresenter, LoginModel>(), LoginContract.View {
    companion object {
        /**
         * Stores main in the arguments Bundle, which Android keeps across fragment recreation.
         * Passing false makes a successful login go back to the previous screen instead of opening
         * MainActivity.
         */
        fun getInstance(main: Boolean): LoginByAccountFra {
            val loginByAccountFra = LoginByAccountFra()
            val bundle = Bundle()
            bundle.putBoolean("main", main)
            loginByAccountFra.arguments = bundle
            return loginByAccountFra
        }
    }

    override fun login(baseResponse: UserInfo) {
        showShortToast("登录成功")
        // 本地保存登录信息
        UserSP.save(activity, baseResponse)
        // Defaults to true when the key is absent, so a fragment built without getInstance opens
        // MainActivity. The !! throws if no arguments Bundle was set at all.
        if (arguments!!.getBoolean("main", true)) {
            startActivity(Intent(activity, MainActivity::class.java).putExtra("login", true))
        } else {
            activity!!.onBackPressed()
        }
    }

    override fun loginDynamic(baseResponse: UserInfo) {
    }
    override fun loginGetCode(baseResponse: BaseResponse<String>) {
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

    override fun getLayoutResource(): Int {
        return R.layout.fra_login_by_account
    }

    override fun initView() {
    }

    override fun initEvent() {
        tv_reset_pwd.setOnClickListener {
            startActivity(ResetPwdAct::class.java)
        }
        btn_login.setOnClickListener {
            if (TextUtils.isEmpty(ed_login_phone.text.toString())) {
                showErrorTip("请输入手机号")
            } else if (TextUtils.isEmpty(ed_login_pwd.text.toString())) {
                showErrorTip("请输入密码")
            } else if (ed_login_pwd.text.toString().length in 6..12) {
                CommonUtils.hideSoftInputFromWindow(activity, ed_login_pwd)
                // The permission is requested on every valid click. Login goes ahead whether or
                // not it is granted; only the boolean passed to the presenter differs.
                RxPermissions(activity!!).request(Manifest.permission.READ_PHONE_STATE).subscribe { t ->
                    if (t!!) {
                        mPresenter.login(ed_login_phone.text.toString(), ed_login_pwd.text.toString(), true)
                    } else {
                        mPresenter.login(ed_login_phone.text.toString(), ed_login_pwd.text.toString(), false)
                    }
                }
            } else {
                showErrorTip("密码格式错误")
            }
        }
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }
}
