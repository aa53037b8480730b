/*
 * Handles changing the bound phone through two code requests, modifyPhone with a code, and
 * bindPhone with a new phone and its code. Every method passes its arguments to mModel and
 * registers the subscription with mRxManage. On success it forwards the raw BaseResponse<String>
 * to the view method of the same name, and errors become a tip. No state is kept here, so the
 * order of the steps is left to the view.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ModifyPhoneContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ModifyPhonePresenter : ModifyPhoneContract.presenter() {
    override fun getCodeByBind(title: String) {
        mRxManage.add(mModel.getCodeByBind(title).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            override fun _onError(code: String?, message: String?) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                mView.getCodeByBind(t)
            }
        }))
    }

    override fun modifyPhone(code: String) {
        mRxManage.add(mModel.modifyPhone(code).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            // Inside _onError, the handler's code parameter shadows the method's code argument and
            // is not used.
            override fun _onError(code: String?, message: String?) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                mView.modifyPhone(t)
            }
        }))
    }

    override fun bindPhone(newphone: String, bindcode: String) {
        mRxManage.add(mModel.bindPhone(newphone, bindcode).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            override fun _onError(code: String?, message: String?) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                mView.bindPhone(t)
            }
        }))
    }

    override fun getCodeByModify(title: String) {
        mRxManage.add(mModel.getCodeByModify(title).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            override fun _onError(code: String?, message: String?) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                mView.getCodeByModify(t)
            }
        }))
    }
}
