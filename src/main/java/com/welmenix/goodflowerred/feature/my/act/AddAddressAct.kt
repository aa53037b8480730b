/*
 * Screen for adding a delivery address, acting as the view for AddressManagerPresenter. Tapping
 * the address field builds a two-level province and city picker once and shows it. The picker
 * stores the chosen ids in province and city and shows their titles. The commit button sends the
 * typed fields and those ids to the presenter. On success addAddress reports a result and closes
 * the screen.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.ProvincesBean
import com.welmenix.goodflowerred.entity.response.AddressBean
import com.welmenix.goodflowerred.feature.my.contract.AddressManagerContract
import com.welmenix.goodflowerred.feature.my.model.AddressManagerModel
import com.welmenix.goodflowerred.feature.my.presenter.AddressManagerPresenter
import com.welmenix.goodflowerred.util.CommonUtils
import com.welmenix.goodflowerred.util.ProvinceUtils

class AddAddressAct : BaseActivity<AddressManagerPresenter, AddressManagerModel>(), AddressManagerContract.view {
    /**
     * Built lazily on the first tap of tvAddress by initCity and reused after that.
     */
    var pvOptions :OptionsPickerView<ProvincesBean>?= null
    /**
     * Holds the yid of the picked city; it stays empty until the user picks one and is sent as-is
     * on commit.
     */
    var city =""
    var province =""

    /**
     * Result code 13 tells the calling screen that an address was added, before this screen
     * closes.
     */
    override fun addAddress(baseResponse: BaseResponse<String>) {
        showShortToast("添加成功")
        setResult(13)
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_add_address
    }

    override fun initPresenter() {
        // Links this activity as the view, along with mModel, so presenter calls can reach both.
        mPresenter.setVM(this,mModel)
    }

    override fun initView() {
        setup("添加收货地址",R.mipmap.ic_left, View.OnClickListener {  onBackPressed()  })


    }
    /**
     * Builds the picker. A selection stores the province and city yids and writes "province-city"
     * titles into tvAddress.
     */
    fun initCity() {
        pvOptions = OptionsPickerView(OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                province =ProvinceUtils.options1Items[options1].yid
                // The city list is indexed by province first, so options1 = 2 with options2 = 0
                // picks the first city of the third province.
                city =ProvinceUtils.options2Items[options1][options2].yid
                findViewById<TextView>(R.id.tvAddress).text = ProvinceUtils.options1Items[options1].title + "-" + ProvinceUtils.options2Items[options1][options2].title
            }
        })
                .setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(14)
                .setTitleSize(16)
                .setTitleText("选择地址")
                .setSelectOptions(0, 1)
                .setOutSideCancelable(false)
                .setTitleColor(Color.BLACK)
                .setTitleBgColor(0xFFF32F52.toInt())
                .setBgColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleColor(Color.WHITE))


        // Only two levels are supplied, so options3 in the listener is never read.
        pvOptions?.setPicker(ProvinceUtils.options1Items, ProvinceUtils.options2Items)//二级选择器
    }

    override fun noAddress(message: String) {
        TODO("not implemented")
    }

    override fun setDefault(baseResponse: BaseResponse<String>) {
        TODO("not implemented")
    }

    override fun deleteAddress(baseResponse: BaseResponse<String>) {
    }

    override fun editAddress(baseResponse: BaseResponse<String>) {
    }

    override fun addressList(baseResponse: AddressBean) {
        TODO("not implemented")
    }

    /**
     * The title is ignored; a plain progress dialog is shown.
     */
    override fun showLoading(title: String?) {
        startProgressDialog()

    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun initEvent() {
       // Hides the keyboard opened for etAddressName, creates the picker on first use, and shows
       // it only if it isn't already visible.
       findViewById<TextView>(R.id.tvAddress).setOnClickListener {
           CommonUtils.hideSoftInputFromWindow(this@AddAddressAct, findViewById<EditText>(R.id.etAddressName))
           if (pvOptions == null){
               initCity()
           }
           if (pvOptions?.isShowing == false){
               pvOptions?.show()
           }
       }
        findViewById<TextView>(R.id.btnCommitAddress).setOnClickListener {
            // Arguments go in the order name, phone, province id, city id, detail. province and
            // city are still empty strings if nothing was picked.
            mPresenter.addAddress(findViewById<EditText>(R.id.etAddressName).text.toString(),findViewById<EditText>(R.id.etAddressPhone).text.toString(),province,city,findViewById<EditText>(R.id.etAddressDetail).text.toString())

        }
    }
}
