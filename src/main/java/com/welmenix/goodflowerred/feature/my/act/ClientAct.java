/*
 * Opens the customer-service chat as a web page built from the server base URL and Url.CLIENT,
 * with script enabled and an ExchangeDataObj exposed to it. The layout is set up and the page
 * loaded once in initView; onDestroy releases the WebView.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.net.NetClient;
import com.welmenix.goodflowerred.net.Url;
import com.welmenix.goodflowerred.util.ExchangeDataObj;

/**
 * Chat with customer service: the server's H5 page Url.CLIENT, whose script reports to ExchangeDataObj.
 */
public class ClientAct extends BaseActivity {
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.act_logistics;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setup("联系客服", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the ExchangeDataObj methods under the global name android, which
        // works only because script was switched on just above.
        mWebView.addJavascriptInterface(new ExchangeDataObj(this), "android");
        // With a client set, links the page follows load inside this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(NetClient.baseUrl() + Url.CLIENT);
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onDestroy() {
        // The WebView is not reused once the activity ends, so it is released here before the base
        // class finishes tearing down.
        mWebView.destroy();
        super.onDestroy();
    }
}
