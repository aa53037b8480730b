/*
 * Fills each row of the order-confirmation list from one shop-data entry: its product photo,
 * title, one or two attribute titles, unit price and quantity. The list given to the constructor
 * backs the rows, and convert runs for each row as it is shown.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.ShoppingCartOrderBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ShoppingCartOrderBean.DataEntity.ShopdataEntity ,BaseViewHolder>{


    public ConfirmOrderAdapter(List<ShoppingCartOrderBean.DataEntity.ShopdataEntity> shopDataParents) {
        super(R.layout.item_confirm_order,shopDataParents);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartOrderBean.DataEntity.ShopdataEntity item) {
        ImageView goods = helper.getView(R.id.iv_order);
        // With no photo object or an empty URL, the default image is loaded outright; otherwise
        // the default only stands in while the URL loads.
        if (item.getProInfo().getPhoto() == null || TextUtils.isEmpty(item.getProInfo().getPhoto().getUrl())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(goods);
        } else {
            Picasso.with(mContext).load(item.getProInfo().getPhoto().getUrl()).placeholder(R.mipmap.ic_default).into(goods);
        }
        // A semicolon follows the first attribute title only when a second title exists, so a
        // single attribute reads plainly, and two read as first; then second in the next text
        // view.
        helper.setText(R.id.tv_order_title, StringUtils.getValue(item.getProInfo().getTitle()))
                .setText(R.id.tv_order_type, StringUtils.getValue(item.getAttr1_title()) + (TextUtils.isEmpty(item.getAttr2_title()) ? "" : ";"))
                .setText(R.id.tv_order_type_value, StringUtils.getValue(item.getAttr2_title()))
                .setText(R.id.tv_order_price, item.getProInfo().getPrice() + "")
                .setText(R.id.tv_order_num, StringUtils.getValue(item.getNum() ));

    }
}
