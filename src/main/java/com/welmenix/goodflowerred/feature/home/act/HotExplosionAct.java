/*
 * Shows a paged goods list in one of three modes chosen by the Intent booleans isHot and isGoods;
 * isHot wins if both are set. Pull-to-refresh and the first display request page 1, and scrolling
 * to the end asks the adapter's load-more for the page after the last one delivered. The presenter
 * answers through getGoodsList on success or noGoodsList on failure. curState tracks the page
 * being requested and curPage the last page received. Refresh and load-more switch each other off,
 * so only one of them runs at a time. Tapping an item or its child view opens GoodsDetailsAct with
 * that item's id.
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
import com.welmenix.goodflowerred.entity.response.CateIdBean;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.feature.home.ada.HotExplosionAdapter;
import com.welmenix.goodflowerred.feature.home.contract.GoodsListContract;
import com.welmenix.goodflowerred.feature.home.model.GoodsListModel;
import com.welmenix.goodflowerred.feature.home.presenter.GoodsListPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotExplosionAct extends BaseActivity<GoodsListPresenter, GoodsListModel> implements GoodsListContract.view {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private HotExplosionAdapter mHotExplosionAdapter;
    /**
     * Page size sent with each request; a page with fewer items than this is treated as the last
     * page.
     */
    private int limit = 10;
    private List<TimeLimitBuyBean.DataEntity.ListEntity> list;
    /**
     * Last page whose successful response arrived; load-more asks for curPage + 1.
     */
    private int curPage;
    /**
     * Page of the request in flight; 1 marks a refresh, any higher value marks a load-more.
     */
    private int curState;
    /**
     * Empty-state view, kept hidden until the first response or failure, so it doesn't appear
     * while the first page is still loading.
     */
    private View notDataView;
    private boolean isHot;
    private boolean isGoods;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        isHot = getIntent().getBooleanExtra("isHot", false);
        isGoods = getIntent().getBooleanExtra("isGoods", false);
        if (isHot) {
            setup("同城馆", R.mipmap.ic_left, v -> onBackPressed());
        } else if(isGoods){
            setup("发现好物", R.mipmap.ic_left, v -> onBackPressed());
        }
            else {
            setup("新品上架", R.mipmap.ic_left, v -> onBackPressed());
        }
        list = new ArrayList<>();
        mHotExplosionAdapter = new HotExplosionAdapter(list);
        // Inflated with the RecyclerView's parent only to get layout params; false keeps it from
        // being attached to that parent.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        mHotExplosionAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mHotExplosionAdapter);
        // Posted to the view's message queue, so the first load starts after initView returns and
        // the view is attached, with the refresh spinner showing.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                refresh();
            }
        });
    }

    @Override
    public void getGoodsList(TimeLimitBuyBean response) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // The page just answered becomes current: refresh sets curState 1, so curPage becomes 1
        // and the next load-more requests page 2.
        curPage = curState;
        if (curState == 1) {
            // A refresh with no data clears the list and ends paging, so the empty view shows.
            if (response.getData() == null) {
                mHotExplosionAdapter.setNewData(null);
                mHotExplosionAdapter.loadMoreEnd(true);
            } else {
                mHotExplosionAdapter.setNewData(response.getData().getList());

                // With limit 10, a first page of 7 items ends paging at once, while a full page of
                // 10 switches load-more back on.
                if (response.getData().getList().size() < limit) {
                    mHotExplosionAdapter.loadMoreEnd(true);
                } else {
                    mHotExplosionAdapter.setEnableLoadMore(true);

                }
            }

            mSwipe.setRefreshing(false);
        } else {
            if (response.getData() != null) {
                if (response.getData().getList().size() >= limit) {
                    // The size is read before this page is added. With count 25 and 10 items
                    // already shown, a full page of 10 is added and paging continues (10 < 25).
                    // With 30 shown, 30 >= 25, so the page is added and paging ends.
                    if (mHotExplosionAdapter.getData().size() >= response.getData().getCount()) {
                        mHotExplosionAdapter.addData(response.getData().getList());
                        mHotExplosionAdapter.loadMoreEnd(true);
                    } else {
                        mHotExplosionAdapter.addData(response.getData().getList());
                        mHotExplosionAdapter.loadMoreComplete();
                    }

                } else {
                    // A short page is the last one: its items are added and paging ends.
                    mHotExplosionAdapter.addData(response.getData().getList());

                    mHotExplosionAdapter.loadMoreEnd(true);
                }
            } else {
                mHotExplosionAdapter.loadMoreEnd(true);
            }
            // Lets pull-to-refresh work again, since it was disabled when load-more started.
            mSwipe.setEnabled(true);
        }
    }


    @Override
    public void showLoading(String msg) {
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

    public void refresh() {
        curState = 1;
        // Load-more is off while page 1 loads, so it can't fire against a list about to be
        // replaced.
        mHotExplosionAdapter.setEnableLoadMore(false);
        if (isHot) {
            // The only difference between the modes is which position gets the "1" flag: 6th (hot)
            // for isHot, 11th (goods, the find list) for isGoods, 7th (news) otherwise.
            mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "1", "", "", "","","");
        } else if(isGoods){
            mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "", "", "", "","","1");
        } else {
            mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "", "1", "", "","","");
        }
    }

    @Override
    public void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //LoadMore
        mHotExplosionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Counts from curPage rather than curState, so a page that failed is asked for
                // again: if curPage is 2 and page 3 fails, curPage stays 2 and the retry requests
                // 3 again.
                curState = curPage + 1;
                if (isHot) {
                    mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "1", "", "", "","","");
                } else if(isGoods){
                    mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "", "", "", "","","1");
                } else {
                    mPresenter.getGoodsList("", "", "", String.valueOf(curState), String.valueOf(limit), "", "1", "", "","","");
                }
                // Pull-to-refresh is blocked until the load-more answer arrives, in getGoodsList
                // or noGoodsList.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);

        mHotExplosionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the adapter's current data at the tapped position.
                startActivity(new Intent(HotExplosionAct.this, GoodsDetailsAct.class)
                        .putExtra("id", mHotExplosionAdapter.getData().get(position).getId()));
            }
        });

        mHotExplosionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(HotExplosionAct.this, GoodsDetailsAct.class)
                        .putExtra("id", mHotExplosionAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void noGoodsList(@NotNull String message) {
        // A failure also reveals the empty view, so an empty list after a failed first load shows
        // the empty state.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        if (curState == 1) {
            mSwipe.setRefreshing(false);

            // Turns load-more back on after refresh turned it off.
            mHotExplosionAdapter.setEnableLoadMore(true);
        } else {
            // Marks the load as failed without changing curPage, so a later load-more asks for the
            // same page again.
            mHotExplosionAdapter.loadMoreFail();

            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void getCateById(@NotNull CateIdBean bean) {

    }

    @Override
    public void selectKey(@NotNull CateIdBean bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_time_limit_buy;
    }

}
