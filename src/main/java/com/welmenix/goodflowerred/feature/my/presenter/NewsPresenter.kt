/*
 * Loads a paged news list and a single news item. Both decode the response data through
 * BocResponse, into NewsListResponse or NewsDetailResponse, and pass the result to the view. They
 * differ on failure: a list error calls noNewsList with the message, while a detail error calls
 * showErrorTip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.NewsDetailResponse
import com.welmenix.goodflowerred.entity.response.NewsListResponse
import com.welmenix.goodflowerred.feature.my.contract.NewsContract
import com.welmenix.goodflowerred.net.RxSubscriber

class NewsPresenter : NewsContract.presenter() {
    /**
     * page and limit are strings passed through unchanged, so any paging arithmetic belongs to the
     * caller.
     */
    override fun getNewsList(id: String, page: String, limit: String) {
        mRxManage.add(mModel.getNewsList(id, page, limit).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
            override fun _onError(code: String?, message: String) {
                mView.noNewsList(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                val allData = BocResponse.getInstance().getContent(t.data, NewsListResponse::class.java) as NewsListResponse
                mView.getNewsList(allData)
            }
        }))
    }

    /**
     * Uses the one-argument RxSubscriber constructor, unlike the list request, which passes false.
     */
    override fun getNewsDetail(id: String, uid: String) {
        mRxManage.add(mModel.getNewsDetail(id, uid).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {

            override fun _onNext(t: BaseResponse<String>) {
                val allData = BocResponse.getInstance().getContent(t.data, NewsDetailResponse::class.java) as NewsDetailResponse
                mView.getNewsDetail(allData)
            }

            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }
        }))
    }
}
