/*
 * Shows a vote page in a web view and lets the user share it. The first page load waits for a
 * location fix: onStart registers a listener with the app's location service, and each fix loads
 * loadUrl with a token header for the vote host and, when known, a region header, then stops the
 * service. shouldOverrideUrlLoading handles every link the page follows. It updates mUrl, the link
 * to share, opens native screens for some URL kinds, posts EventBus events and may finish. The
 * share button rebuilds mUrl and opens a bottom dialog whose buttons pass mTitle and mUrl to
 * ShareUtils.
 */
package com.welmenix.goodflowerred.feature.vote.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.welmenix.goodflowerred.App;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.VideoBean;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.event.MsgEvent;
import com.welmenix.goodflowerred.feature.home.act.AdActivity;
import com.welmenix.goodflowerred.feature.home.act.HouseDetailsAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.service.LocationService;
import com.welmenix.goodflowerred.util.ShareUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票webView
 */
public class VoteDActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.img_shar)
    ImageView imgShar;
    boolean isRedirect = false;
    boolean isPageOk = false;
    String loadUrl;
    /**
     * The link handed to ShareUtils, written by initView, by shouldOverrideUrlLoading and by the
     * share click, and read only when a share button is pressed.
     */
    String mUrl;
    String mTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private Dialog mAlertDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // The service is fetched and the listener registered on every start, and onStop undoes
        // both, so the page loads again through the listener each time the activity comes back to
        // the foreground.
        locationService = ((App) getApplication()).locationService;
        locationService.registerListener(mListener);
        // A missing "from" extra reads as 0 and picks the default options, 1 picks getOption, and
        // any other value keeps whatever option the service already holds.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    public void initEvent() {

    }

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isRedirect = true;
            isPageOk = false;
            Log.e("测试", "====onPageStarted====");
        }

        /**
         * 页面加载完成
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isPageOk = isRedirect;
            Log.e("测试", "====onPageFinished====");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The options_list test must come before the options test, because "vote/vote_options"
            // is also a substring of every list URL. The substring keeps the "id=" text, so a URL
            // ending "vote_options_list?id=5" gives a share link ending
            // "vote_options_list_share?id=5".
            if (url.contains("vote/vote_options_list")) {
                String id = url.substring(url.indexOf("id="), url.length());
                mUrl = "https://vote.example/out/index.php/vote/vote_options_list_share?" + id;
            } else if (url.contains("vote/vote_options")) {
                String id = url.substring(url.indexOf("id="), url.length());
                mUrl = "https://vote.example/out/index.php/vote/vote_options_share?" + id;
            } else {
                mUrl = url;
            }
            // The id is everything after "&banid=", the offset 7 skipping that marker, so
            // "...&banid=34" gives "34". The goods screen opens, a MsgEvent is posted and this
            // activity finishes.
            if (url.contains("goodsdetail")) {
                String id = url.substring(url.indexOf("&banid=") + 7, url.length());
                startActivity(new Intent(VoteDActivity.this, GoodsDetailsAct.class).putExtra("id", id));
                EventBus.getDefault().post(new MsgEvent());

                finish();
            }
            // Unlike the other native routes, the banner route opens AdActivity and leaves this
            // activity open.
            if (url.contains("bannerdetail")) {
                startActivity(new Intent(VoteDActivity.this, AdActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", "详情"));
            }
            // Posts a ZoologyBean and a MsgEvent, then closes this screen, with no new activity
            // started here.
            if (url.contains("ecologicaldetail")) {
                EventBus.getDefault().post(new ZoologyBean());
                EventBus.getDefault().post(new MsgEvent());
                finish();
            }
            if (url.contains("reservedetail")) {
                // The id lies between "id=" and "&type=", so "...reservedetail?id=12&type=1" gives
                // "12". It is wrapped in a list entity with an empty second field for the house
                // details screen.
                String id = url.substring(url.indexOf("id=") + 3, url.indexOf("&type="));
                HouseBean.DataEntity.ListEntity entity = new HouseBean.DataEntity.ListEntity(id, "");
                startActivity(new Intent(VoteDActivity.this, HouseDetailsAct.class)
                        .putExtra("entity", entity));
                EventBus.getDefault().post(new MsgEvent());
                finish();
            }
            // Every URL except "broadcast" is loaded here with headers, and true keeps the web view
            // from loading it a second time. The token is added only for the vote host.
            if (url.contains("broadcast")) {
                EventBus.getDefault().post(new VideoBean(2));
                EventBus.getDefault().post(new MsgEvent());
                finish();
            } else {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                if (isVoteHost(url)) {
                    extraHeaders.put("token", UserSP.getToken(VoteDActivity.this));
                }
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_vote_d_center;
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        loadUrl = getIntent().getStringExtra("loadUrl");
        setup(mTitle, R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.setWebViewClient(webViewClient);
        // Presets the share link for the starting vote page, turning "vote_info?id=7" into
        // "vote_info_share?id=7". Other start URLs leave mUrl unset until the first intercepted
        // link or share click.
        if (loadUrl.contains("vote/vote_info")) {
            String id = loadUrl.substring(loadUrl.indexOf("id="), loadUrl.length());
            mUrl = "https://vote.example/out/index.php/vote/vote_info_share?" + id;
        }
        imgShar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the share link from the page now shown, so it follows back navigation
                // as well as intercepted links; before the first fix loads a page, from loadUrl.
                String url = mWebview.getUrl() != null ? mWebview.getUrl() : loadUrl;
                if (url.contains("vote/vote_info")) {
                    String id = url.substring(url.indexOf("id="), url.length());
                    mUrl = "https://vote.example/out/index.php/vote/vote_info_share?" + id;
                } else if (url.contains("vote/vote_options_list")) {
                    String id = url.substring(url.indexOf("id="), url.length());
                    mUrl = "https://vote.example/out/index.php/vote/vote_options_list_share?" + id;
                } else if (url.contains("vote/vote_options")) {
                    String id = url.substring(url.indexOf("id="), url.length());
                    mUrl = "https://vote.example/out/index.php/vote/vote_options_share?" + id;
                } else {
                    mUrl = url;
                }
                // The dialog is built once on the first share click and reused afterwards; the
                // show call is skipped while it is already visible.
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    private LocationService locationService;

    /**
     * Each fix builds fresh headers. The token goes only to the vote host, and "tenderer" joins
     * province, city and district with no separator, so "A", "B", "C" give "ABC". It is added only
     * when the fix has an address string. The service is stopped after one load.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            if (isVoteHost(loadUrl)) {
                extraHeaders.put("token", UserSP.getToken(VoteDActivity.this));
            }
            if (location != null && null != location.getAddrStr()) {
                String locations = location.getProvince() + location.getCity() + location.getDistrict();
                extraHeaders.put("tenderer", locations);
            }
            mWebview.loadUrl(loadUrl, extraHeaders);
            locationService.stop();
        }
    };

    /**
     * Returns true only when the scheme is https and the host equals the vote host, ignoring case.
     * A null URL returns false, so http links and other hosts never receive the token header.
     */
    private static boolean isVoteHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "vote.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Builds the share sheet. Its content is stretched to the full screen width, anchored to the
     * bottom with a slide animation, and can be dismissed by back or outside touch.
     */
    public void initDialog() {
        mAlertDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        TextView tv_qq = contentView.findViewById(R.id.tv_qq);
        TextView tv_circle = contentView.findViewById(R.id.tv_circle);
        TextView tv_weixin = contentView.findViewById(R.id.tv_weixin);
        TextView tv_sina = contentView.findViewById(R.id.tv_sina);
        mAlertDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RelativeLayout rlContent = contentView.findViewById(R.id.rl_content);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button reads mTitle and mUrl when pressed, so it shares the link set
                // by the most recent share click, then closes the dialog.
                new ShareUtils(VoteDActivity.this, mTitle, "", mUrl).share("QQ");
                mAlertDialog.dismiss();
            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(VoteDActivity.this, mTitle, "", mUrl).share("CIRCLE");
                mAlertDialog.dismiss();
            }
        });
        tv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(VoteDActivity.this, mTitle, "", mUrl).share("WEIXIN");
                mAlertDialog.dismiss();
            }
        });
        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(VoteDActivity.this, mTitle, "", mUrl).share("SINA");
                mAlertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the web view's history and leaves the activity
        // only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
