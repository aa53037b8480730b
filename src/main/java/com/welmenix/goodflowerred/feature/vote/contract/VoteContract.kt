/*
 * Declares the vote list contract: the model returns the raw BaseResponse<String> request, the
 * presenter starts it for a page and limit, and the view receives the parsed VoteListResponse.
 */
package com.welmenix.goodflowerred.feature.vote.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.VoteListResponse
import rx.Observable

interface VoteContract {
    interface model : BaseModel {
        /**
         * Paging values are carried as strings, not numbers.
         */
        fun getVoteList(page: String, limit: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getVoteList(voteListResponse: VoteListResponse)
    }

    abstract class presenter : BasePresenter<view, model>() {

        /**
         * 获取投票列表
         */
        abstract fun getVoteList(page: String, limit: String)
    }
}
