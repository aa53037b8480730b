/*
 * Fetches team integral data: getTeamIntegral passes the id straight to movieService and returns
 * that Observable composed with RxSchedulers.io_main(), with no stored state.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.PartnerIntegralContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class PartnerIntegralModel : PartnerIntegralContract.model {
    override fun getTeamIntegral(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getTeamIntegral(id)
            .compose(RxSchedulers.io_main())
    }

}
