/*
 * Fetches the integral declaration through a movieService call that takes no parameters. The model
 * holds no state, so each call builds a new chain composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.IntegralDeclarationContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class IntegralDeclarationModel: IntegralDeclarationContract.model {
    override fun getIntegralDeclaration(): Observable<BaseResponse<String>> {
      return  NetClient.getInstance().movieService.getIntegralDeclaration().compose(RxSchedulers.io_main())

    }

}
