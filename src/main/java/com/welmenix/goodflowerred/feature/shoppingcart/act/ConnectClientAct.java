/*
 * Shows a customer-service contact screen with a price and a phone number passed in through the
 * launching intent's extras, plus a view that opens the dialer on that number. initView and
 * onClick both read the tel extra from the same intent.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.act;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;

public class ConnectClientAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar     mToolbar;
    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    @BindView(R.id.tv_price)
    TextView    mTvPrice;
    @BindView(R.id.tv_tel)
    TextView    mTvTel;
    @BindView(R.id.tv_connect)
    TextView    mTvConnect;

    @Override
    public int getLayoutId() {
        return R.layout.act_connect_client;

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The toolbar's back arrow leaves the screen the same way the system back key does.
        this.setup("联系客服", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing price extra falls back to 0, so the line reads the currency string followed by
        // 0.0; a price of 12.5 reads the currency string followed by 12.5.
        mTvPrice.setText(getString(R.string.rmb) + getIntent().getDoubleExtra("price", 0));
        mTvTel.setText(getIntent().getStringExtra("tel"));
    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.tv_connect)
    public void onClick() {
        // ACTION_DIAL only fills in the dialer with the number, so the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getIntent().getStringExtra("tel")));
        startActivity(intent);
    }
}
