/*
 * Shows a paged product list for the category passed in the launching intent, with a sort
 * dropdown, a sales tab and a filter panel of price bounds and subcategory checkboxes. Every goods
 * fetch goes through refresh() or the load-more listener, which send the current type, cate_id,
 * lprice and hprice with a page number to the presenter; replies arrive at getGoodsList or
 * noGoodsList. curState holds the page being requested and curPage the last page accepted, so
 * load-more asks for curPage + 1. selectPos records which dropdown is open, and each header tap,
 * overlay tap, commit, reset or sales tap moves it between states while swapping header icons and
 * colours.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.welmenix.goodflowerred.feature.sort.ada.ComprehensiveRankingAdapter;
import com.welmenix.goodflowerred.feature.sort.ada.GoodsListChooseAdapter;
import com.welmenix.goodflowerred.feature.sort.ada.TypeAdapter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsListsActivity extends BaseActivity<GoodsListPresenter, GoodsListModel> implements GoodsListContract.view {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_sale)
    TextView mTvSale;
    @BindView(R.id.ll_sale)
    LinearLayout mLlSale;
    @BindView(R.id.tv_higher)
    TextView mTvHigher;
    @BindView(R.id.iv_higher)
    ImageView mIvHigher;
    @BindView(R.id.ll_higher)
    LinearLayout mLlHigher;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;
    @BindView(R.id.rv_higher)
    RecyclerView mRvHigher;
    @BindView(R.id.et_low_price)
    EditText mEtLowPrice;
    @BindView(R.id.et_high_price)
    EditText mEtHighPrice;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll_higher_select)
    LinearLayout mLlHigherSelect;
    @BindView(R.id.popupMenuViews)
    FrameLayout mPopupMenuViews;
    @BindView(R.id.markview)
    View mMarkview;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * Category read from the "entity" extra in initView; the title, every request's id and the
     * search screen all use it, so the launching intent must carry it.
     */
    private TypeBean.DataEntity.SecondEntity mEntity;
    // Open dropdown: 0 none, 1 sort menu, 3 filter panel
    private int selectPos;

    /**
     * Sort options shown in mRvSelect; its selected position mirrors the sort chosen through type
     * "0" to "3", and -1 means none while the sales tab is active.
     */
    private ComprehensiveRankingAdapter mComprehensiveRankingAdapter;
    /**
     * Subcategory grid inside the filter panel; the check flags on its items are what commit joins
     * into cate_id and reset clears.
     */
    private TypeAdapter typeAdapter;
    /**
     * Main product list; besides rows it owns the load-more footer and the empty view, and
     * getGoodsList and noGoodsList drive both.
     */
    private GoodsListChooseAdapter mGoodsListAdapter;


    /**
     * Kept hidden until the first reply so the empty layout does not flash while page 1 is still
     * loading.
     */
    private View notDataView;
    private List<TimeLimitBuyBean.DataEntity.ListEntity> mListEntities;
    private List<CateIdBean.DataEntity> mDataEntities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_lists;
    }


    @Override
    public void initPresenter() {
        // Connects the presenter to this activity as its view and to the model, so its replies
        // come back through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        mEntity = getIntent().getParcelableExtra("entity");

        setup(mEntity.getTitle(), R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The menu item opens the search screen with the same category entity.
        mToolbar.inflateMenu(R.menu.menu_seatch);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                startActivity(new Intent(GoodsListsActivity.this, GoodsSearchActivity.class).putExtra("entity", mEntity));
                return false;
            }
        });
        // Fetches the subcategories up front; getCateById fills typeAdapter with the reply, and
        // tapping the filter tab asks again while the grid is still empty.
        mPresenter.getCateById(mEntity.getId());

        // Order matters: the sort click handler maps positions 0 to 3 straight to type "0" to "3",
        // so reordering these labels changes which sort is requested.
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("新品排序");
        list.add("价格从高到低");
        list.add("价格从低到高");
        mComprehensiveRankingAdapter = new ComprehensiveRankingAdapter(list);

        mRvSelect.setLayoutManager(new LinearLayoutManager(this));
        mRvSelect.setAdapter(mComprehensiveRankingAdapter);





        // Starts empty; getCateById replaces the adapter's data rather than this list being filled
        // in place.
        mDataEntities = new ArrayList<>();

        typeAdapter = new TypeAdapter(mDataEntities);
        mRvHigher.setLayoutManager(new GridLayoutManager(this, 3));
        mRvHigher.setAdapter(typeAdapter);


        mListEntities = new ArrayList<>();



        mGoodsListAdapter = new GoodsListChooseAdapter(mListEntities);
        // Inflated against the list's parent only for layout parameters and not attached, since
        // the adapter places the empty view itself.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) mRecycleview.getParent(), false);
        mGoodsListAdapter.setEmptyView(notDataView);
        notDataView.setVisibility(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mGoodsListAdapter);

        // Posting defers the first load until the list has been laid out, so the refresh spinner
        // set here is drawn for it.
        mRecycleview.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                refresh();

            }
        });


    }

    @Override
    public void getGoodsList(TimeLimitBuyBean list) {
        // The empty view becomes eligible after the first successful reply; noGoodsList never
        // shows it, so a failed first load leaves it hidden.
        if(notDataView.getVisibility()==View.GONE)
        notDataView.setVisibility(View.VISIBLE);
        // Accepts the requested page as loaded, so the next load-more asks for the page after it.
        curPage = curState;
        // Page 1 replaces whatever the list held, which is how a new sort or filter clears the old
        // results.
        if(curState==1){
            if (list.getData()==null){
                mGoodsListAdapter.setNewData(null);
                mGoodsListAdapter.loadMoreEnd(true);

            }else {
                mGoodsListAdapter.setNewData(list.getData().getList());
                // With limit 10, a first page of 7 items ends load-more at once; a page of exactly
                // 10 enables it, since more may follow.
                if (list.getData().getList().size()<limit){
                    mGoodsListAdapter.loadMoreEnd(true);
                }else {
                    mGoodsListAdapter.setEnableLoadMore(true);
                }
            }
            // Ends the spinner started by refresh callers and gives pull-to-refresh back after a
            // load-more may have disabled it.
            mSwipe.setRefreshing(false);
            mSwipe.setEnabled(true);
        }else{
            // For later pages, a full page of limit items is appended. Load-more ends once the
            // items shown with this append reach the server's total count. A short page or null
            // data always ends load-more.
            if (list.getData()!=null && list.getData().getList().size()>=limit){
                // Example with limit 10 and a count of 25: after page 1 the list holds 10, page 2
                // brings 10, and 20 < 25 keeps load-more going; with a count of 20 the same page
                // ends it.
                if (mGoodsListAdapter.getData().size()+list.getData().getList().size()>=list.getData().getCount()){
                    mGoodsListAdapter.addData(list.getData().getList());
                    mGoodsListAdapter.loadMoreEnd(true);
                }else{
                    mGoodsListAdapter.addData(list.getData().getList());
                    mGoodsListAdapter.loadMoreComplete();
                }
            }else{
                if (list.getData()!=null){
                    mGoodsListAdapter.addData(list.getData().getList());
                }
                mGoodsListAdapter.loadMoreEnd(true);
            }
            mSwipe.setEnabled(true);
        }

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

    /**
     * Last page number accepted by getGoodsList; noGoodsList resets it to 0 after a failed first
     * page.
     */
    private int curPage;
    /**
     * Page number of the request in flight; 1 marks a refresh, and both callbacks branch on it.
     */
    private int curState;
    /**
     * Page size sent with every request and the threshold that decides whether another page may
     * exist.
     */
    private int limit = 10;
    /**
     * Comma-joined checked subcategory ids with a trailing comma, or empty for no category filter.
     */
    private String cate_id = "";
    private String lprice = "";
    private String hprice = "";
    /**
     * Sort mode: "0" to "3" follow the dropdown positions, and "4" is set by the sales tab.
     */
    private String type = "0";
    private boolean reset = false;

    /**
     * Restarts paging at page 1 with the current sort and filters; the caller shows the spinner
     * itself, except the pull gesture, which shows its own.
     */
    public void refresh() {
        curState = 1;
        // Stops the footer from requesting another page while page 1 is in flight; getGoodsList or
        // noGoodsList turns it back on.
        mGoodsListAdapter.setEnableLoadMore(false);
        mPresenter.getGoodsList(mEntity.getId(), type, "" , String.valueOf(curState),
                String.valueOf(limit), "", "", cate_id, lprice, hprice,"");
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
                // Asks for the page after the last accepted one, e.g. curPage 2 requests page 3;
                // after a failed first page curPage is 0, so the retry asks for page 1 again.
                curState = curPage + 1;
                mPresenter.getGoodsList(mEntity.getId(), type, "", String.valueOf(curState),
                        String.valueOf(limit), "", "", cate_id, lprice, hprice, "");
                // Blocks a pull-to-refresh while a later page is loading; both reply callbacks
                // re-enable it.
                mSwipe.setEnabled(false);
            }
        }, mRecycleview);

        mGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail screen with the id of the tapped row, read from the adapter's
                // current data.
                startActivity(new Intent(GoodsListsActivity.this, GoodsDetailsAct.class).putExtra("id",mGoodsListAdapter.getData().get(position).getId()));

            }
        });

        // Picking a sort stores its type, shows its label on the tab, closes the dropdown and
        // reloads from page 1.
        mComprehensiveRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                mComprehensiveRankingAdapter.setSelect(position);
                if (position==0){
                    mTvSelect.setText("综合排序");
                    type = "0";
                }else if (position==1){
                    type = "1";
                    mTvSelect.setText("新品排序");

                }else if (position==2){
                    type = "2";
                    mTvSelect.setText("价格从高到低");
                }else{
                    type = "3";
                    mTvSelect.setText("价格从低到高");
                }
                mTvSale.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.textlightBlack));
                mComprehensiveRankingAdapter.notifyDataSetChanged();
                // Marks no dropdown open to match the panels being hidden below; header taps read
                // selectPos to choose their next state.
                selectPos = 0;
                mPopupMenuViews.setVisibility(View.GONE);
                mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                mMarkview.setVisibility(View.GONE);
                mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                mRvSelect.setVisibility(View.GONE);
                mIvSelect.setImageResource(R.mipmap.topsan);
                mTvSelect.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.colorPrimary));
                refresh();
                // Called after refresh() has already queued the request; both run on the UI
                // thread, so the spinner is shown before any reply can arrive.
                mSwipe.setRefreshing(true);
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price fields are read only here; typing without committing changes nothing
                // in later requests.
                lprice = StringUtils.getValue(mEtLowPrice.getText().toString());
                hprice = StringUtils.getValue(mEtHighPrice.getText().toString());
                cate_id = "";
                // Rebuilds cate_id from scratch, e.g. checked ids 5 and 8 give "5,8,"; none
                // checked leaves it empty.
                for (CateIdBean.DataEntity secondEntity : typeAdapter.getData()){
                    if (secondEntity.isCheck()){
                        cate_id += secondEntity.getId()+",";
                    }
                }
                // With no price bound and no subcategory the panel stays open and only a toast
                // asking for at least one choice appears.
                if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                    showShortToast("请至少选择一个");
                }else{
                    CommonUtils.hideSoftInputFromWindow(GoodsListsActivity.this, mEtHighPrice);
                    selectPos = 0;
                    mPopupMenuViews.setVisibility(View.GONE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                    mMarkview.setVisibility(View.GONE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                    mLlHigherSelect.setVisibility(View.GONE);
                    // topsan is the closed-with-filter icon, which fits because at least one
                    // filter is set on this path.
                    mIvHigher.setImageResource(R.mipmap.topsan);
                    mTvHigher.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.colorPrimary));
                    refresh();
                    mSwipe.setRefreshing(true);
                }

            }
        });

        // Tapping the overlay closes whichever dropdown is open and sets the header icon for its
        // closed state.
        mPopupMenuViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupMenuViews.setVisibility(View.GONE);
                mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                mMarkview.setVisibility(View.GONE);
                mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                // While the sales sort ("4") is active the sort tab uses btosan as its closed
                // icon, matching what the sales tap set.
                if (selectPos==1){
                    if ("4".equals(type)){
                        mIvSelect.setImageResource(R.mipmap.btosan);
                    }else {
                        mIvSelect.setImageResource(R.mipmap.topsan);
                    }

                    mRvSelect.setVisibility(View.GONE);
                }else if (selectPos==3){
                    // Closed filter icon: btosan with no filter set, topsan with any price or
                    // category filter.
                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.btosan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan);
                    }
                    mLlHigherSelect.setVisibility(View.GONE);
                }
                selectPos = 0;

            }
        });

        // Clears all filters and reloads at once without closing the panel; selectPos is kept, and
        // upsan is the icon the filter tab uses while its panel is open with no filter.
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftInputFromWindow(GoodsListsActivity.this, mEtHighPrice);
                lprice = "";
                hprice = "";
                cate_id = "";
                mEtHighPrice.setText("");
                mEtLowPrice.setText("");
                for (CateIdBean.DataEntity secondEntity : typeAdapter.getData()){
                    secondEntity.setCheck(false);
                }
                typeAdapter.notifyDataSetChanged();
                mIvHigher.setImageResource(R.mipmap.upsan);
                mTvHigher.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.textlightBlack));
                refresh();
                mSwipe.setRefreshing(true);

            }
        });

        // Sort tab toggles: from none it opens the sort list, from sort it closes it, and from the
        // filter panel it swaps panels in place.
        mLlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPos==0){
                    selectPos = 1;
                    if ("4".equals(type)){
                        mIvSelect.setImageResource(R.mipmap.upsan);
                    }else {
                        mIvSelect.setImageResource(R.mipmap.topsan_up);
                    }
                    mPopupMenuViews.setVisibility(View.VISIBLE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_in));
                    mMarkview.setVisibility(View.VISIBLE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_in));
                    mRvSelect.setVisibility(View.VISIBLE);
                }else if (selectPos==1){
                    selectPos = 0;
                    if ("4".equals(type)){
                        mIvSelect.setImageResource(R.mipmap.btosan);
                    }else {
                        mIvSelect.setImageResource(R.mipmap.topsan);
                    }
                    mPopupMenuViews.setVisibility(View.GONE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                    mMarkview.setVisibility(View.GONE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                    mRvSelect.setVisibility(View.GONE);
                }else if (selectPos==3){
                    // The overlay and mask are already visible in state 3, so only the two inner
                    // panels swap and no open animation runs.
                    selectPos =1;
                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.btosan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan);
                    }
                    if ("4".equals(type)){
                        mIvSelect.setImageResource(R.mipmap.upsan);
                    }else {
                        mIvSelect.setImageResource(R.mipmap.topsan_up);
                    }
                    mLlHigherSelect.setVisibility(View.GONE);
                    mRvSelect.setVisibility(View.VISIBLE);
                }
            }
        });

        mLlHigher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the subcategory fetch when the grid is empty, e.g. after the request
                // from initView failed or returned nothing.
                if (typeAdapter.getData().size()==0){
                    mPresenter.getCateById(mEntity.getId());
                }
                // Open filter icon: upsan with no filter set, topsan_up once any filter is set.
                if (selectPos==0){
                    selectPos = 3;
                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.upsan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan_up);
                    }
                    mPopupMenuViews.setVisibility(View.VISIBLE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_in));
                    mMarkview.setVisibility(View.VISIBLE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_in));
                    mLlHigherSelect.setVisibility(View.VISIBLE);
                }else if (selectPos==3){
                    selectPos = 0;
                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.btosan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan);
                    }

                    mPopupMenuViews.setVisibility(View.GONE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                    mMarkview.setVisibility(View.GONE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                    mLlHigherSelect.setVisibility(View.GONE);
                }else if (selectPos ==1){
                    // Swaps from the sort list to the filter panel in place, giving the sort tab
                    // its closed icon.
                    selectPos = 3;
                    if ("4".equals(type)){
                        mIvSelect.setImageResource(R.mipmap.btosan);
                    }else {
                        mIvSelect.setImageResource(R.mipmap.topsan);
                    }
                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.upsan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan_up);
                    }
                    mRvSelect.setVisibility(View.GONE);
                    mLlHigherSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        // The sales tab sorts by type "4", resets the sort tab to its first label with no item
        // selected, closes any open dropdown and reloads.
        mLlSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                mTvSale.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.colorPrimary));
                mTvSelect.setTextColor(ContextCompat.getColor(GoodsListsActivity.this, R.color.textlightBlack));
                mTvSelect.setText("综合排序");
                mIvSelect.setImageResource(R.mipmap.btosan);
                // Position -1 clears the selection in the sort list, since none of its four
                // options is in effect.
                mComprehensiveRankingAdapter.setSelect(-1);
                mComprehensiveRankingAdapter.notifyDataSetChanged();
                if (selectPos==3){
                    selectPos = 0;

                    if (TextUtils.isEmpty(lprice)&&TextUtils.isEmpty(hprice)&&TextUtils.isEmpty(cate_id)){
                        mIvHigher.setImageResource(R.mipmap.btosan);
                    }else{
                        mIvHigher.setImageResource(R.mipmap.topsan);
                    }
                    mPopupMenuViews.setVisibility(View.GONE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                    mMarkview.setVisibility(View.GONE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                    mLlHigherSelect.setVisibility(View.GONE);
                }else if (selectPos==1){
                    selectPos = 0;
                    mPopupMenuViews.setVisibility(View.GONE);
                    mPopupMenuViews.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_menu_out));
                    mMarkview.setVisibility(View.GONE);
                    mMarkview.setAnimation(AnimationUtils.loadAnimation(GoodsListsActivity.this, R.anim.dd_mask_out));
                    mRvSelect.setVisibility(View.GONE);
                }

                // Reloads even when the sales sort was already active, so each tap fetches page 1
                // again.
                refresh();
                mSwipe.setRefreshing(true);
            }
        });

    }

    @Override
    public void noGoodsList(@NotNull String msg) {
        // A failed page marks load-more failed so the footer can retry, and pull-to-refresh comes
        // back. A failed first page also stops the spinner.
        if (curState==1) {
            mSwipe.setRefreshing(false);
            mGoodsListAdapter.setEnableLoadMore(true);
            // The list on screen may be another filter's: its retry asks for page 1, whose answer
            // replaces it.
            curPage = 0;
        }
        mGoodsListAdapter.loadMoreFail();
        mSwipe.setEnabled(true);
    }

    @Override
    public void getCateById(@NotNull CateIdBean bean) {
        // Replaces the grid's items, which also drops any check flags set on the previous data.
        typeAdapter.setNewData(bean.getData());

    }

    @Override
    public void selectKey(@NotNull CateIdBean bean) {

    }
}
