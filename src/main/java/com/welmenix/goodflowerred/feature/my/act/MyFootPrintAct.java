/*
 * Shows the signed-in user's footprint list as a paged, pull-to-refresh list of goods, and opens a
 * product's detail screen when an item is tapped. The first load (posted from initView) and each
 * swipe refresh ask the presenter for page 1. The adapter's load-more callback asks for the page
 * after the last one that succeeded. The presenter answers through getFootPrinter or
 * noFootPrinter, which read curState to tell a reload from an appended page. Load-more is switched
 * off during a page-1 request, and the swipe gesture is switched off during a load-more request,
 * so the two do not overlap.
 */
package com.welmenix.goodflowerred.feature.my.act;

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
import com.welmenix.goodflowerred.entity.response.CollectionBean;
import com.welmenix.goodflowerred.feature.my.contract.FootPrinterContract;
import com.welmenix.goodflowerred.feature.my.model.FootPrinterModel;
import com.welmenix.goodflowerred.feature.my.presenter.FootPrinterPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.feature.sort.ada.GoodsListAdapter;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyFootPrintAct extends BaseActivity<FootPrinterPresenter, FootPrinterModel> implements FootPrinterContract.view {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Page number of the request in flight: 1 means a reload that replaces the list, and anything
     * higher means an append. Both reply methods read its current value to choose their branch.
     */
    private int curState;//页码
    /**
     * Page size sent with every request; a reply shorter than this is treated as the last page.
     */
    private int limit=10;//每次请求条目数
    /**
     * Last page that came back without failure. The next load-more asks for curPage + 1, so after
     * a failed page the same page is asked for again.
     */
    private int curPage;

    private List<CollectionBean.DataEntity.ListEntity> mListEntities;
    private GoodsListAdapter mGoodsListAdapter;
    /**
     * Empty-state view handed to the adapter. It is kept hidden until the first reply, so it does
     * not appear while the first request is still loading.
     */
    private View notDataView;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        mListEntities=new ArrayList<>();
        setup("我的足迹", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFootPrintAct.this.onBackPressed();
            }
        });

        mGoodsListAdapter=new GoodsListAdapter(mListEntities);
        // Inflated against the RecyclerView's parent without attaching, so its layout params suit
        // that container while the adapter decides where it goes.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecycle.getParent(), false);
        mGoodsListAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mGoodsListAdapter);
        // Posted so the refresh spinner is turned on after the views are laid out; page 1 is then
        // requested with load-more turned off.
        mRecycle.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState=1;
                mGoodsListAdapter.setEnableLoadMore(false);
                mPresenter.getFootPrinter(UserSP.getId(MyFootPrintAct.this),String.valueOf(curState),String.valueOf(limit));
            }
        });
    }

    @Override
    public void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curState=1;
                mGoodsListAdapter.setEnableLoadMore(false);
                mPresenter.getFootPrinter(UserSP.getId(MyFootPrintAct.this),String.valueOf(curState),String.valueOf(limit));
            }
        });
        mGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last success, e.g. curPage 2 gives curState 3. Swipe
                // is disabled so a refresh cannot reset curState before this reply arrives.
                curState=curPage+1;
                mPresenter.getFootPrinter(UserSP.getId(MyFootPrintAct.this),String.valueOf(curState),String.valueOf(limit));
                mSwipe.setEnabled(false);
            }
        },mRecycle);
        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose nostock flag is "1" open nothing; otherwise the item's pid is passed
                // to the detail screen as "id".
                if (!"1".equals(mGoodsListAdapter.getData().get(position).getNostock())){
                    startActivity(new Intent(MyFootPrintAct.this, GoodsDetailsAct.class).putExtra("id", mGoodsListAdapter.getData().get(position).getPid()));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_footprint;
    }

    @Override
    public void getFootPrinter(@NotNull CollectionBean bean) {
        // The first reply of either kind lets the empty-state view show whenever the list is
        // empty.
        if (notDataView.getVisibility()==View.GONE){
            notDataView.setVisibility(View.VISIBLE);
        }

        // The page is recorded as succeeded before branching, so the next load-more advances from
        // it.
        this.curPage=curState;
        if (curState==1){
            // A page-1 reply without data clears the list and ends paging.
            if (bean.getData()==null){
                mGoodsListAdapter.setNewData(null);
                mGoodsListAdapter.loadMoreEnd(true);
            }else {
                mGoodsListAdapter.setNewData(bean.getData().getList());
                // Fewer than limit items, e.g. 7 when limit is 10, means no further page; a full
                // page turns load-more back on.
                if (bean.getData().getList().size()<limit){
                    mGoodsListAdapter.loadMoreEnd(true);
                }else {
                    mGoodsListAdapter.setEnableLoadMore(true);
                }
            }
            mSwipe.setRefreshing(false);
        }else {
            if (bean.getData()!=null&&bean.getData().getList().size()>=limit){
                // A full appended page is always added. Paging stops if the adapter already held
                // at least the server's count before adding, e.g. count 30 with 30 items shown;
                // otherwise paging continues.
                if (mGoodsListAdapter.getData().size()>=bean.getData().getCount()){
                    mGoodsListAdapter.addData(bean.getData().getList());
                    mGoodsListAdapter.loadMoreEnd(true);
                }else {
                    mGoodsListAdapter.addData(bean.getData().getList());
                    mGoodsListAdapter.loadMoreComplete();
                }
            }else {
                // A short page is appended and paging ends; a missing one just ends paging.
                if (bean.getData()!=null){
                    mGoodsListAdapter.addData(bean.getData().getList());
                }
                mGoodsListAdapter.loadMoreEnd(true);
            }
            // Re-enables the swipe refresh that load-more turned off.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noFootPrinter(@NotNull String msg) {
        if (notDataView.getVisibility()==View.GONE){
            notDataView.setVisibility(View.VISIBLE);
        }
        // curPage is left unchanged on failure. A page-1 failure stops the spinner, while a
        // later-page failure marks load-more as failed so the same page can be requested again.
        if (curState==1){
            mSwipe.setRefreshing(false);
            mGoodsListAdapter.setEnableLoadMore(true);
        }else {
            mGoodsListAdapter.loadMoreFail();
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
