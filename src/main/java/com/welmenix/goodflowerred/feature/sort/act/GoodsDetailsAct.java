/*
 * Shows one product's detail screen. It reads the product id from the launching intent and builds
 * the image banner, a parameter bottom sheet, a spec-and-quantity purchase sheet and a two-page
 * pager holding the info and evaluation fragments. It then asks the presenter for the detail after
 * a phone-state permission request. When the detail arrives in getGoodsDetail, it fills the
 * header, the sale countdown, the banner, the parameters and the spec list, and stores the bean
 * that most tap handlers check before acting. Spec taps come back through selectedAttribute and
 * uncheckAttribute, which update attr1Id, attr2Id, maxQuantity and quantity; the add-to-cart and
 * buy handlers read those fields. The cart badge is re-fetched on every resume and after each
 * successful add.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.welmenix.goodflowerred.EvaluateEvent;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.GoodsDetailEvent;
import com.welmenix.goodflowerred.entity.response.GoodsDetailBean;
import com.welmenix.goodflowerred.entity.response.ShopCartNumResponse;
import com.welmenix.goodflowerred.feature.my.act.ClientAct;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.sort.ada.PageAdapter;
import com.welmenix.goodflowerred.feature.sort.ada.ProductParameterAdapter;
import com.welmenix.goodflowerred.feature.sort.contract.GoodsDetailContract;
import com.welmenix.goodflowerred.feature.sort.fra.EvaluationFrag;
import com.welmenix.goodflowerred.feature.sort.fra.InfoFrag;
import com.welmenix.goodflowerred.feature.sort.model.GoodsDetailModel;
import com.welmenix.goodflowerred.feature.sort.presenter.GoodsDetailPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.CustomToast;
import com.welmenix.goodflowerred.util.DeviceUtil;
import com.welmenix.goodflowerred.util.ISlideCallback;
import com.welmenix.goodflowerred.util.ShareUtils;
import com.welmenix.goodflowerred.util.SlideDetailsLayout;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.welmenix.goodflowerred.widget.SKUInterface;
import com.welmenix.goodflowerred.widget.shopping.PurposeTypeListAdapter;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * Serves as the presenter's view, the slide layout's callback, the click target for the bound
 * buttons, and the SKU callback that the spec list adapter calls when a spec value is picked or
 * cleared.
 */
public class GoodsDetailsAct extends BaseActivity<GoodsDetailPresenter, GoodsDetailModel> implements GoodsDetailContract.view, ISlideCallback, View.OnClickListener, SKUInterface {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_past_price)
    TextView mTvGoodsPastPrice;
    @BindView(R.id.tv_goods_score)
    TextView mTvGoodsScore;
    @BindView(R.id.tv_goods_freight)
    TextView mTvGoodsFreight;
    @BindView(R.id.tv_goods_sale)
    TextView mTvGoodsSale;
    @BindView(R.id.tab_product_detail)
    SlidingTabLayout mTabProductDetail;
    @BindView(R.id.vp_product_detail)
    ViewPager mVpProductDetail;
    @BindView(R.id.divide)
    View mDivide;
    @BindView(R.id.sv_product)
    ScrollView svProduct;
    @BindView(R.id.tv_client)
    TextView mTvClient;
    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.tv_shop_cart)
    TextView mTvShopCart;
    @BindView(R.id.tv_shop_cart_num)
    TextView mTvShopCartNum;
    @BindView(R.id.btn_add_cart)
    TextView mBtnAddCart;
    @BindView(R.id.btn_purchase)
    TextView mBtnPurchase;
    @BindView(R.id.slidedetails)
    SlideDetailsLayout slidedetails;
    @BindView(R.id.tv_first_good_info)
    TextView tvFirstGoodInfo;
    @BindView(R.id.tv_first_good_info_line)
    TextView tvFirstGoodInfoLine;
    @BindView(R.id.ll_first_good_info)
    LinearLayout llFirstGoodInfo;
    @BindView(R.id.tv_first_good_evaluation)
    TextView tvFirstGoodEvaluation;
    @BindView(R.id.tv_first_good_evaluation_line)
    TextView tvFirstGoodEvaluationLine;
    @BindView(R.id.ll_first_good_evaluation)
    LinearLayout llFirstGoodEvaluation;
    @BindView(R.id.ll_first_info)
    LinearLayout llFirstInfo;
    @BindView(R.id.ll_toobar)
    LinearLayout llToobar;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Created once in initView and reused by every phone-state request below; each request's grant
     * result is passed on to the presenter as a boolean.
     */
    private RxPermissions rxPermissions;
    /**
     * Share sheet, built lazily by initDialog on the first share tap and kept for later taps.
     */
    private Dialog mAlertDialog;
    private PageAdapter myGoodsDetailsVPAdapter;
    /**
     * Tab titles handed to the pager adapter; index 1 is rewritten with the comment count once the
     * detail loads.
     */
    private String[] mList;
    private InfoFrag mTab01;
    private EvaluationFrag mTab02;
    /**
     * Null until getGoodsDetail runs; the share, spec-sheet and purchase handlers return early or
     * do nothing while it is null.
     */
    private GoodsDetailBean mGoodsDetailBean;
    /**
     * Only set when the detail carries a future end time; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_select_type)
    LinearLayout mLlSelectType;
    @BindView(R.id.fl_message)
    RelativeLayout mFlMessage;
    @BindView(R.id.ll_bottom_content)
    LinearLayout mLlBottomContent;
    @BindView(R.id.ll_product_parameter)
    LinearLayout mLlProductParameter;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.tv_pad)
    TextView tvPad;
    @BindView(R.id.ll_goods_limit_buy)
    LinearLayout mLlGoodsLimitBuy;
    @BindView(R.id.ll_goods_limit_hour)
    TextView mLlGoodsLimitHour;
    @BindView(R.id.ll_goods_limit_minute)
    TextView mLlGoodsLimitMinute;
    @BindView(R.id.ll_goods_limit_second)
    TextView mLlGoodsLimitSecond;
    /**
     * Product id from the intent extra "id" (null if the extra is absent). It is passed to both
     * fragments, to every presenter call, to the order screen and to the share link.
     */
    private String id;


    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its results arrive in the view callbacks
        // further down.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");

        ViewGroup.LayoutParams para;
        // Sets the banner's height to the width DeviceUtil reports, so the banner is as tall as
        // that width.
        para = convenientBanner.getLayoutParams();
        para.height = new DeviceUtil(this).getWidth();
        convenientBanner.setLayoutParams(para);

        setSelect(0);
        // Both lists start empty here and are filled by getGoodsDetail. The spec adapter is built
        // over these same list objects, so they must exist before the response comes in.
        dataBean = new ArrayList<>();
        mAllsizeEntities = new ArrayList<>();

        // Strikes through the former price so it reads as the pre-discount price.
        mTvGoodsPastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Must run before the next use of mRecycleview, because initParams is what assigns that
        // field from the parameter sheet's layout.
        initParams();


        mRecycleview.setNestedScrollingEnabled(false);
        // The purchase sheet is built before any data arrives, because getGoodsDetail writes
        // straight into its image, stock, price and spec list views.
        initGoodsDialog();

        List<Fragment> fragmentList = new ArrayList<>();
        mTab01 = new InfoFrag();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        mTab01.setArguments(bundle);
        fragmentList.add(mTab01);

        mTab02 = new EvaluationFrag();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        if (mGoodsDetailBean != null) {
            bundle2.putInt("allComment", mGoodsDetailBean.getData().getComment_all_number());
            bundle2.putInt("imgComment", mGoodsDetailBean.getData().getComment_img_number());
        }
        mTab02.setArguments(bundle2);
        fragmentList.add(mTab02);

        // Second title is a placeholder; getGoodsDetail replaces it with a label that carries the
        // total comment count.
        mList = new String[]{"商品详情", "评价"};

        myGoodsDetailsVPAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, mList);
        mVpProductDetail.setAdapter(myGoodsDetailsVPAdapter);
        mTabProductDetail.setViewPager(mVpProductDetail);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches between
        // them.
        mVpProductDetail.setOffscreenPageLimit(2);

        rxPermissions = new RxPermissions(this);
        // The detail is requested whether the permission is granted or refused; the only
        // difference is the boolean passed to the presenter. UserSP may give an empty id for a
        // guest, which the presenter receives unchanged.
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mPresenter.getGoodsDetail(id, UserSP.getId(GoodsDetailsAct.this), true);
                        } else {
                            mPresenter.getGoodsDetail(id, UserSP.getId(GoodsDetailsAct.this), false);
                        }
                    }
                });


    }

    @Override
    public void initEvent() {
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet is built on the first tap and reused afterwards. Its targets read the
                // title from mGoodsDetailBean, so it opens only once the detail has arrived.
                if (mGoodsDetailBean == null) {
                    return;
                }
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        });
        // The summary header's two labels are handled by the shared onClick, which picks a tab and
        // slides the details open.
        llFirstGoodInfo.setOnClickListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llFirstGoodEvaluation.setOnClickListener(this);
        // Switches between the top summary state and the opened details state. When opened, the
        // title bar gains a background, the pager and tabs show, and the summary header hides.
        slidedetails.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    llTitleBar.setBackground(ContextCompat.getDrawable(GoodsDetailsAct.this, R.mipmap.ic_toolbar_bg));
                    mVpProductDetail.setVisibility(View.VISIBLE);
                    mTabProductDetail.setVisibility(View.VISIBLE);
                    llFirstInfo.setVisibility(View.GONE);
                    tvPad.setVisibility(View.INVISIBLE);
                    mDivide.setVisibility(View.VISIBLE);

                    // Both events are re-posted on every open so the fragments get the content and
                    // counts that getGoodsDetail stored; before the detail loads they carry
                    // whatever their constructors set.
                    EventBus.getDefault().post(mGoodsDetailEvent);
                    EventBus.getDefault().post(mEvaluateEvent);

                } else {
                    llTitleBar.setBackground(null);
                    mVpProductDetail.setVisibility(View.GONE);
                    mTabProductDetail.setVisibility(View.GONE);
                    llFirstInfo.setVisibility(View.VISIBLE);
                    tvPad.setVisibility(View.GONE);
                    mDivide.setVisibility(View.GONE);
                }
            }
        });
        // Keeps the summary header's labels in step when a tab is tapped: position 0 highlights
        // the info label, and any other position highlights the evaluation label.
        mTabProductDetail.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    tvFirstGoodInfo.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.colorPrimary));
                    tvFirstGoodInfoLine.setVisibility(View.VISIBLE);
                    tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.textBlack));
                    tvFirstGoodEvaluationLine.setVisibility(View.GONE);
                } else {
                    tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.colorPrimary));
                    tvFirstGoodEvaluationLine.setVisibility(View.VISIBLE);
                    tvFirstGoodInfo.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.textBlack));
                    tvFirstGoodInfoLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Same highlighting as the tab listener, applied when the pager is swiped, so the header
        // matches however the page changed.
        mVpProductDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvFirstGoodInfo.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.colorPrimary));
                    tvFirstGoodInfoLine.setVisibility(View.VISIBLE);
                    tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.textBlack));
                    tvFirstGoodEvaluationLine.setVisibility(View.GONE);
                } else {
                    tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.colorPrimary));
                    tvFirstGoodEvaluationLine.setVisibility(View.VISIBLE);
                    tvFirstGoodInfo.setTextColor(ContextCompat.getColor(GoodsDetailsAct.this, R.color.textBlack));
                    tvFirstGoodInfoLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // 商品参数
    private List<GoodsDetailBean.DataEntity.DetailEntity.ParamEntity> mParamEntities;
    private ProductParameterAdapter mProductParameterAdapter;
    private Dialog paramsDialog;

    public void initParams() {
        paramsDialog = new Dialog(this, R.style.BottomDialog);
        View contentMessageView = LayoutInflater.from(this).inflate(R.layout.pop_product_parameter, null);
        paramsDialog.setContentView(contentMessageView);
        // The view was inflated without a parent, so it only has layout params once setContentView
        // attaches it; the width is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentMessageView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentMessageView.setLayoutParams(layoutParams);
        RelativeLayout rlContent = contentMessageView.findViewById(R.id.rl_content);
        paramsDialog.setCancelable(true);
        paramsDialog.getWindow().setGravity(Gravity.BOTTOM);
        paramsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The parameter list lives inside this sheet; getGoodsDetail later resizes it by row
        // count.
        mRecycleview = contentMessageView.findViewById(R.id.recycleview);
        Button btnFinish = contentMessageView.findViewById(R.id.btn_finish);
        ImageView ivClose = contentMessageView.findViewById(R.id.iv_close);
        mParamEntities = new ArrayList<>();
        // Adapter starts over an empty list; getGoodsDetail swaps in the real parameters through
        // setNewData.
        mProductParameterAdapter = new ProductParameterAdapter(mParamEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mProductParameterAdapter);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });

        // Tapping rl_content closes the sheet, as do the finish and close buttons.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pauses the banner's auto-paging while hidden; onResume restarts it every 4000 ms.
        convenientBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sale countdown is released with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void openDetails(boolean isSmooth) {
        // Used by the summary header taps to slide the details open; isSmooth is forwarded to the
        // layout unchanged.
        slidedetails.smoothOpen(isSmooth);
    }

    @Override
    public void closeDetails(boolean isSmooth) {
        slidedetails.smoothClose(isSmooth);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_details;
    }

    public void setSelect(int i) {
    }

    @Override
    public void setTotalPrice() {

    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
    }

    /**
     * Dispatches by view id for the bound buttons and the two summary labels. Most cases that need
     * the product data do nothing until mGoodsDetailBean is set.
     */
    @Override
    @OnClick({R.id.tv_client, R.id.tv_favorite, R.id.tv_shop_cart, R.id.btn_add_cart, R.id.btn_purchase, R.id.ll_first_good_info, R.id.ll_first_good_evaluation, R.id.ll_select_type, R.id.ll_product_parameter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_client:
                startActivity(ClientAct.class);
                break;
            case R.id.tv_favorite:
                // Favoriting needs a logged-in user: an empty stored id opens the login screen
                // with "main" false. Otherwise the presenter's result lands in doCollection.
                if (TextUtils.isEmpty(UserSP.getId(this))) {
                    startActivity(new Intent(GoodsDetailsAct.this, LoginByAccountAct.class).putExtra("main", false));
                } else {
                    mPresenter.doCollection(UserSP.getId(this), id);
                }
                break;
            case R.id.tv_shop_cart:
                startActivity(ShoppingCarAct.class);
                break;
            case R.id.btn_add_cart:
                // The spec sheet only opens after the detail has arrived, since its spec list is
                // filled in getGoodsDetail.
                if (mGoodsDetailBean != null) {
                    goodsDialog.show();
                }
                break;
            case R.id.btn_purchase:
                if (mGoodsDetailBean != null) {
                    // Reopens the spec sheet until the required specs are chosen. attr1 is always
                    // required, and attr2 only when the product has exactly two attribute groups.
                    // For example, two groups with attr1Id "12" and attr2Id "" show the sheet
                    // again.
                    if (TextUtils.isEmpty(attr1Id)) {
                        goodsDialog.show();
                    } else if ((mGoodsDetailBean.getData().getAttr().size() == 2) && TextUtils.isEmpty(attr2Id)) {
                        goodsDialog.show();
                    } else {
                        if (TextUtils.isEmpty(UserSP.getId(this))) {
                            startActivity(new Intent(GoodsDetailsAct.this, LoginByAccountAct.class).putExtra("main", false));
                        } else {
                            // Single-group products send no attr2 extra; request code 20 is the
                            // one onActivityResult watches for.
                            if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                                startActivityForResult(new Intent(GoodsDetailsAct.this, ConfirmOrderAct.class)
                                        .putExtra("id", id).putExtra("attr1", attr1Id)
                                        .putExtra("num", quantity).putExtra("isGoods", true), 20);
                            } else {
                                startActivityForResult(new Intent(GoodsDetailsAct.this, ConfirmOrderAct.class)
                                        .putExtra("id", id).putExtra("attr1", attr1Id).putExtra("attr2", attr2Id)
                                        .putExtra("num", quantity).putExtra("isGoods", true), 20);
                            }
                        }
                    }

                }
                break;
            case R.id.ll_first_good_info:
                // Selects the matching tab before sliding the details open, so the opened pager
                // shows the page that was tapped.
                mTabProductDetail.setCurrentTab(0);
                openDetails(true);
                break;
            case R.id.ll_first_good_evaluation:
                mTabProductDetail.setCurrentTab(1);
                openDetails(true);
                break;

            case R.id.ll_select_type:
                if (mGoodsDetailBean != null) {
                    goodsDialog.show();
                }
                break;
            case R.id.ll_product_parameter:
                // Opens even before the detail loads; the list then shows whatever the adapter
                // holds, which is empty at first.
                paramsDialog.show();
                break;
        }
    }

    /**
     * Each share target builds a ShareUtils with the product title, a fixed message and a link
     * ending in the product id, and passes a platform key string. The product title is read from
     * mGoodsDetailBean when the target is tapped.
     */
    public void initDialog() {
        mAlertDialog = new Dialog(this, R.style.BottomDialog);
        View contentMessageView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);

        TextView tv_qq = contentMessageView.findViewById(R.id.tv_qq);
        TextView tv_circle = contentMessageView.findViewById(R.id.tv_circle);
        TextView tv_weixin = contentMessageView.findViewById(R.id.tv_weixin);
        TextView tv_sina = contentMessageView.findViewById(R.id.tv_sina);

        // The view's layout params exist only after setContentView, which is why the full-width
        // sizing comes after it.
        mAlertDialog.setContentView(contentMessageView);
        ViewGroup.LayoutParams layoutParams = contentMessageView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentMessageView.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RelativeLayout rlContent = contentMessageView.findViewById(R.id.rl_content);
        ((TextView) contentMessageView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product title is read at tap time; the share button opens this sheet only
                // after the detail has loaded, so the bean is set here.
                new ShareUtils(GoodsDetailsAct.this, mGoodsDetailBean.getData().getDetail().getTitle(), "我在示例商城发现了一个不错的商品，快来看看吧",
                        "https://www.shop.example/out/index.php/app/details?id=" + id)
                        .share("QQ");
            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailsAct.this, mGoodsDetailBean.getData().getDetail().getTitle(), "我在示例商城发现了一个不错的商品，快来看看吧",
                        "https://www.shop.example/out/index.php/app/details?id=" + id)
                        .share("CIRCLE");
            }
        });
        tv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailsAct.this, mGoodsDetailBean.getData().getDetail().getTitle(), "我在示例商城发现了一个不错的商品，快来看看吧",
                        "https://www.shop.example/out/index.php/app/details?id=" + id)
                        .share("WEIXIN");
            }
        });
        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailsAct.this, mGoodsDetailBean.getData().getDetail().getTitle(), "我在示例商城发现了一个不错的商品，快来看看吧",
                        "https://www.shop.example/out/index.php/app/details?id=" + id)
                        .share("SINA");
            }
        });

    }

    /**
     * Purchase sheet; its views below are looked up once in initGoodsDialog and reused for every
     * product update.
     */
    private Dialog goodsDialog;
    /**
     * Parameter list inside the parameter sheet, assigned in initParams.
     */
    private RecyclerView mRecycleview;
    private ImageView mIvPurchase;
    private TextView mTvPrice;
    private TextView mTvStock;
    private RecyclerView mpurchaseList;
    private PurposeTypeListAdapter listAdapter;
    private LinearLayout mLlNumberDecrease;
    private LinearLayout mLlNumberAdd;
    private TextView mTvNumber;
    private Button btnSelectAddShop;
    private Button btnSelectBuyNew;
    private Button btnConfirmAddShop;
    private Button btnConfirmBuyNew;
    private List<Integer> list;
    private List<GoodsDetailBean.DataEntity.AttrEntity> dataBean;
    /**
     * Upper bound for the add button: the stock of the selected combination, or the product-level
     * stock before any spec is chosen.
     */
    private int maxQuantity = 1;

    /**
     * Current purchase count. It is kept in step with mTvNumber's text by the watcher in
     * initGoodsDialog and sent with add-to-cart and buy requests.
     */
    private int quantity = 1;//初始数量为1
    private String attr1 = "0";
    private String attr2 = "0";
    /**
     * Ids of the chosen value in each attribute group; an empty string means nothing is chosen in
     * that group. The buttons use them to decide whether the selection is complete.
     */
    private String attr1Id = "";
    private String attr2Id = "";
    /**
     * One entry per spec combination, holding its names, photo, stock and price; selectedAttribute
     * searches it by the chosen names.
     */
    private List<GoodsDetailBean.DataEntity.AllsizeEntity> mAllsizeEntities;

    private void resetImg() {

    }

    @Override
    public void selectedAttribute(String[] attributes, int position, int valuePosition) {
        if (position == 0) {
            attr1Id = dataBean.get(0).getEr().get(valuePosition).getId();
        }
        if (position == 1) {
            attr2Id = dataBean.get(1).getEr().get(valuePosition).getId();
        }
        // Single-group products match on the first name alone; otherwise both names must match.
        if (dataBean.size() == 1) {
            for (int j = 0; j < mAllsizeEntities.size(); j++) {
                GoodsDetailBean.DataEntity.AllsizeEntity all = mAllsizeEntities.get(j);
                if (all.getAttr1name().equals(attributes[0])) {
                    if (TextUtils.isEmpty(all.getPhoto())) {

                        Picasso.with(this).load(R.mipmap.ic_default).into(mIvPurchase);
                    } else {
                        Picasso.with(this).load(all.getPhoto()).placeholder(R.mipmap.ic_default).into(mIvPurchase);

                    }
                    mTvStock.setText(all.getStock());
                    // Integer.parseInt throws if the stock text is not numeric. For example, with
                    // stock "3" and quantity 5, maxQuantity becomes 3 and both quantity and the
                    // label become 3.
                    maxQuantity = Integer.parseInt(all.getStock());
                    if (maxQuantity < quantity) {
                        mTvNumber.setText(maxQuantity + "");
                        quantity = maxQuantity;
                    }
                    mTvPrice.setText(getString(R.string.rmb) + all.getPrice());
                }
            }
        } else {
            for (int j = 0; j < mAllsizeEntities.size(); j++) {
                GoodsDetailBean.DataEntity.AllsizeEntity all = mAllsizeEntities.get(j);
                if (all.getAttr2name().equals(attributes[1]) && all.getAttr1name().equals(attributes[0])) {
                    if (TextUtils.isEmpty(all.getPhoto())) {
                        Picasso.with(this).load(R.mipmap.ic_default).into(mIvPurchase);
                    } else {
                        Picasso.with(this).load(all.getPhoto()).placeholder(R.mipmap.ic_default).into(mIvPurchase);
                    }
                    mTvStock.setText(all.getStock());
                    maxQuantity = Integer.parseInt(all.getStock());
                    if (maxQuantity < quantity) {
                        mTvNumber.setText(maxQuantity + "");
                        quantity = maxQuantity;
                    }
                    mTvPrice.setText(getString(R.string.rmb) + all.getPrice());
                }
            }
        }
    }

    @Override
    public void uncheckAttribute(String[] attributes, int position) {
        if (position == 0) {
            attr1Id = "";
        }
        if (position == 1) {
            attr2Id = "";
        }
        GoodsDetailBean.DataEntity.DetailEntity detailEntity = mGoodsDetailBean.getData().getDetail();
        if (TextUtils.isEmpty(detailEntity.getPhoto())) {
            Picasso.with(this).load(R.mipmap.ic_default).into(mIvPurchase);
        } else {
            Picasso.with(this).load(detailEntity.getPhoto()).placeholder(R.mipmap.ic_default).into(mIvPurchase);
        }
        mTvStock.setText(detailEntity.getStock());
        maxQuantity = Integer.parseInt(detailEntity.getStock());
        if (maxQuantity < quantity) {
            mTvNumber.setText(maxQuantity + "");
            quantity = maxQuantity;
        }
        mTvPrice.setText(getString(R.string.rmb) + detailEntity.getPrice());
    }


    /**
     * Banner page holder: createView makes one ImageView per holder, and UpdateUI loads the page's
     * URL into it with Glide. FIT_XY stretches each image to the banner's bounds.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override

        public View createView(Context context) {


            imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;

        }

        @Override

        public void UpdateUI(Context context, int position, String data) {

            Glide.with(context).load(data).placeholder(R.mipmap.ic_default).into(imageView);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == 10) {
            if (goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            startActivityForResult(new Intent(this, MyOrderAct.class)
                    .putExtra("status", 2), 11);
        }
    }

    public void initGoodsDialog() {
        goodsDialog = new Dialog(this, R.style.BottomDialog);
        View contentMessageView = LayoutInflater.from(this).inflate(R.layout.pop_purchase, null);
        goodsDialog.setContentView(contentMessageView);
        ViewGroup.LayoutParams layoutParams = contentMessageView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentMessageView.setLayoutParams(layoutParams);
        goodsDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside the window also cancels this sheet, in addition to the hide_pop and
        // rl_content listeners below.
        goodsDialog.setCanceledOnTouchOutside(true);
        goodsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        list = new ArrayList<>();
        mIvPurchase = contentMessageView.findViewById(R.id.pop_purchase_img);
        mTvPrice = contentMessageView.findViewById(R.id.tv_price);
        mTvStock = contentMessageView.findViewById(R.id.tv_stock);
        mpurchaseList = contentMessageView.findViewById(R.id.purchase_list);
        mLlNumberDecrease = contentMessageView.findViewById(R.id.ll_number_decrease);
        mLlNumberAdd = contentMessageView.findViewById(R.id.ll_number_add);
        mTvNumber = contentMessageView.findViewById(R.id.tv_number);
        btnSelectAddShop = contentMessageView.findViewById(R.id.btn_select_add_shop);
        btnSelectBuyNew = contentMessageView.findViewById(R.id.btn_select_buy_new);
        btnConfirmAddShop = contentMessageView.findViewById(R.id.btn_confirm_add_shop);
        btnConfirmBuyNew = contentMessageView.findViewById(R.id.btn_confirm_buy_new);

        // Add to cart: shows a toast naming the first attribute group still unchosen. Once the
        // selection is complete, it sends the request after the permission prompt, with attr2 as
        // "" for single-group products and the quantity as text. The result arrives in
        // addShopCart.
        btnSelectAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDetailBean != null) {
                    if (TextUtils.isEmpty(attr1Id)) {
                        CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_warm, "请选择  " + mGoodsDetailBean.getData().getAttr().get(0).getTitle());
                    } else if ((mGoodsDetailBean.getData().getAttr().size() == 2) && TextUtils.isEmpty(attr2Id)) {
                        CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_warm, "请选择  " + mGoodsDetailBean.getData().getAttr().get(1).getTitle());
                    } else {
                        if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                            rxPermissions
                                    .request(Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                mPresenter.addShopCart(id, attr1Id, "", quantity + "", UserSP.getId(GoodsDetailsAct.this), true);
                                            } else {
                                                mPresenter.addShopCart(id, attr1Id, "", quantity + "", UserSP.getId(GoodsDetailsAct.this), false);
                                            }
                                        }
                                    });
                        } else {
                            rxPermissions
                                    .request(Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                mPresenter.addShopCart(id, attr1Id, attr2Id, quantity + "", UserSP.getId(GoodsDetailsAct.this), true);
                                            } else {
                                                mPresenter.addShopCart(id, attr1Id, attr2Id, quantity + "", UserSP.getId(GoodsDetailsAct.this), false);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
        // Buy now inside the sheet: the same completeness check as add-to-cart, then a login
        // check, then the order screen under request 20, mirroring the outer purchase button.
        btnSelectBuyNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDetailBean != null) {

                    if (TextUtils.isEmpty(attr1Id)) {
                        CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_warm, "请选择  " + mGoodsDetailBean.getData().getAttr().get(0).getTitle());
                    } else if ((mGoodsDetailBean.getData().getAttr().size() == 2) && TextUtils.isEmpty(attr2Id)) {
                        CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_warm, "请选择  " + mGoodsDetailBean.getData().getAttr().get(1).getTitle());
                    } else {
                        if (TextUtils.isEmpty(UserSP.getId(GoodsDetailsAct.this))) {
                            startActivity(new Intent(GoodsDetailsAct.this, LoginByAccountAct.class).putExtra("main", false));
                        } else {

                            if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                                startActivityForResult(new Intent(GoodsDetailsAct.this,
                                        ConfirmOrderAct.class).putExtra("id", id).putExtra("attr1", attr1Id).putExtra("num", quantity).putExtra("isGoods", true), 20);
                            } else {
                                startActivityForResult(new Intent(GoodsDetailsAct.this,
                                        ConfirmOrderAct.class).putExtra("id", id).putExtra("attr1", attr1Id).putExtra("attr2", attr2Id).putExtra("num", quantity).putExtra("isGoods", true), 20);
                            }
                        }
                    }
                }
            }
        });

        btnConfirmAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnConfirmBuyNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mLlNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at maxQuantity. For example, with stock 3 and quantity 3 a tap shows the
                // out-of-range toast and the count stays 3.
                if (quantity >= maxQuantity) {
                    CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_warm, "数量超出范围");
                } else {
                    quantity = quantity + 1;
                    mTvNumber.setText(quantity + "");
                }

            }
        });
        mLlNumberDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing does nothing once quantity is 1 (or 0, after a sold-out choice).
                if (quantity > 1) {
                    quantity = quantity - 1;
                    mTvNumber.setText(quantity + "");
                }
            }
        });
        // Seeds quantity from the label's initial layout text; parseInt throws if that text is not
        // numeric. The watcher is attached after this line, so this read does not go through it.
        quantity = Integer.parseInt(mTvNumber.getText().toString());
        LinearLayout llHidePop = contentMessageView.findViewById(R.id.hide_pop);
        llHidePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDialog.dismiss();
            }
        });
        // rl_content dismisses the sheet on tap.
        RelativeLayout rlContent = contentMessageView.findViewById(R.id.rl_content);
        LinearLayout popLayout = contentMessageView.findViewById(R.id.pop_layout);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDialog.dismiss();
            }
        });
        // Giving pop_layout a click listener makes it clickable, so taps on it are consumed there
        // rather than passed to a parent view.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Keeps quantity in step with the label. Every setText from the add, decrease and clamp
        // code passes through here, and empty text maps to 0.
        mTvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    quantity = 0;
                } else {
                    // Integer.valueOf throws on non-numeric text, so the label must only ever be
                    // set to digits.
                    quantity = Integer.valueOf(s.toString());
                }

            }
        });
    }

    /**
     * Created once and re-posted on every details open; getGoodsDetail fills them with the content
     * and comment counts.
     */
    GoodsDetailEvent mGoodsDetailEvent = new GoodsDetailEvent();
    EvaluateEvent mEvaluateEvent = new EvaluateEvent();

    @Override
    public void getGoodsDetail(GoodsDetailBean response) {
        mGoodsDetailBean = response;
        GoodsDetailBean.DataEntity data = response.getData();
        GoodsDetailBean.DataEntity.DetailEntity detail = data.getDetail();
        mTvGoodsTitle.setText(StringUtils.getValue(detail.getTitle()));
        mTvGoodsPrice.setText(StringUtils.getValue(detail.getPrice()));
        mTvGoodsPastPrice.setText(getString(R.string.rmb) + StringUtils.getValue(detail.getOprice()));
        mTvGoodsScore.setText(StringUtils.getValue(detail.getPoints()));
        mTvGoodsFreight.setText(StringUtils.getValue(detail.getFreight()));
        mTvGoodsSale.setText(StringUtils.getValue(detail.getSales()) + "件");
        // The limited-time block shows only when the detail has an end time.
        if (TextUtils.isEmpty(detail.getEndtime())) {
            mLlGoodsLimitBuy.setVisibility(View.GONE);
        } else {
            mLlGoodsLimitBuy.setVisibility(View.VISIBLE);
            // endtime is in seconds and is converted to milliseconds before subtracting now. For
            // example, an endtime one hour ahead gives time ≈ 3,600,000 ms, so the timer ticks once
            // per second for an hour. endtime must be numeric, since Long.parseLong throws
            // otherwise.
            long time = Long.parseLong(detail.getEndtime()) * 1000 - System.currentTimeMillis();
            if (time > 0) {
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // CommonUtils splits the remaining milliseconds into the hour, minute and
                        // second texts.
                        mLlGoodsLimitHour.setText(CommonUtils.getCountTimeHour(millisUntilFinished));
                        mLlGoodsLimitMinute.setText(CommonUtils.getCountTimeMinute(millisUntilFinished));
                        mLlGoodsLimitSecond.setText(CommonUtils.getCountTimeSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        mLlGoodsLimitHour.setText("00");
                        mLlGoodsLimitMinute.setText("00");
                        mLlGoodsLimitSecond.setText("00");
                    }
                }.start();
            } else {
                // An end time that has already passed shows all zeros, and no timer is created.
                mLlGoodsLimitHour.setText("00");
                mLlGoodsLimitMinute.setText("00");
                mLlGoodsLimitSecond.setText("00");
            }
        }

        // Banner pages are the photoinfo URLs, each shown through a new LocalImageHolderView.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {


                    @Override

                    public LocalImageHolderView createHolder() {

                        return new LocalImageHolderView();

                    }

                }, detail.getPhotoinfo())
                .setPageIndicator(new int[]{R.mipmap.ic_circle_select, R.mipmap.ic_circle_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // The parameter entry hides when there are no parameters. The list height is rows ×
        // btn_height, capped at six rows: with btn_height 48 px, 10 parameters give 288 px and 4
        // give 192 px.
        if (detail.getParam() == null || detail.getParam().size() == 0) {
            mLlProductParameter.setVisibility(View.GONE);
        } else {
            mLlProductParameter.setVisibility(View.VISIBLE);
            mProductParameterAdapter.setNewData(detail.getParam());
            ViewGroup.LayoutParams layoutParams1 = mRecycleview.getLayoutParams();
            float btnHeight = getResources().getDimension(R.dimen.btn_height);
            if (mProductParameterAdapter.getItemCount() > 6) {
                layoutParams1.height = (int) (btnHeight * 6);
                mRecycleview.setLayoutParams(layoutParams1);
            } else {
                layoutParams1.height = (int) (btnHeight * mProductParameterAdapter.getItemCount());
                mRecycleview.setLayoutParams(layoutParams1);
            }
        }

        // The purchase sheet starts from product-level values; with an empty photo, the image view
        // keeps whatever it already shows.
        if (!TextUtils.isEmpty(detail.getPhoto())) {
            Picasso.with(this).load(detail.getPhoto()).placeholder(R.mipmap.ic_default).into(mIvPurchase);
        }
        mTvStock.setText(detail.getStock());
        mTvPrice.setText(getString(R.string.rmb) + detail.getPrice());
        // Before any spec is chosen, the add button is capped by the product-level stock; parseInt
        // throws if that is not numeric.
        maxQuantity = Integer.parseInt(detail.getStock());
        // is_collection 1 shows the selected favorite icon, and any other value shows the plain
        // one; doCollection flips it between 1 and -1.
        if (mGoodsDetailBean.getData().getIs_collection() == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_save_select);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_save);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, drawable, null, null);
        }
        // The badge hides at 0 and shows at most "99", so 150 items display as "99".
        if (mGoodsDetailBean.getData().getShopcart_number() == 0) {
            mTvShopCartNum.setVisibility(View.GONE);
        } else {
            mTvShopCartNum.setVisibility(View.VISIBLE);
            if (mGoodsDetailBean.getData().getShopcart_number() > 99) {
                mTvShopCartNum.setText("99");
            } else {
                mTvShopCartNum.setText(data.getShopcart_number() + "");
            }
        }
        tvFirstGoodEvaluation.setText("评价（" + data.getComment_all_number() + "）");
        // The tab title is replaced as well; setTitles and then notifyDataSetChanged make the tab
        // strip redraw with the new label.
        mList[1] = "评价（" + data.getComment_all_number() + "）";
        myGoodsDetailsVPAdapter.setTitles(mList);
        mTabProductDetail.notifyDataSetChanged();
        // Appended to the lists made in initView rather than replacing them. selectedAttribute
        // reads dataBean by group position, so the server's attribute order sets which group is 0
        // and which is 1.
        mAllsizeEntities.addAll(mGoodsDetailBean.getData().getAllsize());
        dataBean.addAll(mGoodsDetailBean.getData().getAttr());
        listAdapter = new PurposeTypeListAdapter(this, dataBean, mAllsizeEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mpurchaseList.setLayoutManager(layoutManager);
        mpurchaseList.setFocusable(false);
        mpurchaseList.setAdapter(listAdapter);
        // From here on, spec taps in the sheet call selectedAttribute and uncheckAttribute on this
        // activity.
        listAdapter.setSKUInterface(this);
        mGoodsDetailEvent.setContent(detail.getContentmob());
        mEvaluateEvent.setAllNumber(data.getComment_all_number() + "");
        mEvaluateEvent.setImgNumber(data.getComment_img_number() + "");
        // The evaluation fragment receives the counts directly as well as through the posted
        // event.
        mTab02.setData(mEvaluateEvent);
    }

    @Override
    public void showLoading(String msg) {
        // Loading and error callbacks map onto the base activity's progress dialog and short
        // toast.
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
    public void addShopCart(@NotNull BaseResponse<String> response) {
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailsAct.this), true);
                        } else {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailsAct.this), false);
                        }
                    }
                });


        CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_gou, "商品已加入购物车");
    }

    @Override
    public void doCollection(@NotNull BaseResponse<String> response) {
        if (mGoodsDetailBean.getData().getIs_collection() == 1) {
            CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_gou, "商品已移出收藏夹");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_save);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, drawable, null, null);
            mGoodsDetailBean.getData().setIs_collection(-1);
        } else {
            CustomToast.showToast(GoodsDetailsAct.this, R.mipmap.ic_red_gou, "商品已加入收藏夹");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_save_select);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, drawable, null, null);
            mGoodsDetailBean.getData().setIs_collection(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner paging every 4000 ms and re-fetches the cart count on each resume, so
        // returning from the cart or order screens refreshes the badge.
        convenientBanner.startTurning(4000);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailsAct.this), true);
                        } else {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailsAct.this), false);
                        }
                    }
                });
    }

    @Override
    public void shopCartNum(ShopCartNumResponse response) {
        if (response.getData().getShopcart_number() == 0) {
            mTvShopCartNum.setVisibility(View.GONE);
        } else {
            mTvShopCartNum.setVisibility(View.VISIBLE);
            if (response.getData().getShopcart_number() > 99) {
                mTvShopCartNum.setText("99");
            } else {
                mTvShopCartNum.setText(response.getData().getShopcart_number() + "");
            }
        }
    }
}
