/*
 * Builds the requests behind the login screen: fetching an SMS code, signing in with that code,
 * and signing in with a password. Both sign-in paths attach a device identifier chosen by the
 * caller's permission flag. When the flag is true this is the TelephonyManager device id, and
 * otherwise it is CommonUtils.getCode(). The permission check happens outside this model, which
 * acts only on the Boolean passed in.
 */
package com.welmenix.goodflowerred.feature.my.model

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.welmenix.goodflowerred.App
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.request.GetCodeRequest
import com.welmenix.goodflowerred.entity.request.LoginDynamicRequest
import com.welmenix.goodflowerred.entity.request.LoginRequest
import com.welmenix.goodflowerred.feature.my.contract.LoginContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers
import com.welmenix.goodflowerred.util.CommonUtils
import rx.Observable

/**
 * 登录界面Model层
 *
 **/
class LoginModel : LoginContract.Model {

    override fun loginGetCode(title: String): Observable<BaseResponse<String>> {
        // The fixed "2" sets this code request apart from the ones in the forgot-password flow
        // ("3") and the phone-change flows ("4" and "5").
        val loginGetCode = GetCodeRequest(title, "2")
        return NetClient.getInstance().movieService.loginGetCode(loginGetCode.params())
            .compose(RxSchedulers.io_main())
    }

    override fun loginDynamic(
        title: String,
        smscode: String,
        permission: Boolean
    ): Observable<BaseResponse<String>> {
        val tm: TelephonyManager =
            App.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (permission) {
            // The device id may only be read when the phone-state permission is granted
            val deviceId = tm.deviceId
            // Unlike login, this path has no ANDROID_ID fallback, so whatever tm.deviceId returns
            // is sent as is.
            val loginDynamic = LoginDynamicRequest(title, smscode, deviceId)
            return NetClient.getInstance().movieService.loginDynamic(loginDynamic.params())
                .compose(RxSchedulers.io_main())
        } else {

            val loginDynamic = LoginDynamicRequest(title, smscode, CommonUtils.getCode())
            return NetClient.getInstance().movieService.loginDynamic(loginDynamic.params())
                .compose(RxSchedulers.io_main())

        }
    }

    /**
     * The MissingPermission suppression covers tm.deviceId, which is read here only when
     * permission is true.
     */
    @SuppressLint("MissingPermission")
    override fun login(
        title: String,
        pwd: String,
        permission: Boolean
    ): Observable<BaseResponse<String>> {
        var device: String?
        val tm =
            App.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        device = if (permission) tm?.deviceId else null
        // A null telephony id is replaced with ANDROID_ID from Settings.Secure before the request
        // is built.
        if (device == null) {
            device = Settings.Secure.getString(
                App.getAppContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }
        // The branch tests permission again rather than device. For example, permission=false
        // gives LoginRequest(title, pwd, CommonUtils.getCode()), whatever device holds.
        return if (permission) {

            val loginRequest =
                LoginRequest(title, pwd, device)
            NetClient.getInstance().movieService.login(loginRequest.params())
                .compose(RxSchedulers.io_main())
        } else {
            val loginRequest =
                LoginRequest(
                    title,
                    pwd,
                    CommonUtils.getCode()
                )
            NetClient.getInstance().movieService.login(loginRequest.params())
                .compose(RxSchedulers.io_main())
        }
    }
}
