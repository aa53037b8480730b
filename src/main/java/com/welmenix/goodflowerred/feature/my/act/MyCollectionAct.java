/*
 * Shows the user's saved goods as a paged list with pull-to-refresh, load-more and deletion. Every
 * load calls presenter.collectionList with the user id, a page number and a page size of 10. The
 * reply comes back to collectionList or collectionListFail, which read curState to tell a page-1
 * reload from a later page. Refresh and load-more exclude each other: a refresh turns load-more
 * off, and a load-more turns swipe off until its reply arrives. Tapping a row's child view opens a
 * confirm dialog, built on first use, and a confirmed delete ends in doCollection, which removes
 * the row.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.CollectionBean;
import com.welmenix.goodflowerred.feature.home.act.HotExplosionAct;
import com.welmenix.goodflowerred.feature.my.ada.CollectAdapter;
import com.welmenix.goodflowerred.feature.my.contract.CollectionContract;
import com.welmenix.goodflowerred.feature.my.model.CollectionModel;
import com.welmenix.goodflowerred.feature.my.presenter.CollectionPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCollectionAct extends BaseActivity<CollectionPresenter, CollectionModel> implements CollectionContract.view {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private CollectAdapter mCollectAdapter;
    private List<CollectionBean.DataEntity.ListEntity> mEntities;
    /**
     * Page number of the request in flight: 1 marks a refresh, and any other value marks a
     * load-more.
     */
    private int curState;
    /**
     * Last page that loaded successfully. Load-more asks for this plus one, so after a failed page
     * the retry requests that same page again.
     */
    private int curPage;
    private int limit = 10;
    /**
     * Empty-state view with buttons for the hot and new listings. It stays hidden until the first
     * reply so it does not flash while page 1 is loading.
     */
    private View notDataView;
    private int selPosition;
    private AlertDialog mAlertDialog;
    /**
     * Row captured when a delete is confirmed; doCollection removes it by object rather than by
     * index.
     */
    private CollectionBean.DataEntity.ListEntity mDelItem;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_collection;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("我的收藏", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mEntities = new ArrayList<>();
        mCollectAdapter = new CollectAdapter(mEntities);
        // Inflated against the list's parent so its layout params resolve, but not attached; the
        // adapter shows it when the data is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_collection_empty, (ViewGroup)
                mRecycleview.getParent(), false);
        notDataView.setVisibility(View.GONE);
        Button mBtnLookNew = notDataView.findViewById(R.id.btn_look_new);
        Button mBtnLookHot = notDataView.findViewById(R.id.btn_look_hot);
        mBtnLookHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCollectionAct.this, HotExplosionAct.class).putExtra("isHot", true));
            }
        });
        mBtnLookNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCollectionAct.this, HotExplosionAct.class).putExtra("isHot", false));
            }
        });
        mCollectAdapter.setEmptyView(notDataView);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mCollectAdapter);
        // Posted to the view's queue so it runs after setup finishes. It repeats the
        // pull-to-refresh steps, loading page 1 with the spinner showing.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mCollectAdapter.setEnableLoadMore(false);
                mPresenter.collectionList(UserSP.getId(MyCollectionAct.this), String.valueOf(curState), String.valueOf(limit));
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
                // Load-more is switched off so that scrolling to the bottom cannot request a later
                // page while page 1 is reloading.
                mCollectAdapter.setEnableLoadMore(false);
                mPresenter.collectionList(UserSP.getId(MyCollectionAct.this), String.valueOf(curState), String.valueOf(limit));
            }
        });
        mCollectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                curState = curPage + 1;
                mPresenter.collectionList(UserSP.getId(MyCollectionAct.this), String.valueOf(curState), String.valueOf(limit));
                // Swipe stays off until collectionList or collectionListFail turns it back on, so
                // a refresh cannot overlap this page load.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);
        mCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the row the dialog will delete. The index is read when confirming.
                selPosition = position;
                // The dialog is built once on first use and reused for every later delete.
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        });

        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose nostock is "1" do not open the goods details page; a null nostock
                // still does.
                if (!"1".equals(mCollectAdapter.getData().get(position).getNostock())) {
                    startActivity(new Intent(MyCollectionAct.this, GoodsDetailsAct.class).putExtra("id", mCollectAdapter.getData().get(position).getPid()));
                }
            }
        });
    }

    public void initDialog() {
        View view = LayoutInflater.from(MyCollectionAct.this).inflate(R.layout.dialog_modify, null, false);
        TextView mBtnClose = view.findViewById(R.id.tv_cancel);
        TextView mTvTips = view.findViewById(R.id.tv_tips);
        TextView mTvCommit = view.findViewById(R.id.tv_commit);
        mTvTips.setText("确定要删除该商品吗？");
        mTvCommit.setText("确定");
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelItem = mCollectAdapter.getData().get(selPosition);
                mPresenter.doCollection(UserSP.getId(MyCollectionAct.this), mDelItem.getPid());
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
    }

    @Override
    public void collectionList(@NotNull CollectionBean bean) {
        // The empty view first becomes visible here, once any reply has come back.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Only a successful reply advances curPage.
        curPage = curState;
        // Page 1 replaces the whole list. For example, 7 items with a limit of 10 is less than a
        // full page, so load-more ends at once, while exactly 10 items turns load-more on.
        if (curState == 1) {
            if (bean.getData() == null) {
                mCollectAdapter.setNewData(null);
                mCollectAdapter.loadMoreEnd(true);
            } else {
                mCollectAdapter.setNewData(bean.getData().getList());
                if (bean.getData().getList().size() < limit) {
                    mCollectAdapter.loadMoreEnd(true);//数据不满一页
                } else {
                    mCollectAdapter.setEnableLoadMore(true);
                }
            }
            mSwipe.setRefreshing(false);
        } else {
            // For later pages, a full page means more rows may remain. The size check counts the
            // rows held before this page is added: with a count of 20 and 10 rows held, page 2
            // adds 10 and completes; the next page then returns fewer than 10 and ends load-more.
            if (bean.getData() != null && bean.getData().getList().size() >= limit) {
                if (mCollectAdapter.getData().size() >= bean.getData().getCount()) {
                    mCollectAdapter.addData(bean.getData().getList());
                    mCollectAdapter.loadMoreEnd(true);//数据全部加载完毕
                } else {
                    mCollectAdapter.addData(bean.getData().getList());
                    mCollectAdapter.loadMoreComplete();
                }
            } else {
                if (bean.getData() != null) {
                    mCollectAdapter.addData(bean.getData().getList());
                }
                mCollectAdapter.loadMoreEnd(true);//数据全部加载完毕
            }
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void doCollection(@NotNull BaseResponse<String> it) {
        // Removes the row whose delete was confirmed, wherever it now is; none if a refresh dropped
        // it.
        mCollectAdapter.getData().remove(mDelItem);
        // The backing list was changed directly, so the whole adapter is told to redraw.
        mCollectAdapter.notifyDataSetChanged();
        showShortToast("删除成功");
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
    public void collectionListFail(@NotNull String it) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // A failed refresh stops the spinner and re-enables load-more. A failed later page marks
        // the load-more footer as failed and gives swipe back.
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mCollectAdapter.setEnableLoadMore(true);
        } else {
            mCollectAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }
}
