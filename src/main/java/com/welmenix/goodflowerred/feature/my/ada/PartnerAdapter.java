/*
 * Fills each R.layout.item_partner row from one list entry with a name, the entry's date and its
 * points shown after a plus sign.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.PartnerIntegralBean;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the partner tabs: commission records, or team members with the points they brought.
 */
public class PartnerAdapter extends BaseQuickAdapter<PartnerIntegralBean.DataEntity.ListEntity, BaseViewHolder> {

    public PartnerAdapter(List<PartnerIntegralBean.DataEntity.ListEntity> data) {
        super(R.layout.item_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerIntegralBean.DataEntity.ListEntity item) {
        // The nickname is preferred, and the title is used only when the nickname's value comes
        // back empty, so one layout serves both kinds of row.
        String title = StringUtils.getValue(item.getNickname());
        if (title.isEmpty()) {
            title = StringUtils.getValue(item.getTitle());
        }
        // The timeline is formatted as year-month-day only, and the integral is shown as "+"
        // followed by its text, so 30 becomes +30.
        helper.setText(R.id.tv_title, title)
                .setText(R.id.tv_time, CommonUtils.transferTime(item.getTimeline(), "yyyy-MM-dd"))
                .setText(R.id.tv_integral, "+" + StringUtils.getValue(item.getIntegral()));
    }
}
