/*
 * Serves the register contract with three stateless movieService calls, each returning an
 * Observable composed with RxSchedulers.io_main(). getCode and register wrap their arguments in
 * request objects and send params(), while getIntegralinfo passes its id raw.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GetCodeRequest
import com.welmenix.goodflowerred.entity.request.RegisterRequest
import com.welmenix.goodflowerred.feature.my.contract.RegisterContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class RegitserModel : RegisterContract.Model {
    override fun getIntegralinfo(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getIntegralinfo(id)
            .compose(RxSchedulers.io_main())
    }


    override fun register(title: String, pwd: String, smscode: String): Observable<BaseResponse<String>> {
        // The fourth argument is always the fixed string "2", which callers cannot set.
        val request = RegisterRequest(title, pwd, smscode,"2")
        return NetClient.getInstance().movieService.register(request.params())
            .compose(RxSchedulers.io_main())
    }

    override fun getCode(title: String, type: String): Observable<BaseResponse<String>> {
            // The title and type are wrapped in GetCodeRequest, and its params() go to the getCode
            // endpoint.
            val request =  GetCodeRequest(title, type)
            return NetClient.getInstance().movieService.getCode(request.params())
                .compose(RxSchedulers.io_main())
    }

}
