/*
 * Declares the MVP roles for a house list and a house detail. The presenter asks the model for a
 * paged list by type, or for one house by id. The view gets a HouseBean, a HouseDetailsBean, or a
 * plain String through getNoHotHouse.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.HouseDetailsBean
import com.welmenix.goodflowerred.entity.response.HouseBean
import rx.Observable

interface HotHouseContract {
    interface model : BaseModel {
        fun getHotHouse(type: String, page: String, limit: String): Observable<BaseResponse<String>>
        fun getHouseDetails(id: String): Observable<BaseResponse<String>>

    }

    interface view : BaseView {
        fun getNoHotHouse(response: String)
        fun getHotHouse(response: HouseBean)
        fun getHouseDetails(response: HouseDetailsBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getHotHouse(type: String, page: String, limit: String)
        abstract fun getHouseDetails(id: String)
    }
}
