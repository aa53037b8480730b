/*
 * Binds each parameter entry to item_product_parameter, writing its title and its content into the
 * row's two text views.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.GoodsDetailBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the product parameter sheet: name and value, one row of btn_height each.
 */
public class ProductParameterAdapter extends BaseQuickAdapter<GoodsDetailBean.DataEntity.DetailEntity.ParamEntity, BaseViewHolder> {

    public ProductParameterAdapter(List<GoodsDetailBean.DataEntity.DetailEntity.ParamEntity> data) {
        super(R.layout.item_product_parameter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataEntity.DetailEntity.ParamEntity item) {
        // The title fills tv_param_title and the content fills tv_param_content. No other view in
        // the row changes per entry.
        helper.setText(R.id.tv_param_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_param_content, StringUtils.getValue(item.getContent()));
    }
}
