/*
 * A paged list of time-limited group-buy items with pull-to-refresh and load-more. curState is the
 * page being requested and curPage the last page that answered; a refresh asks for page 1 with
 * load-more off, load-more asks for curPage + 1 with refresh off, both with limit items per page.
 * The presenter answers through timeLimitBuy, which replaces or appends items and decides whether
 * more pages exist, or through noTimeLimitBuy, which clears the busy state. Tapping an item or one
 * of its child views opens the goods details screen with that item's id.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.feature.home.ada.TimeLimitBuyAdapter;
import com.welmenix.goodflowerred.feature.home.contract.TimeLimitBuyContract;
import com.welmenix.goodflowerred.feature.home.model.TimeLimitBuyModel;
import com.welmenix.goodflowerred.feature.home.presenter.TimeLimitBuyPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TimeLimitBuyAct extends BaseActivity<TimeLimitBuyPresenter, TimeLimitBuyModel> implements TimeLimitBuyContract.view {


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Backing list given to the adapter; item clicks read items back through the adapter's
     * getData.
     */
    private List<TimeLimitBuyBean.DataEntity.ListEntity> mListEntities;

    private TimeLimitBuyAdapter mTimeLimitBuyAdapter;
    /**
     * Empty-state view, kept hidden until the first response arrives so it does not show during
     * the initial load.
     */
    private View notDataView;
    /**
     * Page size sent with every request and compared with each page's size to detect the last
     * page.
     */
    private int limit = 10;
    /**
     * Page number of the request in flight; 1 means a refresh that replaces the list.
     */
    private int curState;
    /**
     * Last page whose success response arrived; stays unchanged on failure, so a retried load-more
     * asks for the same page.
     */
    private int curPage;

    @Override
    public int getLayoutId() {
        return R.layout.act_time_limit_buy;
    }

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeLimitBuyAdapter.finishTime();
    }

    @Override
    public void initView() {
        setup("限时团购", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mListEntities = new ArrayList<>();
        mTimeLimitBuyAdapter = new TimeLimitBuyAdapter(mListEntities);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        mTimeLimitBuyAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);

        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mTimeLimitBuyAdapter);

        // Posted so the first load starts once the list is attached, showing the refresh spinner
        // as a manual pull would.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                // Load-more stays off while page 1 loads; timeLimitBuy turns it back on only when
                // a full page comes back.
                mTimeLimitBuyAdapter.setEnableLoadMore(false);
                mPresenter.timeLimitBuy(String.valueOf(curState), String.valueOf(limit));
            }
        });


    }

    @Override
    public void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curState = 1;
                mTimeLimitBuyAdapter.setEnableLoadMore(false);
                mPresenter.timeLimitBuy(String.valueOf(curState), String.valueOf(limit));
            }
        });


        mTimeLimitBuyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a later page loads and re-enabled by either response
                // callback.
                curState = curPage + 1;
                mPresenter.timeLimitBuy(String.valueOf(curState), String.valueOf(limit));
                mSwipe.setEnabled(false);

            }
        }, mRecycleview);


        mTimeLimitBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情
                startActivity(new Intent(TimeLimitBuyAct.this, GoodsDetailsAct.class).putExtra("id", mTimeLimitBuyAdapter.getData().get(position).getId()));
            }
        });


        mTimeLimitBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(TimeLimitBuyAct.this, GoodsDetailsAct.class).putExtra("id", mTimeLimitBuyAdapter.getData().get(position).getId()));

            }
        });
    }


    @Override
    public void showLoading(String message) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String message) {
        showShortToast(message);
    }

    @Override
    public void timeLimitBuy(@NotNull TimeLimitBuyBean bean) {

        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // E.g. after page 2 succeeds, the next load-more asks for page 3.
        curPage = curState;

        // Page 1 replaces the list: with limit 10, a page of 7 ends load-more while exactly 10
        // enables it; a missing data block clears the list.
        if (curState == 1) {
            if (bean.getData() == null) {
                mTimeLimitBuyAdapter.setNewData(null);
                mTimeLimitBuyAdapter.loadMoreEnd(true);
            } else {
                mTimeLimitBuyAdapter.setNewData(bean.getData().getList());
                if (bean.getData().getList().size() < limit) {
                    mTimeLimitBuyAdapter.loadMoreEnd(true);
                } else {
                    mTimeLimitBuyAdapter.setEnableLoadMore(true);
                }
            }

            mSwipe.setRefreshing(false);
        } else {
            // On later pages a missing data block or a short page is the last one: whatever
            // arrived is appended, then load-more ends.
            if (bean.getData() == null || bean.getData().getList().size() < limit) {
                if (bean.getData() != null) {
                    mTimeLimitBuyAdapter.addData(bean.getData().getList());
                }
                mTimeLimitBuyAdapter.loadMoreEnd(true);
            } else {
                // Compares the count with the list size this page makes. If the count is reached,
                // the page is appended and load-more ends.
                if (mTimeLimitBuyAdapter.getData().size() + bean.getData().getList().size() >= bean.getData().getCount()) {
                    // E.g. 20 items shown, 10 arrive and count is 30: 30 reaches 30, so load-more
                    // ends; with count 35 it completes and stays open.
                    mTimeLimitBuyAdapter.addData(bean.getData().getList());
                    mTimeLimitBuyAdapter.loadMoreEnd(true);
                } else {
                    mTimeLimitBuyAdapter.addData(bean.getData().getList());
                    mTimeLimitBuyAdapter.loadMoreComplete();
                }
            }

            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noTimeLimitBuy(@NotNull String message) {
        // A failure also reveals the empty view, so a failed first load shows the empty state.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // A failed page 1 stops the spinner and re-enables load-more; a failed later page marks
        // load-more as failed and gives refresh back.
        if (curState == 1) {

            mSwipe.setRefreshing(false);
            mTimeLimitBuyAdapter.setEnableLoadMore(true);
        } else {
            mTimeLimitBuyAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }
}
