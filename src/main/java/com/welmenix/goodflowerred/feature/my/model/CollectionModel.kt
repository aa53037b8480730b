/*
 * Lists a user's collection page by page and sends doCollection calls for one product. Both
 * methods build a request object, send its params() through the shared NetClient service and apply
 * RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.CollectionListRequest
import com.welmenix.goodflowerred.entity.request.DoCollectionRequest
import com.welmenix.goodflowerred.feature.my.contract.CollectionContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class CollectionModel : CollectionContract.model {
    override fun collectionList(uid: String, page: String, limi: String): Observable<BaseResponse<String>> {
        // page and limi stay strings and are passed through unchanged, so any paging numbers are
        // worked out by the caller.
        val request = CollectionListRequest(uid, page, limi)
        return NetClient.getInstance().movieService.collectionList(request.params()).compose(RxSchedulers.io_main())
    }

    override fun doCollection(uid: String, proid: String): Observable<BaseResponse<String>> {
        val request = DoCollectionRequest(uid, proid)
        return NetClient.getInstance().movieService.doCollection(request.params()).compose(RxSchedulers.io_main())
    }
}
