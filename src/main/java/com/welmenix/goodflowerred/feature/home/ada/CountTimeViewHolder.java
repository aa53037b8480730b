/*
 * Holds the views of a goods row: a rounded image, an hour, minute and second countdown, the
 * title, sales count, current and old price, and a buy button. It also has a slot for the timer
 * that drives that countdown. The constructor passes the row view to ButterKnife, which fills each
 * annotated field through CountTimeViewHolder_ViewBinding.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseViewHolder;

public class CountTimeViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_goods)
    RoundedImageView mIvGoods;
    @BindView(R.id.tv_count_down_hour)
    TextView mTvCountDownHour;
    @BindView(R.id.tv_count_down_minute)
    TextView mTvCountDownMinute;
    @BindView(R.id.tv_count_down_second)
    TextView mTvCountDownSecond;
    @BindView(R.id.ll_count_down)
    LinearLayout mLlCountDown;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_sale_num)
    TextView mTvSaleNum;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_old_price)
    TextView mTvGoodsOldPrice;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    /**
     * Starts null, and nothing in this class sets or cancels it, so any code that assigns a timer
     * here must also cancel it.
     */
    public CountDownTimer countDownTimer;
    public CountTimeViewHolder(View view) {
        super(view);
        // Runs after super so the holder already has its row view; binding fails if the layout
        // lacks any annotated id.
        ButterKnife.bind(this, view);
    }


}
