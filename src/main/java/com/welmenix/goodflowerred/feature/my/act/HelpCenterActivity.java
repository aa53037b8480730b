/*
 * Shows a page chosen by the server. initView asks the presenter for the content of one type, and
 * getContent loads the URL from the answer into the WebView. The screen's title and that type are
 * fixed at construction and read later in initView.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.HelpContentBean;
import com.welmenix.goodflowerred.feature.my.contract.HelpCenterContract;
import com.welmenix.goodflowerred.feature.my.model.HelpContentModel;
import com.welmenix.goodflowerred.feature.my.presenter.HelpCenterPresenter;

/**
 * Help centre: asks appshare/abouturl for the page of type "1" and shows it in a WebView.
 */
public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter, HelpContentModel> implements HelpCenterContract.view {

    /**
     * Both are final and set in the constructor, which runs before any lifecycle method, so
     * initView can rely on them.
     */
    private final String title;
    private final String type;
    private WebView mWebView;

    /**
     * The platform creates the activity through this public no-argument constructor; it fixes the
     * help-centre title and the type "1".
     */
    public HelpCenterActivity() {
        this("帮助中心", "1");
    }

    /**
     * Lets a subclass reuse this screen for another page type and title; such a subclass still
     * needs its own public no-argument constructor to be launched.
     */
    protected HelpCenterActivity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_web_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup(title, R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(new WebViewClient());
        mPresenter.getContent(type);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void getContent(HelpContentBean baseResponse) {
        // With no data the WebView stays blank; only the URL field of the answer is used.
        if (baseResponse.getData() != null) {
            mWebView.loadUrl(baseResponse.getData().getUrl());
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
