package com.welmenix.goodflowerred.feature.my.act;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.util.ShareUtils;

/**
 * Invite-a-partner page: shows the registration link given as the "url" extra; the share menu sends it
 * through QQ, WeChat, Moments or Weibo.
 */
public class InvitePatenerAct extends BaseActivity {

    private static final String[] SHARE_NAMES = {"QQ", "微信", "朋友圈", "微博"};
    private static final String[] SHARE_PLATFORMS = {"QQ", "WEIXIN", "CIRCLE", "SINA"};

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
        webView.setWebViewClient(new WebViewClient());
        final String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_share);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new AlertDialog.Builder(InvitePatenerAct.this).setItems(SHARE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ShareUtils(InvitePatenerAct.this, "邀请合伙人", "注册成为合伙人，购物分享一起赚积分", url).share(SHARE_PLATFORMS[which]);
                    }
                }).show();
                return true;
            }
        });
    }

    @Override
    public void initEvent() {
    }
}
