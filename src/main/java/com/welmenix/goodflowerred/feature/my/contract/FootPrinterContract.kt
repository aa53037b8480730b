/*
 * Declares the footprint-list contract: a paged request by uid, page and limit. The model returns
 * it as BaseResponse<String> and the view receives it as a CollectionBean, the same bean type
 * CollectionContract uses for its list.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CollectionBean

import rx.Observable

interface FootPrinterContract {
    interface model : BaseModel {

        fun getFootPrinter(
            uid: String,
            page: String,
            limit: String
        ): Observable<BaseResponse<String>>
    }

    interface view : BaseView {

        fun getFootPrinter(baseResponse: CollectionBean)

        /**
         * noFootPrinter receives only a message string.
         */
        fun noFootPrinter(message:String)
    }

    abstract class presenter : BasePresenter<view, model>() {

        abstract fun getFootPrinter(
            uid: String,
            page: String,
            limit: String
        )
    }
}
