/*
 * Binds one refund request per list item: the product image, title and attributes from the nested
 * proinfo, the request's own title, time and refund amount, and a status label derived from three
 * string fields.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.RefundListResponse;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RefundListAdapter extends BaseQuickAdapter<RefundListResponse.DataEntity.ListEntity, BaseViewHolder> {

    public RefundListAdapter(List<RefundListResponse.DataEntity.ListEntity> orderRefundBeans) {
        super(R.layout.item_refund_list, orderRefundBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundListResponse.DataEntity.ListEntity item) {

        RefundListResponse.DataEntity.ListEntity.ProinfoEntity proinfo = item.getProinfo();

        ImageView ivOrder = helper.getView(R.id.iv_order);
        // A missing photo object and an empty URL both fall back to the bundled default image.
        if (proinfo.getPhoto() == null || TextUtils.isEmpty((proinfo.getPhoto().getUrl()))) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(ivOrder);
        } else {
            Picasso.with(mContext).load(proinfo.getPhoto().getUrl()).placeholder(R.mipmap.ic_default).into(ivOrder);
        }


        // tv_order_num holds the request's title, not proinfo's, and the time is formatted by
        // CommonUtils.transferTime with a full date-time pattern.
        helper
                .setText(R.id.tv_order_title, StringUtils.getValue(proinfo.getTitle()))
                .setText(R.id.tv_order_num, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_order_time, StringUtils.getValue(CommonUtils.transferTime(item.getTimeline(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.tv_order_price, StringUtils.getValue(item.getMrefund()));
        // The attributes are split across two views. With no attr2 the value view is cleared, so a
        // recycled item drops its old text; otherwise attr1 gets a trailing ';'.
        if (TextUtils.isEmpty(proinfo.getAttr2_title())) {
            helper.setText(R.id.tv_order_type, StringUtils.getValue(proinfo.getAttr1_title()))
                    .setText(R.id.tv_order_type_value, "");

        } else {
            helper.setText(R.id.tv_order_type, StringUtils.getValue(proinfo.getAttr1_title()) + ";")
                    .setText(R.id.tv_order_type_value, StringUtils.getValue(proinfo.getAttr2_title()));

        }


        // A cancelled request shows as revoked whatever its ctype or orderzt. Any other pair shows
        // no status, not that of a row bound earlier.
        helper.setText(R.id.tv_order_status, "");
        // The checks use "1".equals(...), so a null field simply fails the match, and is_cancel
        // "1" wins before ctype is looked at.
        if ("1".equals(item.getIs_cancel())) {
            helper.setText(R.id.tv_order_status, "已撤销");
        } else if ("1".equals(item.getCtype())) {
            // ctype 1 is refund only: orderzt 3 or 42 means in progress, 5 means failed and 6
            // means succeeded.
            if ("3".equals(item.getOrderzt()) || "42".equals(item.getOrderzt())) {
                helper.setText(R.id.tv_order_status, "仅退款  退款中");
            } else if ("5".equals(item.getOrderzt())) {
                helper.setText(R.id.tv_order_status, "仅退款  退款失败");
            } else if ("6".equals(item.getOrderzt())) {
                helper.setText(R.id.tv_order_status, "仅退款  退款成功");
            }
        } else if ("2".equals(item.getCtype())) {
            // ctype 2 is return and refund; unlike ctype 1, any orderzt other than 5 or 6, null
            // included, shows in progress.
            if ("5".equals(item.getOrderzt())) {
                helper.setText(R.id.tv_order_status, "退货退款  退款失败");
            } else if ("6".equals(item.getOrderzt())) {
                helper.setText(R.id.tv_order_status, "退货退款  退款成功");
            } else {
                helper.setText(R.id.tv_order_status, "退货退款  退款中");
            }
        }

    }
}
