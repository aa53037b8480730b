/*
 * Sends list, edit and delete requests for cart entries through NetClient's movieService and
 * returns observables composed with RxSchedulers.io_main. All three methods follow one pattern:
 * get the TelephonyManager from the application context, declare the device ID lazily, then choose
 * the identifier by permision, using the device ID when it is true and CommonUtils.getCode()
 * otherwise. Delete reuses EditShopCartRequest, so edit and delete build the same request type.
 * Only the endpoint called and the num value differ between them.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.model

import android.content.Context
import android.telephony.TelephonyManager

import com.welmenix.goodflowerred.App
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.EditShopCartRequest
import com.welmenix.goodflowerred.entity.request.ShopCartListRequest
import com.welmenix.goodflowerred.feature.shoppingcart.contract.ShopCartListContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import com.welmenix.goodflowerred.util.CommonUtils

import rx.Observable

//model层，数据处理
class ShopCartListModel : ShopCartListContract.model {

    override fun editShopCart(id: String, num: String, uid: String, permision: Boolean): Observable<BaseResponse<String>> {
        var baseApplication = App.getAppContext()
        val telManager = baseApplication.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Thanks to the lazy delegate, TelephonyManager.getDeviceId runs only in the permision
        // branch. Reading it without the phone-state permission throws SecurityException, so
        // moving this to an eager val would make the false branch crash.
        val imei by lazy { telManager.deviceId }
        // permision must reflect whether the phone-state permission is actually granted. Passing
        // true without it triggers the SecurityException above when imei is read.
        if (permision) {
            var request = EditShopCartRequest(id, num, uid,imei)
            return NetClient.getInstance().movieService.editShopCart(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        } else {
            var request = EditShopCartRequest(id, num, uid,CommonUtils.getCode())
            return NetClient.getInstance().movieService.editShopCart(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        }
    }

    override fun deleteShopCart(id: String, uid: String, permision: Boolean): Observable<BaseResponse<String>> {
        var baseApplication = App.getAppContext()
        val telManager = baseApplication.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val imei by lazy { telManager.deviceId }
        if (permision) {
            // EditShopCartRequest is reused for deletion with an empty num, since this endpoint
            // takes no quantity.
            var request = EditShopCartRequest(id, "", uid,imei)
            return NetClient.getInstance().movieService.deleteShopCart(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        } else {
            var request = EditShopCartRequest(id, "", uid,CommonUtils.getCode())
            return NetClient.getInstance().movieService.deleteShopCart(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        }
    }

    /**
     * page and limit arrive as strings and go into ShopCartListRequest unchanged, so any paging
     * arithmetic has to happen in the caller.
     */
    override fun getShopCartList(uid: String, page: String, limit: String, permision: Boolean): Observable<BaseResponse<String>> {
        var baseApplication = App.getAppContext()
        val telManager = baseApplication.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val imei by lazy { telManager.deviceId }
        if (permision) {
            var request = ShopCartListRequest(uid, page, limit,imei)
            return NetClient.getInstance().movieService.getShopCartList(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        } else {
            var request = ShopCartListRequest(uid, page, limit,CommonUtils.getCode())
            return NetClient.getInstance().movieService.getShopCartList(request.params()).compose(RxSchedulers.io_main<BaseResponse<String>>())
        }
    }
}
