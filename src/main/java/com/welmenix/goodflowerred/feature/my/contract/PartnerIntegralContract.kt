/*
 * Contract for the partner points detail screen. The presenter's getTeamIntegral passes an id to
 * the model, whose Observable yields a raw string response, and the view receives it parsed into a
 * TeamIntegralBran.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.TeamIntegralBran
import rx.Observable

/**
 * 合伙人积分明细 契约类
 */
interface PartnerIntegralContract {


    interface model: BaseModel{
        fun getTeamIntegral(id: String): Observable<BaseResponse<String>>
    }

    interface view: BaseView{
        fun getTeamIntegral(response: TeamIntegralBran)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getTeamIntegral(id: String)
    }

}
