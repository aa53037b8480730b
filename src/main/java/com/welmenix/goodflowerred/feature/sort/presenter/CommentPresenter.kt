/*
 * Loads one page of a product's comments through the contract's model, parses the returned string
 * payload into an EvaluateResponse and hands it to the view. Failures go to the view's
 * noCommentList rather than a generic error tip.
 */
package com.welmenix.goodflowerred.feature.sort.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.EvaluateResponse
import com.welmenix.goodflowerred.feature.sort.contract.CommentContract
import com.welmenix.goodflowerred.net.RxSubscriber

class CommentPresenter : CommentContract.presenter() {
    override fun getCommentList(proid: String, page: String, limit: String, image: String) {
        // All four arguments reach the model unchanged as strings, and the resulting subscription
        // is added to mRxManage.
        mRxManage.add(mModel.getCommentList(proid, page, limit, image)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        var data= BocResponse.getInstance().getContent(t.data,EvaluateResponse::class.java)
                        mView.getCommentList(data)
                    }
                    override fun _onError(code: String?, message: String) {
                        mView.noCommentList(message)
                    }
                }))
    }

}
