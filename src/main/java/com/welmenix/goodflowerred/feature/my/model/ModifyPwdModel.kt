/*
 * Submits a password change. The platform, old password, new password, its confirmation and the
 * user id go into a ModifyPwd request, whose params() are posted through movieService.modifyPwd.
 * This model does not compare password with passwordconf.
 */
package com.welmenix.goodflowerred.feature.my.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.ModifyPwd
import com.welmenix.goodflowerred.feature.my.contract.ModifyPwdContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

class ModifyPwdModel: ModifyPwdContract.model {
    override fun modifyPwd(
        platform: String,
        oldpassword: String,
        password: String,
        passwordconf: String,
        id: String
    ): Observable<BaseResponse<String>> {
        val request = ModifyPwd(platform, oldpassword, password, passwordconf, id)
        return NetClient.getInstance().movieService.modifyPwd(request.params())
            .compose(RxSchedulers.io_main())
    }

}
