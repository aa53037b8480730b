/*
 * Shows collected goods (CollectionBean list entries) in item_goods_list rows. The nostock flag
 * picks one of two sub-layouts inside the row. The title and price go into that sub-layout, and
 * the matching delete control is wired up. The thumbnail is then loaded with Picasso, or a bundled
 * default is shown.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.CollectionBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectionBean.DataEntity.ListEntity, BaseViewHolder> {

    public CollectAdapter(List<CollectionBean.DataEntity.ListEntity> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.DataEntity.ListEntity item) {
        // Only the exact string "1" selects the out-of-stock layout, and null or anything else
        // uses the normal one. Both branches set every visibility, so a recycled row from the
        // other branch is fully reset.
        if ("1".equals(item.getNostock())) {
            helper
                    .setVisible(R.id.ll_normal, false)
                    .setVisible(R.id.ll_nostock, true)
                    .setVisible(R.id.iv_delete, true)
                    .setVisible(R.id.tv_sale_num, false)
                    .addOnClickListener(R.id.iv_nostock_delete)
                    .setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle()))
                    .setText(R.id.tv_goods_nostock_price, StringUtils.getValue(item.getPrice()));
        } else {
            // In stock, the delete tap is registered on iv_delete and the price goes to
            // tv_goods_price. Out-of-stock rows use iv_nostock_delete and tv_goods_nostock_price,
            // so the child-click handler receives a different view id in each case.
            helper
                    .setVisible(R.id.ll_normal, true)
                    .setVisible(R.id.ll_nostock, false)
                    .setVisible(R.id.iv_delete, true)
                    .setVisible(R.id.tv_sale_num, false)
                    .addOnClickListener(R.id.iv_delete)
                           .setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle()))
                           .setText(R.id.tv_goods_price, StringUtils.getValue(item.getPrice()));
        }
        // TextUtils.isEmpty covers both null and "", which loads the bundled default. Otherwise
        // the URL loads with the default image as a placeholder while it fetches.
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_goods));
        } else {
            Picasso.with(mContext).load(StringUtils.getValue(item.getThumb())).placeholder(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_goods));
        }
    }
}
