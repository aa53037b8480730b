/*
 * Binds each discount entry to a home-screen tile that shows a square rounded image, a title and a
 * price. BaseQuickAdapter inflates the tile layout and calls convert for each visible item, which
 * sizes the image from the screen width before binding text and loading the picture.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.DiscountBean;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewAdapter extends BaseQuickAdapter<DiscountBean.DataEntity, BaseViewHolder> {

	public NewAdapter(List<DiscountBean.DataEntity> data) {
		super(R.layout.item_home_hot, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DiscountBean.DataEntity item) {
		RoundedImageView imageView = helper.getView(R.id.iv_goods);
		// Both sides use (screen width - 3 margins) / 2, so two square tiles share one row with
		// three margins around and between them. For example, 1080 with a 32 margin gives (1080 -
		// 96) / 2 = 492 per side.
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = (new DeviceUtil(mContext).getWidth() - mContext.getResources()
				.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 3) / 2;
		lp.height = (new DeviceUtil(mContext).getWidth() - mContext.getResources()
				.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 3) / 2;
		imageView.setLayoutParams(lp);

		helper.setText(R.id.tv_goods_title, item.getTitle()).setText(R.id.tv_goods_price, item.getPrice());

		// With no photo the default image is loaded directly; otherwise it serves only as the
		// placeholder until the URL image arrives.
		if (TextUtils.isEmpty(item.getPhoto())) {
			Picasso.with(mContext).load(R.mipmap.ic_default).into(imageView);
		} else {
			Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default).into(imageView);
		}
	}
}
