/*
 * Edits one saved address, passed in through the intent extra "entity", and submits the edit or a
 * deletion through the presenter. initView fills the form and seeds the province and city ids from
 * that entity. The two-level region picker overwrites those ids, and the commit button sends them
 * with the form text. The presenter answers through editAddress or deleteAddress, which set result
 * code 13 or 12 and close the screen. Because the button handlers dereference entity with !!,
 * initView must run before any of them fires.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.graphics.Color
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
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

/**
 * 编辑地址
 */
class EditAddressAct : BaseActivity<AddressManagerPresenter, AddressManagerModel>(), AddressManagerContract.view {
    override fun setDefault(baseResponse: BaseResponse<String>) {
        TODO("not implemented")
    }

    override fun noAddress(message: String) {
        TODO("not implemented")
    }

    override fun addressList(baseResponse: AddressBean) {
        TODO("not implemented")
    }

    override fun showLoading(title: String?) {
        // The title argument is ignored; every loading state shows the same progress dialog.
        startProgressDialog()
    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun deleteAddress(baseResponse: BaseResponse<String>) {
        showShortToast("删除成功")
        // Result code 12 lets the opening screen tell a deletion apart from an edit, which sets
        // 13.
        setResult(12)
        onBackPressed()
    }

    override fun addAddress(baseResponse: BaseResponse<String>) {
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun editAddress(baseResponse: BaseResponse<String>) {
        // The success message goes through showErrorTip, which only shows a short toast.
        showErrorTip("修改成功")
        setResult(13)
        onBackPressed()
    }

    override fun getLayoutId(): Int {

        // The add-address layout is reused, and initView sets the delete control to visible on
        // this screen.
        return R.layout.act_add_address
    }

    override fun initPresenter() {
        // This binds this view and the model into the presenter, so it must happen before any
        // mPresenter call.
        mPresenter.setVM(this, mModel)
    }

    override fun initView() {
        setup("编辑地址", R.mipmap.ic_left, View.OnClickListener { onBackPressed() })
        findViewById<TextView>(R.id.tv_delete_addresss).setVisibility(View.VISIBLE)
        // If the "entity" extra is missing, every later entity!! throws a NullPointerException.
        entity = intent.getParcelableExtra("entity")
        findViewById<EditText>(R.id.etAddressName).setText(entity!!.username)
        // This puts the cursor after the last character of the prefilled name.
        findViewById<EditText>(R.id.etAddressName).setSelection(entity!!.username.length)
        findViewById<EditText>(R.id.etAddressPhone).setText(entity!!.tel)
        findViewById<EditText>(R.id.etAddressDetail).setText(entity!!.addr)
        // The label reads "province-city"; for example, names "A" and "B" give "A-B".
        findViewById<TextView>(R.id.tvAddress).setText(entity!!.province_name + "-" + entity!!.city_name)
        // Seeding the stored ids means a submit that never opens the picker keeps the current
        // region.
        city  = entity!!.city
        province = entity!!.province
    }

    /**
     * The picker is built on the first tap of the address label and reused afterwards.
     */
    var pvOptions: OptionsPickerView<ProvincesBean>? = null

    fun initCity() {
        //条件选择器
        val builder = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                // options1 indexes the province list and option2 indexes that province's city
                // list. For example, 2 and 0 pick the first city of the third province. The yid
                // values are stored, and the titles are shown.
                province =  ProvinceUtils.options1Items!![options1].yid
                city =  ProvinceUtils.options2Items!![options1][option2].yid
                findViewById<TextView>(R.id.tvAddress)!!.text =
                    "${ProvinceUtils.options1Items[options1].title}-${ProvinceUtils.options2Items[options1][option2].title}"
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
            .setTitleColor(Color.WHITE)
        this.pvOptions = OptionsPickerView<ProvincesBean>(builder)
        // The picker's columns come straight from the shared ProvinceUtils lists, so they must
        // already be filled when the label is tapped.
        pvOptions?.setPicker(ProvinceUtils.options1Items, ProvinceUtils.options2Items)

    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            // The keyboard is hidden so it does not cover the picker.
            CommonUtils.hideSoftInputFromWindow(this, findViewById(R.id.etAddressName));
            if (pvOptions == null) {
                initCity()
            }
            if (pvOptions?.isShowing == false) {
                pvOptions?.show()
            }
        }

        findViewById<TextView>(R.id.btnCommitAddress).setOnClickListener {
            // The original id and is_default are sent back unchanged, so only the form fields and
            // the region change.
            mPresenter.editAddress(findViewById<TextView>(R.id.etAddressName).text.toString(),
                findViewById<TextView>(R.id.etAddressPhone).text.toString(), province, city,
                findViewById<TextView>(R.id.etAddressDetail).text.toString(), entity!!.id, entity!!.is_default)
        }
        findViewById<TextView>(R.id.tv_delete_addresss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The confirmation dialog is built lazily on the first tap and then reused.
                if (mAlertDialog == null) {
                    initDialog()
                }
                if (mAlertDialog?.isShowing == false) {
                    mAlertDialog?.show()
                }
            }

        })
    }

    //弹出修改资料dialog
    var mAlertDialog: AlertDialog? = null
    var entity: AddressBean.DataEntity? = null
    var city: String = ""
    var province: String = ""
    /**
     * This builds the delete confirmation from dialog_modify. Confirming starts the delete request
     * and dismisses the dialog at once, without waiting for the reply; deleteAddress handles the
     * outcome.
     */
    fun initDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false)
        val mCommit: TextView = mDialogView.findViewById(R.id.tv_commit)
        val mCancel: TextView = mDialogView.findViewById(R.id.tv_cancel)
        val mTips: TextView = mDialogView.findViewById(R.id.tv_tips)
        mTips.setText("确定要删除该地址吗？")
        mCommit.setText("确定")
        mCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mAlertDialog != null) {
                    mAlertDialog?.dismiss()
                }
            }

        })
        mCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.deleteAddress(entity!!.id)
                if (mAlertDialog != null) {
                    mAlertDialog?.dismiss()
                }
            }

        })

        mAlertDialog = AlertDialog.Builder(this).setView(mDialogView).create()

    }

}
