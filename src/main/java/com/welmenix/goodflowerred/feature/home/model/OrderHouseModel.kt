/*
 * Implements the house order model: pid, rname, tel and content are packed into OrderHouseRequest,
 * whose params() output is sent with the service's orderHouse call.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.OrderHouseRequest
import com.welmenix.goodflowerred.feature.home.contract.OrderHouseContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class OrderHouseModel : OrderHouseContract.model {
    override fun orderHouse(
        pid: String,
        rname: String,
        tel: String,
        content: String
    ): Observable<BaseResponse<String>> {
        // Arguments are passed by position, so their order must match OrderHouseRequest's
        // constructor.
        val request = OrderHouseRequest(pid, rname, tel, content)
        return NetClient.getInstance().movieService.orderHouse(request.params())
            .compose(RxSchedulers.io_main())
    }
}
