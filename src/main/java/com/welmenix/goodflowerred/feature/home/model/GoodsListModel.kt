/*
 * Implements the goods-list model by calling the shared network service from NetClient and
 * applying RxSchedulers.io_main() to each returned Observable. No method here subscribes; the
 * caller does.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GoodsListRequest
import com.welmenix.goodflowerred.feature.home.contract.GoodsListContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class GoodsListModel : GoodsListContract.model {
    override fun getCateById(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getCateById(id)
            .compose(RxSchedulers.io_main())
    }

    override fun getGoodsList(
        ctype: String,
        order: String,
        keyword: String,
        page: String,
        limit: String,
        hot: String,
        news: String,
        cate_id: String,
        lprice: String,
        hprice: String,
        goods: String
    ): Observable<BaseResponse<String>> {
        // The arguments go to GoodsListRequest by position, so their order must match that
        // constructor's parameters; params() then turns the request into the service's input.
        val request = GoodsListRequest(
            ctype,
            order,
            keyword,
            page,
            limit,
            hot,
            news,
            cate_id,
            lprice,
            hprice,
            goods
        )
        return NetClient.getInstance().movieService.getGoodsList(request.params())
            .compose(RxSchedulers.io_main())
    }

    /**
     * selectKey is served by the service's getGoodsHistorySearch call and sends no arguments.
     */
    override fun selectKey(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getGoodsHistorySearch()
            .compose(RxSchedulers.io_main())
    }
}
