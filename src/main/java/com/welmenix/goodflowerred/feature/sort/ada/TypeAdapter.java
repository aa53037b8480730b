/*
 * Shows each category as a chip whose background and selected state both follow the item's check
 * flag. A tap flips the flag on the item itself and redraws every row.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.view.View;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.CateIdBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Category chips of the filter panel; a tap toggles the category's check state.
 */
public class TypeAdapter extends BaseQuickAdapter<CateIdBean.DataEntity, BaseViewHolder> {

    public TypeAdapter(List<CateIdBean.DataEntity> data) {
        super(R.layout.item_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CateIdBean.DataEntity item) {
        helper.setText(R.id.tv_type, StringUtils.getValue(item.getTitle()))
                .setBackgroundRes(R.id.tv_type, item.isCheck() ? R.drawable.bg_purchase_chose : R.drawable.bg_purchase_unchose);
        helper.getView(R.id.tv_type).setSelected(item.isCheck());
        helper.getView(R.id.tv_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the data object, so getData() reflects the change right away.
                // notifyDataSetChanged then rebinds every chip, not just this one, to repaint its
                // background.
                item.setCheck(!item.isCheck());
                notifyDataSetChanged();
            }
        });
    }
}
