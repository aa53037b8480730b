/*
 * Draws each sort option as text with a tick. The row whose item index equals the stored selection
 * gets the primary color and a visible tick, and every other row gets black text and no tick.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.support.v4.content.ContextCompat;

import com.welmenix.goodflowerred.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The sort-order choices of the goods list dropdown; the selected row is highlighted and ticked.
 */
public class ComprehensiveRankingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** Selected row, -1 for none. */
    private int select = -1;

    public ComprehensiveRankingAdapter(List<String> data) {
        super(R.layout.item_comprehensive_ranking, data);
    }

    /**
     * Only stores the index. Rows repaint on their next bind, so callers must refresh the adapter
     * afterwards.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header rows shift adapter positions, so they are subtracted. With one header, adapter
        // position 3 is item 2 and is selected when select is 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == select;
        helper.setText(R.id.tv_ranking, item)
                .setTextColor(R.id.tv_ranking, ContextCompat.getColor(mContext, selected ? R.color.colorPrimary : R.color.textBlack))
                .setVisible(R.id.iv_ranking_select, selected);
    }
}
