/*
 * Builds the vote list request from NetClient's movieService and composes it with
 * RxSchedulers.io_main before returning it to the presenter, which subscribes.
 */
package com.welmenix.goodflowerred.feature.vote.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.vote.contract.VoteContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class VoteModel : VoteContract.model {
    override fun getVoteList(
        page: String,
        limit: String
    ): Observable<BaseResponse<String>> {
        // Fetched from the NetClient singleton on each call, not kept in a field.
        val service = NetClient.getInstance().movieService
        return service.getVoteList(page, limit)
            .compose(RxSchedulers.io_main<BaseResponse<String>>())
    }


}
