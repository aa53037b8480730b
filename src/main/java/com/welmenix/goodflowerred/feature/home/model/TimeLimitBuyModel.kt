/*
 * Builds the limited-time purchase request: page and limit go into a LimitRequest, whose params()
 * become the arguments of movieService.limitTimeBuy, and the Observable is returned with
 * RxSchedulers.io_main() composed on, not yet subscribed.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.LimitRequest
import com.welmenix.goodflowerred.feature.home.contract.TimeLimitBuyContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

/**
 * 获取限时抢购数据的model
 */
class TimeLimitBuyModel : TimeLimitBuyContract.model {
    override fun timeLimitBuy(page: String, limit: String): Observable<BaseResponse<String>> {
        // page and limit reach LimitRequest unchanged; no range or format check happens here.
        val request = LimitRequest(page, limit)
        return NetClient.getInstance()
                .movieService
                .limitTimeBuy(request.params())
                .compose(RxSchedulers.io_main())
    }

}
