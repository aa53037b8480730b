/*
 * Builds the tracking page address from the server base URL, Url.LOGISTICS and the "num" extra,
 * and loads it with script enabled. Its title, toolbar and WebView fields are filled by id through
 * LogisticsActivity_ViewBinding rather than looked up here.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.net.NetClient;
import com.welmenix.goodflowerred.net.Url;

/**
 * Shows the courier tracking page of an order (extra "num" = the tracking number, order_no) from
 * the server's H5 page Url.LOGISTICS.
 */
public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.act_logistics;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setup("查看物流", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String num = getIntent().getStringExtra("num");
        // A missing extra appends an empty string, since concatenating null would add the text
        // "null"; for example, num "A1" gives base + LOGISTICS + "A1".
        mWebView.loadUrl(NetClient.baseUrl() + Url.LOGISTICS + (num == null ? "" : num));
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // Released with the activity, before the base class finishes tearing down.
        mWebView.destroy();
        super.onDestroy();
    }
}
