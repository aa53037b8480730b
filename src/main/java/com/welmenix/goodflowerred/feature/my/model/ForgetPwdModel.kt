/*
 * Drives password recovery in two calls. getCode asks the server for an SMS code, and forgetPwd
 * submits the title, that code and the new password. Both reuse request types from other flows and
 * differ only by a fixed type string.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GetCodeRequest
import com.welmenix.goodflowerred.entity.request.RegisterRequest
import com.welmenix.goodflowerred.feature.my.contract.ForgetPwdContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class ForgetPwdModel : ForgetPwdContract.model {
    override fun getCode(title: String): Observable<BaseResponse<String>> {
        val codeRequest = GetCodeRequest(title,"3")
        return NetClient.getInstance().movieService.loginGetCode(codeRequest.params())
            .compose(RxSchedulers.io_main())
    }

    override fun forgetPwd(title: String, smscode: String,pwd: String): Observable<BaseResponse<String>> {
        // Argument order differs from this method's own: pwd goes before smscode.
        val registerRequest = RegisterRequest(title, pwd, smscode, "2")
        return NetClient.getInstance().movieService.forgetPwd(registerRequest.params()).compose(
            RxSchedulers.io_main()
        )
    }
}
