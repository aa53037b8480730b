/*
 * Loads news in two ways. A paged list is built from id, page and limit via NewsListRequest, and a
 * single item's detail is fetched by passing id and uid straight to movieService. Both return
 * Observables composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.NewsListRequest
import com.welmenix.goodflowerred.feature.my.contract.NewsContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class NewsModel :NewsContract.model{
    override fun getNewsList(
        id: String,
        page: String,
        limit: String
    ): Observable<BaseResponse<String>> {
        val request = NewsListRequest(id, page, limit)
        return NetClient.getInstance().movieService.getNewsInfo(request.params())
            .compose(RxSchedulers.io_main())
    }

    override fun getNewsDetail(id: String, uid: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getNewsDetail(id, uid)
            .compose(RxSchedulers.io_main())
    }
}
