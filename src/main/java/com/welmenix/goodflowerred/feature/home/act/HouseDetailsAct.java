/*
 * Shows one housing entry as a web page and lets the user book it or share it. The entry arrives
 * through the intent under "entity", and its id is sent to the presenter's getHouseDetails. The
 * reply fills in the entry's content, thumb, title and possibly its id, then loads the reserve
 * page for that id into the WebView. The booking button and the share menu appear only after that
 * reply. Booking, from the button or from a matching link inside the page, opens ReserveHouseAct
 * with the same entity. The share dialog is built on first use and kept for later taps.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.HouseDetailsBean;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.home.contract.HotHouseContract;
import com.welmenix.goodflowerred.feature.home.model.HotHouseModel;
import com.welmenix.goodflowerred.feature.home.presenter.HotHousePresenter;
import com.welmenix.goodflowerred.util.ShareUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 楼盘详情
 */
public class HouseDetailsAct extends BaseActivity<HotHousePresenter, HotHouseModel> implements
        HotHouseContract.view {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    /**
     * Entry passed from the list. The details reply updates it in place, and it is then handed on
     * to booking and sharing.
     */
    private HouseBean.DataEntity.ListEntity mListEntity;
    /**
     * Share dialog, null until the share menu is first tapped.
     */
    private Dialog mAlertDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {

        return R.layout.activity_house_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Read first, because the title and the details request below both use it.
        mListEntity = getIntent().getParcelableExtra("entity");
        //返回
        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(mListEntity.getTitle());
        // Booking stays hidden until the details reply has supplied the entry's final id.
        mTvOrder.setVisibility(View.GONE);
        mWebview.getSettings().setJavaScriptEnabled(true);
        // The mixed-content setting exists only from API 21, so older releases skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView refuse a page with a certificate error instead of
                // loading it.
                handler.cancel();
            }
        });
        // The reply arrives in getHouseDetails, which loads the page.
        mPresenter.getHouseDetails(mListEntity.getId());

    }

    public void initDialog() {
        mAlertDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        TextView tvQq = contentView.findViewById(R.id.tv_qq);
        TextView tvCircle = contentView.findViewById(R.id.tv_circle);
        TextView tvWeixin = contentView.findViewById(R.id.tv_weixin);
        TextView tvSina = contentView.findViewById(R.id.tv_sina);
        mAlertDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Widens the dialog content to the full screen width, so the bottom sheet spans the
        // display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        //dialog动画从底部弹起
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RelativeLayout mRlContent = contentView.findViewById(R.id.rl_content);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share target builds the same title, fixed text and reserve-page link for
                // this entry's id. They differ only in the channel name passed to share.
                new ShareUtils(HouseDetailsAct.this, mListEntity.getTitle(), "下载APP了解更多房源信息", "https://www.house-share.example/out/index.php/app/reserve?id=" + mListEntity.getId()).share("QQ");
            }
        });

        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(HouseDetailsAct.this, mListEntity.getTitle(), "下载APP了解更多房源信息", "https://www.house-share.example/out/index.php/app/reserve?id=" + mListEntity.getId()).share("CIRCLE");
            }
        });


        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(HouseDetailsAct.this, mListEntity.getTitle(), "下载APP了解更多房源信息", "https://www.house-share.example/out/index.php/app/reserve?id="+ mListEntity.getId()).share("WEIXIN");
            }
        });

        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(HouseDetailsAct.this, mListEntity.getTitle(), "下载APP了解更多房源信息", "https://www.house-share.example/out/index.php/app/reserve?id="+ mListEntity.getId()).share("SINA");

            }
        });

    }

    @Override
    public void initEvent() {
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link ending with this fixed suffix is taken as a booking request. It opens
                // ReserveHouseAct instead of navigating, and returning true keeps the WebView on
                // the current page. Any other link gets the default handling.
                if (url.endsWith("www.baidu.com/")) {
                    mContext.startActivity(new Intent(mContext, ReserveHouseAct.class).putExtra(
                            "entity", mListEntity));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused along with the activity; the null check covers calls
        // made while the view field is unbound.
        if (mWebview != null) {
            mWebview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebview != null) {
            mWebview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            // A blank page is loaded before destroying, so the current page stops running first.
            mWebview.loadUrl("about:blank");
            mWebview.destroy();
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


    /**
     * List callbacks are not used on this screen.
     */
    @Override
    public void getHotHouse(@NotNull HouseBean bean) {
    }

    @Override
    public void getNoHotHouse(@NotNull String msg) {

    }

    @Override
    public void getHouseDetails(@NotNull HouseDetailsBean bean) {
        // Copies the reply into the entry that booking and sharing use, so both see the server's
        // values.
        mListEntity.setContent(bean.getData().getContent());
        // The id is replaced only when the reply carries a non-empty one; otherwise the id from
        // the list is kept.
        if (bean.getData().getId() != null && !TextUtils.isEmpty(bean.getData().getId())) {
            mListEntity.setId(bean.getData().getId());
        }
        mListEntity.setThumb(bean.getData().getPhoto_pc());
        mListEntity.setTitle(bean.getData().getTitle());
        tvTitle.setText(mListEntity.getTitle());
        //menu点击
        mToolbar.inflateMenu(R.menu.menu_share);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
                // Returning false reports the click to the toolbar as not handled.
                return false;
            }
        });

        mTvOrder.setVisibility(View.VISIBLE);
        // The page URL uses the id after the possible replacement above.
        mWebview.loadUrl("https://www.house-share.example/out/index.php/app/reserve?id=" + mListEntity.getId());
    }

    @OnClick({R.id.tv_order})
    public void onClick() {
        mContext.startActivity(new Intent(mContext, ReserveHouseAct.class).putExtra(
                "entity", mListEntity));
    }
}
