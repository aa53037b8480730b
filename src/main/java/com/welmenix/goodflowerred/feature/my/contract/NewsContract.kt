/*
 * Declares the news contract: a detail request by id and uid, and a paged list request by id, page
 * and limit. The model returns both as BaseResponse<String>.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.NewsDetailResponse
import com.welmenix.goodflowerred.entity.response.NewsListResponse

import rx.Observable

interface NewsContract {
    interface model : BaseModel {

        fun getNewsDetail(id: String,uid: String): Observable<BaseResponse<String>>

        fun getNewsList(id: String,
                        page: String,
                        limit: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {

        /**
         * The view receives typed NewsDetailResponse and NewsListResponse objects, so the
         * presenter implementation converts the string payloads.
         */
        fun getNewsDetail(response: NewsDetailResponse)
        fun getNewsList(response: NewsListResponse)
        /**
         * noNewsList takes a plain string rather than a response object.
         */
        fun noNewsList(response: String)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getNewsDetail(id: String,uid: String)

        abstract fun getNewsList(id: String,
                                 page: String,
                                 limit: String)
    }
}
