/*
 * Shows a splash screen with an optional ad image, then hands the user on after a fixed delay.
 * initView asks the presenter to load the ad and posts a 3 s task. That task sets up the deep-link
 * SDK and then either routes the launch intent's URI or runs checkYYB, whose failure callback
 * opens GuideActivity or MainActivity. A loaded response arrives through loading, which caches its
 * photo URL under the "ad" preference and shows it after 1 s; showErrorTip shows the cached URL
 * instead. All delayed work runs on one Handler, which onDestroy empties.
 */
package com.welmenix.goodflowerred.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.YYBCallback;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.LoadingBean;
import com.welmenix.goodflowerred.feature.home.contract.LoadingContract;
import com.welmenix.goodflowerred.feature.home.model.LoadingModel;
import com.welmenix.goodflowerred.feature.home.presenter.LoadingPresenter;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.UserSP;
import com.bumptech.glide.Glide;

public class LoadingActivity extends BaseActivity<LoadingPresenter, LoadingModel> implements LoadingContract.view {

    @BindView(R.id.loading)
    ImageView mLoading;
    /** Carries the delayed hand-over and ad loads; onDestroy drops what has not run yet. */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.act_loading;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Starts the ad request so it runs alongside the 3 s countdown below. Its outcome is
        // handled in the view callbacks loading and showErrorTip.
        mPresenter.loading();
        // The hand-over waits 3000 ms whether or not the ad request has finished. If the activity
        // is destroyed first, onDestroy removes the task and no hand-over happens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The SDK is set up inside the delayed task, so the routing below runs only after
                // it has been initialised.
                MWConfiguration config = new MWConfiguration(LoadingActivity.this);
                config.setLogEnable(true);
                MagicWindowSDK.initSDK(config);
                //魔窗延迟深度链接路由
                MLinkAPIFactory.createAPI(LoadingActivity.this).deferredRouter();
                MLinkAPIFactory.createAPI(LoadingActivity.this).registerWithAnnotation(LoadingActivity.this);

                //魔窗中，deeplink方式即直接使用URI进行跳转（如跨应用跳转），可检查启动页的Intent中的URI
                if (getIntent().getData() != null) {

                    getIntent().getStringExtra("key");
                    // A launch that carries a URI is routed by the SDK, and this screen closes
                    // without starting GuideActivity or MainActivity itself.
                    MLinkAPIFactory.createAPI(LoadingActivity.this).router(LoadingActivity.this, getIntent().getData());
                    finish();
                } else {
                    // Without a URI, checkYYB decides what happens next. Every outcome finishes
                    // this activity, but only the failure path starts a screen here.
                    MLinkAPIFactory.createAPI(LoadingActivity.this).checkYYB(LoadingActivity.this, new YYBCallback() {
                        // Opens GuideActivity when UserSP.getFirst returns true and MainActivity
                        // otherwise, then finishes so that Back does not return to the splash.
                        @Override
                        public void onFailed(Context context) {
                            //未安装应用宝或跳转失败
                            startActivity(new Intent(LoadingActivity.this, UserSP.getFirst(LoadingActivity.this) ? GuideActivity.class : MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onSuccess() {
                            //成功跳转应用宝
                            finish();
                        }
                    });
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null matches every callback and message posted on this handler, not just those
        // with one token.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // The error text is not used. After 1 s this falls back to the URL cached by an earlier
        // successful load; an empty or missing "ad" entry leaves the layout's own image in place.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String ad = (String) SPUtil.get(LoadingActivity.this, "ad", "");//广告页
                if (!TextUtils.isEmpty(ad)) {
                    Glide.with(LoadingActivity.this).load(ad).centerCrop().into(mLoading);//本地加载已存好的广告页
                }
            }
        }, 1000);
    }

    @Override
    public void loading(final LoadingBean response) {

        // A null response or null data posts nothing, so neither the cache nor the image changes.
        if (response != null && response.getData() != null) {
            // The 1 s delay counts from when the response arrives. The ad therefore appears before
            // the 3 s hand-over only if the response arrives within about 2 s of initView.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The URL is cached before it is displayed, so a later launch whose request
                    // fails can still show it through showErrorTip.
                    SPUtil.put(LoadingActivity.this, "ad", response.getData().getPhoto());//存起来广告页地址
                    Glide.with(LoadingActivity.this).load(response.getData().getPhoto()).centerCrop().into(mLoading);//加载广告页
                }
            }, 1000);
        }
    }

}
