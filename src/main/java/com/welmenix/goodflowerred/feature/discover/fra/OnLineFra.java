/*
 * Shows one paged list of online entries for the type id passed in its arguments, with
 * pull-to-refresh and load-more at the end of the list. Every request goes through the presenter
 * with page number curState and page size limit. The presenter answers through getOnLine on
 * success or noOnLine on failure. curState is the page being asked for and curPage is the last
 * page that was answered, so load-more asks for curPage + 1. A refresh turns load-more off and a
 * load-more turns pull-to-refresh off, so the two kinds of request do not overlap.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.OnLineBean;
import com.welmenix.goodflowerred.feature.discover.act.OnLineDetailsAct;
import com.welmenix.goodflowerred.feature.discover.ada.OnlINEAdapter;
import com.welmenix.goodflowerred.feature.discover.contract.OnLineContract;
import com.welmenix.goodflowerred.feature.discover.model.OnLineModel;
import com.welmenix.goodflowerred.feature.discover.presenter.OnLinePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnLineFra extends BaseFragment<OnLinePresenter, OnLineModel> implements OnLineContract.view {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private OnlINEAdapter mOnLineAdapter;
    private List<OnLineBean.DataEntity> mDataEntities;
    /**
     * Last page number that came back successfully; only getOnLine sets it.
     */
    private int curPage;
    /**
     * Page number of the request in flight; 1 means a first load or a refresh that replaces the
     * list.
     */
    private int curState;
    /**
     * Page size sent with each request; an answer shorter than this counts as the last page.
     */
    private int limit = 10;
    /**
     * Empty view, kept hidden until the first answer arrives so it does not show before any data
     * could load.
     */
    private View notDataView;

    /**
     * Stores the type id under "type"; every request reads it back from the arguments, so it
     * survives the fragment being recreated.
     */
    public static OnLineFra getInstance(String sc_type){
        OnLineFra fra = new OnLineFra();
        Bundle bundle = new Bundle();
        bundle.putString("type",sc_type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_online;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mDataEntities = new ArrayList<>();
        mOnLineAdapter = new OnlINEAdapter(mDataEntities);
        // Passes the parent only for layout params and does not attach the view, because the
        // adapter places the empty view itself.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        mOnLineAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mOnLineAdapter);
        // Runs the first load after the RecyclerView is attached, so the refresh spinner set here
        // can show; load-more stays off until page 1 answers.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mOnLineAdapter.setEnableLoadMore(false);
                mPresenter.getOnLine(getArguments().getString("type"),String.valueOf(curState),String.valueOf(limit));
            }
        });
    }

    @Override
    protected void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curState = 1;
                mOnLineAdapter.setEnableLoadMore(false);
                mPresenter.getOnLine(getArguments().getString("type"),String.valueOf(curState),String.valueOf(limit));
            }
        });

        mOnLineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked example: once page 2 has answered, curPage is 2, so this asks for page 3;
                // after a failed load-more curPage is unchanged, so a retry asks for the same
                // page.
                curState = curPage + 1;
                mPresenter.getOnLine(getArguments().getString("type"),String.valueOf(curState),String.valueOf(limit));
                // Pull-to-refresh stays off until getOnLine or noOnLine turns it back on for this
                // page.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);

        mOnLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen, passing the entry's link and title, only when the
                // entry has no video.
                if(TextUtils.isEmpty(mOnLineAdapter.getData().get(position).getVideo())
                        ){
                    OnLineFra.this.startActivity(new Intent(getActivity(), OnLineDetailsAct.class)
                            .putExtra("url",mOnLineAdapter.getData().get(position).getLink())
                            .putExtra("title",mOnLineAdapter.getData().get(position).getTitle())
                    );
                }

            }
        });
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

    @Override
    public void getOnLine(@NotNull OnLineBean response) {
        // Reveals the empty view once a real answer has arrived, so an empty result shows it.
        if(notDataView.getVisibility()==View.GONE){
            notDataView.setVisibility(View.VISIBLE);
        }
        // Marks the requested page as loaded, which is the base for the next load-more.
        curPage = curState;
        if (curState == 1) {
            if(response.getData()==null){
                mOnLineAdapter.setNewData(null);
                // A null page 1 clears the list; loadMoreEnd(true) stops further paging and hides
                // the end footer.
                mOnLineAdapter.loadMoreEnd(true);
            }else {
                mOnLineAdapter.setNewData(response.getData());
                //判断是否有下一页数据
                if (response.getData().size() >= limit) {
                    mOnLineAdapter.setEnableLoadMore(true);
                } else {
                    mOnLineAdapter.loadMoreEnd(true);
                }
            }
            mSwipe.setRefreshing(false);
        } else {
            // A full later page is appended and load-more completes so it can fire again; a short
            // or null page is appended if present and paging ends.
            if (response.getData()!=null && response.getData().size() >= limit) {
                mOnLineAdapter.addData(response.getData());
                mOnLineAdapter.loadMoreComplete();
            } else {
                if(response.getData()!=null) {
                    mOnLineAdapter.addData(response.getData());
                }
                mOnLineAdapter.loadMoreEnd(true);
            }
            // Turns pull-to-refresh back on after it was turned off in onLoadMoreRequested.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noOnLine(@NotNull String msg) {
        if(notDataView.getVisibility()==View.GONE){
            notDataView.setVisibility(View.VISIBLE);
        }
        // On a failed page 1 the spinner stops; on a failed later page, loadMoreFail shows the
        // retry footer and curPage still points at the last good page.
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mOnLineAdapter.setEnableLoadMore(true);
        } else {
            mOnLineAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }
}
