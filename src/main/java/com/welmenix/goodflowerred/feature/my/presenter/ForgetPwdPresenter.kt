/*
 * Drives the password-reset flow. Each call hands its arguments to mModel, subscribes with an
 * RxSubscriber and registers that subscription with mRxManage. On success the raw
 * BaseResponse<String> goes straight to the matching mView method without any parsing, and any
 * error only shows its message as a tip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ForgetPwdContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ForgetPwdPresenter : ForgetPwdContract.presenter() {

    override fun getCode(title: String) {
        mRxManage.add(mModel.getCode(title)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                    override fun _onNext(t: BaseResponse<String>) {
                        mView.getCode(t)
                    }
                }))
    }

    /**
     * Passes title, smscode and pwd to the model unchanged. Nothing here checks that getCode ran
     * first or that any argument is non-empty.
     */
    override fun forgetPwd(title: String, smscode: String, pwd: String) {
        mRxManage.add(mModel.forgetPwd(title, smscode, pwd)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                    override fun _onNext(t: BaseResponse<String>) {
                        mView.forgetPwd(t)
                    }
                }))

    }

}
