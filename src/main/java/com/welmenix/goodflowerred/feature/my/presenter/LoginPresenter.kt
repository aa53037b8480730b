/*
 * Runs three login paths: requesting a login code, logging in with an SMS code and logging in with
 * a password. Each sends its arguments to mModel and registers the subscription with mRxManage,
 * and errors reach the view only as a tip. The two login methods decode the response data into
 * UserInfo, but only when the response's secure value equals 1.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import android.text.TextUtils

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.my.contract.LoginContract
import com.welmenix.goodflowerred.net.RxSubscriber

class LoginPresenter : LoginContract.Presenter() {


    override fun loginGetCode(title: String) {
        // This check rejects only a zero-length title, so a title made of spaces still goes to the
        // model.
        if (TextUtils.isEmpty(title)) {
            // Shows a fixed tip and returns without any network call.
            mView.showErrorTip("请输入手机号")
        } else {
            mRxManage.add(mModel.loginGetCode(title)
                    .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                        override fun _onError(code: String, message: String) {
                            mView.showErrorTip(message)
                        }

                        override fun _onNext(t: BaseResponse<String>) {
                            mView.loginGetCode(t)

                        }
                    }))
        }
    }


    override fun loginDynamic(title: String, smscode: String, permission: Boolean) {
        mRxManage.add(mModel.loginDynamic(title, smscode, permission)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }

                    override fun _onNext(t: BaseResponse<String>) {
                        // When secure is 1, the data is decoded and sent to the view. For any
                        // other value, for example 0, _onNext does nothing, so the view receives
                        // neither user data nor an error tip.
                        if (t.secure == 1) {
                            val allData = BocResponse.getInstance().getContent(t.data, UserInfo::class.java) as UserInfo
                            mView.loginDynamic(allData)
                        }

                    }
                }))

    }

    override fun login(title: String, pwd: String, permission: Boolean) {
        mRxManage.add(mModel.login(title, pwd, permission)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }

                    override fun _onNext(t: BaseResponse<String>) {
                        // Uses the same secure check as loginDynamic: any value other than 1 ends
                        // the call without notifying the view.
                        if (t.secure == 1) {
                            val allData = BocResponse.getInstance().getContent(t.data, UserInfo::class.java) as UserInfo
                            mView.login(allData)
                        }

                    }
                }))
    }
}
