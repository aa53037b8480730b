/*
 * Fills vote list rows from VoteListResponse list items with the title, end time, vote count and
 * image, and runs a per-row CountDownTimer toward the item's end time. convert cancels the
 * holder's previous timer before starting a new one. Each started timer is also stored in
 * countDownMap, keyed by the row's hour view, so that finishTime can cancel all of them at once.
 * getDistanceTime formats the gap between two millisecond times in Chinese units. refreshTime
 * either starts a CountdownView or zeroes it.
 */
package com.welmenix.goodflowerred.feature.vote.ada;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.VoteListResponse;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoteListAdapter extends BaseQuickAdapter<VoteListResponse.DataBean.ListBean, VoteListAdapter.ViewHolder> {
    /**
     * Keyed by the identity hash of a row's hour view, so rebinding the same row replaces its
     * entry rather than adding one; nothing in the shown code removes entries.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public VoteListAdapter(List<VoteListResponse.DataBean.ListBean> data) {
        super(R.layout.item_vote, data);
    }

    /**
     * Cancels each stored timer but leaves the entries in the map, so a later call only re-cancels
     * timers that are already stopped.
     */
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
    protected void convert(VoteListAdapter.ViewHolder baseViewHolder, VoteListResponse.DataBean.ListBean item) {
        // endtime is a string of seconds since the epoch; it is scaled by 1000 to milliseconds,
        // and parseLong throws NumberFormatException if it is not numeric.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        baseViewHolder.addOnClickListener(R.id.iv_delete)
                .setText(R.id.tv_title, StringUtils.getValue(item.getTitle()))
                .setText(R.id.tv_time, StringUtils.getValue(simpleDateFormat.format(Long.parseLong(item.getEndtime()) * 1000L)))
                .setText(R.id.tv_vote_num, StringUtils.getValue("共 " + item.getVotes() + " 票"));
        if (TextUtils.isEmpty(item.getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into((ImageView) baseViewHolder.getView(R.id.iv_vote));
        } else {
            Picasso.with(mContext).load(StringUtils.getValue(item.getPhoto())).placeholder(R.mipmap.ic_default).into((ImageView) baseViewHolder.getView(R.id.iv_vote));
        }
        ((TextView) baseViewHolder.getView(R.id.tv_goods_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // A recycled holder may still have a running timer from its previous item; without this
        // cancel, two timers would write into the same three views.
        if (baseViewHolder.countDownTimer != null) {
            baseViewHolder.countDownTimer.cancel();
        }
        final long currentTime = System.currentTimeMillis();
        // Example: endtime "1000" gives 1,000,000 ms; at a current time of 940,000 ms, distance is
        // 60,000 ms, and the timer ticks about once a second for a minute.
        long endTime = Long.parseLong(item.getEndtime()) * 1000;
        final long distance = endTime - currentTime;
        // An end time that is now or already past starts no timer and shows 00 in each field
        // straight away.
        if (distance > 0) {
            baseViewHolder.countDownTimer = new CountDownTimer(distance, 1000) {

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
                }
            };

            // The timer keeps running after the row scrolls off screen; the map entry below is
            // what lets finishTime stop it.
            baseViewHolder.countDownTimer.start();
            //将CountDownTimer放到集合中统一管理
            countDownMap.put(baseViewHolder.tvCountDownHour.hashCode(), baseViewHolder.countDownTimer);
        } else {
            baseViewHolder.tvCountDownHour.setText("00");
            baseViewHolder.tvCountDownMinute.setText("00");
            baseViewHolder.tvCountDownSecond.setText("00");
        }
    }

    /**
     * Row holder whose fields are bound by ButterKnife; countDownTimer holds the timer for the
     * item currently shown, so convert can cancel it on rebind.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_vote)
        RoundedImageView ivVote;
        @BindView(R.id.cv_title)
        TextView cvTitle;
        @BindView(R.id.tv_count_down_hour)
        TextView tvCountDownHour;
        @BindView(R.id.tv_count_down_minute)
        TextView tvCountDownMinute;
        @BindView(R.id.tv_count_down_second)
        TextView tvCountDownSecond;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_vote_num)
        TextView tvVoteNum;
        public CountDownTimer countDownTimer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the absolute difference, so the argument order does not matter, and splits it into
     * days, hours, minutes and seconds. Example: 90,061,000 ms gives day 1, hour 25−24=1, minute
     * 1501−1440−60=1, second 1, so the result is 1天1小时1分钟1秒.
     */
    public static String getDistanceTime(long time1, long time2) {
        long diff;
        if (time1 < time2) {
            diff = time2 - time1;
        } else {
            diff = time1 - time2;
        }
        //毫秒转天
        long day = diff / (24 * 60 * 60 * 1000);
        //毫秒转小时
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        //毫秒转分钟
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        //毫秒转秒
        long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Only leading zero units are dropped; inner zeros still print, so exactly one day gives
        // 1天0小时0分钟0秒, and anything under 1000 ms gives 0秒.
        if (day != 0) return day + "天" + hour + "小时" + min + "分钟" + sec + "秒";
        if (hour != 0) return hour + "小时" + min + "分钟" + sec + "秒";
        if (min != 0) return min + "分钟" + sec + "秒";
        if (sec != 0) return sec + "秒";
        return "0秒";
    }

    /**
     * A positive time starts the view counting down from that many milliseconds; zero or a
     * negative time stops it and shows all zeros.
     */
    public void refreshTime(CountdownView countdownView, long time) {
        if (time > 0) {
            countdownView.start(time);
            return;
        }
        countdownView.stop();
        countdownView.allShowZero();
    }

}
