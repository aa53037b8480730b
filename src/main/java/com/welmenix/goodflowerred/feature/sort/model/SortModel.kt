/*
 * Fetches the category list and the icon set from the network service, with no arguments, and
 * returns each Observable composed with RxSchedulers.io_main().
 */
package com.welmenix.goodflowerred.feature.sort.model

import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.feature.sort.contract.SortContract
import com.welmenix.goodflowerred.net.NetClient
import com.welmenix.goodflowerred.net.RxSchedulers

import rx.Observable

class SortModel : SortContract.model {
  override fun getThreeIcon(): Observable<BaseResponse<String>> {
    return  NetClient.getInstance().movieService.threeIcon
      .compose(RxSchedulers.io_main())
  }

  override fun getType(): Observable<BaseResponse<String>> {

    // The category types come from the service's allCate property.
    return  NetClient.getInstance().movieService.allCate
      .compose(RxSchedulers.io_main())
  }
}
