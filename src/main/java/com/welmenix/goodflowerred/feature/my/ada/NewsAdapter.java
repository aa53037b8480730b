/*
 * Binds message-list entries into item_news rows. Each row is marked read or unread and shows the
 * message type as its title, plus its content and formatted time.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.NewsListResponse;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Describe: 消息
 */

public class NewsAdapter extends BaseQuickAdapter<NewsListResponse.DataEntity.ListEntity, BaseViewHolder> {
    public NewsAdapter(@Nullable List<NewsListResponse.DataEntity.ListEntity> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListResponse.DataEntity.ListEntity item) {
        // A havelook of 0 means unread and gets a pink dot and a black title. Any other value gets
        // a gray dot and a gray title.
        if (item.getHavelook() == 0) {
            holder.setImageResource(R.id.iv_dot, R.drawable.shape_circle_pink);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.textBlack));
        } else {
            holder.setImageResource(R.id.iv_dot, R.drawable.shape_circle_gray);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.textGray));

        }
        // transferTime formats timeline as dot-separated year, month and day. The title view takes
        // ctype rather than a separate title field.
        holder.setText(R.id.tv_time, CommonUtils.transferTime(item.getTimeline(), "yyyy.MM.dd"));
        holder.setText(R.id.tv_content, StringUtils.getValue(item.getContent()));
        holder.setText(R.id.tv_title, StringUtils.getValue(item.getCtype()));
    }
}
