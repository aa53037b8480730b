/*
 * Drives the two ecology requests. Each subscription is added to mRxManage. Each response's String
 * data is parsed through BocResponse into the view's type. The detail request parses
 * unconditionally and reports failures through showErrorTip. The paged list checks secure first,
 * substitutes an empty ZoologyBean when it is not 1, and reports failures through noEcology.
 */
package com.welmenix.goodflowerred.feature.discover.presenter

import cn.bocweb.net.BocResponse
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.ZoologyBean
import com.welmenix.goodflowerred.entity.response.ZoologyDetailResponse
import com.welmenix.goodflowerred.feature.discover.contract.ZoologyContract
import com.welmenix.goodflowerred.net.RxSubscriber

class ZoologyPresenter : ZoologyContract.presenter() {

    override fun ecologyDetail(id: String) {
        mRxManage.add(mModel.ecologyDetail(id)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // The data is parsed whatever the value of secure, unlike the list request
                        // below.
                        val responseBaen = BocResponse.getInstance().getContent(t.data, ZoologyDetailResponse::class.java) as ZoologyDetailResponse
                        mView.ecologyDetail(responseBaen)
                    }

                    override fun _onError(code: String?, message: String) {
                        // Detail failures use the view's generic tip rather than noEcology.
                        mView.showErrorTip(message)
                    }
                }));
    }

    override fun ecology(ctype: String, page: String, limit: String) {
        mRxManage.add(mModel.ecology(ctype, page, limit)
                .subscribe(object : RxSubscriber<BaseResponse<String>>(mContext, false) {
                    override fun _onNext(t: BaseResponse<String>) {
                        // Only secure == 1 leads to parsing; any other value, for example 0, falls
                        // through to the empty-bean branch.
                        if (t.secure == 1) {
                            val responseBaen = BocResponse.getInstance().getContent(t.data, ZoologyBean::class.java) as ZoologyBean
                            mView.ecology(responseBaen)

                        } else {
                            // An empty ZoologyBean still triggers the view's ecology callback, so
                            // the view gets a result on every successful response.
                            val responseBaen = ZoologyBean()
                            mView.ecology(responseBaen)
                        }


                    }

                    override fun _onError(code: String?, message: String) {
                        // Only list failures reach noEcology, and the code argument is discarded.
                        mView.noEcology(message)
                    }
                }));
    }
}
