/*
 * Shows a paged, pull-to-refresh list of housing entries of one of three types, and opens a
 * details screen for a tapped row. Requests go through the presenter's getHotHouse with type, page
 * and page size as strings. Replies come back to getHotHouse on success and getNoHotHouse on
 * failure. curState holds the page most recently asked for and curPage the last one applied. Both
 * handlers read curState to tell a first-page reload, which replaces the rows, from a next-page
 * load, which appends them. Pull-to-refresh and load-more switch each other off while either is
 * pending.
 */
package com.welmenix.goodflowerred.feature.home.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.HouseDetailsBean;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.feature.home.ada.HotHouseAdapter;
import com.welmenix.goodflowerred.feature.home.contract.HotHouseContract;
import com.welmenix.goodflowerred.feature.home.model.HotHouseModel;
import com.welmenix.goodflowerred.feature.home.presenter.HotHousePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotHouseAct extends BaseActivity<HotHousePresenter, HotHouseModel> implements
        HotHouseContract.view {

    @BindView(R.id.rg_type)
    RadioGroup mRgType;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rb_now_house)
    RadioButton mRbNowHouse;
    @BindView(R.id.rb_property_under_construction)
    RadioButton mRbPropertyUnderConstruction;
    @BindView(R.id.rb_shop)
    RadioButton mRbShop;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private HotHouseAdapter mHotHouseAdapter;
    /**
     * Page size sent with every request; a reply shorter than this is taken as the last page.
     */
    private int limit = 10;
    /**
     * Last page whose reply was applied, and load-more asks for the one after it. A failure leaves
     * it unchanged, so a retry asks for the same page again.
     */
    private int curPage;
    /**
     * Page of the request in flight, read by both reply handlers; 1 means a reload that replaces
     * the list.
     */
    private int curState;
    /**
     * Type code sent to the server, set from the checked radio button's position: "3", "4" or "5"
     * for the first, second and third child.
     */
    private String type = "3";
    private List<HouseBean.DataEntity.ListEntity> mEntities;
    /**
     * Empty-state view given to the adapter; it is hidden until the first reply so it does not
     * show while page 1 is still loading.
     */
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.act_hot_house;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //返回
        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is built on this list, so the list has to exist before any reply can arrive.
        mEntities = new ArrayList<>();
        mHotHouseAdapter = new HotHouseAdapter(mEntities);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent
                (), false);
        mHotHouseAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mHotHouseAdapter);
        // The first load is queued on the RecyclerView so it runs after this setup finishes.
        // Load-more is off while page 1 is pending so the two requests cannot both fire.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mHotHouseAdapter.setEnableLoadMore(false);
                mPresenter.getHotHouse(type, String.valueOf(curState), String.valueOf(limit));
            }
        });
    }
    /**
     * Always restarts at page 1 with the current type. The result handler replaces the list rather
     * than appending. Replies still on their way (another type, a later page) are dropped first, so
     * none lands after this one, and pull-to-refresh, which a dropped page load would give back, is on.
     */
    public void refresh() {
        curState = 1;
        mPresenter.mRxManage.clear();
        mSwipe.setEnabled(true);
        mHotHouseAdapter.setEnableLoadMore(false);
        mPresenter.getHotHouse(type, String.valueOf(curState), String.valueOf(limit));
    }
    @Override
    public void initEvent() {
        //下拉刷新
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //上拉加载
        mHotHouseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                   @Override
                                                   public void onLoadMoreRequested() {
                                                       // Example: with pages 1 and 2 applied, curPage is 2
                                                       // and this asks for page 3.
                                                       curState = curPage + 1;
                                                       mPresenter.getHotHouse(type, String.valueOf
                                                               (curState), String.valueOf(limit));
                                                       // Pull-to-refresh stays off until a reply for this
                                                       // page arrives, so a reload cannot start while a
                                                       // page load is pending.
                                                       mSwipe.setEnabled(false);
                                                   }
                                               }, mRecycleview);

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Matches by child position, not by a fixed id. If checkedId matches none of the
                // first three children, type keeps its old value, but the list still reloads.
                if (group.getChildAt(0).getId() == checkedId) {
                    type="3";
                } else if (group.getChildAt(1).getId() == checkedId) {
                    type="4";
                } else if (group.getChildAt(2).getId() == checkedId) {
                    type="5";
                }
                // No page of the new type is applied yet, so a load-more after a failed refresh
                // asks for its page 1 rather than the old type's next page.
                curPage = 0;
                // refresh() does not show the spinner itself, because a pull already shows it, so
                // a type switch turns it on here.
                mSwipe.setRefreshing(true);
                refresh();
            }
        });

        //item 点击
        mHotHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row goes to the details screen under the "entity" key, and
                // HouseDetailsAct reads it back as a Parcelable.
                startActivity(new Intent(HotHouseAct.this, HouseDetailsAct.class).putExtra("entity",
                        mHotHouseAdapter.getData().get(position)));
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

    //获取楼盘信息
    @Override
    public void getHotHouse(@NotNull HouseBean bean) {

        // The first reply of either kind makes the empty view visible, and it stays so. The
        // adapter shows it only while the list is empty.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }

        // Marks the requested page as applied, so the next load-more asks for the page after it.
        curPage = curState;
        if (curState == 1) {
            // A null payload clears the list, which brings up the empty view, and ends load-more
            // with its footer hidden.
            if (bean.getData() == null) {
                mHotHouseAdapter.setNewData(null);
                mHotHouseAdapter.loadMoreEnd(true);
            } else {
                mHotHouseAdapter.setNewData(bean.getData().getList());
                // Example: with limit 10, a first page of 7 rows is the last one and ends
                // load-more; 10 rows turns load-more on for page 2.
                if (bean.getData().getList().size() < limit) {
                    mHotHouseAdapter.loadMoreEnd(true);
                } else {
                    mHotHouseAdapter.setEnableLoadMore(true);
                }
            }
            mSwipe.setRefreshing(false);
            // A page 1 asked by load-more gives back the pull-to-refresh it turned off.
            mSwipe.setEnabled(true);
        } else {
            // Only a full page can be followed by another. A null payload or a short page ends
            // load-more after adding whatever rows came.
            if (bean.getData() != null && bean.getData().getList().size() >= limit) {
                // This counts the new page together with the rows already shown.
                if (mHotHouseAdapter.getData().size() + bean.getData().getList().size() >= bean.getData().getCount()) {
                    // Example: with 20 rows shown, 10 new and a count of 30, 30 >= 30, so the rows
                    // are added and load-more ends. With a count of 45 it stays on.
                    mHotHouseAdapter.addData(bean.getData().getList());
                    mHotHouseAdapter.loadMoreEnd(true);
                } else {
                    mHotHouseAdapter.addData(bean.getData().getList());
                    mHotHouseAdapter.loadMoreComplete();
                }
            } else {
                if (bean.getData() != null) {
                    mHotHouseAdapter.addData(bean.getData().getList());
                }
                mHotHouseAdapter.loadMoreEnd(true);
            }
            // Gives back the pull-to-refresh that load-more turned off.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void getNoHotHouse(@NotNull String msg) {
        // A failure also shows the empty view, so a failed first load over an empty list shows it.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // On page 1 this stops the spinner and turns load-more back on. On every page, also on a
        // page 1 asked by load-more, it shows the adapter's retry footer and gives pull-to-refresh
        // back.
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mHotHouseAdapter.setEnableLoadMore(true);
        }
        mHotHouseAdapter.loadMoreFail();
        mSwipe.setEnabled(true);
    }

    /**
     * Details replies are not used by this list screen.
     */
    @Override
    public void getHouseDetails(HouseDetailsBean bean) {

    }
}
