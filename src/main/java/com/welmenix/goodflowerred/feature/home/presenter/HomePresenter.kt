/*
 * Requests the data the home view shows and reports two kinds of click. Each method subscribes to
 * one model Observable with an RxSubscriber built from mContext and false, adds the Subscription
 * to mRxManage, hands t.data and a bean class to BocResponse.getContent, casts the result and
 * passes it to the view method of the same name. Every failure goes to mView.showErrorTip. No
 * method cancels an earlier call, so the methods can be called in any order and run in parallel.
 */
package com.welmenix.goodflowerred.feature.home.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.DiscountBean
import com.welmenix.goodflowerred.entity.response.HaveOnlineBean
import com.welmenix.goodflowerred.entity.response.HomeBannerBean
import com.welmenix.goodflowerred.entity.response.HomeFind
import com.welmenix.goodflowerred.entity.response.JudgeNewsBean
import com.welmenix.goodflowerred.feature.home.contract.HomeContract
import com.welmenix.goodflowerred.net.RxSubscriber

/**
 * Calling one method twice leaves two live Subscriptions; each response reaches the view
 * separately, in whatever order they arrive. No empty-data branch exists here, so t.data always
 * goes straight to getContent.
 */
class HomePresenter : HomeContract.presenter() {

    //最新抢购
    override fun getHomeNew() {
        mRxManage.add(mModel.getHomeNew()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The cast throws if getContent returns null or another type, so
                        // mView.getHomeNew only ever receives a DiscountBean.
                        val o = BocResponse.getInstance().getContent(t.data, DiscountBean::class.java)
                        mView.getHomeNew(o as DiscountBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    //发现

    override fun getHomeFind() {
        mRxManage.add(mModel.getHomeFind()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Same DiscountBean type as getHomeNew; only the view callback differs.
                        val o = BocResponse.getInstance().getContent(t.data, DiscountBean::class.java)
                        mView.getHomeFind(o as DiscountBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 花壳
    override fun getHomeHotHouse() {
        mRxManage.add(mModel.getHomeHotHouse()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Also a DiscountBean, like getHomeNew, getHomeFind, getHomeTimeLimitBuy
                        // and getHomeHot.
                        val o = BocResponse.getInstance().getContent(t.data, DiscountBean::class.java)
                        mView.getHomeHotHouse(o as DiscountBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 广告投放
    override fun getHomeAd() {
        mRxManage.add(mModel.getHomeAd()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Cast to HomeBannerBean, the type shared with getHomeMain and
                        // getHomeBanner.
                        val o = BocResponse.getInstance().getContent(t.data, HomeBannerBean::class.java)
                        mView.getHomeAd(o as HomeBannerBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 限时抢购
    override fun getHomeTimeLimitBuy() {
        mRxManage.add(mModel.getHomeTimeLimitBuy()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // DiscountBean again; the result goes to mView.getHomeTimeLimitBuy.
                        val o = BocResponse.getInstance().getContent(t.data, DiscountBean::class.java)
                        mView.getHomeTimeLimitBuy(o as DiscountBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }


    override fun getHomeMain() {
        mRxManage.add(mModel.getHomeMain()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The result is a HomeBannerBean, handed to mView.getHomeMain.
                        val o = BocResponse.getInstance().getContent(t.data, HomeBannerBean::class.java)
                        mView.getHomeMain(o as HomeBannerBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    //轮播图
    override fun getHomeBanner() {
        mRxManage.add(mModel.getHomeBanner()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // HomeBannerBean result, passed to mView.getHomeBanner.
                        val o = BocResponse.getInstance().getContent(t.data, HomeBannerBean::class.java)
                        mView.getHomeBanner(o as HomeBannerBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    //热卖榜单
    override fun getHomeHot() {
        mRxManage.add(mModel.getHomeHot()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // DiscountBean result, passed to mView.getHomeHot.
                        val o = BocResponse.getInstance().getContent(t.data, DiscountBean::class.java)
                        mView.getHomeHot(o as DiscountBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 判断用户是否是新用户
    override fun judgeNews(id: String) {
        // id reaches the model unchanged; the answer is cast to JudgeNewsBean before
        // mView.judgeNews sees it.
        mRxManage.add(mModel.judgeNews(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        val o = BocResponse.getInstance().getContent(t.data, JudgeNewsBean::class.java)
                        mView.judgeNews(o as JudgeNewsBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 参与是否活动开启
    override fun haveOnline() {
        mRxManage.add(mModel.haveOnline()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // HaveOnlineBean is also the result type of getHomeVote, so both view
                        // callbacks receive the same class.
                        val o = BocResponse.getInstance().getContent(t.data, HaveOnlineBean::class.java)
                        mView.haveOnline(o as HaveOnlineBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    /**
     * Fire-and-forget: id is forwarded unchanged, the response body is ignored and only a failure
     * reaches the view, through showErrorTip.
     */
    override fun setbannerclick(id: String) {
        mRxManage.add(mModel.setbannerclick(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }

                    // Does nothing, so a successful call has no visible effect.
                    override fun _onNext(t: BaseResponse<String>) {

                    }

                }))
    }

    /**
     * Works like setbannerclick with mModel.setClick as the request: success is silent, failure
     * shows an error tip.
     */
    override fun setClick(id: String) {
        mRxManage.add(mModel.setClick(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }

                    override fun _onNext(t: BaseResponse<String>) {

                    }

                }))
    }

    //	获取投票信息
    override fun getHomeVote() {
        mRxManage.add(mModel.getHomeVote()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Cast to HaveOnlineBean, the same class haveOnline uses.
                        val o = BocResponse.getInstance().getContent(t.data, HaveOnlineBean::class.java)
                        mView.getHomeVote(o as HaveOnlineBean)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }

    // 发现下方广告位
    override fun getFindAdvertise() {
        mRxManage.add(mModel.getFindAdvertise()
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The only method here that reads a HomeFind; its result goes to
                        // mView.getFindAdvertise.
                        val o = BocResponse.getInstance().getContent(t.data, HomeFind::class.java)
                        mView.getFindAdvertise(o as HomeFind)
                    }

                    override fun _onError(code: String?, message: String) {
                        mView.showErrorTip(message)
                    }
                }))
    }
}
