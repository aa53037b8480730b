/*
 * Declares the MVP roles for submitting an order for a house: the presenter passes pid, rname, tel
 * and content to the model. Unlike the other contracts here, the view receives the raw
 * BaseResponse<String> instead of a parsed bean.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import rx.Observable

interface OrderHouseContract {
    interface model : BaseModel {
        fun orderHouse(
            pid: String,
            rname: String,
            tel: String,
            content: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun orderHouse(response: BaseResponse<String>)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun orderHouse(pid: String, rname: String, tel: String, content: String)
    }
}
