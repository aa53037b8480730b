/*
 * Fills vote rows like VoteListAdapter but uses DiscountViewHolder and a two-phase countdown.
 * Before an item's start time the row counts down to the start; between start and end it counts
 * down to the end; after the end it shows an ended label and zeros. Started timers go into
 * countDownMap, keyed by the row's hour view, so finishTime can cancel them. When a pre-start
 * timer finishes, convert runs again on the same holder and item, and that call then picks the end
 * phase.
 */
package com.welmenix.goodflowerred.feature.vote.ada;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.VoteListResponse;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoteListTAdapter extends BaseQuickAdapter<VoteListResponse.DataBean.ListBean, DiscountViewHolder> {
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public VoteListTAdapter(List<VoteListResponse.DataBean.ListBean> data) {
        super(R.layout.item_vote, data);
    }

    public void finishTime() {
        if (countDownMap == null) return;
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    protected void convert(DiscountViewHolder baseViewHolder, VoteListResponse.DataBean.ListBean item) {
        long diff = 0;
        // Without this cancel, a recycled row would keep the old item's timer running alongside
        // the new one.
        if (baseViewHolder.countDownTimer != null) {
            baseViewHolder.countDownTimer.cancel();

        }
        final long currentTimeStart = System.currentTimeMillis();
        // starttime and endtime are seconds since the epoch, scaled to milliseconds; a non-numeric
        // value makes parseLong throw.
        long startTime = Long.parseLong(item.getStarttime()) * 1000;
        final long distanceStart = startTime - currentTimeStart;//开始时间和当前时间的差值

        final long currentTimeEnd = System.currentTimeMillis();
        long endTime = Long.parseLong(item.getEndtime()) * 1000;
        final long distanceEnd = endTime - currentTimeEnd;//结束时间和当前时间的差值


        // Example: a start 100 s ahead gives a 100,000 ms countdown labelled as time to start; a
        // start already past with the end 50 s ahead gives 50,000 ms labelled as time to end.
        if (distanceStart > 0){//未开始
            diff = distanceStart;
            baseViewHolder.cvTitle.setText("距离活动开始:");
        }else if (distanceStart <= 0 && distanceEnd > 0){//进行中
            diff = distanceEnd;
            baseViewHolder.cvTitle.setText("距离活动结束:");
        }else if (distanceEnd <= 0){//已结束
            diff = 0;
            baseViewHolder.cvTitle.setText("活动已结束");
        }

        if (diff > 0) {
            baseViewHolder.countDownTimer = new CountDownTimer(diff, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    baseViewHolder.tvCountDownHour.setText(CommonUtils.getCountTimeHour(millisUntilFinished));
                    baseViewHolder.tvCountDownMinute.setText(CommonUtils.getCountTimeMinute(millisUntilFinished));
                    baseViewHolder.tvCountDownSecond.setText(CommonUtils.getCountTimeSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    baseViewHolder.tvCountDownHour.setText("00");
                    baseViewHolder.tvCountDownMinute.setText("00");
                    baseViewHolder.tvCountDownSecond.setText("00");
                    // A vote that has just started goes on to count down to its end.
                    if (distanceStart > 0) {
                        // Rebinding reads the clock again; because the start has now passed, the
                        // row moves on to the end countdown, or to the ended label if the end has
                        // also passed.
                        convert(baseViewHolder, item);
                    }
                }
            };

            baseViewHolder.countDownTimer.start();
            //将CountDownTimer放到集合中统一管理
            countDownMap.put(baseViewHolder.tvCountDownHour.hashCode(), baseViewHolder.countDownTimer);
        } else {
            baseViewHolder.tvCountDownHour.setText("00");
            baseViewHolder.tvCountDownMinute.setText("00");
            baseViewHolder.tvCountDownSecond.setText("00");
        }


        baseViewHolder.tvTitle.setText(StringUtils.getValue(item.getTitle()));
        // Shows dates only, so the time line reads as the start date and the end date joined by a
        // dash.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        baseViewHolder.tvTitle.setText(StringUtils.getValue(item.getTitle()));
        baseViewHolder.tvTime.setText(StringUtils.getValue(simpleDateFormat.format(Long.parseLong(item.getStarttime()) * 1000L) + "-" + simpleDateFormat.format(Long.parseLong(item.getEndtime()) * 1000L)));
        baseViewHolder.tvVoteNum.setText(StringUtils.getValue("共 "+ item.getVotes() +" 票"));
        if (TextUtils.isEmpty(item.getPhoto())) {
           Picasso.with(mContext).load(R.mipmap.ic_default).into(baseViewHolder.ivVote);
        } else {
           Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(baseViewHolder.ivVote);
        }



    }
}
