/*
 * Fetches a page of the user's footprint list. The uid, page and limit strings are wrapped in a
 * CollectionListRequest and flattened by params(), then sent through movieService.getFootPrinter
 * and returned composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.CollectionListRequest
import com.welmenix.goodflowerred.feature.my.contract.FootPrinterContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class FootPrinterModel : FootPrinterContract.model {
    override fun getFootPrinter(
        uid: String,
        page: String,
        limit: String
    ): Observable<BaseResponse<String>> {
        val request = CollectionListRequest(uid, page, limit)
        return NetClient.getInstance().movieService
            .getFootPrinter(request.params())
            .compose(RxSchedulers.io_main())
    }
}
