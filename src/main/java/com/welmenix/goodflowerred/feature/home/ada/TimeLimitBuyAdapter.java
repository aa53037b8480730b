/*
 * Binds limited-time sale entries to rows that show a live hours, minutes and seconds countdown,
 * prices, sales count and a buy or sold-out button. Each row's view holder carries its own
 * CountDownTimer, which convert cancels and replaces whenever the holder is rebound. Every started
 * timer is also recorded in countDownMap, so the owning screen can call finishTime to cancel all
 * running countdowns when they should stop. Clicks on the buy button go to the adapter's
 * child-click listener.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TimeLimitBuyAdapter extends BaseQuickAdapter<TimeLimitBuyBean.DataEntity.ListEntity, CountTimeViewHolder> {

	public TimeLimitBuyAdapter(List<TimeLimitBuyBean.DataEntity.ListEntity> data) {
		super(R.layout.item_time_limit_buy, data);
	}

	/**
	 * 保存倒计时
	 */
	private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

	/**
	 * Cancels every timer recorded in countDownMap but leaves the entries in place. A timer whose
	 * countdown has already finished is cancelled harmlessly.
	 */
	public void finishTime() {
		if (countDownMap == null)
			return;

		Log.e("TAG", "size :  " + countDownMap.size());
		for (int i = 0; i < countDownMap.size(); i++) {
			CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
		}
	}

	/**
	 * Runs each time a holder is bound, including when a scrolled-off holder is reused for another
	 * item.
	 */
	@Override
	protected void convert(final CountTimeViewHolder helper, TimeLimitBuyBean.DataEntity.ListEntity item) {
		// A reused holder may still own a timer from its previous item; cancelling it stops two
		// timers from writing into the same text views.
		if (helper.countDownTimer != null) {
			helper.countDownTimer.cancel();
		}

		// The end time is parsed as seconds since the epoch and converted to milliseconds before
		// subtracting now. For example, an end time 3,600 seconds ahead gives about 3,600,000 ms,
		// so the timer ticks once a second for an hour. A null or non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		long time_millis = (Long.parseLong(item.getEndtime()) * 1000) - System.currentTimeMillis();
		if (time_millis > 0) {
			helper.countDownTimer = new CountDownTimer(time_millis, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					String hour = CommonUtils.getCountTimeHour(millisUntilFinished);
					String minute = CommonUtils.getCountTimeMinute(millisUntilFinished);
					String second = CommonUtils.getCountTimeSecond(millisUntilFinished);
					helper.mTvCountDownHour.setText(hour);
					helper.mTvCountDownMinute.setText(minute);
					helper.mTvCountDownSecond.setText(second);
				}

				@Override
				public void onFinish() {
					helper.mTvCountDownHour.setText("00");
					helper.mTvCountDownMinute.setText("00");
					helper.mTvCountDownSecond.setText("00");
				}
			};
			helper.countDownTimer.start();

			// The key is the hour view's hash code, so a reused holder overwrites its own earlier
			// entry instead of adding a new one.
			countDownMap.put(helper.mTvCountDownHour.hashCode(), helper.countDownTimer);
		} else {
			helper.mTvCountDownHour.setText("00");
			helper.mTvCountDownMinute.setText("00");
			helper.mTvCountDownSecond.setText("00");
		}

		// Only a stock of exactly "0" shows the sold-out button; any other value, including null,
		// shows the buy button.
		if ("0".equals(item.getStock())) {
			helper.setVisible(R.id.btn_sale, true);
			helper.setVisible(R.id.btn_buy, false);
		} else {
			helper.setVisible(R.id.btn_sale, false);
			helper.setVisible(R.id.btn_buy, true);
		}
		helper.addOnClickListener(R.id.btn_buy);

		helper.setText(R.id.btn_buy, "马上抢购").setText(R.id.tv_goods_title, StringUtils.getValue(item.getTitle()))
				.setText(R.id.tv_goods_price, StringUtils.getValue(item.getPrice()))
				.setText(R.id.tv_goods_old_price,
						mContext.getString(R.string.rmb) + StringUtils.getValue(item.getOprice()))
				.setText(R.id.tv_sale_num, "销量 " + StringUtils.getValue(item.getSales()));


		// The original price is drawn struck through to set it apart from the sale price.
		TextView oldPrice = helper.getView(R.id.tv_goods_old_price);
		oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		LinearLayout count_down = helper.getView(R.id.ll_count_down);
		count_down.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(item.getThumb())) {
			Picasso.with(mContext).load(R.mipmap.ic_default).into(((ImageView) helper.getView(R.id.iv_goods)));
		} else {
			Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.ic_default)
					.into(((ImageView) helper.getView(R.id.iv_goods)));
		}
	}
}
