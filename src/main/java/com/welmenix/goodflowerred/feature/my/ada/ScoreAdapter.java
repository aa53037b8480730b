/*
 * Binds each points record to a row: its title, the date from its timeline, and the points with a
 * sign and colour chosen by its type.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.v4.content.ContextCompat;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.IntegralBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<IntegralBean.DataEntity.ListEntity, BaseViewHolder> {

    public ScoreAdapter(List<IntegralBean.DataEntity.ListEntity> data) {
        super(R.layout.item_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.DataEntity.ListEntity item) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // timeline is read as seconds and multiplied by 1000 into milliseconds, e.g. "1500000000"
        // becomes 1500000000000, then formatted in the default time zone. A null or non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        helper.setText(R.id.tv_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_content, StringUtils.getValue(simpleDateFormat.format(Long.parseLong(item.getTimeline()) * 1000)));

        // Only type "1" is a gain, shown with "+" in green, e.g. integral "20" gives "+20"; any
        // other type, null included, shows "-" in red.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_score, "+" + StringUtils.getValue(item.getIntegral()));
            helper.setTextColor(R.id.tv_score, ContextCompat.getColor(mContext, R.color.green));
        } else {
            helper.setText(R.id.tv_score, "-" + StringUtils.getValue(item.getIntegral()));
            helper.setTextColor(R.id.tv_score, ContextCompat.getColor(mContext, R.color.textRed));
        }
    }
}
