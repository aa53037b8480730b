/*
 * Binds each discount entry to a home-screen row that shows a wide banner image, a title and an
 * intro text. The list is handed to BaseQuickAdapter, which inflates the row layout and calls
 * convert once per item shown.
 */
package com.welmenix.goodflowerred.feature.home.ada;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.DiscountBean;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HouseAdapter extends BaseQuickAdapter<DiscountBean.DataEntity, BaseViewHolder> {

	public HouseAdapter(List<DiscountBean.DataEntity> data) {
		super(R.layout.item_home_house, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DiscountBean.DataEntity item) {
		// Width is the width DeviceUtil reports minus one horizontal margin on each side, and
		// height is that width divided by 2.5. For example, 1080 and a 32 margin give 1016 by 406,
		// since 406.4 is truncated by the int cast.
		ImageView imageView = helper.getView(R.id.iv_goods);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = new DeviceUtil(mContext).getWidth() - mContext.getResources()
				.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
		lp.height = (int) (lp.width / 2.5);
		imageView.setLayoutParams(lp);

		helper.setText(R.id.tv_house_content, StringUtils.getValue(item.getIntro())).setText(R.id.tv_house_title,
				StringUtils.getValue(item.getTitle()));

		// An empty or null photo loads the default long image straight away; otherwise the same
		// image is the placeholder while the URL loads.
		if (TextUtils.isEmpty(item.getPhoto())) {
			Picasso.with(mContext).load(R.mipmap.ic_default_long).into(imageView);
		} else {
			Picasso.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.ic_default_long).into(imageView);
		}
	}
}
