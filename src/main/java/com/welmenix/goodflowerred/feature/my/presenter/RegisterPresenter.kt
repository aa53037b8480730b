/*
 * Runs three registration requests through mModel: loading integral info, registering with title,
 * password and SMS code, and requesting a code. Each subscription is added to mRxManage. A success
 * goes to the matching mView method, and a failure goes to showErrorTip with its message. The
 * first two responses carry AES-encrypted text in data, which AES256Util.decrypt turns back into
 * JSON before Gson parses it. getCode passes its response through unchanged.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import android.text.TextUtils

import cn.bocweb.encryption.AES256Util

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IntegralInfo
import com.welmenix.goodflowerred.entity.response.RegisterResponse
import com.welmenix.goodflowerred.feature.my.contract.RegisterContract
import com.welmenix.goodflowerred.net.RxSubscriber
import com.google.gson.Gson

class RegisterPresenter : RegisterContract.presenter() {
    override fun getIntegralinfo(id: String) {
        mRxManage.add(mModel.getIntegralinfo(id).subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext,false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // the decrypted payload is wrapped in a "data" field so Gson can parse it
                        val jsonPut = String.format("{\"data\":%s}", AES256Util.decrypt(t.data))
                         // Writes IntegralInfo's data back into the same response object, so mView
                         // receives t with the parsed value in place of the ciphertext.
                         t.data = Gson().fromJson<IntegralInfo>(jsonPut, IntegralInfo::class.java).data
                        mView.getIntegralinfo(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }

    override fun register(title: String, pwd: String, smscode: String) {
        mRxManage.add(mModel.register(title,pwd,smscode).subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Same decrypt-and-wrap step as getIntegralinfo, but here the whole parsed
                        // RegisterResponse goes to the view and t is not modified.
                        val jsonPut = String.format("{\"data\":%s}", AES256Util.decrypt(t.data))
                        mView.register(Gson().fromJson<RegisterResponse>(jsonPut, RegisterResponse::class.java))
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }

    override fun getCode(title: String,type:String) {
        // TextUtils.isEmpty is true for a zero-length title, so no request is sent and only a tip
        // is shown. A title of spaces still passes this check.
        if (TextUtils.isEmpty(title)) {
            mView.showErrorTip("请输入手机号")
        } else {
            mRxManage.add(mModel.getCode(title,type).subscribe(
                    object : RxSubscriber<BaseResponse<String>>(mContext) {
                        override fun _onNext(t: BaseResponse<String>) {
                            mView.getCode(t)
                        }

                        override fun _onError(code: String?, message: String?) {
                            mView.showErrorTip(message)
                        }
                    }
            ))
        }
    }

}
