/*
 * Binds each product row of an order into a list item, choosing whether the row shows a refund
 * button or a plain quantity from two adapter-wide values, the order status and price, set through
 * setPrice and setStatus. Both setters only store the value, so they must be called before the
 * rows are bound, or be followed by a data refresh. With the defaults of 0, every row takes the
 * no-refund branch. Each bind then loads the product image with Picasso and fills the title,
 * attributes, price and quantity.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderRefundAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ListEntity.ProsEntity, BaseViewHolder> {

    /**
     * Shared by every row; a value above 50000 hides the refund controls for statuses 2, 4 and 7.
     */
    private double price;
    /**
     * Shared by every row; only 2, 4 and 7 can show a refund button, and any other value gives the
     * plain quantity layout.
     */
    private int status;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderRefundAdapter(List<OrderListBean.DataEntity.ListEntity.ProsEntity> orderRefundBeans) {
        super(R.layout.item_order_refund, orderRefundBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ListEntity.ProsEntity item) {

        // Every branch sets the visibility of all three views, so a recycled item never keeps the
        // layout of the row bound before it, and ll_num and ll_refund_num are always opposite.
        if (status == 4 || status == 7) {
            // For these statuses a row with aftersale 0, or a price over 50000, shows only its
            // quantity.
            if (item.getAftersale() == 0 || price > 50000) {
                helper.setVisible(R.id.btn_refund, false)
                        .setVisible(R.id.ll_refund_num, false)
                        .setVisible(R.id.ll_num, true);
            } else {
                // addOnClickListener registers the button with BaseQuickAdapter's item-child click
                // handling, so taps reach whatever OnItemChildClickListener the owner sets, along
                // with this row's position.
                helper.setVisible(R.id.btn_refund, true)
                        .setVisible(R.id.ll_refund_num, true)
                        .setVisible(R.id.ll_num, false)
                        .addOnClickListener(R.id.btn_refund);
                // Here aftersale 3 shows the refunded label, 4 shows the same plain refund label
                // as no request, and any other value shows the in-progress label.
                if (item.getAftersale() == 3) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund_success)//3  退款成功
                            .setText(R.id.btn_refund, "已退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.white));
                } else if (item.getAftersale() == 4) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund)
                            .setText(R.id.btn_refund, "退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.textGray));
                } else if (item.getAftersale() != 0) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refunding)
                            .setText(R.id.btn_refund, "退款中")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund)
                            .setText(R.id.btn_refund, "退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.textGray));
                }
            }
        } else if (status == 2) {
            /*待发货*/
            if (price > 50000) {
                // For this status aftersale 0 does not hide the button; only the price does, e.g.
                // price 50000.01 hides it while 50000 keeps it.
                helper.setVisible(R.id.btn_refund, false)
                        .setVisible(R.id.ll_refund_num, false)
                        .setVisible(R.id.ll_num, true);
            } else {
                helper.setVisible(R.id.btn_refund, true)
                        .setVisible(R.id.ll_refund_num, true)
                        .setVisible(R.id.ll_num, false)
                        .addOnClickListener(R.id.btn_refund);


                // Three codes, 3, 12 and 13, count as refunded here, against only 3 for statuses 4
                // and 7; e.g. aftersale 12 shows 已退款 with white text.
                if (item.getAftersale() == 3 || item.getAftersale() == 13 || item.getAftersale() == 12) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund_success)
                            .setText(R.id.btn_refund, "已退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.white));
                } else if (item.getAftersale() == 4) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund)
                            .setText(R.id.btn_refund, "退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.textGray));
                } else if (item.getAftersale() != 0) {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refunding)
                            .setText(R.id.btn_refund, "退款中")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.btn_refund, R.drawable.shape_order_refund)
                            .setText(R.id.btn_refund, "退款")
                            .setTextColor(R.id.btn_refund, ContextCompat.getColor(mContext, R.color.textGray));
                }

            }


        } else {
            // Any other status, including the default 0, shows only the quantity row.
            helper.setVisible(R.id.btn_refund, false)
                    .setVisible(R.id.ll_refund_num, false)
                    .setVisible(R.id.ll_num, true);
        }

        ImageView ivOrder = helper.getView(R.id.iv_order);
        // An empty photo loads the bundled default image directly; otherwise the URL loads, with
        // that image as the placeholder while it fetches.
        if (TextUtils.isEmpty(item.getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(ivOrder);
        } else {
            Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(ivOrder);
        }


        // The ';' separator is added only when attr2 is non-empty, e.g. attr1 "Red" and attr2 "L"
        // give "Red;L", while an empty attr2 gives just "Red". Both count views get pro_num, so
        // whichever one is visible shows it.
        helper
                .setText(R.id.tv_order_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_order_type, StringUtils.getValue(item.getAttr1_title()) + (TextUtils.isEmpty(item.getAttr2_title()) ? "" : ";") + StringUtils.getValue(item.getAttr2_title()))
                .setText(R.id.tv_order_price, mContext.getString(R.string.rmb) + StringUtils.getValue(item.getPrice()))
                .setText(R.id.tv_order_num, StringUtils.getValue(item.getPro_num()))
                .setText(R.id.tv_order_refund_num, StringUtils.getValue(item.getPro_num()));
    }
}
