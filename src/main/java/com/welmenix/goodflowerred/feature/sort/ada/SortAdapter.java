/*
 * Renders the category tree two levels deep. Each outer row sets its title and gives its nested
 * RecyclerView a three-column grid, backed by a private SecondAdapter over that row's second-level
 * list. A click listener attached per row starts GoodsListsActivity with the tapped second-level
 * entity, read by position from that row's own adapter.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.TypeBean;
import com.welmenix.goodflowerred.feature.sort.act.GoodsListsActivity;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per first-level category: its title above a grid of its second-level categories.
 * Tapping a second-level category opens its goods list (extra "entity").
 */
public class SortAdapter extends BaseQuickAdapter<TypeBean.DataEntity, BaseViewHolder> {

    public SortAdapter(List<TypeBean.DataEntity> data) {
        super(R.layout.item_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean.DataEntity item) {
        helper.setText(R.id.tv_sort_title, StringUtils.getValue(item.getTitle()));
        RecyclerView second = helper.getView(R.id.rv_sort_second);
        // A new layout manager and adapter are created on each bind, so a recycled row shows only
        // the current category's children.
        second.setLayoutManager(new GridLayoutManager(mContext, 3));
        final SecondAdapter secondAdapter = new SecondAdapter(item.getSecond());
        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is read from secondAdapter, not from the outer adapter, so position
                // indexes the tapped row's children. putExtra with this object requires
                // SecondEntity to stay Serializable or Parcelable.
                mContext.startActivity(new Intent(mContext, GoodsListsActivity.class)
                        .putExtra("entity", secondAdapter.getData().get(position)));
            }
        });
        second.setAdapter(secondAdapter);
    }

    private static class SecondAdapter extends BaseQuickAdapter<TypeBean.DataEntity.SecondEntity, BaseViewHolder> {

        SecondAdapter(List<TypeBean.DataEntity.SecondEntity> data) {
            super(R.layout.item_sort_second, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeBean.DataEntity.SecondEntity item) {
            helper.setText(R.id.tv_second_title, StringUtils.getValue(item.getTitle()));
            ImageView photo = helper.getView(R.id.iv_second);
            // An empty photo URL shows the default image. Otherwise the default image is a
            // placeholder while the photo loads.
            if (TextUtils.isEmpty(item.getPhoto())) {
                Picasso.with(mContext).load(R.mipmap.ic_default).into(photo);
            } else {
                Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(photo);
            }
        }
    }
}
