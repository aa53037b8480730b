/*
 * Submits a password change to the model with platform, old password, new password, its
 * confirmation and an id. It then gives the raw response to the view or shows the error as a tip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.my.contract.ModifyPwdContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ModifyPwdPresenter : ModifyPwdContract.presenter() {
    override fun modifyPwd(platform: String, oldpassword: String, password: String, passwordconf: String, id: String) {
        // No comparison of password and passwordconf happens here; both go to the model as given.
        mRxManage.add(mModel.modifyPwd(platform, oldpassword, password, passwordconf, id).subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {
            override fun _onError(code: String?, message: String?) {
                mView.showErrorTip(message)
            }

            override fun _onNext(t: BaseResponse<String>) {
                mView.modifyPwd(t)
            }
        }))
    }
}
