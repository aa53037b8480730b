/*
 * Covers changing the bound phone through four calls. Two are code requests that use different
 * type strings and endpoints, one checks a code via modifyPhone, and one binds a new number with
 * its code via bindPhone. Every call returns an Observable composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.BindPhone
import com.welmenix.goodflowerred.entity.request.GetCodeRequest
import com.welmenix.goodflowerred.feature.my.contract.ModifyPhoneContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class ModifyPhoneModel : ModifyPhoneContract.model {


    override fun getCodeByBind(title: String): Observable<BaseResponse<String>> {
        // Uses type "5" and the getCode endpoint, while getCodeByModify uses "4" and loginGetCode.
        val codeRequest = GetCodeRequest(title,"5")
        return NetClient.getInstance().movieService.getCode(codeRequest.params())
            .compose(RxSchedulers.io_main())
    }

    override fun modifyPhone(code: String): Observable<BaseResponse<String>> {
        // The code string is sent directly, with no request object.
        return NetClient.getInstance().movieService.modifyPhone(code)
            .compose(RxSchedulers.io_main())
    }

    override fun bindPhone(
        newphone: String,
        bindcode: String
    ): Observable<BaseResponse<String>> {
        val request = BindPhone(newphone,bindcode)
        return NetClient.getInstance().movieService.bindPhone(request.params())
            .compose(RxSchedulers.io_main())
    }

    override fun getCodeByModify(title: String): Observable<BaseResponse<String>> {
        val loginRequest = GetCodeRequest(title, "4")
        return NetClient.getInstance().movieService.loginGetCode(loginRequest.params()).compose(
            RxSchedulers.io_main()
        )
    }

}
