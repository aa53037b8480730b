/*
 * Shows a list of product reviews, choosing one of three row layouts per entry through
 * BaseMultiItemQuickAdapter. convert first fills the parts all layouts share: reviewer name and
 * avatar from UserSP, review text, and the reviewed product with its attributes. It then adds a
 * picture grid or a merchant reply according to the view type. A tap on a grid picture travels
 * from EvaluatePicAdapter through a lambda to onClickListener, carrying the row position and the
 * picture index.
 */
package com.welmenix.goodflowerred.feature.my.ada;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.EvaluateDetailResponse;
import com.welmenix.goodflowerred.feature.sort.ada.EvaluatePicAdapter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluateDetailAdapter extends BaseMultiItemQuickAdapter<EvaluateDetailResponse.DataEntity.ListEntity, BaseViewHolder> {

    public onClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Read when a picture is tapped rather than when the row is bound, so a listener set later
     * still applies to rows already shown.
     */
    private onClickListener mOnClickListener;

    /**
     * row is the tapped review's layout position in this list, and pic is the index that
     * EvaluatePicAdapter passes back.
     */
    public interface onClickListener {
        void clickListener(int row, int pic);
    }

    /**
     * Each entry's own item type chooses which of the layouts registered here it is drawn with.
     */
    public EvaluateDetailAdapter(List<EvaluateDetailResponse.DataEntity.ListEntity> data) {
        super(data);
        // 1: text only, 2: with pictures, 3: with merchant reply
        addItemType(1, R.layout.item_evaluate_detail_text);
        addItemType(2, R.layout.item_evaluate_detail_pic);
        addItemType(3, R.layout.item_evaluate_detail_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailResponse.DataEntity.ListEntity item) {
        // Name and avatar come from the stored user data rather than the item, so every row shows
        // the same reviewer. The attribute line adds ";" only when attr2 is non-empty, so "Red"
        // and "L" give "Red;L".
        helper
                .setText(R.id.tv_evaluate_name, StringUtils.getValue(UserSP.getNickname(mContext)))
                .setText(R.id.tv_evaluate_content, StringUtils.getValue(item.getContent()))
                .setText(R.id.tv_evaluate_attr, StringUtils.getValue(item.getProinfo().getAttr1_title()) + (TextUtils.isEmpty(item.getProinfo().getAttr2_title()) ? "" :";" ) + StringUtils.getValue(item.getProinfo().getAttr2_title()));
        // A null or empty timeline blanks the view so a recycled row does not keep an old time.
        // Otherwise transferTime formats it with a day-level pattern.
        if (TextUtils.isEmpty(item.getTimeline())) {
            helper.setText(R.id.tv_evaluate_time, "");
        } else {
            helper.setText(R.id.tv_evaluate_time, CommonUtils.transferTime(item.getTimeline(), "yyyy-MM-dd"));
        }
        RoundedImageView imageView = helper.getView(R.id.rv_evaluate);
        if (TextUtils.isEmpty(UserSP.getPic_head(mContext))) {
            Picasso.with(mContext).load(R.mipmap.ic_default_circle).into(imageView);
        } else {
            Picasso.with(mContext).load(UserSP.getPic_head(mContext)).placeholder(R.mipmap.ic_default_circle).into(imageView);
        }
        if (TextUtils.isEmpty(item.getProinfo().getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_order));
        } else
            Picasso.with(mContext).load(item.getProinfo().getPhoto()).placeholder(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_order));
            // Runs for every row, because the braceless else above covers only the Picasso call.
            helper.setText(R.id.tv_order_title, StringUtils.getValue(item.getProinfo().getTitle()))
                .setText(R.id.tv_order_price, StringUtils.getValue(item.getProinfo().getPrice()))
                .setText(R.id.tv_order_num, StringUtils.getValue(item.getProinfo().getPro_num()));
            // Without attr2, tv_order_type shows attr1 alone. With attr2, attr1 gets a trailing
            // ";" and attr2 goes to its own view, for example "Red;" next to "L".
            if (TextUtils.isEmpty(item.getProinfo().getAttr2_title())) {
                helper.setText(R.id.tv_order_type, StringUtils.getValue(item.getProinfo().getAttr1_title()))
                        .setText(R.id.tv_order_type_value, StringUtils.getValue(item.getProinfo().getAttr2_title()));
            } else {
                helper.setText(R.id.tv_order_type, StringUtils.getValue(item.getProinfo().getAttr1_title()) + ";")
                        .setText(R.id.tv_order_type_value, StringUtils.getValue(item.getProinfo().getAttr2_title()));
            }
        // Type 1 uses only the shared fields. Types 2 and 3 build a fresh EvaluatePicAdapter on
        // each bind and show it in a three-column grid.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                RecyclerView pic = helper.getView(R.id.recycleview_evaluate);
                // The lambda reads getLayoutPosition at tap time, so the reported row stays right
                // even after items above it move.
                EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(item.getPhoto(), pos -> mOnClickListener.clickListener(helper.getLayoutPosition(), pos));
                pic.setLayoutManager(new GridLayoutManager(mContext, 3));
                pic.setAdapter(evaluatePicAdapter);
                break;
            case 3:
                RecyclerView rv = helper.getView(R.id.recycleview_evaluate);
                // Reply rows may have no pictures. The grid is hidden for a null or empty photo
                // list and made visible again otherwise, because the view may be recycled.
                if (item.getPhoto() == null || item.getPhoto().size() == 0) {
                    rv.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                     evaluatePicAdapter = new EvaluatePicAdapter(item.getPhoto(), pos -> mOnClickListener.clickListener(helper.getLayoutPosition(), pos));
                    rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rv.setAdapter(evaluatePicAdapter);
                }
                helper.setText(R.id.tv_evaluate_reply, "商家回复：" + item.getAnswer());
                break;
        }
    }
}
