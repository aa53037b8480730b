/*
 * Shows a paged product list for the category entry passed in the launching intent, with a
 * drop-down menu of three filter panels above the list. initView builds the panels and the list,
 * then queues a first refresh. refresh and the load-more listener both call the presenter with the
 * page number in curState, and the presenter answers through getGoodsList or noGoodsList. curPage
 * advances only when a page arrives, so a failed load-more retries the same page number. While a
 * refresh runs, load-more is off, and while a load-more runs, pull-to-refresh is off; each
 * callback turns the other back on.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.welmenix.goodflowerred.feature.sort.ada.ComprehensiveRankingAdapter;
import com.welmenix.goodflowerred.feature.sort.ada.GoodsListChooseAdapter;
import com.welmenix.goodflowerred.feature.sort.ada.TypeAdapter;
import com.welmenix.goodflowerred.util.DropDownMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter, GoodsListModel> implements GoodsListContract.view {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Three headers, matched by the three views that initView adds to popupViews in the same
     * order.
     */
    private String                     headers[] = {"综合排序", "销量优先", "高级筛选"};
    private List<View>                 popupViews   = new ArrayList<>();
    private ComprehensiveRankingAdapter mComprehensiveRankingAdapter;
    private RecyclerView                 mRecyclerView;
    private SwipeRefreshLayout           mSwipe;
    private GoodsListChooseAdapter mGoodsListAdapter;//商品列表adapter
    private List<TimeLimitBuyBean.DataEntity.ListEntity> mListEntities;
    private View notDataView;
    /**
     * Last page number that loaded successfully; the next load-more asks for this plus one.
     */
    private int curPage;//当前页码
    /**
     * Page number of the request in flight; 1 means a refresh, which replaces the list instead of
     * appending to it.
     */
    private int curState;//当前请求的页码，1 为下拉刷新
    private int limit = 10;
    private TypeBean.DataEntity.SecondEntity mEntity;
    /**
     * Filter values sent with every request. They start empty, and the low and high prices change
     * only when the commit button in the third panel is pressed, taking effect on the next
     * request.
     */
    private String cate_id = ""; //分类ID
    private String lprice = ""; //低价
    private String hprice = ""; //高价

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_list;
    }

    @Override
    public void selectKey(@NotNull CateIdBean t) {

    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void initView() {
        // Requires the launching intent to carry the category entry under "entity"; its title
        // names the screen and its id goes into every list request.
        mEntity = getIntent().getParcelableExtra("entity");
        setup(mEntity.getTitle(),
                R.mipmap.ic_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        mToolbar.inflateMenu(R.menu.menu_seatch);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(GoodsSearchActivity.class);
                // Returning false leaves the menu event unconsumed after the search screen is
                // opened.
                return false;
            }
        });
        List<String> comprehensive = new ArrayList<>();
        comprehensive.add("");
        comprehensive.add("");
        comprehensive.add("");
        mComprehensiveRankingAdapter = new ComprehensiveRankingAdapter(comprehensive);

        RecyclerView comprehensiveRankingView = new RecyclerView(this);
        comprehensiveRankingView.setLayoutManager(new LinearLayoutManager(this));
        comprehensiveRankingView.setAdapter(mComprehensiveRankingAdapter);
        popupViews.add(comprehensiveRankingView);

        RecyclerView salePrioritView = new RecyclerView(this);
        popupViews.add(salePrioritView);

        // Inflated without a parent, so the drop-down menu decides its layout when it takes the
        // view.
        View higherSelectView = LayoutInflater.from(this).inflate(R.layout.popup_higher_select, null, false);
        RecyclerView higherSelectRecycleView = higherSelectView.findViewById(R.id.recycler_view);
        EditText mEtLowPrice = higherSelectView.findViewById(R.id.et_low_price);
        EditText mEtHighPrice = higherSelectView.findViewById(R.id.et_high_price);
        Button mBtnCommit = higherSelectView.findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only stores the typed prices; the list does not reload until the next refresh or
                // load-more sends them.
                lprice = mEtLowPrice.getText().toString();
                hprice = mEtHighPrice.getText().toString();
            }
        });
        higherSelectRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        TypeAdapter higherSelectAdapter = new TypeAdapter(null);
        higherSelectRecycleView.setAdapter(higherSelectAdapter);
        popupViews.add(higherSelectView);

        View contentView = getLayoutInflater().inflate(R.layout.layout_goodslist_content, null);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mSwipe = contentView.findViewById(R.id.swipe);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        mListEntities = new ArrayList<>();
        mGoodsListAdapter = new GoodsListChooseAdapter(mListEntities);
        // The parent is passed only to resolve layout params, and false keeps the view from being
        // attached there, since the adapter places it as the empty view.
        notDataView = getLayoutInflater()
                .inflate(R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mGoodsListAdapter.setEmptyView(notDataView);
        // Hidden until the first response, so the empty message does not show before any request
        // has finished.
        notDataView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mGoodsListAdapter);
        // Posted to the message queue, so the spinner and first request start only after the rest
        // of initView's setup has run.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                refresh();
            }
        });

    }

    @Override
    public void getGoodsList(TimeLimitBuyBean data) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Commits the requested page as loaded; noGoodsList skips this, which is what makes a
        // failed page be requested again.
        curPage = curState;
        if (curState == 1) {
            if (data.getData() != null) {
                mGoodsListAdapter.setNewData(data.getData().getList());
                // A short first page means there is nothing more: with limit 10, a refresh
                // returning 7 items ends loading, while 10 items turns load-more on.
                if (data.getData().getList().size() < limit) {
                    mGoodsListAdapter.loadMoreEnd(true);
                } else
                    mGoodsListAdapter.setEnableLoadMore(true);
            } else {
                mGoodsListAdapter.setNewData(null);
                mGoodsListAdapter.loadMoreEnd(true);
            }
            mSwipe.setRefreshing(false);
        } else {
            // An absent or short page ends paging after appending whatever came back.
            if (data.getData() == null || data.getData().getList().size() < limit) {
                if (data.getData() != null)
                    mGoodsListAdapter.addData(data.getData().getList());
                mGoodsListAdapter.loadMoreEnd(true);
            } else if (mGoodsListAdapter.getData().size() >= data.getData().getCount()) {
                mGoodsListAdapter.addData(data.getData().getList());
                mGoodsListAdapter.loadMoreEnd(true);
            } else {
                mGoodsListAdapter.addData(data.getData().getList());
                mGoodsListAdapter.loadMoreComplete();
            }
            // Re-enables pull-to-refresh, which the load-more listener turned off.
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
            // After a failed refresh, load-more is turned back on even though nothing was loaded.
            mGoodsListAdapter.setEnableLoadMore(true);
        } else {
            // Leaves curPage unchanged, so the next load-more requests the same page again.
            mGoodsListAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void getCateById(@NotNull CateIdBean result) {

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
        // Load-more stays off while the first page loads, so a scroll cannot fire a load-more
        // against the list being replaced.
        mGoodsListAdapter.setEnableLoadMore(false);
        mPresenter.getGoodsList(mEntity.getId(), "0", "", String.valueOf(curState), String.valueOf(limit),"","",cate_id,lprice,hprice,"");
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
        mGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Builds on curPage rather than curState, so after a failure the same page is
                // requested again.
                curState = curPage + 1;
                mPresenter.getGoodsList(mEntity.getId(), "0", "", String.valueOf(curState), String.valueOf(limit),"","",cate_id,lprice,hprice,"");
                // Pull-to-refresh is blocked until this page's callback re-enables it, so a
                // refresh cannot overlap an append.
                mSwipe.setEnabled(false);
            }
        }, mRecyclerView);
        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen without passing the tapped position or item.
                startActivity(GoodsDetailsAct.class);
            }
        });
    }

}
