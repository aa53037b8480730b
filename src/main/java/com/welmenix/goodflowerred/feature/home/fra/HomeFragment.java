/*
 * Builds the home screen as a swipe-to-refresh page whose banner carousel, category grid and
 * several product, house, ad and find sections are filled by presenter callbacks declared in
 * HomeContract.view. initView creates every adapter over an empty list, wires the recycler views,
 * shows the refresh spinner and fires the presenter requests. initEvent then attaches click
 * handlers to those adapters, so it needs them to exist already. Each callback replaces one
 * section's data. A click turns the clicked entry's type code into an activity launch, an EventBus
 * post, or nothing. onResume and onStop pair up to start and stop banner auto-paging, and each
 * resume re-checks the message badge.
 */
package com.welmenix.goodflowerred.feature.home.fra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.GoodsEvent;
import com.welmenix.goodflowerred.entity.VideoBean;
import com.welmenix.goodflowerred.entity.response.DiscountBean;
import com.welmenix.goodflowerred.entity.response.HaveOnlineBean;
import com.welmenix.goodflowerred.entity.response.HomeBannerBean;
import com.welmenix.goodflowerred.entity.response.HomeFind;
import com.welmenix.goodflowerred.entity.response.HomeFindBanner;
import com.welmenix.goodflowerred.entity.response.HouseBean;
import com.welmenix.goodflowerred.entity.response.JudgeNewsBean;
import com.welmenix.goodflowerred.entity.response.TypeBean;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.feature.discover.act.OnLineDetailsAct;
import com.welmenix.goodflowerred.feature.discover.act.ZoologyDetailAct;
import com.welmenix.goodflowerred.feature.home.act.AdActivity;
import com.welmenix.goodflowerred.feature.home.act.HotExplosionAct;
import com.welmenix.goodflowerred.feature.home.act.HotHouseAct;
import com.welmenix.goodflowerred.feature.home.act.HouseDetailsAct;
import com.welmenix.goodflowerred.feature.home.act.TimeLimitBuyAct;
import com.welmenix.goodflowerred.feature.home.ada.DiscountAdapter;
import com.welmenix.goodflowerred.feature.home.ada.HomeAdapter;
import com.welmenix.goodflowerred.feature.home.ada.HomeFindAdapter;
import com.welmenix.goodflowerred.feature.home.ada.HotAdapter;
import com.welmenix.goodflowerred.feature.home.ada.HouseAdapter;
import com.welmenix.goodflowerred.feature.home.ada.NewAdapter;
import com.welmenix.goodflowerred.feature.home.contract.HomeContract;
import com.welmenix.goodflowerred.feature.home.model.HomeModel;
import com.welmenix.goodflowerred.feature.home.presenter.HomePresenter;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.act.NewsListActivity;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.feature.sort.act.GoodsListsActivity;
import com.welmenix.goodflowerred.feature.sort.act.GoodsSearchActivity;
import com.welmenix.goodflowerred.feature.vote.act.VoteListActivity;
import com.welmenix.goodflowerred.util.SpaceDivide;
import com.welmenix.goodflowerred.util.SpaceDivideTwo;
import com.welmenix.goodflowerred.util.StatusBarUtil;
import com.welmenix.goodflowerred.util.UserSP;
import com.welmenix.goodflowerred.util.VpSwipeRefreshLayout;
import com.welmenix.goodflowerred.widget.ObservableScrollView;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * The generic arguments tie BaseFragment to HomePresenter and HomeModel. The mPresenter and mModel
 * used below come from that base, and initPresenter links them to this view.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.view {
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_client)
    TextView mTvClient;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview_home)
    RecyclerView mRecycleviewHome;
    @BindView(R.id.btn_time_limit)
    Button mBtnTimeLimit;
    @BindView(R.id.recycle_discount)
    RecyclerView mRecycleDiscount;
    @BindView(R.id.riv_ad2)
    RoundedImageView mRivAd2;
    @BindView(R.id.riv_ad1)
    RoundedImageView mRivAd1;
    @BindView(R.id.riv_ad4)
    RoundedImageView mRivAd4;
    @BindView(R.id.btn_hot_explosion)
    Button mBtnHotExplosion;
    @BindView(R.id.recycle_hot)
    RecyclerView mRecycleHot;
    @BindView(R.id.btn_news)
    Button mBtnNews;
    @BindView(R.id.recycle_new)
    RecyclerView mRecycleNew;
    /**
     * Bound to recycle_ad3. It shows the find banners through mHomeFindAdapter, unlike the
     * single-image ad slots mRivAd1, mRivAd2 and mRivAd4.
     */
    @BindView(R.id.recycle_ad3)
    RecyclerView recyclerView;
    @BindView(R.id.btn_find)
    Button mBtnFind;
    @BindView(R.id.recycle_find)
    RecyclerView mRecycleFind;
    @BindView(R.id.btn_house)
    Button mBtnHouse;
    @BindView(R.id.recycle_house)
    RecyclerView mRecycleHouse;
    @BindView(R.id.swipe)
    VpSwipeRefreshLayout mSwipe;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.sv)
    ObservableScrollView mSv;
    @BindView(R.id.iv_online)
    ImageView mIvOnline;
    @BindView(R.id.tv_log)
    TextView tvLog;

    private HomeAdapter mHomeAdapter;
    private DiscountAdapter mDiscountAdapter;
    /**
     * Start-up lists handed to the adapters in initView. Later data arrives through setNewData,
     * and the click handlers read adapter.getData() rather than these fields.
     */
    private List<DiscountBean.DataEntity> mHomeDiscountEntitys;
    private List<DiscountBean.DataEntity> mHomeHotEntitys;
    private List<DiscountBean.DataEntity> mHomeNewsEntitys;
    private List<DiscountBean.DataEntity> mHomeFindEntitys;
    private List<DiscountBean.DataEntity> mHomeHouseEntitys;
    private List<HomeBannerBean.DataEntity> mHomeMainEntitys;
    private HotAdapter mHotAdapter;
    private NewAdapter mNewAdapter;
    private NewAdapter mFindAdapter;
    private HouseAdapter mHouseAdapter;
    private HomeFindAdapter mHomeFindAdapter;

    /**
     * Shared by mHomeFindAdapter and its click handler. getFindAdvertise reassigns it to the same
     * list it gives the adapter, so a clicked position indexes the entry on screen.
     */
    private List<HomeFindBanner> mHomeFindBanners;
    private LinearLayout lin;
    @BindView(R.id.iv_onlive)
    ImageView ivOnlive;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    /**
     * Returns a fresh instance with no arguments; all set-up happens in the lifecycle hooks.
     */
    public static Fragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Attaches listeners to views and adapters created in initView. If those adapters were still
     * null, each setOnItemClickListener call would throw NullPointerException.
     */
    @Override
    protected void initEvent() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-issues the same requests as initView, except getHomeVote. The
                // spinner stays until getHomeHotHouse turns it off.
                mPresenter.getHomeBanner();
                mPresenter.getHomeMain();
                mPresenter.getHomeNew();
                mPresenter.getHomeTimeLimitBuy();
                mPresenter.getHomeAd();
                mPresenter.getHomeFind();
                mPresenter.getHomeHot();
                mPresenter.getHomeHotHouse();
                mPresenter.haveOnline();
                mPresenter.getFindAdvertise();//全部发现
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(GoodsSearchActivity.class);//发现搜索
            }
        });
        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid positions are fixed. Index 1 posts a ZoologyBean event and index 7 posts a
                // GoodsEvent for other listeners; every other cell opens the goods list.
                if (position == 1) {
                    EventBus.getDefault().post(new ZoologyBean());
                } else if (position == 7) {

                    EventBus.getDefault().post(new GoodsEvent());

                } else {
                    HomeBannerBean.DataEntity dataenty = mHomeAdapter.getData().get(position);
                    // Re-packs the grid entry's id, photo and title into the type that
                    // GoodsListsActivity reads from the entity extra.
                    TypeBean.DataEntity.SecondEntity secondEnty = new TypeBean.DataEntity.SecondEntity(dataenty.getId(), dataenty.getPhoto(), dataenty.getTitle());
                    mContext.startActivity(new Intent(mContext, GoodsListsActivity.class).putExtra("entity", secondEnty));
                }
            }
        });
        mDiscountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through getData(), so the index points into whatever list setNewData last
                // installed. The same holds for the hot, find and new handlers below.
                startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", mDiscountAdapter.getData().get(position).getId()));
            }
        });
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", mHotAdapter.getData().get(position).getId()));
            }
        });
        mFindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", mFindAdapter.getData().get(position).getId()));
            }
        });
        mNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", mNewAdapter.getData().get(position).getId()));

            }
        });
        mHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscountBean.DataEntity entity = mHouseAdapter.getData().get(position);
                // House rows reuse DiscountBean entries, so id, title, intro and photo are copied
                // into the house list type that HouseDetailsAct reads from the entity extra.
                HouseBean.DataEntity.ListEntity houseEntity = new HouseBean.DataEntity.ListEntity(entity.getId(),entity.getTitle(),entity.getIntro(),entity.getPhoto());
                startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", houseEntity));

            }
        });

        mHomeFindAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFindBanner entity = mHomeFindBanners.get(position);
            // Reports the click by entry id before routing, so the report is sent even for type 0,
            // which otherwise does nothing.
            mPresenter.setClick(entity.getId());
            // Routing by type string works as follows. 1 opens goods details by pid, and 2 opens
            // house details. 3 opens the detail page when is_video is 0 and otherwise posts
            // ZoologyBean. 4 opens the link in OnLineDetailsAct, 5 posts VideoBean(1) and 6 opens
            // a built detail page. 0 does nothing, and any other value, say 9, opens AdActivity
            // with the entry's link. Calling equals on the literal tolerates a null type, which
            // also lands in that last branch.
            if ("1".equals(entity.getType())) {
                startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", entity.getPid()));
            } else if ("2".equals(entity.getType())) {
                HouseBean.DataEntity.ListEntity houseEntity = new HouseBean.DataEntity.ListEntity(entity.getPid(), entity.getInfotitle());
                startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", houseEntity));
            } else if ("3".equals(entity.getType())) {
                if ("0".equals(entity.getIs_video())) {
                    startActivity(new Intent(getActivity(), ZoologyDetailAct.class).putExtra("id", entity.getPid()).putExtra("title", entity.getInfotitle()));
                } else {
                    EventBus.getDefault().post(new ZoologyBean());
                }
            } else if ("4".equals(entity.getType())) {
                startActivity(new Intent(getActivity(), OnLineDetailsAct.class).putExtra("url", entity.getLink()).putExtra("title", entity.getInfotitle()));
            } else if ("6".equals(entity.getType())) {
                // The detail address is built from the entry id plus a fixed cid of 21. The top
                // banner builds the same address with cid 9, so the two builders are not
                // interchangeable.
                startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=" + entity.getId()+"&cid=21").putExtra("title", entity.getInfotitle()));
            } else if ("5".equals(entity.getType())) {
                EventBus.getDefault().post(new VideoBean(1));
            } else if (!"0".equals(entity.getType())) {
                startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", entity.getLink()));
            }
        });
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; every callback below depends on that
        // link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks unread messages with the stored user id on every resume, so the badge also
        // updates when the user comes back from another screen.
        mPresenter.judgeNews(UserSP.getId(getActivity()));
        // Auto-pages the banner every 4000 ms. onStop stops it, so paging does not continue while
        // the fragment is stopped.
        mConvenientBanner.startTurning(4000);
    }

    @Override
    public void onStop() {
        super.onStop();
        mConvenientBanner.stopTurning();
    }

    @Override
    protected int getLayoutResource() {
        // Layout inflated through the base class; every id named in @BindView and @OnClick must
        // exist in it.
        return R.layout.fra_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to the inflated view. Those fields
        // stay null until this bind runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView() {
        mSv.smoothScrollTo(0, 20);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Each section gets its own empty list, so its adapter can be built before any data
        // arrives.
        mHomeDiscountEntitys = new ArrayList<>();
        mHomeNewsEntitys = new ArrayList<>();//最新
        mHomeFindEntitys = new ArrayList<>();//发现
        mHomeHotEntitys = new ArrayList<>();//热销
        mHomeHouseEntitys = new ArrayList<>();//独家
        mDiscountAdapter = new DiscountAdapter(mHomeDiscountEntitys);
        // Three-column grid. The trailing 3 passed to SpaceDivide equals this span count, here and
        // in the hot grid below.
        mRecycleDiscount.setLayoutManager(new GridLayoutManager(getActivity(), 3));//限时三栏
        mRecycleDiscount.addItemDecoration(new SpaceDivide(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                getResources().getDimensionPixelOffset(R.dimen.margin_10), 3));
        mRecycleDiscount.setAdapter(mDiscountAdapter);
        mHotAdapter = new HotAdapter(mHomeHotEntitys);//热销
        mRecycleHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecycleHot.addItemDecoration(new SpaceDivide(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                getResources().getDimensionPixelOffset(R.dimen.margin_10), 3));
        mRecycleHot.setAdapter(mHotAdapter);
        mNewAdapter = new NewAdapter(mHomeNewsEntitys);//最新
        // The new and find sections both use NewAdapter in two-column grids with SpaceDivideTwo
        // spacing; they differ only in their data lists.
        mRecycleNew.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleNew.addItemDecoration(new SpaceDivideTwo(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)));
        mRecycleNew.setAdapter(mNewAdapter);
        mFindAdapter = new NewAdapter(mHomeFindEntitys);//发现
        mRecycleFind.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleFind.addItemDecoration(new SpaceDivideTwo(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)));
        mRecycleFind.setAdapter(mFindAdapter);

        // init recyclerview
        mHomeFindBanners = new ArrayList<>();
        // Vertical find-banner list. Its click handler reads mHomeFindBanners, which starts as
        // this same empty list.
        mHomeFindAdapter = new HomeFindAdapter(mHomeFindBanners);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mHomeFindAdapter);

        mHouseAdapter = new HouseAdapter(mHomeHouseEntitys);//独家
        mRecycleHouse.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleHouse.setAdapter(mHouseAdapter);
        //设置沉浸式状态栏
        initStyle();
        //主页面内容
        mHomeMainEntitys = new ArrayList<>();
        // Four-column category grid. Its click handler treats positions 1 and 7 specially, so the
        // order of items in the response matters.
        mHomeAdapter = new HomeAdapter(mHomeMainEntitys);
        mRecycleviewHome.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycleviewHome.setAdapter(mHomeAdapter);
        // Shows the spinner for the first load; getHomeHotHouse is the only callback here that
        // clears it.
        mSwipe.setRefreshing(true);
        //进入首页，一进入就加载
        mPresenter.getHomeBanner();     //获取轮播banner,必选

        mPresenter.getHomeMain();      //获取首页main,必选

        mPresenter.getHomeNew();       //获取最新推荐

        mPresenter.getHomeTimeLimitBuy();  //限时特价

        mPresenter.getHomeAd();            //获取最下面的广告

        mPresenter.getHomeFind();          //发现

        mPresenter.getHomeHot();           //获取首页热销

        mPresenter.getHomeHotHouse();      //独家

        mPresenter.haveOnline();           //获取直播状态

        mPresenter.getFindAdvertise();//全部发现下面的图片

        // The vote entry is requested only at start-up; pull-to-refresh does not repeat this call.
        mPresenter.getHomeVote();//投票
    }

    @Override
    public void onDestroy() {
        // Calls finishTime on the discount adapter after the base teardown. It relies on initView
        // having created that adapter.
        super.onDestroy();
        mDiscountAdapter.finishTime();
    }


    private void initStyle() {
        // Inflated without a parent, so the params set below decide its size: full width and
        // exactly the status-bar height, pinned to the top-left of mRl.
        View mStatusView = LayoutInflater.from(getActivity()).inflate(R.layout.status_view, null);
        lin = mStatusView.findViewById(R.id.lin);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getContext()));
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mStatusView.setLayoutParams(rlParams);
        // The spacer is added only on API 21 and above; on older devices mRl gets no status-bar
        // spacer.
        if (Build.VERSION.SDK_INT >= 21) {
            mRl.addView(mStatusView);
        }
        mRl.getViewTreeObserver();
        //设置toolbar背景
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_toolbar_bg_home);
        // The toolbar background is set on every API level, independent of the spacer check above.
        mToolbar.setBackground(drawable);
    }

    /**
     * On API 19 and above, makes the activity's status bar translucent and lets the first content
     * child fit system windows, so that child is padded below the bar; on older levels nothing
     * changes.
     */
    public static void setTranslucent(Activity activity) { // 设置沉浸式透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            // Assumes the content view's first child exists and is a ViewGroup. Otherwise the cast
            // throws ClassCastException, or the next call on null throws NullPointerException.
            ViewGroup firstChild = (ViewGroup) contentView.getChildAt(0);
            firstChild.setFitsSystemWindows(true);
            firstChild.setClipToPadding(true);

        }
    }


    @OnClick({R.id.btn_time_limit, R.id.btn_hot_explosion, R.id.btn_news, R.id.btn_find, R.id.btn_house, R.id.tv_client})
    public void onClick(View view) {
        // Dispatches the six ids bound by @OnClick. HotExplosionAct serves three buttons, told
        // apart by isHot true, isHot false, or isGoods true.
        switch (view.getId()) {
            case R.id.btn_time_limit://限时抢购
                startActivity(TimeLimitBuyAct.class);
                break;
            case R.id.btn_hot_explosion://热销爆款
                startActivity(new Intent(getActivity(), HotExplosionAct.class).putExtra("isHot", true));
                break;
            case R.id.btn_news://最新推荐
                startActivity(new Intent(getActivity(), HotExplosionAct.class).putExtra("isHot", false));
                break;
            case R.id.btn_find://发现商品
                startActivity(new Intent(getActivity(), HotExplosionAct.class).putExtra("isGoods", true));
                break;
            case R.id.btn_house://独家爆款
                startActivity(HotHouseAct.class);
                break;
            case R.id.tv_client://消息
                // An empty stored user id sends the user to the login screen, with main set to
                // false, instead of the message list.
                if (TextUtils.isEmpty(UserSP.getId(getActivity())))
                    startActivity(new Intent(getActivity(), LoginByAccountAct.class).putExtra("main", false));
                else{
                    startActivity(NewsListActivity.class);
                }
                break;
        }
    }

    @Override
    public void getHomeBanner(HomeBannerBean bean) {
        //设置本地图片轮播
        mConvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                // Each call makes a new holder, so each banner page keeps its own ImageView.
                return new LocalImageHolderView();
            }
        }, bean.getData()).setPageIndicator(new int[]{R.mipmap.ic_banner_select, R.mipmap.ic_banner_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Click positions index bean.getData(), the same list passed to setPages, so each page
        // maps to its own entry. The handler keeps this bean until the next banner response
        // installs a new handler.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reports the banner click by id before routing. Routing follows the same type
                // rules as the find list, except that type 6 builds its detail address with cid 9.
                mPresenter.setbannerclick(bean.getData().get(position).getId());
                if ("1".equals(bean.getData().get(position).getType())) {
                    startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", bean.getData().get(position).getPid()));
                } else if ("2".equals(bean.getData().get(position).getType())) {
                    // The two-argument house entity carries only pid and title, unlike the
                    // four-field one built from house list rows.
                    HouseBean.DataEntity.ListEntity entity = new HouseBean.DataEntity.ListEntity(bean.getData().get(position).getPid(), bean.getData().get(position).getInfotitle());
                    startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", entity));
                } else if ("3".equals(bean.getData().get(position).getType())) {
                    if ("0".equals(bean.getData().get(position).getIs_video())) {
                        startActivity(new Intent(getActivity(), ZoologyDetailAct.class).putExtra("id", bean.getData().get(position).getPid()).putExtra("title", bean.getData().get(position).getInfotitle()));
                    } else {
                        EventBus.getDefault().post(new ZoologyBean());
                    }
                } else if ("4".equals(bean.getData().get(position).getType())) {
                    startActivity(new Intent(getActivity(), OnLineDetailsAct.class).putExtra("url", bean.getData().get(position).getLink()).putExtra("title", bean.getData().get(position).getInfotitle()));
                } else if ("5".equals(bean.getData().get(position).getType())) {
                    EventBus.getDefault().post(new VideoBean(1));
                } else if ("6".equals(bean.getData().get(position).getType())) {
                    startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=" + bean.getData().get(position).getId()+"&cid=9").putExtra("title", bean.getData().get(position).getInfotitle()));
                } else if (!"0".equals(bean.getData().get(position).getType())) {
                    startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", bean.getData().get(position).getLink()));
                }
            }
        });
    }

    @Override
    public void getHomeMain(HomeBannerBean bean) {
        // Replaces the category grid data; positions 1 and 7 of this list get the special handling
        // set in initEvent.
        mHomeAdapter.setNewData(bean.getData());
    }

    @Override
    public void getHomeTimeLimitBuy(@NotNull DiscountBean bean) {
        mDiscountAdapter.setNewData(bean.getData());
    }

    @Override
    public void getHomeAd(HomeBannerBean bean) {

        // Expects at least three entries: indices 0, 1 and 2 feed mRivAd1, mRivAd2 and mRivAd4, in
        // that order, and a shorter list throws IndexOutOfBoundsException. The list is final so
        // the click handlers below can capture it.
        final List<HomeBannerBean.DataEntity> entity = bean.getData();
        // An empty or null photo shows the default long image and removes any click handler left
        // from an earlier response. Otherwise the photo loads with that image as its placeholder.
        if (TextUtils.isEmpty(entity.get(0).getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default_long).into(mRivAd1);
            mRivAd1.setOnClickListener(null);
        } else {
            Picasso.with(mContext).load(entity.get(0).getPhoto()).placeholder(R.mipmap.ic_default_long).into(mRivAd1);
        }
        if (TextUtils.isEmpty(entity.get(1).getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default_long).into(mRivAd2);
            mRivAd2.setOnClickListener(null);
        } else {
            Picasso.with(mContext).load(entity.get(1).getPhoto()).placeholder(R.mipmap.ic_default_long).into(mRivAd2);
        }
        if (TextUtils.isEmpty(entity.get(2).getPhoto())) {
            Picasso.with(mContext).load(R.mipmap.ic_default_long).into(mRivAd4);
            mRivAd4.setOnClickListener(null);
        } else {
            Picasso.with(mContext).load(entity.get(2).getPhoto()).placeholder(R.mipmap.ic_default_long).into(mRivAd4);
        }

        // A click handler is attached only when the photo is non-empty; a default-image slot's
        // earlier handler is cleared above.
        if (!TextUtils.isEmpty(entity.get(0).getPhoto())) {
            mRivAd1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Applies the same type routing as the find list to the first ad slot,
                    // including cid 21 for type 6. The other two slots repeat this routing for
                    // indices 1 and 2.
                    mPresenter.setClick(entity.get(0).getId());
                    if ("1".equals(entity.get(0).getType())) {
                        startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", entity.get(0).getPid()));
                    } else if ("2".equals(entity.get(0).getType())) {
                        HouseBean.DataEntity.ListEntity houseEntity = new HouseBean.DataEntity.ListEntity(entity.get(0).getPid(), entity.get(0).getInfotitle());
                        startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", houseEntity));
                    } else if ("3".equals(entity.get(0).getType())) {
                        if ("0".equals(entity.get(0).getIs_video())) {
                            startActivity(new Intent(getActivity(), ZoologyDetailAct.class).putExtra("id", entity.get(0).getPid()).putExtra("title", entity.get(0).getInfotitle()));
                        } else {
                            EventBus.getDefault().post(new ZoologyBean());
                        }
                    } else if ("4".equals(entity.get(0).getType())) {
                        startActivity(new Intent(getActivity(), OnLineDetailsAct.class).putExtra("url", entity.get(0).getLink()).putExtra("title", entity.get(0).getInfotitle()));
                    } else if ("6".equals(entity.get(0).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=" + entity.get(0).getId()+"&cid=21").putExtra("title", entity.get(0).getInfotitle()));
                    } else if ("5".equals(entity.get(0).getType())) {
                        EventBus.getDefault().post(new VideoBean(1));
                    } else if (!"0".equals(entity.get(0).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", entity.get(0).getLink()));
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(entity.get(1).getPhoto())) {
            mRivAd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.setClick(entity.get(1).getId());
                    if ("1".equals(entity.get(1).getType())) {
                        startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", entity.get(1).getPid()));
                    } else if ("2".equals(entity.get(1).getType())) {
                        HouseBean.DataEntity.ListEntity houseEntity = new HouseBean.DataEntity.ListEntity(entity.get(1).getPid(), entity.get(1).getInfotitle());
                        startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", houseEntity));
                    } else if ("3".equals(entity.get(1).getType())) {
                        if ("0".equals(entity.get(1).getIs_video())) {
                            startActivity(new Intent(getActivity(), ZoologyDetailAct.class).putExtra("id", entity.get(1).getPid()).putExtra("title", entity.get(1).getInfotitle()));
                        } else {
                            EventBus.getDefault().post(new ZoologyBean());
                        }
                    } else if ("4".equals(entity.get(1).getType())) {
                        startActivity(new Intent(getActivity(), OnLineDetailsAct.class).putExtra("url", entity.get(1).getLink()).putExtra("title", entity.get(1).getInfotitle()));
                    } else if ("5".equals(entity.get(1).getType())) {
                        EventBus.getDefault().post(new VideoBean(1));
                    } else if ("6".equals(entity.get(1).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=" + entity.get(1).getId()+"&cid=21").putExtra("title", entity.get(1).getInfotitle()));
                    } else if (!"0".equals(entity.get(1).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", entity.get(1).getLink()));
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(entity.get(2).getPhoto())) {
            mRivAd4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.setClick(entity.get(2).getId());
                    if ("1".equals(entity.get(2).getType())) {
                        startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id", entity.get(2).getPid()));
                    } else if ("2".equals(entity.get(2).getType())) {
                        HouseBean.DataEntity.ListEntity houseEntity = new HouseBean.DataEntity.ListEntity(entity.get(2).getPid(), entity.get(2).getInfotitle());
                        startActivity(new Intent(getActivity(), HouseDetailsAct.class).putExtra("entity", houseEntity));
                    } else if ("3".equals(entity.get(2).getType())) {
                        if ("0".equals(entity.get(2).getIs_video())) {
                            startActivity(new Intent(getActivity(), ZoologyDetailAct.class).putExtra("id", entity.get(2).getPid()).putExtra("title", entity.get(2).getInfotitle()));
                        } else {
                            EventBus.getDefault().post(new ZoologyBean());
                        }
                    } else if ("4".equals(entity.get(2).getType())) {
                        startActivity(new Intent(getActivity(), OnLineDetailsAct.class).putExtra("url", entity.get(2).getLink()).putExtra("title", entity.get(2).getInfotitle()));
                    } else if ("5".equals(entity.get(2).getType())) {
                        EventBus.getDefault().post(new VideoBean(1));
                    } else if ("6".equals(entity.get(2).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", "https://www.mall.example/out/index.php//banner_detail?id=" + entity.get(2).getId()+"&cid=21").putExtra("title", entity.get(2).getInfotitle()));
                    } else if (!"0".equals(entity.get(2).getType())) {
                        startActivity(new Intent(getActivity(), AdActivity.class).putExtra("url", entity.get(2).getLink()));
                    }
                }
            });
        }
    }

    @Override
    public void getHomeHotHouse(DiscountBean bean) {
        // Clears both the first-load spinner and a pull-to-refresh spinner, whatever order the
        // other sections arrive in.
        if (mSwipe.isRefreshing())
            mSwipe.setRefreshing(false);
        mHouseAdapter.setNewData(bean.getData());
    }

    @Override
    public void getHomeNew(DiscountBean bean) {
        // The new and find sections share the NewAdapter class but are filled by separate
        // callbacks into separate adapter instances.
        mNewAdapter.setNewData(bean.getData());
    }

    @Override
    public void getHomeFind(DiscountBean bean) {
        mFindAdapter.setNewData(bean.getData());
    }

    @Override
    public void showLoading(String title) {
        // The title argument is ignored; the base class's progress dialog is shown as it is.
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Errors reach the user only as a short toast; no section is cleared or retried here.
        showShortToast(msg);
    }

    @Override
    public void getHomeHot(@NotNull DiscountBean bean) {
        mHotAdapter.setNewData(bean.getData());
    }

    @Override
    public void judgeNews(JudgeNewsBean bean) {

        // Any positive havenews count shows the badge icon; zero or less shows the plain message
        // icon.
        if (bean.getData().getHavenews() > 0) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_have_nes);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvClient.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_message);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvClient.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void haveOnline(HaveOnlineBean bean) {
        // Only have == 1 shows the live entry and makes a click post VideoBean(1). Any other value
        // hides the entry and replaces the earlier handler with one that does nothing.
        if (bean.getData().getHave() == 1) {
            mIvOnline.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bean.getData().getPhoto()).placeholder(R.mipmap.ic_default_long).centerCrop().into(mIvOnline);
            mIvOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new VideoBean(1));
                }
            });
        } else {
            mIvOnline.setVisibility(View.GONE);
            mIvOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void getFindAdvertise(@NotNull HomeFind entity) {
        // Reassigning the field, not just the adapter data, keeps the find click handler indexing
        // the list now on screen.
        mHomeFindBanners = entity.getData();
        mHomeFindAdapter.setNewData(mHomeFindBanners);
    }

    /**  网络图片加载例子 */
    public class LocalImageHolderView implements Holder<HomeBannerBean.DataEntity> {
        /**
         * Set by createView and reused by UpdateUI, so UpdateUI must follow createView on the same
         * holder or it throws NullPointerException.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches whatever image Glide delivers to fill the whole banner page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, HomeBannerBean.DataEntity data) {
            // Loads the entry's photo with centerCrop and shows the default image until it
            // arrives.
            Glide.with(context).load(data.getPhoto()).placeholder(R.mipmap.ic_default).centerCrop().into(imageView);
        }
    }

    @Override
    public void getHomeVote(@NotNull HaveOnlineBean bean) {

        // Mirrors haveOnline for the vote entry. have == 1 shows the image, and a click logs the
        // vote_click analytics event and opens the vote list. Any other value hides the entry and
        // swaps in a listener that does nothing.
        if (bean.getData().getHave() == 1) {
            ivOnlive.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bean.getData().getPhoto()).placeholder(R.mipmap.ic_default_long).centerCrop().into(ivOnlive);
            ivOnlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"vote_click");
                    startActivity(new Intent(getActivity(), VoteListActivity.class));
                }
            });
        } else {
            ivOnlive.setVisibility(View.GONE);
            ivOnlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
