/*
 * Declares the MVP roles for the home screen, with one request per section: banner, main,
 * time-limited buy, ad, hot house, new, find, hot, news check, online check, find advertise and
 * vote. Each presenter method has a model method of the same name that returns an Observable with
 * a String payload. Every section except the two click reports also has a view callback of the
 * same name that takes a typed bean.
 */
package com.welmenix.goodflowerred.feature.home.contract

import com.welmenix.goodflowerred.base.BaseModel
import com.welmenix.goodflowerred.base.BasePresenter
import com.welmenix.goodflowerred.base.BaseView
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DiscountBean
import com.welmenix.goodflowerred.entity.response.HaveOnlineBean
import com.welmenix.goodflowerred.entity.response.HomeBannerBean
import com.welmenix.goodflowerred.entity.response.HomeFind
import com.welmenix.goodflowerred.entity.response.JudgeNewsBean
import rx.Observable

interface HomeContract {
    //定义view接口
    interface view : BaseView {
        /**
         * getHomeBanner, getHomeMain and getHomeAd share HomeBannerBean, while the time-limited,
         * hot-house, new, find and hot sections share DiscountBean, so a change to either bean
         * reaches several sections.
         */
        fun getHomeBanner(baseResponse: HomeBannerBean)
        fun getHomeMain(baseResponse: HomeBannerBean)
        fun getHomeTimeLimitBuy(baseResponse: DiscountBean)
        fun getHomeAd(baseResponse: HomeBannerBean)
        fun getHomeHotHouse(baseResponse: DiscountBean)
        fun getHomeNew(baseResponse: DiscountBean)
        fun getHomeFind(baseResponse: DiscountBean)
        fun getHomeHot(baseResponse: DiscountBean)
        fun judgeNews(baseResponse: JudgeNewsBean)
        fun haveOnline(baseResponse: HaveOnlineBean)
        fun getFindAdvertise(baseResponse: HomeFind)
        /**
         * getHomeVote takes the same HaveOnlineBean type as haveOnline.
         */
        fun getHomeVote(response: HaveOnlineBean)
    }

    //定义Presenter
    abstract class presenter : BasePresenter<view, model>() {
        abstract fun getHomeBanner()
        abstract fun getHomeMain()
        /**
         * setClick and setbannerclick only send an id and have no view callback, so their results
         * do not reach the view through this contract.
         */
        abstract fun setClick(id: String)
        abstract fun setbannerclick(id: String)
        abstract fun getHomeTimeLimitBuy()
        abstract fun getHomeAd()
        abstract fun getHomeHotHouse()
        abstract fun getHomeNew()
        abstract fun getHomeFind()
        abstract fun getHomeHot()
        abstract fun judgeNews(id: String)
        abstract fun haveOnline()
        abstract fun getFindAdvertise()
        abstract fun getHomeVote()
    }

    //定义Model
    interface model : BaseModel {
        fun getHomeBanner(): Observable<BaseResponse<String>>
        fun getHomeAd(): Observable<BaseResponse<String>>
        fun getHomeMain(): Observable<BaseResponse<String>>
        fun setClick(id: String): Observable<BaseResponse<String>>
        fun setbannerclick(id: String): Observable<BaseResponse<String>>
        fun getHomeTimeLimitBuy(): Observable<BaseResponse<String>>
        fun getHomeHotHouse(): Observable<BaseResponse<String>>
        fun getHomeNew(): Observable<BaseResponse<String>>
        fun getHomeFind(): Observable<BaseResponse<String>>
        fun getHomeHot(): Observable<BaseResponse<String>>
        fun judgeNews(id: String): Observable<BaseResponse<String>>
        fun haveOnline(): Observable<BaseResponse<String>>
        fun getFindAdvertise(): Observable<BaseResponse<String>>
        fun getHomeVote(): Observable<BaseResponse<String>>
    }
}
