/*
 * Fetches house data: getHouseDetails reads a HouseDetailsBean for one id and getHotHouse reads
 * one page as a HouseBean. Both subscribe with mContext and false, add the Subscription to
 * mRxManage, cast getContent's result, and report any failure through mView.getNoHotHouse instead
 * of showErrorTip, so the view has one error path for both requests.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.HouseDetailsBean
import com.welmenix.goodflowerred.entity.response.HouseBean
import com.welmenix.goodflowerred.feature.home.contract.HotHouseContract
import com.welmenix.goodflowerred.net.RxSubscriber

class HotHousePresenter : HotHouseContract.presenter() {
    //	获取花壳头部信息
    override fun getHouseDetails(id: String) {
        mRxManage.add(mModel.getHouseDetails(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, HouseDetailsBean::class.java)
                        mView.getHouseDetails(o as HouseDetailsBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.getNoHotHouse(message)
                    }
                }))
    }

    /**
     * type, page and limit reach the model unchanged; earlier page requests are not cancelled, so
     * two quick calls each deliver a HouseBean to mView.getHotHouse, in arrival order.
     */
    override fun getHotHouse(type: String, page: String, limit: String) {
        mRxManage.add(mModel.getHotHouse(type, page, limit)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, HouseBean::class.java)
                        mView.getHotHouse(o as HouseBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.getNoHotHouse(message)
                    }
                }))
    }
}
