/*
 * Displays the web page named by the launching Intent's "url" extra inside a WebView, with the
 * "title" extra as the toolbar title and a progress bar that follows page loading. initView sets
 * up the toolbar, initEvent configures the WebView and starts the load, and onDestroy destroys the
 * WebView. initDialog builds a bottom share sheet whose buttons share that same title and url to
 * one channel each through ShareUtils.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.util.ShareUtils;

public class AdActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.myProgressBar)
    ProgressBar mMyProgressBar;
    /**
     * Share sheet built by initDialog; it stays null until initDialog runs.
     */
    private Dialog mAlertDialog;




    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initPresenter() {

    }

    public void initDialog() {
        //底部分享弹窗
        mAlertDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        TextView tv_qq = contentView.findViewById(R.id.tv_qq);
        TextView tv_circle = contentView.findViewById(R.id.tv_circle);
        TextView tv_weixin = contentView.findViewById(R.id.tv_weixin);
        TextView tv_sina = contentView.findViewById(R.id.tv_sina);
        mAlertDialog.setContentView(contentView);
        // Reading the params works only after setContentView, because inflating with a null parent
        // leaves the view without layout params. The width is then set to the full screen width in
        // pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RelativeLayout rl_content = contentView.findViewById(R.id.rl_content);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        // The four share buttons differ only in the channel string passed to share(). Each click
        // builds a new ShareUtils from the Intent's title and url, read at click time, with a
        // fixed description.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(AdActivity.this, getIntent().getStringExtra("title"), "下载APP了解更多详情", getIntent().getStringExtra("url")).share("QQ");
            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(AdActivity.this, getIntent().getStringExtra("title"), "下载APP了解更多详情", getIntent().getStringExtra("url")).share("CIRCLE");
            }
        });
        tv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(AdActivity.this, getIntent().getStringExtra("title"), "下载APP了解更多详情", getIntent().getStringExtra("url")).share("WEIXIN");
            }
        });
        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareUtils(AdActivity.this, getIntent().getStringExtra("title"), "下载APP了解更多详情", getIntent().getStringExtra("url")).share("SINA");
            }
        });

    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so both cases give a blank
        // title instead of passing null to setup.
        if(TextUtils.isEmpty(getIntent().getStringExtra("title")))
        setup("", R.mipmap.ic_left, v -> onBackPressed());
        else setup(getIntent().getStringExtra("title"), R.mipmap.ic_left, v -> onBackPressed());

    }

    @Override
    public void initEvent() {
        // JavaScript is switched on before loadUrl, so scripts on the first page can run.
        mWebview.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }


        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 0 shows the bar and 100 hides it; a value in between, such as 45, only
                // moves the bar and leaves it visible.
                if (newProgress == 0) {
                    mMyProgressBar.setVisibility(View.VISIBLE);
                }
                mMyProgressBar.setProgress(newProgress);
                // Requests a redraw of the bar for the new progress value.
                mMyProgressBar.postInvalidate();
                if (newProgress == 100) {
                    mMyProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // setMixedContentMode exists only from API 21 (LOLLIPOP); compatibility mode lets the
        // WebView choose which plain-http resources an https page may load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebview.setWebViewClient(new WebViewClient() {
            //证书出错时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down and must not be used
        // after this call.
        mWebview.destroy();
        super.onDestroy();
    }
}
