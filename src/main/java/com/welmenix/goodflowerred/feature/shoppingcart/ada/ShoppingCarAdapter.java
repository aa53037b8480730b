/*
 * Binds each shopping-cart entry to a row and keeps the entry in step with edits made in that row.
 * convert shows the product and marks invalid entries as lost with only a delete action. For valid
 * entries it switches between a read-only quantity and an editor according to the entry's editable
 * flag. Text typed into the quantity field is written back to the entry through a per-row watcher.
 * Taps on the select, edit, plus, minus and delete views are registered as child clicks for the
 * adapter's listener. getSelectAll reads the selected flags across all entries.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.ada;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.ShoppingCartBean;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 购物车adapter
 */
public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCartBean.DataEntity.ListEntity, BaseViewHolder> {

    public ShoppingCarAdapter(List<ShoppingCartBean.DataEntity.ListEntity> datas) {
        super(R.layout.item_shopping_car, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ShoppingCartBean.DataEntity.ListEntity shoppingCar) {
        // A recycled row drops the watcher of the entry it showed before, so that entry's input is
        // not overwritten by this one's text. The new one is in place before the quantity is set.
        EditText input = baseViewHolder.getView(R.id.tv_goods_num);
        // The tag holds the watcher attached on this row's previous bind; on a freshly created row
        // nothing has been stored there yet.
        input.removeTextChangedListener((TextWatcher) input.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored as typed, without parsing, on the entry this row was last
                // bound to.
                shoppingCar.setInputNum(s.toString());
            }
        };
        input.addTextChangedListener(watcher);
        input.setTag(watcher);
        // Because the watcher is already attached, setting the quantity text here also copies it
        // into the entry's input value, so that value starts equal to the shown quantity. The
        // attribute line joins two names with a semicolon, and a single name is shown alone.
        baseViewHolder.setText(R.id.tv_goods_title, StringUtils.getValue(shoppingCar.getProInfo().getTitle()))
                .setText(R.id.tv_goods_attr, StringUtils.getValue(shoppingCar.getAttrid1_name()) + (TextUtils.isEmpty(shoppingCar.getAttrid2_name()) ? "" : ";") + StringUtils.getValue(shoppingCar.getAttrid2_name()))
                .setText(R.id.tv_goods_price, shoppingCar.getProInfo().getPrice() + "")
                .setText(R.id.tv_goods_actual_num, "×" + shoppingCar.getNum())
                .setText(R.id.tv_goods_num, shoppingCar.getNum())
                .addOnClickListener(R.id.cb_select).addOnClickListener(R.id.tv_do_shopping).addOnClickListener(R.id.tv_goods_add)
                .addOnClickListener(R.id.tv_goods_subtract);

        // An absent photo or an empty URL loads the default image outright; otherwise the default
        // is shown only until the URL loads.
        ImageView photo = baseViewHolder.getView(R.id.iv_goods);
        if (shoppingCar.getProInfo().getPhoto() == null || TextUtils.isEmpty(shoppingCar.getProInfo().getPhoto().getUrl())) {
            Picasso.with(mContext).load(R.mipmap.ic_default).into(photo);
        } else {
            Picasso.with(mContext).load(StringUtils.getValue(shoppingCar.getProInfo().getPhoto().getUrl())).placeholder(R.mipmap.ic_default).into(photo);
        }

        // Only an entry with is_invalid equal to 1 takes this branch. It gets no select control
        // and shows a lost marker. It shows the fixed ×quantity instead of the editor, and its
        // action button is relabeled to delete.
        if (shoppingCar.getIs_invalid() == 1) {
            baseViewHolder.setVisible(R.id.cb_select, false);
            baseViewHolder.setVisible(R.id.tv_lost, true)
                    .setVisible(R.id.ll_do_shopping, false)
                    .setVisible(R.id.tv_goods_actual_num, true)
                    .setText(R.id.tv_do_shopping, "删除");
            baseViewHolder.setVisible(R.id.tv_delete_shopping, false);
        } else {
            // Valid entries show the select control and hide the lost marker, undoing whatever a
            // recycled invalid row left set.
            baseViewHolder.setVisible(R.id.cb_select, true)
                    .setVisible(R.id.tv_lost, false);
            //可编辑
            if (shoppingCar.isEditable()) {
                // In edit mode the action button is relabeled to finish, and the delete view
                // appears and is registered for child clicks. The quantity editor also replaces
                // the ×quantity text.
                baseViewHolder.setText(R.id.tv_do_shopping, "完成");
                baseViewHolder.setVisible(R.id.tv_delete_shopping, true);
                baseViewHolder.addOnClickListener(R.id.tv_delete_shopping);
                baseViewHolder.setVisible(R.id.ll_do_shopping, true).setVisible(R.id.tv_goods_actual_num, false);
            } else {
                // Out of edit mode the button offers edit, delete is hidden, and only the
                // read-only ×quantity is visible.
                baseViewHolder.setText(R.id.tv_do_shopping, "编辑");
                baseViewHolder.setVisible(R.id.tv_delete_shopping, false);
                baseViewHolder.setVisible(R.id.ll_do_shopping, false).setVisible(R.id.tv_goods_actual_num, true);
            }
            //选择状态
            if(shoppingCar.isSelected()){
                ((ImageView)baseViewHolder.getView(R.id.cb_select)).setImageResource(R.mipmap.ic_shopping_selected);
            }else{
                ((ImageView)baseViewHolder.getView(R.id.cb_select)).setImageResource(R.mipmap.ic_shopping_selects);
            }
        }
    }

    /**
     * True only if every entry is selected, and an empty cart yields true because nothing clears
     * the flag. The loop visits all entries without stopping early. For entries selected and then
     * unselected, the result is false.
     */
    public boolean getSelectAll() {
        boolean isSelectAll = true;
        List<ShoppingCartBean.DataEntity.ListEntity> list = getData();
        for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isSelected()) {
                    isSelectAll = false;
                }
        }
        return isSelectAll;
    }

}
