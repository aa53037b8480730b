/*
 * Runs the phone-number-and-code login screen, with the presenter doing the network work and
 * calling back into this view. Tapping the code button asks the presenter to send a code; its
 * loginGetCode callback greys out that button and starts a 60-second countdown, and onFinish turns
 * it back on. Tapping login checks the fields, asks for READ_PHONE_STATE, and passes the phone,
 * the code and the permission result to the presenter. The loginDynamic callback then saves the
 * user and either opens MainActivity or goes back, depending on the "main" argument.
 */
package com.welmenix.goodflowerred.feature.my.fra

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseFragment
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.MainActivity
import com.welmenix.goodflowerred.feature.my.contract.LoginContract
import com.welmenix.goodflowerred.feature.my.model.LoginModel
import com.welmenix.goodflowerred.feature.my.presenter.LoginPresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.UserSP
import com.tbruyelle.rxpermissions.RxPermissions

import kotlinx.android.synthetic.main.fra_login_by_code.*

import rx.functions.Action1

class LoginByCodeFra :BaseFragment<LoginPresenter,LoginModel>(),LoginContract.View {
    companion object {
        /**
         * The "main" flag is stored in the arguments and read only in loginDynamic: true opens
         * MainActivity after login, false goes back to the previous screen.
         */
        fun getInstance(main:Boolean):LoginByCodeFra{
            var fra = LoginByCodeFra()
            val bundle = Bundle()
            bundle.putBoolean("main", main)
            fra.setArguments(bundle)
            return fra
        }
    }
    override fun initPresenter() {
        // Gives the presenter this view and the model, so its results can come back through the
        // callbacks below.
        mPresenter.setVM(this,mModel)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fra_login_by_code;
    }

    override fun initView() {

    }

    override fun login(baseResponse: UserInfo) {
        TODO("not implemented")
    }

    override fun loginDynamic(baseResponse: UserInfo) {

        showShortToast("登录成功")
        UserSP.save(activity, baseResponse)
        // If the arguments have no "main" key, the default true applies, so MainActivity is opened
        // with the "login" extra.
        if (arguments.getBoolean("main", true)) {
            startActivity(Intent(activity, MainActivity::class.java).putExtra("login", true))
        } else {
            activity.onBackPressed()
        }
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
    /**
     * Runs 60000 ms in total and ticks every 1000 ms; onTick shows whole seconds by integer
     * division, so 45300 ms left shows as "45(s)".
     */
    private val mTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_login_dynamic_code.text = (millisUntilFinished / 1000).toString()+"(s)"
        }

        // Undoes what loginGetCode set: the label, clickability and pink background come back, so
        // the user can ask for another code.
        override fun onFinish() {
            btn_login_dynamic_code.text = "获取验证码"
            btn_login_dynamic_code.isClickable = true
            btn_login_dynamic_code.setBackgroundResource(R.drawable.btn_pink_big)
            cancel()
        }
    }
    override fun loginGetCode(baseResponse: BaseResponse<String>) {
        showErrorTip("发送成功")
        // The countdown starts only in this callback, and the button stays unclickable and grey
        // until onFinish runs.
        mTimer.start()
        btn_login_dynamic_code.isClickable = false
        btn_login_dynamic_code.setBackgroundResource(R.drawable.btn_gray_big)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to the button after the fragment is
        // destroyed.
        mTimer.cancel()
    }

    override fun initEvent() {
        btn_login_dynamic.setOnClickListener {
            // The checks run in order and the first failure shows a tip and stops: empty phone,
            // empty code, then a code under six characters. For example, "12345" fails, while
            // "1234567" passes.
            if (TextUtils.isEmpty(ed_login_dynamic_phone.text.toString())) {
                showErrorTip("请输入手机号")
            } else if (TextUtils.isEmpty(ed_login_dynamic_code.text.toString())) {
                showErrorTip("请获取验证码")
            } else if (ed_login_dynamic_code.text.toString().length < 6) {
                showErrorTip("验证码错误")
            } else {
                CommonUtils.hideSoftInputFromWindow(activity, ed_login_dynamic_code)
                // The only difference between the two branches is the third argument, which is the
                // permission result; both send the same phone and code.
                RxPermissions(activity)
                        .request(android.Manifest.permission.READ_PHONE_STATE)
                        .subscribe(object : Action1<Boolean> {
                            override fun call(aBoolean: Boolean?) {
                                if (aBoolean!!) {
                                    mPresenter.loginDynamic(ed_login_dynamic_phone.text.toString(), ed_login_dynamic_code.text.toString(), true)
                                } else {
                                    mPresenter.loginDynamic(ed_login_dynamic_phone.text.toString(), ed_login_dynamic_code.text.toString(), false)
                                }
                            }
                        })
            }
        }

        btn_login_dynamic_code.setOnClickListener {
            // The phone number is not checked here, so an empty string is passed to the presenter
            // as it is.
            mPresenter.loginGetCode(ed_login_dynamic_phone.text.toString())
        }
    }

}
