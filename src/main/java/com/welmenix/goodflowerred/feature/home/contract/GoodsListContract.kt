/*
 * Declares the MVP roles for a goods-list screen: a model that yields Observable responses with a
 * String payload, a view that receives typed beans or a message, and an abstract presenter typed
 * on both through BasePresenter. The presenter's methods mirror the model's, so each request goes
 * from presenter to model, and its outcome goes back to the view method of the same name.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.CateIdBean
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean
import rx.Observable

interface GoodsListContract {
    interface model : BaseModel {
        /**
         * Every filter and paging value, page and limit included, is passed as a String, in this
         * fixed order, which the model hands on to its request object.
         */
        fun getGoodsList(
            ctype: String,
            order: String,
            keyword: String,
            page: String,
            limit: String,
            hot: String,
            news: String,
            cate_id: String,
            lprice: String,
            hprice: String,
            goods: String
        ): Observable<BaseResponse<String>>

        /**
         * 获取商品分类列表
         *
         */
        fun getCateById(id: String): Observable<BaseResponse<String>>

        /**
         *默认热词
         *
         */
        fun selectKey(): Observable<BaseResponse<String>>
    }

    interface view : BaseView {
        fun getGoodsList(baseResponse: TimeLimitBuyBean)
        fun noGoodsList(message: String)
        fun getCateById(baseResponse: CateIdBean)
        fun selectKey(baseResponse: CateIdBean)
    }

    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getGoodsList(
            ctype: String,
            order: String,
            keyword: String,
            page: String,
            limit: String,
            hot: String,
            news: String,
            cate_id: String,
            lprice: String,
            hprice: String,
            goods: String
        )

        abstract fun getCateById(id: String)
        abstract fun selectKey()
    }
}
