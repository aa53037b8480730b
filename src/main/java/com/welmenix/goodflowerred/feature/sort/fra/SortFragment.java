/*
 * Shows the sort screen: a scrolling list of category entries with a header holding three tappable
 * banner images. initView builds the adapter and header, wires the banner clicks and then calls
 * refresh, which asks the presenter for the banner icons and for the category list. The presenter
 * answers through getThreeIcon, which fills the three banners and ends the swipe spinner, and
 * through getType, which refills the list the adapter shows. Pulling down to refresh repeats the
 * same two requests, and showErrorTip shows the message and ends the spinner if it is still
 * running.
 */
package com.welmenix.goodflowerred.feature.sort.fra;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.IconBean;
import com.welmenix.goodflowerred.entity.response.TypeBean;
import com.welmenix.goodflowerred.feature.home.act.HotExplosionAct;
import com.welmenix.goodflowerred.feature.home.act.TimeLimitBuyAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsSearchActivity;
import com.welmenix.goodflowerred.feature.sort.ada.SortAdapter;
import com.welmenix.goodflowerred.feature.sort.contract.SortContract;
import com.welmenix.goodflowerred.feature.sort.model.SortModel;
import com.welmenix.goodflowerred.feature.sort.presenter.SortPresenter;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SortFragment extends BaseFragment<SortPresenter, SortModel> implements SortContract.view {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    RoundedImageView mRivTimeLimit;
    RoundedImageView mRivHotBuy;
    RoundedImageView mRivNews;

    /**
     * This list instance is handed to the adapter in initView, and getType refills it in place
     * rather than replacing it, so the adapter keeps reading the same list.
     */
    private List<TypeBean.DataEntity> mListEntities;
    private SortAdapter mSortAdapter;

    public static SortFragment getInstance() {
        return new SortFragment();
    }

    @Override
    protected void initEvent() {
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GoodsSearchActivity.class);
            }
        });
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The two requests go to the presenter one after the other, and each result comes back through
     * its own callback, getThreeIcon or getType.
     */
    public void refresh() {
        mPresenter.getThreeIcon();
        mPresenter.getType();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_sort;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mListEntities = new ArrayList<>();
        mSortAdapter = new SortAdapter(mListEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_sort, null, false);
        mRivTimeLimit = headView.findViewById(R.id.riv_time_limit);
        mRivHotBuy = headView.findViewById(R.id.riv_hot_buy);
        mRivNews = headView.findViewById(R.id.riv_news);
        // Adding the header before setting the adapter puts the three banners above the category
        // rows.
        mSortAdapter.addHeaderView(headView);
        mRecycleview.setAdapter(mSortAdapter);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mRivTimeLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TimeLimitBuyAct.class);
            }
        });
        mRivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The news and hot-buy banners open the same activity, and the "isHot" extra picks
                // the listing: false here, true for the hot-buy banner.
                startActivity(new Intent(getActivity(), HotExplosionAct.class).putExtra("isHot", false));
            }
        });
        mRivHotBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HotExplosionAct.class).putExtra("isHot", true));
            }
        });
        // The first load runs last, after the adapter, header views and listeners exist, because
        // both callbacks write into them.
        refresh();
    }

    @Override
    public void getThreeIcon(@NotNull IconBean bean) {
        List<IconBean.DataEntity> listEntities = bean.getData();
        mSwipe.setRefreshing(false);
        //限时
        if (TextUtils.isEmpty(listEntities.get(0).getPhoto())) {
            Picasso.with(getActivity()).load(R.mipmap.ic_default)
                    .into(mRivTimeLimit);
        } else {
            Picasso.with(getActivity()).load(listEntities.get(0).getPhoto())
                    .placeholder(R.mipmap.ic_default)
                    .into(mRivTimeLimit);
        }
        //爆款
        if (TextUtils.isEmpty(listEntities.get(1).getPhoto())) {
            Picasso.with(getActivity()).load(R.mipmap.ic_default)
                    .into(mRivHotBuy);
        } else {
            Picasso.with(getActivity()).load(listEntities.get(1).getPhoto())
                    .placeholder(R.mipmap.ic_default)
                    .into(mRivHotBuy);
        }
        if (TextUtils.isEmpty(listEntities.get(2).getPhoto())) {
            Picasso.with(getActivity()).load(R.mipmap.ic_default)
                    .into(mRivNews);
        } else {
            Picasso.with(getActivity()).load(listEntities.get(2).getPhoto())
                    .placeholder(R.mipmap.ic_default)
                    .into(mRivNews);
        }
    }

    @Override
    public void getType(@NotNull TypeBean bean) {
        // Clearing and then adding into the same list, followed by notifyDataSetChanged, replaces
        // the rows without giving the adapter a new list.
        mListEntities.clear();
        mListEntities.addAll(bean.getData());
        mSortAdapter.notifyDataSetChanged();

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
        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }
}
