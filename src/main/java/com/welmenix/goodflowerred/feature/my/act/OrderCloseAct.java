/*
 * Shows an order-detail screen with a title bar whose back arrow leaves the screen, and a vertical
 * OrderAdapter list. It sets no presenter, requests no data and handles no events, so nothing here
 * ever supplies rows to the list.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.feature.my.ada.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderCloseAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setup("订单详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        // The adapter starts with null data, and no later call in this class gives it rows.
        OrderAdapter orderAdapter = new OrderAdapter(null);
        mRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleview.setAdapter(orderAdapter);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_close;
    }
}
