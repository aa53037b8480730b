/*
 * Shows one paged list of zoology entries for the type passed in its arguments, with
 * pull-to-refresh and load-more at the end of the list. Every request calls the presenter's
 * ecology with page number curState and page size limit. Results return through ecology on success
 * or noEcology on failure. curState is the page being asked for and curPage the last page
 * answered, so load-more asks for curPage + 1. Besides comparing each page with limit, load-more
 * also compares the loaded count with the total count the server reports. A refresh turns
 * load-more off and a load-more turns pull-to-refresh off, so the two kinds of request do not
 * overlap.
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
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.entity.response.ZoologyDetailResponse;
import com.welmenix.goodflowerred.feature.discover.act.ZoologyDetailAct;
import com.welmenix.goodflowerred.feature.discover.ada.ZoologyAdapter;
import com.welmenix.goodflowerred.feature.discover.contract.ZoologyContract;
import com.welmenix.goodflowerred.feature.discover.model.ZoologyModel;
import com.welmenix.goodflowerred.feature.discover.presenter.ZoologyPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubjectFra extends BaseFragment<ZoologyPresenter, ZoologyModel> implements ZoologyContract.view {


    @BindView(R.id.recycle_view)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private ZoologyAdapter mZoologyAdapter;
    private List<ZoologyBean.DataEntity.ListEntity> mDataEntities;
    /**
     * Last page number that came back successfully; only ecology sets it.
     */
    private int curPage;
    /**
     * Page number of the request in flight; 1 means a first load or a refresh that replaces the
     * list.
     */
    private int curState;
    /**
     * Page size sent with each request; a page shorter than this ends paging.
     */
    private int limit = 10;
    /**
     * Empty view, kept hidden until the first answer arrives so it does not show before data could
     * load.
     */
    private View notDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stores the type under "type"; each request reads it back from the arguments.
     */
    public static SubjectFra getInstance(String type) {
        SubjectFra fra = new SubjectFra();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_zoology;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mDataEntities = new ArrayList<>();
        mZoologyAdapter = new ZoologyAdapter(mDataEntities);
        // Passes the parent only for layout params; the adapter attaches the empty view itself.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        mZoologyAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mZoologyAdapter);
        // Defers the first load until the RecyclerView is attached, so the refresh spinner can
        // show; load-more stays off until page 1 answers.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mZoologyAdapter.setEnableLoadMore(false);
                mPresenter.ecology(getArguments().getString("type"), String.valueOf(curState), String.valueOf(limit));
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
                mZoologyAdapter.setEnableLoadMore(false);
                mPresenter.ecology(getArguments().getString("type"), String.valueOf(curState), String.valueOf(limit));
            }
        });

        mZoologyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked example: once page 2 has answered, curPage is 2 and this asks for page 3;
                // after a failure curPage is unchanged, so a retry asks for the same page.
                curState = curPage + 1;
                mPresenter.ecology(getArguments().getString("type"), String.valueOf(curState), String.valueOf(limit));
                // Pull-to-refresh stays off until ecology or noEcology turns it back on.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);

        mZoologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, passing the entry's id and title, only when the entry
                // has no video.
                if (TextUtils.isEmpty(mZoologyAdapter.getData().get(position).getVideo())) {
                    SubjectFra.this.startActivity(new Intent(getActivity(), ZoologyDetailAct.class)
                            .putExtra("id", mZoologyAdapter.getData().get(position).getId())
                            .putExtra("title", mZoologyAdapter.getData().get(position).getTitle()));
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
    public void ecology(@NotNull ZoologyBean response) {
        // Reveals the empty view now that a real answer has come, so an empty result shows it.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Marks the requested page as loaded; the next load-more builds on it.
        curPage = curState;
        if (curState == 1) {
            // A null data block clears the list and ends paging; when data is present, its list is
            // read without a null check.
            if (response.getData() == null) {
                mZoologyAdapter.setNewData(null);
                mZoologyAdapter.loadMoreEnd(true);
            } else {
                mZoologyAdapter.setNewData(response.getData().getList());
                //判断是否有下一页数据
                if (response.getData().getList().size() >= limit) {
                    mZoologyAdapter.setEnableLoadMore(true);
                } else {
                    mZoologyAdapter.loadMoreEnd(true);
                }
            }
            mSwipe.setRefreshing(false);
        } else {
            // For a full later page, the loaded count is checked against the server's count before
            // the new page is added.
            if (response.getData() != null && response.getData().getList().size() >= limit) {
                // Worked example: with count 30, two pages loaded (20 entries) and a full third
                // page, 20 < 30, so the page is added and paging goes on; a full fourth page then
                // finds 30 ≥ 30, is added and ends paging.
                if (mZoologyAdapter.getData().size() >= response.getData().getCount()) {
                    mZoologyAdapter.addData(response.getData().getList());
                    mZoologyAdapter.loadMoreEnd(true);
                } else {
                    mZoologyAdapter.addData(response.getData().getList());
                    mZoologyAdapter.loadMoreComplete();
                }
            } else {
                // A short or null later page is appended when present, and paging ends either way.
                if (response.getData() != null) {
                    mZoologyAdapter.addData(response.getData().getList());
                }
                mZoologyAdapter.loadMoreEnd(true);
            }
            // Turns pull-to-refresh back on after it was turned off in onLoadMoreRequested.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noEcology(@NotNull String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // On a failed page 1 the spinner stops; on a failed later page, loadMoreFail shows the
        // retry footer and curPage still points at the last good page.
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mZoologyAdapter.setEnableLoadMore(true);
        } else {
            mZoologyAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void ecologyDetail(ZoologyDetailResponse response) {

    }
}
