/*
 * Requests the integral data for one user. The uid goes directly into movieService.getIntegral,
 * with no request wrapper or local state, and the result comes back composed with
 * RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.IntegralContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class IntegralModel: IntegralContract.model{
    override fun getIntegral(uid: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getIntegral(uid).compose(RxSchedulers.io_main())
    }

}
