/*
 * Binds the products of one order into item_order rows, and OrderListAdapter creates one of these
 * per order row. Each product row shows its photo, title, price, quantity and up to two attribute
 * labels.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ListEntity.ProsEntity, BaseViewHolder> {

    public OrderAdapter(List<OrderListBean.DataEntity.ListEntity.ProsEntity> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ListEntity.ProsEntity item) {
        ImageView imageView = helper.getView(R.id.iv_order);
        // A null or empty photo shows the bundled default. A URL loads with the default image as a
        // placeholder.
        if (TextUtils.isEmpty(item.getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(imageView);
        } else {
            Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(imageView);
        }
        helper
                .setText(R.id.tv_order_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_order_price, StringUtils.getValue(item.getPrice()))
                .setText(R.id.tv_order_num, StringUtils.getValue(item.getPro_num()));
        // With no attr2, the value view is set to "" so a recycled row does not show another
        // product's attribute. Otherwise attr1 gets a trailing ";", for example "Red;" next to
        // "L".
        if (TextUtils.isEmpty(item.getAttr2_title())) {
            helper.setText(R.id.tv_order_type, StringUtils.getValue(item.getAttr1_title()))
                    .setText(R.id.tv_order_type_value, "");
        } else {
            helper.setText(R.id.tv_order_type, StringUtils.getValue(item.getAttr1_title()) + ";")
                    .setText(R.id.tv_order_type_value, StringUtils.getValue(item.getAttr2_title()));
        }
    }
}
