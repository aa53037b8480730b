/*
 * Presenter for writing a review. uploadPhoto sends one file and returns a typed upload result.
 * addEvaluate sends the user, the order and the serialized product review text. The view uses
 * uploadPhoto for each picture and then addEvaluate for the review, and the two calls share no
 * state.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.AddEvaluateResponse
import com.welmenix.goodflowerred.entity.response.UploadResponse
import com.welmenix.goodflowerred.feature.my.contract.EvaluateContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 我要评价
 */
class EvaluatePresenter: EvaluateContract.presenter(){
    override fun uploadPhoto(file: String) {
        mRxManage.add(mModel.uploadPhoto(file)
                .subscribe(object : RxSubscriber<BaseResponse<UploadResponse>>(mContext,false){
                    override fun _onNext(t: BaseResponse<UploadResponse>) {
                        mView.uploadPhoto(t)
                    }

                    override fun _onError(code: String?, message: String?) {
                        mView.showErrorTip(message)
                    }

                }))
    }

    override fun addEvaluate(userid: String, oid: String, proinfo: String) {
        mRxManage.add(mModel.addEvaluate(userid,oid,proinfo)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        // The data is always converted to AddEvaluateResponse here, with no secure
                        // check first.
                        val response = BocResponse.getInstance().getContent(t.data,AddEvaluateResponse::class.java) as AddEvaluateResponse
                        mView.addEvaluate(response)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }

                }))
    }

}
