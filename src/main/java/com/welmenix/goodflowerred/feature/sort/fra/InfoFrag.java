package com.welmenix.goodflowerred.feature.sort.fra;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.GoodsDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The goods-detail info tab: shows the product description HTML (contentmob) that the detail
 * screen sends as a GoodsDetailEvent. Args: "id" (the product id).
 */
public class InfoFrag extends BaseFragment {

    private WebView mWvInfo;
    /** The last description received; kept so a view built after the event still shows it. */
    private String content;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_goods_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        mWvInfo = getView().findViewById(R.id.wv_info);
        showContent();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroyView() {
        mWvInfo = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsDetailEvent event) {
        content = event.getContent();
        showContent();
    }

    private void showContent() {
        if (mWvInfo != null && !TextUtils.isEmpty(content)) {
            mWvInfo.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
