/*
 * Renders the order list. Each row nests an OrderAdapter list of that order's products and shows
 * the order time, freight, product count and paid amount. The order status, combined with the
 * after-sale state sale_zt for some statuses, sets the status label and decides which of three
 * buttons appear and what they say. Button taps reach the host as child clicks by view id. Taps on
 * a nested product come back through onClickListener with the order row's position.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ListEntity, BaseViewHolder> {
    public onClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Called from the nested product list's item clicks and read at click time, so it can be set
     * after rows are bound.
     */
    private onClickListener mOnClickListener;

    public interface onClickListener {
        /**
         * position is the order row's layout position in this adapter, not the index of the tapped
         * product.
         */
        void onClick(int position);
    }

    public OrderListAdapter(List<OrderListBean.DataEntity.ListEntity> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ListEntity item) {
        // The products are copied into a new list, so the nested adapter holds its own list rather
        // than the order entity's.
        List<OrderListBean.DataEntity.ListEntity.ProsEntity> list = new ArrayList<>();
        list.addAll(item.getPros());
        // A new nested adapter and layout manager are created on every bind, replacing whatever
        // the recycled view held before.
        OrderAdapter orderAdapter = new OrderAdapter(list);
        RecyclerView recyclerView = helper.getView(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderAdapter);
        recyclerView.setClickable(false);
        // Any product tap is reported as a tap on the whole order, and the inner position is
        // dropped.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> mOnClickListener.onClick(helper.getLayoutPosition()));
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // timeline holds seconds as a decimal string, and multiplying by 1000 gives the
        // milliseconds SimpleDateFormat expects. For example, "1000" becomes 1000000 ms. The
        // result is formatted in the device's default time zone.
        String times = sdr.format(Long.valueOf(Long.parseLong(item.getTimeline()) * 1000));
        // tv_order_num shows how many product entries the order has, not a summed quantity. The
        // buttons keep their ids whatever label they get below, so a child click reports
        // btn_cancel_order even when that button reads "查看物流".
        helper
                .setText(R.id.tv_order_time, times)
                .setText(R.id.tv_order_freight, StringUtils.getValue(item.getPro_freight()))
                .setText(R.id.tv_order_num, item.getPros().size() + "")
                .setText(R.id.tv_order_price, StringUtils.getValue(item.getPay_amount()))
                .addOnClickListener(R.id.btn_pay)
                .addOnClickListener(R.id.btn_cancel_order)
                .addOnClickListener(R.id.btn_look_logistics);
        // Status 1 means awaiting payment. The amount string is parsed as a double, so "50000"
        // keeps the pay and cancel buttons, while "50000.01" shows only the offline-payment
        // button.
        if (item.getStatus() == 1) {
            if (Double.parseDouble(item.getPay_amount()) > 50000) {//大于五万线下付款
                helper.setText(R.id.tv_order_status, "待付款");
                helper.setVisible(R.id.btn_look_logistics, false)
                        .setVisible(R.id.btn_cancel_order, false)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "线下付款");

            } else {
                helper.setText(R.id.tv_order_status, "待付款");
                helper.setVisible(R.id.btn_look_logistics, false)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "立即付款")
                        .setText(R.id.btn_cancel_order, "取消订单");
            }
        } else if (item.getStatus() == 5) {
            // Statuses 5 and 6 are handled the same way: closed orders offer only a delete action,
            // shown on btn_pay.
            helper.setText(R.id.tv_order_status, "交易关闭");
            helper.setVisible(R.id.btn_look_logistics, false)
                    .setVisible(R.id.btn_cancel_order, false)
                    .setVisible(R.id.btn_pay, true)
                    .setText(R.id.btn_pay, "删除订单");
        } else if (item.getStatus() == 6) {
            helper.setText(R.id.tv_order_status, "交易关闭");
            helper.setVisible(R.id.btn_look_logistics, false)
                    .setVisible(R.id.btn_cancel_order, false)
                    .setVisible(R.id.btn_pay, true)
                    .setText(R.id.btn_pay, "删除订单");
        } else if (item.getStatus() == 3) {
            // Status 3 means awaiting receipt. btn_pay confirms receipt, btn_cancel_order is
            // relabelled to view logistics, and btn_look_logistics stays hidden.
            helper.setText(R.id.tv_order_status, "待收货");
            helper.setVisible(R.id.btn_look_logistics, false)
                    .setVisible(R.id.btn_cancel_order, true)
                    .setVisible(R.id.btn_pay, true)
                    .setText(R.id.btn_pay, "确认收货")
                    .setText(R.id.btn_cancel_order, "查看物流");
        } else if (item.getStatus() == 2) {
            // For status 2, sale_zt sets the label. A value of 3 means the refund finished, any
            // other non-zero value means a refund is in progress, and 0 means awaiting shipment
            // with only a ship-reminder button.
            if (item.getSale_zt() == 3) {
                helper.setText(R.id.tv_order_status, "退款成功");
                helper.setVisible(R.id.btn_look_logistics, false)
                        .setVisible(R.id.btn_cancel_order, false)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "退款详情");
            } else {
                if (item.getSale_zt() != 0) {
                    helper.setText(R.id.tv_order_status, "退款中");
                    helper.setVisible(R.id.btn_look_logistics, false)
                            .setVisible(R.id.btn_cancel_order, true)
                            .setVisible(R.id.btn_pay, true)
                            .setText(R.id.btn_pay, "退款详情")
                            .setText(R.id.btn_cancel_order, "提醒发货");
                } else {
                    helper.setText(R.id.tv_order_status, "待发货");
                    helper.setVisible(R.id.btn_look_logistics, false)
                            .setVisible(R.id.btn_cancel_order, true)
                            .setVisible(R.id.btn_pay, false)
                            .setText(R.id.btn_cancel_order, "提醒发货");
                }
            }
        } else if (item.getStatus() == 4) {
            // Status 4 uses the same sale_zt split. Refund rows show all three buttons (logistics,
            // review and refund details), while 0 awaits review, with review on btn_pay and
            // logistics on btn_cancel_order.
            if (item.getSale_zt() == 3) {
                helper.setText(R.id.tv_order_status, "退款成功");
                helper.setVisible(R.id.btn_look_logistics, true)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_look_logistics, "查看物流")
                        .setText(R.id.btn_cancel_order, "评价")
                        .setText(R.id.btn_pay, "退款详情");
            } else if (item.getSale_zt() != 0) {
                helper.setText(R.id.tv_order_status, "退款中");
                helper.setVisible(R.id.btn_look_logistics, true)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_look_logistics, "查看物流")
                        .setText(R.id.btn_cancel_order, "评价")
                        .setText(R.id.btn_pay, "退款详情");
            } else {
                helper.setText(R.id.tv_order_status, "待评价");
                helper.setVisible(R.id.btn_look_logistics, false)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "评价")
                        .setText(R.id.btn_cancel_order, "查看物流");
            }

        } else if (item.getStatus() == 7) {
            // Status 7 follows the same pattern as status 4 but uses view-review labels, and a
            // sale_zt of 0 means the trade is complete.
            if (item.getSale_zt() == 3) {
                helper.setText(R.id.tv_order_status, "退款成功");
                helper.setVisible(R.id.btn_look_logistics, true)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "退款详情")
                        .setText(R.id.btn_cancel_order, "查看评价")
                        .setText(R.id.btn_look_logistics, "查看物流");
            } else if (item.getSale_zt() != 0) {
                helper.setText(R.id.tv_order_status, "退款中");
                helper.setVisible(R.id.btn_look_logistics, true)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "退款详情")
                        .setText(R.id.btn_cancel_order, "查看评价")
                        .setText(R.id.btn_look_logistics, "查看物流");
            } else {
                helper.setText(R.id.tv_order_status, "交易完成");
                helper.setVisible(R.id.btn_look_logistics, false)
                        .setVisible(R.id.btn_cancel_order, true)
                        .setVisible(R.id.btn_pay, true)
                        .setText(R.id.btn_pay, "查看评价")
                        .setText(R.id.btn_cancel_order, "查看物流");
            }
        } else if (item.getStatus() == 8) {
            // Status 8 is always shown as refunding without checking sale_zt. It offers confirm
            // receipt, refund details and logistics.
            helper.setText(R.id.tv_order_status, "退款中");
            helper.setVisible(R.id.btn_look_logistics, true)
                    .setVisible(R.id.btn_cancel_order, true)
                    .setVisible(R.id.btn_pay, true)
                    .setText(R.id.btn_pay, "确认收货")
                    .setText(R.id.btn_cancel_order, "退款详情")
                    .setText(R.id.btn_look_logistics, "查看物流");
        }
    }
}
