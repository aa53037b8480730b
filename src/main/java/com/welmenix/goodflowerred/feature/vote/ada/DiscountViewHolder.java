/*
 * Holds the views of one vote row plus the countdown timer currently driving that row. The
 * constructor binds the annotated fields through ButterKnife. Adapters cancel and replace the
 * timer each time the row is rebound.
 */
package com.welmenix.goodflowerred.feature.vote.ada;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseViewHolder;

public class DiscountViewHolder extends BaseViewHolder {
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
    /**
     * Kept on the holder so that a recycled row can cancel the previous item's timer before it
     * starts one for the new item.
     */
    public CountDownTimer countDownTimer;

    public DiscountViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
