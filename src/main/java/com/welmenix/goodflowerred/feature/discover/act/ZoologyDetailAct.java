/*
 * Loads one detail page by id into a WebView, with the toolbar title taken from the starting
 * intent and a back icon that acts like the system Back key. The page URL is built from the
 * client's base address, a fixed path and the id extra, and the WebView is destroyed when the
 * activity goes away.
 */
package com.welmenix.goodflowerred.feature.discover.act;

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
 * 生态园详情: shows the ecological detail page of the "id" extra, titled from the "title" extra.
 */
public class ZoologyDetailAct extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.act_zoology_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing title extra gives a null title; setup is called with it as is.
        setup(getIntent().getStringExtra("title"), R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // JavaScript is off by default in a WebView, so without this, scripted parts of the page
        // would not run.
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to another app.
        webview.setWebViewClient(new WebViewClient());
        // The id is appended after the path with no separator or encoding, so the path must end
        // where the id begins.
        webview.loadUrl(NetClient.baseUrl() + Url.ECOLOGY_DETAIL + getIntent().getStringExtra("id"));
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy frees the WebView's native resources; the null check skips it when the view was
        // never bound.
        if (webview != null) {
            webview.destroy();
        }
    }
}
