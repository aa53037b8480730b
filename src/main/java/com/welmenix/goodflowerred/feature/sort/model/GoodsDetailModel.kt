/*
 * Builds the goods detail, add-to-cart, cart-count and collect requests and sends them through the
 * shared network service. Three of the four calls take a permission flag. When it is true they
 * send the TelephonyManager device ID, and otherwise they send the value from
 * CommonUtils.getCode(). Collecting sends only the user and product IDs, and every call returns
 * the service's Observable composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.sort.model

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

import com.welmenix.goodflowerred.App
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.AddShopCartRequest
import com.welmenix.goodflowerred.entity.request.DoCollectionRequest
import com.welmenix.goodflowerred.entity.request.GoodsDetailsRequest
import com.welmenix.goodflowerred.feature.sort.contract.GoodsDetailContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import com.welmenix.goodflowerred.util.CommonUtils

import rx.Observable

class GoodsDetailModel : GoodsDetailContract.model {
    @SuppressLint("MissingPermission")
    override fun shopCartNum(uid: String, permission: Boolean): Observable<BaseResponse<String>> {
        // Declared by lazy, so the TelephonyManager is looked up and its deviceId read only when
        // the permission branch uses it. MissingPermission is suppressed because reading deviceId
        // needs the phone-state permission, and the code relies on the permission argument to
        // decide whether to read it.
        val deviceId by lazy { (App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId }
      if (permission) {
          return NetClient.getInstance().movieService.shopCartNum(uid, deviceId).compose(RxSchedulers.io_main())
        } else {
          // Without permission, the user's cart count is requested with CommonUtils.getCode() in
          // place of the device ID.
          return NetClient.getInstance().movieService.shopCartNum(uid, CommonUtils.getCode()).compose(RxSchedulers.io_main())
        }
    }

  @SuppressLint("MissingPermission")
  override fun addShopCart(pid: String, attrid1: String, attrid2: String, num: String, uid: String, permission: Boolean): Observable<BaseResponse<String>> {
        val deviceId by lazy { (App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId }
      if (permission) {
            // The two branches differ only in the last AddShopCartRequest argument, which is
            // either the device ID or CommonUtils.getCode().
            val request = AddShopCartRequest(pid, attrid1, attrid2, num, uid, deviceId).params()
            return NetClient.getInstance().movieService.addShopCart(request).compose(RxSchedulers.io_main())

        } else {
            val request = AddShopCartRequest(pid, attrid1, attrid2, num, uid, CommonUtils.getCode()).params()
            return NetClient.getInstance().movieService.addShopCart(request).compose(RxSchedulers.io_main())

        }
    }

  @SuppressLint("MissingPermission")
  override fun getGoodsDetail(id: String, uid: String, permission: Boolean): Observable<BaseResponse<String>> {
        val deviceId by lazy { (App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId }
      if (permission) {
            val request = GoodsDetailsRequest(id, uid, deviceId).params()
            return NetClient.getInstance().movieService.goodsDetail(request).compose(RxSchedulers.io_main())

        } else {
            val request = GoodsDetailsRequest(id, uid, CommonUtils.getCode()).params()
            return NetClient.getInstance().movieService.goodsDetail(request).compose(RxSchedulers.io_main())

        }
    }

    override fun doCollection(uid: String, proid: String): Observable<BaseResponse<String>> {
      val request = DoCollectionRequest(uid, proid)
            .params()
      return NetClient.getInstance().movieService.doCollection(request).compose(RxSchedulers.io_main())
    }
}
