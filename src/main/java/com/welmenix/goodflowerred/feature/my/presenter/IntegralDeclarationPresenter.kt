/*
 * Loads the integral declaration, which takes no arguments, and decodes the response data into an
 * IntegralDeclationBean for the view. Failures only show their message as a tip.
 */
package com.welmenix.goodflowerred.feature.my.presenter

import cn.bocweb.net.BocResponse

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IntegralDeclationBean
import com.welmenix.goodflowerred.feature.my.contract.IntegralDeclarationContract
import com.welmenix.goodflowerred.net.RxSubscriber

class IntegralDeclarationPresenter : IntegralDeclarationContract.presenter() {
    override fun getIntegralDeclaration() {
        mRxManage.add(mModel.getIntegralDeclaration().subscribe(object : RxSubscriber<BaseResponse<String>>(mContext) {

            override fun _onNext(t: BaseResponse<String>) {
                // The non-null cast means a null or mismatched result from getContent throws
                // before the view is called.
                val allData = BocResponse.getInstance().getContent(t.data, IntegralDeclationBean::class.java) as IntegralDeclationBean
                mView.getIntegralDeclaration(allData)
            }

            override fun _onError(code: String?, message: String) {
                mView.showErrorTip(message)
            }
        }))
    }
}
