/*
 * Declares the collection contract: the model fetches a paged list and performs doCollection, both
 * as Observables of BaseResponse<String>, and the presenter mirrors those calls without return
 * values.
 */
package com.welmenix.goodflowerred.feature.my.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CollectionBean

import rx.Observable

interface CollectionContract {
    interface model : BaseModel {
        /**
         * page and limi are strings, so a caller passes page 2 as "2".
         */
        fun collectionList(uid: String, page: String, limi: String): Observable<BaseResponse<String>>

        fun doCollection(uid: String, proid: String): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun collectionList(baseResponse: CollectionBean)

        /**
         * collectionListFail receives a plain string instead of a CollectionBean.
         */
        fun collectionListFail(baseResponse: String)

        /**
         * doCollection's result reaches the view as the raw BaseResponse<String>.
         */
        fun doCollection(baseResponse: BaseResponse<String>)

    }

    abstract class presenter : BasePresenter<view, model>() {

        abstract fun collectionList(uid: String, page: String, limi: String)

        abstract fun doCollection(uid: String, proid: String)
    }
}
