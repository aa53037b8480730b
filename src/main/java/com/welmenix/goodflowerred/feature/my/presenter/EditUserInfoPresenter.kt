/*
 * Presenter for editing the profile: birthday, gender, nickname and head picture. The four methods
 * share one pattern: call the model method with the user id and a new value, register the
 * subscription with mRxManage, and send the raw BaseResponse to the matching view callback. No
 * input is checked here, so empty values reach the model unchanged. Every failure ends in the
 * view's showErrorTip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.EditUserInfoContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 修改用户信息
 */
class EditUserInfoPresenter: EditUserInfoContract.presenter(){
    /**
     * The birthday string is sent in whatever format the caller gives, with no parsing or
     * checking.
     */
    override fun modifyBirth(id: String, birthday: String) {
        mRxManage.add(mModel.modifyBirth(id,birthday)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.modifyBirth(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    override fun modifyGender(id: String, gender: String) {
        mRxManage.add(mModel.modifyGender(id,gender)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.modifyGender(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    override fun modifyName(id: String, nickname: String) {
        mRxManage.add(mModel.modifyName(id,nickname)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.modifyName(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    /**
     * The argument order here is pic_head then id, the reverse of the other three methods, and it
     * is passed in that order to mModel.uploadFile.
     */
    override fun uploadFile(pic_head: String, id: String) {
        mRxManage.add(mModel.uploadFile(pic_head,id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        mView.uploadFile(t)
                    }

                    // A failed upload shows only the error message and does not call uploadFile on
                    // the view.
                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

}
