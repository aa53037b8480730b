/*
 * Password-reset screen. It asks for a verification code for the entered phone, checks the code
 * and the new password typed twice, then submits the reset through the presenter. Presenter
 * results come back through the ForgetPwdContract.view methods. A successful code request starts a
 * 60-second timer that locks the code button and shows the seconds left. A success from forgetPwd
 * shows a toast and leaves the screen.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ForgetPwdContract
import com.welmenix.goodflowerred.feature.my.model.ForgetPwdModel
import com.welmenix.goodflowerred.feature.my.presenter.ForgetPwdPresenter
import kotlinx.android.synthetic.main.act_reset_pwd.*

public class ResetPwdAct: BaseActivity<ForgetPwdPresenter, ForgetPwdModel>(), ForgetPwdContract.view {

    override fun showLoading(title: String?) {
        startProgressDialog()
    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun getCode(baseResponse: BaseResponse<String>) {
        showErrorTip("发送成功")
        // The countdown starts only after a successful send; the button stays unclickable and gray
        // until onFinish.
        mTimer.start()
        btn_forget_pwd_code.isClickable=false
        btn_forget_pwd_code.setBackgroundResource(R.drawable.btn_gray_big)
    }

    override fun forgetPwd(baseResponse: BaseResponse<String>) {
        showShortToast("重置成功")
        onBackPressed()
    }

    // 60000 ms total with 1000 ms ticks; remaining milliseconds are divided by 1000 and truncated,
    // so 30999 ms shows "30(s)".
    private val mTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_forget_pwd_code.text = "${millisUntilFinished / 1000}(s)"
        }
        override fun onFinish() {
            btn_forget_pwd_code.text = "获取验证码"
            btn_forget_pwd_code.isClickable = true
            btn_forget_pwd_code.setBackgroundResource(R.drawable.btn_pink_big)
            // Ends this run so a later successful getCode can start mTimer again.
            cancel()
        }
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun initView() {
        setup("重置密码",R.mipmap.ic_left,  object: View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer callbacks from touching btn_forget_pwd_code after
        // destruction.
        mTimer.cancel()
    }

    override fun initEvent() {
        btn_forget_pwd_code.setOnClickListener {
            // Only the phone text is passed, unlike the registration screen, which also sends a
            // type value.
            mPresenter.getCode(ed_forget_pwd_phone.text.toString())
        }

        btn_forget_pwd.setOnClickListener {
            // Checks run top to bottom with one toast for the first failure. The code must be at
            // least 6 characters. The new password must be 6 to 12 characters. The repeat field
            // must be filled and equal to it.
            if(TextUtils.isEmpty(ed_forget_pwd_phone.text.toString())){
                showErrorTip("请输入手机号")
            }else if(TextUtils.isEmpty(ed_forget_pwd_code.text.toString())){
                showErrorTip("请获取验证码")
            }else if(ed_forget_pwd_code.text.toString().length<6){
                showErrorTip("验证码错误")
            }else if(TextUtils.isEmpty(ed_forget_new_pwd.text.toString())){
                showErrorTip("请输入新密码")
            }else if(ed_forget_new_pwd.text.toString().length<6||ed_forget_new_pwd.text.toString().length>12){
                showErrorTip("密码格式错误")
            }else if(TextUtils.isEmpty(ed_forget_new_pwd_again.text.toString())){
                showErrorTip("请重输新密码")
            }else if(!ed_forget_new_pwd.text.toString().equals(ed_forget_new_pwd_again.text.toString())){
                showErrorTip("两次输入的密码不一致")
            }else{
                // Argument order is phone, code, new password.
                mPresenter.forgetPwd(ed_forget_pwd_phone.text.toString(),
                        ed_forget_pwd_code.text.toString(),
                ed_forget_new_pwd.text.toString())
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.act_reset_pwd
    }

}
