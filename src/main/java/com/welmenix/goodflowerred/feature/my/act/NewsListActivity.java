/*
 * Shows the user's paged message list with pull-to-refresh and load-more. A refresh always
 * requests page 1, and a load-more requests curPage + 1. The presenter answers through getNewsList
 * or noNewsList, which check curState to decide whether to replace rows or append them. During a
 * refresh, load-more is disabled, and during a load-more, the swipe gesture is disabled, so one
 * trigger cannot start while the other's request runs. Tapping a row opens its detail screen, and
 * the row is marked as seen when that screen returns.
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
import com.welmenix.goodflowerred.entity.response.NewsDetailResponse;
import com.welmenix.goodflowerred.entity.response.NewsListResponse;
import com.welmenix.goodflowerred.feature.my.ada.NewsAdapter;
import com.welmenix.goodflowerred.feature.my.contract.NewsContract;
import com.welmenix.goodflowerred.feature.my.model.NewsModel;
import com.welmenix.goodflowerred.feature.my.presenter.NewsPresenter;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewsListActivity extends BaseActivity<NewsPresenter, NewsModel> implements NewsContract.view {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private List<NewsListResponse.DataEntity.ListEntity> mList;
    private NewsAdapter mNewsAdapter;
    /**
     * Last page number received; the next load-more asks for the page after it.
     */
    private int curPage;
    /**
     * Page number of the request in flight. The response handlers copy it into curPage and compare
     * it with 1 to tell a refresh from a load-more.
     */
    private int curState;
    /**
     * Page size sent with every request; a page shorter than this ends load-more.
     */
    private int limit = 10;
    private View notDataView;
    private int selPosition;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("消息中心", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mList = new ArrayList<>();
        notDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        // The empty view stays hidden until the first response or failure arrives, so it does not
        // appear while the first page is still loading.
        notDataView.setVisibility(View.GONE);
        mNewsAdapter = new NewsAdapter(mList);
        mNewsAdapter.setEmptyView(notDataView);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mNewsAdapter);
        // Runs after the list has been laid out, so the refresh spinner set here is actually drawn
        // for the first page-1 request.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mNewsAdapter.setEnableLoadMore(false);
                mPresenter.getNewsList(UserSP.getId(NewsListActivity.this), String.valueOf(curState), String.valueOf(limit));

            }
        });

    }

    @Override
    public void initEvent() {
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selPosition=position;
                startActivityForResult(new Intent(NewsListActivity.this,NewsDetailAct.class).putExtra("id",mNewsAdapter.getData().get(position).getId()),10);
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curState = 1;
                mNewsAdapter.setEnableLoadMore(false);
                mPresenter.getNewsList(UserSP.getId(NewsListActivity.this), String.valueOf(curState), String.valueOf(limit));
            }
        });

        mNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after pages 1 and 2 have loaded, curPage is 2, so this requests page 3.
                // The swipe gesture stays disabled until a response turns it back on.
                curState = curPage + 1;
                mPresenter.getNewsList(UserSP.getId(NewsListActivity.this), String.valueOf(curState), String.valueOf(limit));
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // Marks the remembered row with havelook 1 whatever result code the detail screen
            // returned, then redraws the list.
            mNewsAdapter.getData().get(selPosition).setHavelook(1);
            mNewsAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_news_list;
    }

    @Override
    public void getNewsDetail(@NotNull NewsDetailResponse responseData) {

    }

    @Override
    public void getNewsList(NewsListResponse responseData) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        curPage = curState;
        if (curState == 1) {
            if (responseData.getData() == null) {
                mNewsAdapter.setNewData(null);
                mNewsAdapter.loadMoreEnd(true);
            } else {
                mNewsAdapter.setNewData(responseData.getData().getList());
                // A first page shorter than limit means there is nothing more to load. With limit
                // 10, a page of 7 items ends load-more with the footer hidden, while a page of 10
                // turns load-more on.
                if (responseData.getData().getList().size() < limit) {
                    mNewsAdapter.loadMoreEnd(true);
                } else {
                    mNewsAdapter.setEnableLoadMore(true);
                }
            }
            mSwipe.setRefreshing(false);

        } else {
            // A later page that is null or shorter than limit is the last one; its items, if any,
            // are appended and load-more ends.
            if (responseData.getData() == null || responseData.getData().getList().size() < limit) {
                if (responseData.getData() != null) {
                    mNewsAdapter.addData(responseData.getData().getList());
                }
                mNewsAdapter.loadMoreEnd(true);

            } else {
                // Compares the row count before appending with the server's count. With count 20,
                // 10 rows already shown and 10 more received, 10 < 20, so the page is added and
                // load-more stays open for page 3.
                if (mNewsAdapter.getData().size() >= responseData.getData().getCount()) {
                    mNewsAdapter.addData(responseData.getData().getList());
                    mNewsAdapter.loadMoreEnd(true);
                } else {
                    mNewsAdapter.addData(responseData.getData().getList());
                    mNewsAdapter.loadMoreComplete();
                }

            }
            mSwipe.setEnabled(true);
        }

    }

    @Override
    public void noNewsList(String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // If the first page fails, the spinner stops and load-more is turned on again. If a later
        // page fails, the adapter shows its load-more failure state and swipe is turned back on.
        // curPage is left unchanged, so the next load-more asks for the same page again.
        if (curState == 1) {
            mSwipe.setRefreshing(false);

            mNewsAdapter.setEnableLoadMore(true);
        } else {
            mNewsAdapter.loadMoreFail();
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

}
