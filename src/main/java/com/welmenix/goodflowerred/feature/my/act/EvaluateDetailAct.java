/*
 * Lists one order's reviews. initView sets up an adapter over an empty list and asks the presenter
 * for the order's reviews with the stored user id. The presenter answers through
 * getEvaluateDetail, which hands the returned list to the adapter. The adapter reports picture
 * taps back through clickListener, which opens a full-screen preview. Loading and error callbacks
 * map to the base activity's progress dialog and short toast.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.EvaluateDetailResponse;
import com.welmenix.goodflowerred.feature.my.ada.EvaluateDetailAdapter;
import com.welmenix.goodflowerred.feature.my.contract.EvaluateDetailContract;
import com.welmenix.goodflowerred.feature.my.model.EvaluateDetailModel;
import com.welmenix.goodflowerred.feature.my.presenter.EvaluateDetailPresenter;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * The reviews the user wrote for one order (extra "id" = the order id). Tapping a picture opens
 * it full screen.
 */
public class EvaluateDetailAct extends BaseActivity<EvaluateDetailPresenter, EvaluateDetailModel>
        implements EvaluateDetailContract.view, EvaluateDetailAdapter.onClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    private EvaluateDetailAdapter mEvaluateDetailAdapter;
    /**
     * Used only to give the adapter an empty starting list; later data reaches the adapter through
     * setNewData.
     */
    private List<EvaluateDetailResponse.DataEntity.ListEntity> mListEntities;

    @Override
    public int getLayoutId() {
        return R.layout.act_evaluate_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("评价详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mListEntities = new ArrayList<>();
        mEvaluateDetailAdapter = new EvaluateDetailAdapter(mListEntities);
        mEvaluateDetailAdapter.setOnClickListener(this);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mEvaluateDetailAdapter);
        // The extra is passed as read, so an intent without "id" sends the request with null.
        mPresenter.getEvaluateDetail(getIntent().getStringExtra("id"), UserSP.getId(this));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void getEvaluateDetail(EvaluateDetailResponse response) {
        // With no data the list is left as it was, so an empty answer shows nothing new.
        if (response.getData() != null) {
            mEvaluateDetailAdapter.setNewData(response.getData().getList());
        }
    }

    @Override
    public void clickListener(int row, int pic) {
        // row indexes the adapter's current data and pic indexes that review's photos; for
        // example, row 1 and pic 2 open the second review's third picture. The preview hides its
        // delete button.
        PhotoPreview.builder()
                .setPhotos(mEvaluateDetailAdapter.getData().get(row).getPhoto())
                .setCurrentItem(pic)
                .setShowDeleteButton(false)
                .start(this);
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
