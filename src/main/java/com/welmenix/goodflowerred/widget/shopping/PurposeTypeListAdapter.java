/*
 * Shows one row per attribute group, with a title and a flow of option TextViews that
 * onBindViewHolder builds and stores in childrenViews by group. The current choice of each group
 * lives in selectedValue, where "" means nothing is chosen. After every bind and every tap, three
 * passes run over all stored options in a fixed order: initOptions disables and greys everything,
 * canClickOptions re-enables what stockGoodsList and the other group's choice allow, and
 * getSelected highlights chosen options and arms them to cancel. Taps are reported through the
 * SKUInterface given to setSKUInterface, and the selection logic reads only groups 0 and 1.
 */
package com.welmenix.goodflowerred.widget.shopping;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.entity.response.GoodsDetailBean;
import com.welmenix.goodflowerred.widget.SKUInterface;
import com.welmenix.goodflowerred.widget.SKUViewGroup;

import java.util.List;

public class PurposeTypeListAdapter extends RecyclerView.Adapter<PurposeTypeListAdapter.ViewHolder> {
    /**
     * One entry per attribute group; its size is read once in the constructor to size
     * childrenViews and selectedValue.
     */
    private List<GoodsDetailBean.DataEntity.AttrEntity> dataBean;
    /**
     * Stock entries, each pairing an attr1 name and an attr2 name with a stock count held as a
     * string.
     */
    private List<GoodsDetailBean.DataEntity.AllsizeEntity> stockGoodsList;
    private Context context;
    /**
     * Maps a group index to the chosen option index as a string, or to "" after that choice is
     * cancelled.
     */
    private SimpleArrayMap<Integer, String> saveClick;
    /**
     * Option views indexed as [group][option], filled in as rows are bound.
     */
    private TextView[][] childrenViews;
    private SKUInterface myInterface;
    /**
     * Chosen option title per group, compared by text against option labels.
     */
    private String selectedValue[];

    //选中     取消
    private final int SELECTED = 0x0100, CANCEL = 0x0101;

    public PurposeTypeListAdapter(Context context, List<GoodsDetailBean.DataEntity.AttrEntity> dataBean, List<GoodsDetailBean.DataEntity.AllsizeEntity> stockGoodsList) {
        this.dataBean = dataBean;
        this.stockGoodsList = stockGoodsList;
        saveClick = new SimpleArrayMap<>();
        // Each group starts with a zero-length option array, so the three passes find nothing to
        // touch in groups whose rows are not bound yet.
        childrenViews = new TextView[dataBean.size()][0];
        selectedValue = new String[dataBean.size()];
        for (int i = 0; i < dataBean.size(); i++) {
            // Starting at "" rather than null lets getSelected call equals on every slot and lets
            // TextUtils.isEmpty mean no choice.
            selectedValue[i] = "";
        }
        this.context = context;
    }

    public List<GoodsDetailBean.DataEntity.AttrEntity> getDataBean() {
        return dataBean;
    }

    @Override
    public PurposeTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.pop_purchase_item1, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurposeTypeListAdapter.ViewHolder holder, int i) {
        // The adapter position i is the group index, used both for the title and as the row of
        // childrenViews.
        holder.pop_type.setText(dataBean.get(i).getTitle());
        List<GoodsDetailBean.DataEntity.AttrEntity.ErEntity> list = dataBean.get(i).getEr();
        final int childCount = list.size();
        final TextView[] childTextView = new TextView[childCount];
        // A rebound row drops the options it showed before.
        holder.mVgSkuItem.removeAllViews();
        for (int j = 0; j < childTextView.length; j++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, not density-scaled.
            lp.setMargins(32, 20, 0, 0);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(40, 20, 40, 20);
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(R.drawable.bg_purchase_unchose);
            textView.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
            textView.setText(list.get(j).getTitle());
            childTextView[j] = textView;
            holder.mVgSkuItem.addView(childTextView[j]);
        }
        // Storing the views lets listeners and the passes reach any option by group and option
        // index, including options in other rows.
        childrenViews[i] = childTextView;
        // The order matters: initOptions resets every option, canClickOptions re-enables the
        // allowed ones, and getSelected restyles the chosen ones last, so swapping the calls would
        // lose highlights or leave stale states.
        initOptions();
        canClickOptions();
        getSelected();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataBean.size();
    }

    //选中选项事件
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * positionG is the group index and positionC the option index within that group, matching
         * the childrenViews indices.
         */
        private int positionG, positionC, operation;

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            // The label is read from the stored view, so the value recorded is the option's
            // displayed title.
            String text = childrenViews[positionG][positionC].getText().toString();
            switch (operation) {
                case SELECTED: {
                    saveClick.put(positionG, positionC + "");   //保存点击位置
                    selectedValue[positionG] = text;
                    // The callback receives the adapter's own selectedValue array, not a copy,
                    // together with the tapped indices; myInterface must be set before the first
                    // tap, since it is called without a null check.
                    myInterface.selectedAttribute(selectedValue, positionG, positionC);
                    break;
                }
                case CANCEL: {
                    saveClick.put(positionG, "");   //改组数据为无选中
                    // Clears the tapped group's choice, then stops.
                    for (int i = 0; i < selectedValue.length; i++) {
                        if (i == positionG) {
                            selectedValue[i] = "";
                            break;
                        }
                    }
                    // After the cancel, the callback sees the group's slot already set to "".
                    myInterface.uncheckAttribute(selectedValue, positionG);
                    break;
                }
            }
            // The same three passes as in onBindViewHolder run here, so every bound option
            // reflects the new selection.
            initOptions();
            canClickOptions();
            getSelected();
        }
    }


    //将所有属性初始化为不可点击状态
    private void initOptions() {
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView type = childrenViews[i][j];
                type.setEnabled(false);
                type.setFocusable(false);
                type.setTextColor(context.getResources().getColor(R.color.textGray));
                type.setBackground(context.getResources().getDrawable(R.drawable.bg_purchase_unchose));
            }
        }
    }

    //设置可以点击的属性
    private void canClickOptions() {
        if (dataBean.size() == 1) {     //当数据的尺寸为1的时候
            for (int i = 0; i < stockGoodsList.size(); i++) {
                GoodsDetailBean.DataEntity.AllsizeEntity skuclass = stockGoodsList.get(i);
                for (int j = 0; j < childrenViews[0].length; j++) {
                    final TextView type = childrenViews[0][j];
                    String text = type.getText().toString();
                    if (!text.equals(skuclass.getAttr1name())) {
                        continue;   //终止本轮继续下一轮循环
                    }
                    if (Integer.parseInt(skuclass.getStock()) <= 0) {
                        // This break ends only the scan over options for the current stock entry,
                        // and the outer loop moves on to the next entry.
                        break;      //如果没库存则结束
                    }
                    type.setEnabled(true);
                    type.setFocusable(true);
                    type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                    type.setTextColor(context.getResources().getColor(R.color.textBlack));
                    type.setOnClickListener(new MyOnClickListener(SELECTED, 0, j));
                    break;
                }
            }
        } else {//组数大于1
            // Indices written as 1-1 and 2-1 are groups 0 and 1.
            if (TextUtils.isEmpty(selectedValue[1-1])) {     //未选中
                if (TextUtils.isEmpty(selectedValue[2-1])) {        //两个都未选中
                    // With neither group chosen, every option in every group is enabled, whatever
                    // its stock.
                    for (int i = 0; i < childrenViews.length; i++) {
                        for (int j = 0; j < childrenViews[i].length; j++) {
                            TextView type = childrenViews[i][j];
                            type.setEnabled(true);
                            type.setFocusable(true);
                            type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                            type.setTextColor(context.getResources().getColor(R.color.textBlack));
                            type.setOnClickListener(new MyOnClickListener(SELECTED, i, j));
                        }
                    }
                } else {//有一个选中
                    //将组2全部启用
                    for (int j = 0; j < childrenViews[2 - 1].length; j++) {
                        TextView type = childrenViews[2 - 1][j];
                        type.setEnabled(true);
                        type.setFocusable(true);
                        type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                        type.setTextColor(context.getResources().getColor(R.color.textBlack));
                        type.setOnClickListener(new MyOnClickListener(SELECTED, 2 - 1, j));
                    }
                    for (int i = 0; i < stockGoodsList.size(); i++) {
                        GoodsDetailBean.DataEntity.AllsizeEntity skuclass = stockGoodsList.get(i);
                        if (skuclass.getAttr2name().equals(selectedValue[2-1])) {     //如果相等就将有库存的组1全部启用
                            for (int j = 0; j < childrenViews[1-1].length; j++) {
                                TextView type = childrenViews[1-1][j];
                                String text = type.getText().toString();
                                if (!text.equals(skuclass.getAttr1name())) {
                                    continue;
                                }
                                if (Integer.parseInt(skuclass.getStock()) <= 0) {
                                    break;
                                }
                                type.setEnabled(true);
                                type.setFocusable(true);
                                type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                                type.setTextColor(context.getResources().getColor(R.color.textBlack));
                                type.setOnClickListener(new MyOnClickListener(SELECTED, 1-1, j));
                                break;
                            }
                        }
                    }
                }
            } else {//有一个选中
                if (TextUtils.isEmpty(selectedValue[2-1])) {//另一个不选中
                    // The mirror case: group 0 is chosen, so all of group 0 stays selectable and
                    // group 1 options need an in-stock entry paired with the group 0 choice.
                    for (int j = 0; j < childrenViews[1-1].length; j++) {
                        TextView type = childrenViews[1-1][j];
                        type.setEnabled(true);
                        type.setFocusable(true);
                        type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                        type.setTextColor(context.getResources().getColor(R.color.textBlack));
                        type.setOnClickListener(new MyOnClickListener(SELECTED, 1-1, j));
                    }
                    for (int i = 0; i < stockGoodsList.size(); i++) {
                        GoodsDetailBean.DataEntity.AllsizeEntity skuclass = stockGoodsList.get(i);
                        if (skuclass.getAttr1name().equals(selectedValue[1-1])) {
                            for (int j = 0; j < childrenViews[2-1].length; j++) {
                                TextView type = childrenViews[2-1][j];
                                String text = type.getText().toString();
                                if (!text.equals(skuclass.getAttr2name())) {
                                    continue;
                                }
                                if (Integer.parseInt(skuclass.getStock()) <= 0) {
                                    break;
                                }
                                type.setEnabled(true);
                                type.setFocusable(true);
                                type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                                type.setTextColor(context.getResources().getColor(R.color.textBlack));
                                type.setOnClickListener(new MyOnClickListener(SELECTED, 2-1, j));
                                break;
                            }
                        }
                    }
                } else {//两个都选中
                    // With both groups chosen, each group's options are limited by the other
                    // group's choice, so the chosen options themselves stay enabled only while
                    // their pairing has positive stock.
                    for (int i = 0; i < stockGoodsList.size(); i++) {
                        GoodsDetailBean.DataEntity.AllsizeEntity skuclass = stockGoodsList.get(i);
                        if (skuclass.getAttr1name().equals(selectedValue[1-1])) {
                            for (int j = 0; j < childrenViews[2-1].length; j++) {
                                TextView type = childrenViews[2-1][j];
                                String text = type.getText().toString();
                                if (!text.equals(skuclass.getAttr2name())) {
                                    continue;
                                }
                                if (Integer.parseInt(skuclass.getStock()) <= 0) {
                                    break;
                                }
                                type.setEnabled(true);
                                type.setFocusable(true);
                                type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                                type.setTextColor(context.getResources().getColor(R.color.textBlack));
                                type.setOnClickListener(new MyOnClickListener(SELECTED, 2-1, j));
                                break;
                            }
                        }
                        if (skuclass.getAttr2name().equals(selectedValue[2-1])) {
                            for (int j = 0; j < childrenViews[1-1].length; j++) {
                                TextView type = childrenViews[1-1][j];
                                String text = type.getText().toString();
                                if (!text.equals(skuclass.getAttr1name())) {
                                    continue;
                                }
                                if (Integer.parseInt(skuclass.getStock()) <= 0) {
                                    // Unlike the other scans, zero stock here skips to the next
                                    // option and no break follows an enable, so each stock entry
                                    // is checked against every group 0 option.
                                    continue;
                                }
                                type.setEnabled(true);
                                type.setFocusable(true);
                                type.setBackgroundResource(R.drawable.bg_purchase_unchose);
                                type.setTextColor(context.getResources().getColor(R.color.textBlack));
                                type.setOnClickListener(new MyOnClickListener(SELECTED, 1-1, j));
                            }
                        }
                    }
                }
            }
        }
    }

    //将选中的属性改变状态
    private void getSelected() {
        // The option whose title equals the group's choice gets the chosen background and white
        // text, and its SELECTED listener is replaced with a CANCEL one, so tapping it again
        // clears the choice. Only the first matching title is highlighted.
        for (int i = 0; i < childrenViews[0].length; i++) {
            TextView type = childrenViews[0][i];
            String text = type.getText().toString();
            if (selectedValue[0].equals(text)) {
                type.setBackgroundResource(R.drawable.bg_purchase_chose);
                type.setTextColor(context.getResources().getColor(R.color.white));
                type.setOnClickListener(new MyOnClickListener(CANCEL, 0, i));
                break;
            }
        }
        // Group 1 is highlighted only when there are exactly two groups.
        if (dataBean.size() == 2) {     //判断是否有两项
            for (int i = 0; i < childrenViews[1].length; i++) {
                TextView type = childrenViews[1][i];
                String text = type.getText().toString();
                if (selectedValue[1].equals(text)) {
                    type.setBackgroundResource(R.drawable.bg_purchase_chose);
                    type.setTextColor(context.getResources().getColor(R.color.white));
                    type.setOnClickListener(new MyOnClickListener(CANCEL, 1, i));
                    break;
                }
            }
        }
    }


    /**
     * Must be called before any option is tapped, because both listener paths call myInterface.
     */
    public void setSKUInterface(SKUInterface myInterface) {
        this.myInterface = myInterface;
    }

    /**
     * ButterKnife fills pop_type and mVgSkuItem from the row view through the binding class for
     * this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pop_type)
        TextView pop_type;
        @BindView(R.id.vg_skuItem)
        SKUViewGroup mVgSkuItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
