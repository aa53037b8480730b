/*
 * Registration screen: it asks for a verification code, checks the phone, code and password fields
 * locally, then submits them through the presenter. Results come back through the
 * RegisterContract.View methods overridden here. After a code is sent, a 60-second timer locks the
 * code button and shows a countdown. The timer is cancelled in onDestroy.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.os.CountDownTimer
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.RegisterResponse
import com.welmenix.goodflowerred.feature.my.contract.RegisterContract
import com.welmenix.goodflowerred.feature.my.model.RegitserModel
import com.welmenix.goodflowerred.feature.my.presenter.RegisterPresenter
import kotlinx.android.synthetic.main.act_register.*

public class RegisterAct: BaseActivity<RegisterPresenter, RegitserModel>() , RegisterContract.View {

    override fun initPresenter() {
        // Gives the presenter this activity as its view and mModel as its model; the presenter
        // calls below depend on this link.
        mPresenter.setVM(this, mModel)
    }

    override fun initView() {

        setup("注册",R.mipmap.ic_left,  object: View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The non-null assertion throws if the base class left toolbar null.
        toolbar!!.inflateMenu(R.menu.menu_login)
        toolbar!!.setOnMenuItemClickListener(object: Toolbar.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                startActivity(LoginByAccountAct::class.java)
                // Returning false reports the menu click as not consumed.
                return false
            }
        })
        // Asks for integral info with type "1"; the response data is written into tv_score by
        // getIntegralinfo.
        mPresenter.getIntegralinfo("1")

    }

    override fun getIntegralinfo(baseResponse: BaseResponse<String>) {
        tv_score.setText(baseResponse.data)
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
    override fun getCode(baseResponse: BaseResponse<String>) {
        showErrorTip("发送成功")
        // The countdown starts only once a send succeeds, so the button stays disabled until
        // onFinish re-enables it.
        mTimer.start()
        btn_code.isClickable=false
        btn_code.setBackgroundResource(R.drawable.btn_gray_big)
    }

    // 60000 ms total, one tick per 1000 ms; integer division truncates, so 59500 ms left shows
    // "59(s)".
    private val mTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_code.text = "${millisUntilFinished / 1000}(s)"
        }
        override fun onFinish() {
            btn_code.text = "获取验证码"
            btn_code.isClickable = true
            btn_code.setBackgroundResource(R.drawable.btn_pink_big)
            // Ends this timer run; mTimer can be started again by the next successful getCode.
            cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks so onTick and onFinish no longer update btn_code once the screen is
        // destroyed.
        mTimer.cancel()
    }

    override fun initEvent() {
        btn_code.setOnClickListener {
            // Sends the phone text as typed, with "1", with no local check of the field.
            mPresenter.getCode(ed_phone.text.toString(),"1")
        }

        btn_register.setOnClickListener {
            // Checks run in order and only the first failure shows a toast. A 5-character code
            // fails the length check. The password must be 6 to 12 characters inclusive.
            if(TextUtils.isEmpty(ed_phone.text.toString())){
                showErrorTip("请输入手机号")
            }else if(TextUtils.isEmpty(ed_code.text.toString())){
                showErrorTip("请获取验证码")
            }else if(ed_code.text.toString().length<6){
                showErrorTip("验证码错误")
            }else if(TextUtils.isEmpty(ed_pwd.text.toString())){
                showErrorTip("请输入密码")
            }else if(ed_pwd.text.toString().length<6||ed_pwd.text.toString().length>12){
                showErrorTip("密码格式错误")
            }else{
                // Arguments go as phone, password, code.
                mPresenter.register(ed_phone.text.toString(),ed_pwd.text.toString(),ed_code.text.toString())
            }
        }
    }

    override fun register(baseResponse: RegisterResponse) {
        showErrorTip("注册成功")
        // After a successful registration, the screen closes by going back.
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_register
    }

}
