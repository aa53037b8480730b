/*
 * Loads the web page whose address arrives in the "url" intent extra into a WebView under a fixed
 * title; it has no presenter and no events.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;

/**
 * Invite-a-partner page: shows the registration link given as the "url" extra.
 */
public class InvitePatenerAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_web_account;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setup("邀请合伙人", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(R.id.webview);
        // Keeps pages reached from the link inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
    }
}
