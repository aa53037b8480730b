/*
 * Binds discount goods to item_home_discount rows. Each row gets a square image sized three to a
 * row, a struck-through old price, a live countdown to the item's end time, and a join button that
 * opens GoodsDetailsAct with the item id. Each timer started in convert goes into countDownMap, so
 * finishTime can cancel them all at once. A recycled holder's previous timer is cancelled at the
 * start of its next convert.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.DiscountBean;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean.DataEntity, DiscountViewHolder> {
    /**
     * Keyed by the hour TextView's hash code, so a reused holder overwrites its own entry rather
     * than adding a new one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public DiscountAdapter(List<DiscountBean.DataEntity> data) {
        super(R.layout.item_home_discount, data);
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every recorded timer but leaves the entries in the map; cancelling a timer that has
     * already finished or been cancelled does nothing.
     */
    public void finishTime() {
        if (countDownMap == null) return;
        Log.e("TAG", "size :  " + countDownMap.size());
        for (int i = 0, size = countDownMap.size(); i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

    }

    @Override
    protected void convert(DiscountViewHolder baseViewHolder, final DiscountBean.DataEntity item) {
        ViewGroup.LayoutParams lp = baseViewHolder.mIvGoods.getLayoutParams();
        // Side = (screen width - 5 horizontal margins - 4 margin_10) / 3. For example, with width
        // 1080 and margins 48 and 30: (1080 - 240 - 120) / 3 = 240 px; integer division drops any
        // remainder.
        lp.width = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 5 - mContext.getResources().getDimensionPixelSize(R.dimen.margin_10) * 4) / 3;
        // Same value as the width, so the image is square.
        lp.height = (new DeviceUtil(mContext).getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 5 - mContext.getResources().getDimensionPixelSize(R.dimen.margin_10) * 4) / 3;
        baseViewHolder.mIvGoods.setLayoutParams(lp);

        TextView oldPrice = baseViewHolder.getView(R.id.tv_goods_old_price);
        // ORing keeps the paint's existing flags and adds strike-through.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        final DiscountViewHolder holder = baseViewHolder;

        // A recycled holder may still be running the timer of the item it showed before; without
        // this, both timers would write to the same three TextViews.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Endtime is read as seconds and scaled to milliseconds. An end 1000 s ahead gives about
        // 1,000,000 ms. A null or non-numeric value makes parseLong throw NumberFormatException.
        final long finishTime = Long.parseLong(item.getEndtime()) * 1000 - System.currentTimeMillis();
        if (finishTime > 0) {
            // Ticks once a second until finishTime runs out; onTick receives the milliseconds
            // remaining.
            holder.countDownTimer = new CountDownTimer(finishTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTvCountDownHour.setText(CommonUtils.getCountTimeHour(millisUntilFinished));
                    holder.mTvCountDownMinute.setText(CommonUtils.getCountTimeMinute(millisUntilFinished));
                    holder.mTvCountDownSecond.setText(CommonUtils.getCountTimeSecond(millisUntilFinished));

                }

                @Override
                public void onFinish() {
                    holder.mTvCountDownHour.setText("00");
                    holder.mTvCountDownMinute.setText("00");
                    holder.mTvCountDownSecond.setText("00");
                }
            };
            holder.countDownTimer.start();
            countDownMap.put(holder.mTvCountDownHour.hashCode(), holder.countDownTimer);
        } else {
            // An item that has already ended shows 00 00 00 and starts no timer.
            holder.mTvCountDownHour.setText("00");
            holder.mTvCountDownMinute.setText("00");
            holder.mTvCountDownSecond.setText("00");
        }
        holder.mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item id as the "id" extra; the listener is replaced on each bind, so
                // it always uses this row's current item.
                mContext.startActivity(new Intent(mContext, GoodsDetailsAct.class).putExtra("id", item.getId()));
            }
        });

        holder.mTvGoodsTitle.setText(StringUtils.getValue(item.getTitle()));
        holder.mTvGoodsPrice.setText(StringUtils.getValue(item.getPrice()));
        holder.mTvGoodsOldPrice.setText(mContext.getString(R.string.rmb) + StringUtils.getValue(item.getOprice()));

        // An empty photo loads the default image directly; otherwise the default is shown as a
        // placeholder while the URL loads.
        if (TextUtils.isEmpty(item.getPhoto()))
            Picasso.with(mContext).load(R.mipmap.ic_default).into(baseViewHolder.mIvGoods);
        else
            Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(baseViewHolder.mIvGoods);
    }

}
