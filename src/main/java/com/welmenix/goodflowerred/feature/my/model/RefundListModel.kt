/*
 * Loads one page of refunds by wrapping the paging values and user id in RefundListRequest and
 * passing its params() to movieService.RefundList.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.RefundListRequest
import com.welmenix.goodflowerred.feature.my.contract.ReundListContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class RefundListModel : ReundListContract.model {
    override fun refundList(page: String, limit: String, uid: String): Observable<BaseResponse<String>> {
        // The request gets uid first and page and limit after it, an order that differs from this
        // method's parameters.
        val refundlist= RefundListRequest(uid,page, limit)
        return NetClient.getInstance().movieService.RefundList(refundlist.params())
            .compose(RxSchedulers.io_main())
    }

}
