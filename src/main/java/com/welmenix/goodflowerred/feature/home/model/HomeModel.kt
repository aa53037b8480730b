/*
 * Implements every home-screen model method as a direct call on the service from
 * NetClient.getInstance(), with the resulting Observable passed through RxSchedulers.io_main().
 * The class holds no state and imposes no call order, and it leaves parsing of the String payload
 * to the caller.
 */
package com.welmenix.goodflowerred.feature.home.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.home.contract.HomeContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import rx.Observable

/**
 * 首页model
 *
 */
class HomeModel : HomeContract.model {
    override fun getHomeVote(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeVote()
            .compose(RxSchedulers.io_main())
    }

    override fun getFindAdvertise(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getFindAdvertise()
            .compose(RxSchedulers.io_main())
    }

    /**
     * setClick and setbannerclick send only the id; their responses go back to the presenter,
     * which has no view callback for them in HomeContract.
     */
    override fun setClick(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.setClick(id)
            .compose(RxSchedulers.io_main())
    }

    override fun setbannerclick(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.setbannerclick(id)
            .compose(RxSchedulers.io_main())
    }

    /**
     * The service method is spelled haveOnLine, while the contract method is haveOnline.
     */
    override fun haveOnline(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.haveOnLine()
            .compose(RxSchedulers.io_main())
    }

    /**
     * judgeNews, setClick and setbannerclick are the only methods here that take an argument, and
     * each passes its id on unchanged.
     */
    override fun judgeNews(id: String): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.judgeNews(id)
            .compose(RxSchedulers.io_main())
    }

    /**
     * Adding a home section means adding the service call, a method here that follows this same
     * call-then-compose pattern, and the contract entries it overrides.
     */
    override fun getHomeBanner(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeBanner()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeMain(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeMain()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeTimeLimitBuy(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeTimeLimitBuy()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeAd(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeAd()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeHotHouse(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeHotHouse()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeNew(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeNew()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeFind(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeFind()
            .compose(RxSchedulers.io_main())
    }

    override fun getHomeHot(): Observable<BaseResponse<String>> {
        return NetClient.getInstance().movieService.getHomeHot()
            .compose(RxSchedulers.io_main())
    }

}
