/*
 * Supplies two stateless refund calls, each passing a raw id to movieService with no request
 * object and returning the Observable composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.RefundDetailContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class RefundDetailModel : RefundDetailContract.model {
    override fun cancelRefund(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.cancelRefund(id)
            .compose(RxSchedulers.io_main())
    }

    override fun refundDetail(id: String): Observable<BaseResponse<String>> {
        // The detail comes from the returnOrderInfo endpoint, whose name differs from this
        // method's.
        return NetClient.getInstance().movieService.returnOrderInfo(id)
            .compose(RxSchedulers.io_main())
    }

}
