/*
 * Shows one message. initView finds three text views and asks the presenter for the message with
 * the stored user id, then getNewsDetail fills the title, time and body from the answer. The
 * screen implements the same view contract as the message list, so the two list callbacks are left
 * empty. Loading and errors use the base activity's progress dialog and toast.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.view.View;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.NewsDetailResponse;
import com.welmenix.goodflowerred.entity.response.NewsListResponse;
import com.welmenix.goodflowerred.feature.my.contract.NewsContract;
import com.welmenix.goodflowerred.feature.my.model.NewsModel;
import com.welmenix.goodflowerred.feature.my.presenter.NewsPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;

/**
 * One message, by the "id" extra. Opening it is what marks it read; the list marks its row on
 * return.
 */
public class NewsDetailAct extends BaseActivity<NewsPresenter, NewsModel> implements NewsContract.view {

    private TextView mTvNewsTitle;
    private TextView mTvTime;
    private TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.act_news_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("消息详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvNewsTitle = findViewById(R.id.tv_news_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvContent = findViewById(R.id.tv_content);
        // The "id" extra passes through StringUtils.getValue before the request goes out with the
        // stored user id.
        mPresenter.getNewsDetail(StringUtils.getValue(getIntent().getStringExtra("id")), UserSP.getId(this));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void getNewsDetail(NewsDetailResponse response) {
        // No data leaves all three views as the layout set them.
        if (response.getData() == null) {
            return;
        }
        // The title view shows the message's ctype value; no separate title field is read.
        mTvNewsTitle.setText(StringUtils.getValue(response.getData().getCtype()));
        // The timeline is formatted as a four-digit year, two-digit month and day joined by dots,
        // then the 24-hour hour and minute.
        mTvTime.setText(CommonUtils.transferTime(response.getData().getTimeline(), "yyyy.MM.dd HH:mm"));
        mTvContent.setText(StringUtils.getValue(response.getData().getContent()));
    }

    /**
     * Left empty: this screen only asks for one message's detail.
     */
    @Override
    public void getNewsList(NewsListResponse response) {
    }

    @Override
    public void noNewsList(String response) {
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
