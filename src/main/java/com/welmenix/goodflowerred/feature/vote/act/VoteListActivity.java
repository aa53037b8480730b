/*
 * Lists votes page by page and opens the chosen vote in VoteDActivity. initView sets up the
 * adapter and listeners and requests page 1. Pull-to-refresh resets page to 1, and load-more
 * increases it before each request. getVoteList replaces the rows for page 1, appends them for
 * later pages, and ends load-more when a page holds fewer than limit items. Any MsgEvent closes
 * the screen; the activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.welmenix.goodflowerred.feature.vote.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.VoteListResponse;
import com.welmenix.goodflowerred.event.MsgEvent;
import com.welmenix.goodflowerred.feature.vote.ada.VoteListTAdapter;
import com.welmenix.goodflowerred.feature.vote.contract.VoteContract;
import com.welmenix.goodflowerred.feature.vote.model.VoteModel;
import com.welmenix.goodflowerred.feature.vote.presenter.VotePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 投票页面
 */
public class VoteListActivity extends BaseActivity<VotePresenter, VoteModel> implements VoteContract.view {

    /**
     * page counts from 1 and always names the page being requested. limit is both the page size
     * sent to the server and the threshold that marks the last page.
     */
    int page = 1;
    int limit = 10;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    List<VoteListResponse.DataBean.ListBean> listBeanList;
    VoteListTAdapter voteListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initEvent() {

    }

    public void reqDate() {
        mPresenter.getVoteList(page + "", limit + "");
    }

    @Override
    public void initView() {
        setup("投票列表", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listBeanList = new ArrayList<>();
        voteListAdapter = new VoteListTAdapter(listBeanList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(voteListAdapter);
        reqDate();
        // VoteDActivity reads "title" and "loadUrl"; the URL is the vote_info page with the item's
        // id, so id 7 opens vote_info?id=7.
        voteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "list_click");
                startActivity(new Intent(VoteListActivity.this, VoteDActivity.class)
                        .putExtra("title", listBeanList.get(position).getTitle())
                        .putExtra("loadUrl", "https://vote.example/out/index.php/vote/vote_info?id="
                                + listBeanList.get(position).getId())
                );
            }
        });
        voteListAdapter.setEnableLoadMore(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sets page back to 1 so getVoteList clears the old rows before adding the
                // new ones.
                page = 1;
                reqDate();
            }
        });
        voteListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page rises before the request, so the callback sees the page number of the data
                // it receives.
                page += 1;
                reqDate();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onZoologyEvent(MsgEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        voteListAdapter.finishTime();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void getVoteList(@NotNull VoteListResponse entity) {
        // The clear runs before the null checks, so a first page with no list leaves the screen
        // empty instead of showing old rows.
        if (page == 1) {
            listBeanList.clear();
        }
        if (entity == null || entity.getData().getList() == null) {
            swipe.setRefreshing(false);
            voteListAdapter.notifyDataSetChanged();
            return;
        }
        if (page == 1) {
            swipe.setRefreshing(false);
            voteListAdapter.getData().clear();
        }
        voteListAdapter.addData(entity.getData().getList());
        // With limit 10, a page of 7 items calls loadMoreEnd and stops further requests, while a
        // full page of 10 keeps load-more on.
        if (entity.getData().getList().size() < limit) {
            voteListAdapter.loadMoreEnd(true);
        } else {
            voteListAdapter.loadMoreComplete();
            voteListAdapter.setEnableLoadMore(true);
        }
    }
}
