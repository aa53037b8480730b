/*
 * Requests a page of votes from the contract model, parses the string data of the BaseResponse
 * into a VoteListResponse through BocResponse, and hands it to the view. Errors surface only as
 * the view's showErrorTip message.
 */
package com.welmenix.goodflowerred.feature.vote.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.VoteListResponse
import com.welmenix.goodflowerred.feature.vote.contract.VoteContract
import com.welmenix.goodflowerred.net.RxSubscriber

class VotePresenter : VoteContract.presenter() {
    override fun getVoteList(page: String, limit: String) {
        // The subscription is kept in mRxManage, and the subscriber is built with false as its
        // second argument, as in the comment and sort list presenters.
        mRxManage.add(mModel.getVoteList(page, limit)
            .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                override fun _onNext(t: BaseResponse<String>) {
                    var data = BocResponse.getInstance().getContent(t.data, VoteListResponse::class.java)
                    mView.getVoteList(data)
                }

                override fun _onError(code: String?, message: String) {
                    mView.showErrorTip(message)
                }

            }))
    }
}
