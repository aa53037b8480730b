/*
 * Binds each saved address (AddressBean.DataEntity) into an item_address row of a BaseQuickAdapter
 * list. convert fills in the name, phone and a one-line address, registers child clicks for the
 * set-default, delete and edit controls, and picks the default-marker icon from is_default.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.AddressBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressBean.DataEntity, BaseViewHolder> {
    public AddressManagerAdapter(@Nullable List<AddressBean.DataEntity> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataEntity item) {
        // Each addOnClickListener id sends taps to the adapter's item-child click listener, so the
        // host tells set-default, delete and edit apart by view id.
        helper
                .setText(R.id.tv_address_name, StringUtils.getValue(item.getUsername()))
                .setText(R.id.tv_address_phone, StringUtils.getValue(item.getTel()))
                .setText(R.id.tv_address_detail, "地址：" + StringUtils.getValue(item.getProvince_name()) + StringUtils.getValue(item.getCity_name())
                        + StringUtils.getValue(item.getAddr()))
                .addOnClickListener(R.id.ll_set_default)
                .addOnClickListener(R.id.tv_delete_address)
                .addOnClickListener(R.id.tv_edit_address);
        // "1".equals treats null or any other value as not default, so those rows get the
        // unselected icon.
        if ("1".equals(item.getIs_default())) {
            Glide.with(mContext).load(R.mipmap.ic_shopping_selected).into((ImageView) helper.getView(R.id.iv_set_default));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_shopping_selects).into((ImageView) helper.getView(R.id.iv_set_default));
        }
    }
}
