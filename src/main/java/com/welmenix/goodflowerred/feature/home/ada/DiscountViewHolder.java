/*
 * Holds the views of a discount row: countdown hour, minute and second texts, goods image, title,
 * prices, join button and content layout. It also holds the timer currently counting down for that
 * row. ButterKnife fills the fields through DiscountViewHolder_ViewBinding when the holder is
 * built.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenix.goodflowerred.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class DiscountViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_count_down_hour)
    TextView mTvCountDownHour;
    @BindView(R.id.tv_count_down_minute)
    TextView mTvCountDownMinute;
    @BindView(R.id.tv_count_down_second)
    TextView mTvCountDownSecond;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_old_price)
    TextView mTvGoodsOldPrice;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Set and cancelled by DiscountAdapter.convert; it survives recycling so the next bind can
     * stop it.
     */
    public CountDownTimer countDownTimer;
    public DiscountViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
