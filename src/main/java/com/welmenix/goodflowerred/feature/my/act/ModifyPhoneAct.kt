/*
 * Screen for changing the bound phone number. It pre-fills the stored number and asks the
 * presenter for a verification code. The presenter's success callback starts a 60-second countdown
 * that greys out and locks the code button. The Next button checks the phone and code fields, then
 * lazily builds and shows a confirm dialog that holds its reference in mAlertDialog. The dialog's
 * commit sends the code through the presenter, and the modifyPhone callback then opens
 * BindPhoneAct.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ModifyPhoneContract
import com.welmenix.goodflowerred.feature.my.model.ModifyPhoneModel
import com.welmenix.goodflowerred.feature.my.presenter.ModifyPhonePresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.UserSP
import kotlinx.android.synthetic.main.act_modify_phone.*

/**
 * @decs: 修改绑定手机
 */
class ModifyPhoneAct : BaseActivity<ModifyPhonePresenter, ModifyPhoneModel>(), ModifyPhoneContract.view {

    var mAlertDialog: AlertDialog? = null

    // Runs for 60 s with one tick per second; each tick shows the remaining whole seconds, so
    // 42500 ms left is shown as "42(s)" because integer division truncates.
    private val mTimer = object : CountDownTimer(60 * 1000L, 1 * 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            btnOldCode.text = (millisUntilFinished / 1000).toString() + "(s)"
        }

        // Undoes what getCodeByModify set: it restores the label, makes the button clickable again
        // and brings back the pink background.
        override fun onFinish() {
            btnOldCode.text = "获取验证码"
            btnOldCode.setClickable(true)
            btnOldCode.setBackgroundResource(R.drawable.btn_pink_big)
            cancel()
        }
    }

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

    override fun getCodeByBind(baseResponse: BaseResponse<String>) {
    }

    // Called only after a code request succeeds; the button stays unclickable and grey until the
    // timer's onFinish.
    override fun getCodeByModify(baseResponse: BaseResponse<String>) {
        showShortToast("发送成功")
        mTimer.start()
        btnOldCode.setClickable(false)
        btnOldCode.setBackgroundResource(R.drawable.btn_gray_big)
    }

    // Runs after the presenter reports the change succeeded, and moves the user on to
    // BindPhoneAct.
    override fun modifyPhone(baseResponse: BaseResponse<String>) {
        startActivity(BindPhoneAct::class.java)
    }

    override fun bindPhone(baseResponse: BaseResponse<String>) {
    }

    override fun initView() {
        setup("修改绑定手机", R.mipmap.ic_left, View.OnClickListener { onBackPressed() })
        etOldPhone.setText(UserSP.getPhone(this))
        // Puts the cursor after the pre-filled number; UserSP is read a second time to get its
        // length.
        etOldPhone.setSelection(UserSP.getPhone(this).length)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_modify_phone
    }

    // Called only from the Next handler, and only while mAlertDialog is null, so one dialog is
    // built and then reused.
    fun initDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false)
        val tvUnbind = dialogView.findViewById(R.id.tv_cancel) as TextView
        val tvCommit = dialogView.findViewById(R.id.tv_commit) as TextView
        tvUnbind.setOnClickListener(View.OnClickListener {
            mAlertDialog?.dismiss()
        })
        tvCommit.setOnClickListener(View.OnClickListener {
            // The code is read when commit is tapped, so edits made after Next still count; only
            // the code is passed, not the phone.
            mPresenter.modifyPhone(etOldCode.text.toString())
            mAlertDialog?.dismiss()
        })
        mAlertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

    }

    override fun initEvent() {
        /**
         * 获取验证码
         */
        btnOldCode.setOnClickListener {
            // Only emptiness is checked here; any non-empty text is sent as the phone number.
            if (TextUtils.isEmpty(etOldPhone.text.toString())) {
                showShortToast("请输入原手机号")
            } else {
                mPresenter.getCodeByModify(etOldPhone.text.toString())
            }
        }

        btnNext.setOnClickListener {
            if (TextUtils.isEmpty(etOldPhone.text.toString())) {
                showShortToast("请输入原手机号")
                return@setOnClickListener
            }
            /**
             * 验证验证码是否为空
             */
            if (TextUtils.isEmpty(etOldCode.text.toString())) {
                showErrorTip("请获取验证码")
                return@setOnClickListener
            }
            // Rejects codes shorter than six characters before any dialog appears; longer codes
            // pass this check.
            if (etOldCode.text.toString().length < 6) {
                showErrorTip("验证码错误")
                return@setOnClickListener
            }
            CommonUtils.hideSoftInputFromWindow(this, etOldCode)
            if (mAlertDialog == null) {
                initDialog()
            }
            // The isShowing check stops a second tap from showing the dialog again while it is
            // already open.
            if (mAlertDialog?.isShowing == false) {
                mAlertDialog?.show()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onTick and onFinish don't update btnOldCode after the screen is
        // destroyed.
        mTimer.cancel()
    }
}
