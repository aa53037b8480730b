/*
 * Fetches two independent lists for the sort screen, the three icons and the types, each through
 * its own model call. Both follow the same path: BocResponse parses the string data of a
 * BaseResponse into IconBean or TypeBean, and the result goes to the matching view method. Any
 * error message goes to showErrorTip. Neither method reads the other's result or any shared field,
 * so they can be called in any order.
 */
package com.welmenix.goodflowerred.feature.sort.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.IconBean
import com.welmenix.goodflowerred.entity.response.TypeBean
import com.welmenix.goodflowerred.feature.sort.contract.SortContract
import com.welmenix.goodflowerred.net.RxSubscriber

class SortPresenter : SortContract.presenter() {
    override fun getThreeIcon() {
        mRxManage.add(mModel.getThreeIcon().subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val data = BocResponse.getInstance().getContent(t.data, IconBean::class.java)
                        mView.getThreeIcon(data)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }

    override fun getType() {
        mRxManage.add(mModel.getType().subscribe(
                object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val data = BocResponse.getInstance().getContent(t.data, TypeBean::class.java)
                        mView.getType(data)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }
        ))
    }
}
