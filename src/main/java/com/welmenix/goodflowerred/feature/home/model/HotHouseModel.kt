/*
 * Implements the house model: a detail query passes its id straight to the service. A list query
 * first wraps type, page and limit in GetHotHouseRequest and sends its params(). Both results go
 * through RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GetHotHouseRequest
import com.welmenix.goodflowerred.feature.home.contract.HotHouseContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class HotHouseModel : HotHouseContract.model {
    override fun getHouseDetails(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHouseDetails(id)
            .compose(RxSchedulers.io_main())
    }

    override fun getHotHouse(
        type: String,
        page: String,
        limit: String
    ): Observable<BaseResponse<String>> {
        val request = GetHotHouseRequest(type, page, limit)
        return NetClient.getInstance().movieService.getHotHouse(request.params())
            .compose(RxSchedulers.io_main())
    }
}
