/*
 * Binds a new phone number to the user's account through a verification code. Tapping btnNewCode
 * requests a code for the entered number; when the presenter reports success through
 * getCodeByBind, a 60-second CountDownTimer disables the button and shows the remaining seconds,
 * then re-enables it. btnBind checks the number and code locally before calling bindPhone, and a
 * successful bind stores the number with UserSP. The timer is cancelled in onDestroy.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ModifyPhoneContract
import com.welmenix.goodflowerred.feature.my.model.ModifyPhoneModel
import com.welmenix.goodflowerred.feature.my.presenter.ModifyPhonePresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.UserSP

import kotlinx.android.synthetic.main.act_bind_phone.*

class BindPhoneAct : BaseActivity<ModifyPhonePresenter, ModifyPhoneModel>(), ModifyPhoneContract.view {
    // The modify-phone callbacks of the shared contract do nothing on this screen.
    override fun modifyPhone(baseResponse: BaseResponse<String>) {
    }

    override fun getCodeByModify(baseResponse: BaseResponse<String>) {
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

    override fun getCodeByBind(baseResponse: BaseResponse<String>) {
        showShortToast("发送成功")
        mTimer.start()
        // The button stays unclickable and grey until the timer's onFinish restores it.
        btnNewCode.isClickable = false
        btnNewCode.setBackgroundResource(R.drawable.btn_gray_big)
    }

    // Ticks once a second for 60 seconds; with 42,300 ms left the button reads "42(s)".
    private val mTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            btnNewCode.setText("获取验证码")
            btnNewCode.isClickable = true
            btnNewCode.setBackgroundResource(R.drawable.btn_pink_big)
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            btnNewCode.setText((millisUntilFinished / 1000).toString() + "(s)")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they no longer write to the button after the activity is
        // destroyed.
        mTimer.cancel()
    }

    override fun bindPhone(baseResponse: BaseResponse<String>) {
        showShortToast("绑定成功")
        // Saves whatever is in the number field when the response arrives.
        UserSP.setPhone(this, etNewPhone.text.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.act_bind_phone
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)

    }

    override fun initView() {
        setup("修改绑定手机", R.mipmap.ic_left, View.OnClickListener {
            onBackPressed()
        })
    }

    override fun initEvent() {
        btnNewCode.setOnClickListener {
            if (TextUtils.isEmpty(etNewPhone.text.toString())) {
                showShortToast("请输入新手机号")
            } else {
                mPresenter.getCodeByBind(etNewPhone.text.toString())
            }
        }
        btnBind.setOnClickListener {
            if (TextUtils.isEmpty(etNewPhone.text.toString())) {
                showShortToast("请输入新手机号")
            } else {
                if (TextUtils.isEmpty(etNewCode.text.toString()))
                    showErrorTip("请获取验证码")
                else if (etNewCode.text.toString().length < 6)
                    showErrorTip("验证码错误")
                else {
                    // The keyboard is hidden before the bind request is sent.
                    CommonUtils.hideSoftInputFromWindow(this@BindPhoneAct, etNewCode)
                    mPresenter.bindPhone(etNewPhone.text.toString(), etNewCode.text.toString())
                }
            }
        }
    }
}
