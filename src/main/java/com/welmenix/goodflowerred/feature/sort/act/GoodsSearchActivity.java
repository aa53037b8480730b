/*
 * Shows a search screen made of keyword chips loaded from the presenter, a text box, and a paged
 * list of matching goods. Pressing Enter or tapping a chip hides the tip area, shows the result
 * area and calls refresh, which asks the presenter for page 1; the load-more listener asks for
 * curPage + 1. Both store the requested page in curState. The presenter answers through
 * getGoodsList or noGoodsList, which read curState to decide whether to replace or append the list
 * and whether more pages remain. Only a successful answer copies curState into curPage. If the
 * launching intent carries an "entity" extra, its id is the first argument of every request;
 * otherwise that argument is empty.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.CateIdBean;
import com.welmenix.goodflowerred.entity.response.TimeLimitBuyBean;
import com.welmenix.goodflowerred.entity.response.TypeBean;
import com.welmenix.goodflowerred.feature.home.contract.GoodsListContract;
import com.welmenix.goodflowerred.feature.home.model.GoodsListModel;
import com.welmenix.goodflowerred.feature.home.presenter.GoodsListPresenter;
import com.welmenix.goodflowerred.feature.sort.ada.GoodsListChooseAdapter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索页面
 */
public class GoodsSearchActivity extends BaseActivity<GoodsListPresenter, GoodsListModel> implements GoodsListContract.view {
    /**
     * Page of the request in flight: refresh sets it to 1 and load more sets it to curPage + 1.
     * Because both kinds of request share it, each one disables the other until its answer
     * arrives.
     */
    private int curState;
    /**
     * Last page that loaded successfully. For example, after pages 1 and 2 have loaded it is 2, so
     * load more asks for page 3.
     */
    private int curPage;
    /**
     * Page size sent with every request, and the threshold for deciding that a returned page is
     * the last one.
     */
    private int limit = 10;
    private View notDataView;
    /**
     * Optional category read from the intent; when it is null, requests send an empty id.
     */
    private TypeBean.DataEntity.SecondEntity mEntity;
    private List<TimeLimitBuyBean.DataEntity.ListEntity> mListEntities;


    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.fle_history)
    FlexboxLayout mFleHistory;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.tv_history_num)
    TextView mTvHistoryNum;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private GoodsListChooseAdapter mGoodsListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mEntity = getIntent().getParcelableExtra("entity");
        mListEntities = new ArrayList<>();
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mGoodsListAdapter = new GoodsListChooseAdapter(mListEntities);
        // Inflated with the RecyclerView's parent only for its layout params, not attached to it;
        // the adapter shows it when its data is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_goods_empty, (ViewGroup) mRecycleview.getParent(), false);
        mGoodsListAdapter.setEmptyView(notDataView);
        // Kept hidden until the first answer arrives, so no empty message shows before any search;
        // both result callbacks reveal it.
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mGoodsListAdapter);
        // Fetches the suggested keywords; the answer arrives in selectKey.
        mPresenter.selectKey();
    }

    @Override
    public void initEvent() {
        //搜索
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Other keys return false, so the EditText still handles normal typing.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Enter, and the keyboard's search key (sent as Enter), come as a down and an up:
                    // search once, on the up. An empty query only shows a toast, but the key is
                    // still consumed.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // Only a zero-length query is rejected; a query made only of spaces is sent as
                    // typed.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                        showShortToast("输入查询商品");
                    } else {
                        CommonUtils.hideSoftInputFromWindow(GoodsSearchActivity.this, mEtSearch);
                        mLlTip.setVisibility(View.GONE);
                        mLlResult.setVisibility(View.VISIBLE);
                        // refresh does not start the spinner itself, so it is started here;
                        // getGoodsList or noGoodsList stops it.
                        mSwipe.setRefreshing(true);
                        refresh();
                    }
                    return true;
                }
                return false;
            }
        });
        //取消
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //下拉刷新
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last good one. If page 3 fails, curPage stays 2, so
                // the retry asks for page 3 again.
                curState = curPage + 1;
                if (mEntity == null) {
                    // Reads the current text at call time, so an edit made after the last search
                    // changes the query for the next page.
                    mPresenter.getGoodsList("", "", mEtSearch.getText().toString(), String.valueOf(curState), String.valueOf(limit), "", "", "", "", "", "");
                } else {
                    mPresenter.getGoodsList(mEntity.getId(), "", mEtSearch.getText().toString(), String.valueOf(curState), String.valueOf(limit), "", "", "", "", "", "");
                }
                // Pull-to-refresh is turned off while this page loads, so a page-1 request cannot
                // overwrite curState; both callbacks turn it back on.
                mSwipe.setEnabled(false);

            }
        }, mRecycleview);
        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and that item's id is passed to the
                // details screen as the "id" extra.
                startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailsAct.class).putExtra("id", mGoodsListAdapter.getData().get(position).getId()));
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
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    /**
     * Starts a page-1 request with the current text. Load more is turned off so page 2 cannot be
     * requested while page 1 is outstanding; getGoodsList turns it back on only when a full page
     * arrives.
     */
    public void refresh() {
        curState = 1;
        mGoodsListAdapter.setEnableLoadMore(false);
        if (mEntity == null) {
            mPresenter.getGoodsList("", "", mEtSearch.getText().toString(), String.valueOf(curState), String.valueOf(limit), "", "", "", "", "", "");
        } else {
            mPresenter.getGoodsList(mEntity.getId(), "", mEtSearch.getText().toString(), String.valueOf(curState), String.valueOf(limit), "", "", "", "", "", "");
        }
    }

    @Override
    public void getCateById(@NotNull CateIdBean bean) {

    }

    @Override
    public void getGoodsList(@NotNull TimeLimitBuyBean bean) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Only a successful answer moves curPage forward.
        curPage = curState;
        if (curState == 1) {
            // No data at all clears the list, hides the result count and ends load more.
            if (bean.getData() == null) {
                mGoodsListAdapter.setNewData(null);
                mTvHistoryNum.setVisibility(View.GONE);
                mGoodsListAdapter.loadMoreEnd(true);
            } else {
                // The count text is set even for an empty list, but the next branch hides it in
                // that case.
                mTvHistoryNum.setText("共搜索到" + bean.getData().getCount() + "条结果");
                if (bean.getData().getList().size() == 0) {
                    mTvHistoryNum.setVisibility(View.GONE);
                } else {
                    if (mTvHistoryNum.getVisibility() != View.VISIBLE) {
                        mTvHistoryNum.setVisibility(View.VISIBLE);
                    }
                }
                mGoodsListAdapter.setNewData(bean.getData().getList());
                // With limit 10, a first page of 7 items ends load more; a first page of exactly
                // 10 items enables it, even if the count is 10, and the next page, which comes
                // back short or empty, then ends it in the else branch below.
                if (bean.getData().getList().size() < limit) {
                    mGoodsListAdapter.loadMoreEnd(true);
                } else {
                    mGoodsListAdapter.setEnableLoadMore(true);
                }
            }

            mSwipe.setRefreshing(false);
            mSwipe.setEnabled(true);
        } else {
            // A full later page is compared with the server's count. With a count of 25 and 10
            // items on screen, adding 10 gives 20 < 25, so load more stays on; with a count of 20,
            // 10 + 10 >= 20, so the items are added and load more ends.
            if (bean.getData() != null && bean.getData().getList().size() >= limit) {
                mTvHistoryNum.setText("共搜索到" + bean.getData().getCount() + "条结果");
                if (mGoodsListAdapter.getData().size() + bean.getData().getList().size() >= bean.getData().getCount()) {
                    mGoodsListAdapter.addData(bean.getData().getList());
                    mGoodsListAdapter.loadMoreEnd(true);
                } else {
                    mGoodsListAdapter.addData(bean.getData().getList());
                    mGoodsListAdapter.loadMoreComplete();
                }
            } else {
                // A short page, or a missing one, is the last: whatever arrived is appended and
                // load more ends.
                if (bean.getData() != null) {
                    mTvHistoryNum.setText("共搜索到" + bean.getData().getCount() + "条结果");
                    mGoodsListAdapter.addData(bean.getData().getList());
                }
                mGoodsListAdapter.loadMoreEnd(true);
            }
            // Re-enables the pull-to-refresh that the load-more listener turned off.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noGoodsList(@NotNull String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            // Undoes the setEnableLoadMore(false) from refresh, so load more can be requested
            // again after a failed first page.
            mGoodsListAdapter.setEnableLoadMore(true);
            // The list on screen may be another query's: its retry asks for page 1, whose answer
            // replaces it.
            curPage = 0;
        }
        // Marks this load as failed and keeps load more available. On a later page curPage is
        // unchanged, so the next load more asks for the same page.
        mGoodsListAdapter.loadMoreFail();
        // Re-enables the pull-to-refresh that a load-more request turned off.
        mSwipe.setEnabled(true);
    }

    @Override
    public void selectKey(@NotNull CateIdBean bean) {
        // Each keyword becomes one chip, appended to the flexbox in the order received; existing
        // chips are never removed.
        final List<CateIdBean.DataEntity> entities = bean.getData();
        for (int i = 0; i < entities.size(); i++) {
            // Inflated without a parent, so the chip takes the FlexboxLayout's default layout
            // params when it is added.
            View view = getLayoutInflater().inflate(R.layout.item_search_content, null, false);
            TextView textView = view.findViewById(R.id.tv_search_content);
            textView.setText(entities.get(i).getTitle());
            // Copied into a final local so each chip's listener keeps its own index into entities.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the keyword in the box with the cursor at its end, then follows the
                    // same steps as an Enter search, but without the empty-text check or hiding
                    // the keyboard.
                    mEtSearch.setText(entities.get(finalI).getTitle());
                    mEtSearch.setSelection(entities.get(finalI).getTitle().length());
                    mLlTip.setVisibility(View.GONE);
                    mLlResult.setVisibility(View.VISIBLE);
                    mSwipe.setRefreshing(true);
                    refresh();
                }
            });
            mFleHistory.addView(view);
        }

    }
}
