/*
 * Implements the comment model by packing the four arguments into a CommentListRequest, turning it
 * into parameters and passing them to the network service's getCommentList.
 */
package com.welmenix.goodflowerred.feature.sort.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.CommentListRequest
import com.welmenix.goodflowerred.feature.sort.contract.CommentContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class CommentlModel : CommentContract.model {
    override fun getCommentList(
        proid: String,
        page: String,
        limit: String,
        image: String
    ): Observable<BaseResponse<String>> {
        val request =
            CommentListRequest(proid, page, limit, image).params()
        val observable =
            NetClient.getInstance().movieService.getCommentList(request)
        // The returned Observable is composed with the shared io_main transformer, as is every
        // model call in this package.
        return observable.compose(RxSchedulers.io_main())
    }
}
