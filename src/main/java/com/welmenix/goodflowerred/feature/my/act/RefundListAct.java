/*
 * Shows the refund and after-sales requests for the user id read from UserSP as a paged list,
 * fetched ten at a time through the presenter and shown in a quick adapter. Each fetch stores the
 * page it asks for in curState. The callbacks refundList and norefundList read it to decide
 * whether to replace the list (page 1) or append to it, and only a success copies it into curPage,
 * which the next load-more adds one to. Pull-to-refresh and load-more are kept apart by disabling
 * one while the other runs. Tapping a row opens the detail screen, and a result of 11 from it
 * reloads page 1.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.RefundListResponse;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.ada.RefundListAdapter;
import com.welmenix.goodflowerred.feature.my.contract.ReundListContract;
import com.welmenix.goodflowerred.feature.my.model.RefundListModel;
import com.welmenix.goodflowerred.feature.my.presenter.ReundListPresenter;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RefundListAct extends BaseActivity<ReundListPresenter, RefundListModel> implements ReundListContract.view {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;


    private RefundListAdapter mRefundListAdapter;
    /**
     * Backing list handed to the adapter at creation; later changes go through the adapter's
     * setNewData and addData.
     */
    private List<RefundListResponse.DataEntity.ListEntity> mListEntities;
    /**
     * Page size sent with every request; a page shorter than this is taken as the last one.
     */
    private int limit = 10;
    private int curPage;  //最后加载成功的页数
    private int curState;//正在请求的页数
    /**
     * Empty-state view set on the adapter; it starts hidden so no empty message shows before the
     * first answer, and either callback makes it visible.
     */
    private View notDataView;//空白

    @Override
    public int getLayoutId() {
        return R.layout.act_refund_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("退款/售后", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mListEntities = new ArrayList<>();
        mRefundListAdapter = new RefundListAdapter(mListEntities);
        // Inflated with the RecyclerView's parent only for layout params and not attached (false),
        // since the adapter places it through setEmptyView.
        notDataView = LayoutInflater.from(this).inflate(R.layout.layout_order_empty, (ViewGroup) mRecycleview.getParent(), false);
        notDataView.setVisibility(View.GONE);
        notDataView.findViewById(R.id.btn_shopping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RefundListAct.this, MainActivity.class).putExtra("shopping", true));
            }
        });
        mRefundListAdapter.setEmptyView(notDataView);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mRefundListAdapter);
        // Posted to the view's queue so the spinner and first request start once the RecyclerView
        // is attached.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                // Load-more is off during a page-1 load so a scroll cannot fire a second request
                // at the same time; refundList turns it back on when a full page arrives.
                mRefundListAdapter.setEnableLoadMore(false);
                mPresenter.refundList(String.valueOf(curState), String.valueOf(limit), UserSP.getId(RefundListAct.this));
            }
        });
    }

    @Override
    public void initEvent() {
        mRefundListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 10 is matched in onActivityResult; the id comes from the adapter's
                // current data at the tapped position.
                startActivityForResult(new Intent(RefundListAct.this, RefundDetailAct.class)
                        .putExtra("id", mRefundListAdapter.getData().get(position).getId()), 10);
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curState = 1;
                mRefundListAdapter.setEnableLoadMore(false);
                mPresenter.refundList(String.valueOf(curState), String.valueOf(limit), UserSP.getId(RefundListAct.this));
            }
        });

        mRefundListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page is one past the last page that loaded, e.g. curPage 2 requests page 3;
                // a failed page leaves curPage as it was, so a retry asks for the same page.
                curState = curPage + 1;
                mPresenter.refundList(String.valueOf(curState), String.valueOf(limit), UserSP.getId(RefundListAct.this));
                // Pull-to-refresh stays disabled until the load-more answer arrives, where
                // refundList or norefundList enables it again.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回结果11时刷新列表
        if (resultCode == 11 && requestCode == 10) {
            // Same reset as a pull refresh, with the spinner shown by hand because no swipe
            // started it.
            mSwipe.setRefreshing(true);
            curState = 1;
            mRefundListAdapter.setEnableLoadMore(false);
            mPresenter.refundList(String.valueOf(curState), String.valueOf(limit), UserSP.getId(RefundListAct.this));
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
     * Success callback; curState still holds the requested page, which decides between a reload
     * and an append.
     */
    @Override
    public void refundList(@NotNull RefundListResponse response) {

        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Only a successful response advances curPage.
        curPage = curState;
        if (curState == 1) {

            // A null data block on page 1 clears the list and ends paging, so the empty view
            // shows.
            if (response.getData() == null) {
                mRefundListAdapter.setNewData(null);
                mRefundListAdapter.loadMoreEnd(true);

            } else {
                mRefundListAdapter.setNewData(response.getData().getList());
                // With limit 10, a first page of 7 items ends paging, while a full page of 10
                // turns load-more back on.
                if (response.getData().getList().size() < limit) {

                    mRefundListAdapter.loadMoreEnd(true);
                } else {
                    mRefundListAdapter.setEnableLoadMore(true);
                }
            }

            mSwipe.setRefreshing(false);

        } else {
            // A later page of at least limit items may have more after it, unless the adapter
            // already held count or more items before this page was added; in that case the page
            // is appended and paging ends.
            if (response.getData() != null && response.getData().getList().size() >= limit) {
                if (mRefundListAdapter.getData().size() >= response.getData().getCount()) {
                    mRefundListAdapter.addData(response.getData().getList());
                    mRefundListAdapter.loadMoreEnd(true);
                } else {
                    mRefundListAdapter.addData(response.getData().getList());
                    mRefundListAdapter.loadMoreComplete();
                }

            } else {
                // A short or missing page is appended if present and marks the end of the list.
                if (response.getData() != null)
                    mRefundListAdapter.addData(response.getData().getList());
                mRefundListAdapter.loadMoreEnd(true);
            }
            // Re-enables the refresh gesture turned off in onLoadMoreRequested.
            mSwipe.setEnabled(true);
        }

    }

    /**
     * Failure callback: a failed page-1 load stops the spinner and turns load-more back on,
     * keeping any rows already shown; a failed later page puts the adapter in its retry state and
     * re-enables pull-to-refresh.
     */
    @Override
    public void norefundList(@NotNull String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mRefundListAdapter.setEnableLoadMore(true);

        } else {
            mRefundListAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }

    }
}
