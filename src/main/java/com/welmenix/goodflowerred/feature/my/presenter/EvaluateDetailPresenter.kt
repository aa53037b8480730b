/*
 * Presenter for one order's review: it fetches it by order id and user id and gives the view an
 * EvaluateDetailResponse built from the response data.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.EvaluateDetailResponse
import com.welmenix.goodflowerred.feature.my.contract.EvaluateDetailContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * 评价详情
 */
class EvaluateDetailPresenter: EvaluateDetailContract.presenter(){
    override fun getEvaluateDetail(oid: String, userid: String) {
        mRxManage.add(mModel.getEvaluateDetail(oid,userid)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext){
                    override fun _onNext(t: BaseResponse<String>) {
                        // Unlike the list presenters, there is no secure check here. The data is
                        // always converted and cast, so the view receives the converted object and
                        // not a fallback.
                        val response = BocResponse.getInstance().getContent(t.data,EvaluateDetailResponse::class.java) as EvaluateDetailResponse
                        mView.getEvaluateDetail(response)
                    }

                    override fun _onError(code: String, message: String) {
                        mView.showErrorTip(message)
                    }

                }))
    }

}
