/*
 * Shows one product's detail screen and lets the user pick a variant and quantity, then add it to
 * the cart or go on to order confirmation. initView builds the parameter and purchase bottom
 * sheets and asks for READ_PHONE_STATE; either answer starts the detail request, with the grant
 * passed as a flag, and the presenter calls back getGoodsDetail with the data that fills the
 * header, countdown, banner, sheets and tabs. The attribute adapter then reports picks through
 * selectedAttribute and uncheckAttribute, which update attr1Id, attr2Id, maxQuantity and quantity.
 * The purchase, buy and add-to-cart handlers read those fields and check them before acting. Both
 * bottom sheets must be built before the detail callback arrives, because that callback writes
 * into their views.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import android.widget.FrameLayout;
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
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * @describe 商品详情页
 */

public class GoodsDetailAct extends
        BaseActivity<GoodsDetailPresenter, GoodsDetailModel>
        implements GoodsDetailContract.view, ISlideCallback, View.OnClickListener,SKUInterface {

    /**
     * Two-panel container: closed shows the product summary, open shows the info or evaluation
     * fragment; its status drives which tab row is visible.
     */
    @BindView(R.id.slidedetails)
    SlideDetailsLayout slidedetails;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * These three views show the remaining hours, minutes and seconds of a time-limited sale. The
     * countdown timer writes them once per tick.
     */
    @BindView(R.id.ll_goods_limit_hour)
    TextView mLlGoodsLimitHour;
    @BindView(R.id.ll_goods_limit_minute)
    TextView mLlGoodsLimitMinute;
    @BindView(R.id.ll_goods_limit_second)
    TextView mLlGoodsLimitSecond;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_past_price)
    TextView mTvGoodsPastPrice;
    @BindView(R.id.tv_goods_score)
    TextView mTvGoodsScore;
    @BindView(R.id.tv_goods_sale)
    TextView mTvGoodsSale;
    @BindView(R.id.tv_goods_freight)
    TextView mTvGoodsFreight;
    /**
     * Tapping this row opens the purchase sheet, but only once the product data has loaded.
     */
    @BindView(R.id.ll_select_type)
    LinearLayout mLlSelectType;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ll_product_parameter)
    LinearLayout mLlProductParameter;
    @BindView(R.id.btn_purchase)
    TextView mBtnPurchase;
    @BindView(R.id.btn_add_cart)
    TextView mBtnAddCart;
    @BindView(R.id.ll_toobar)
    LinearLayout llToobar;
    @BindView(R.id.sv_product)
    ScrollView svProduct;
    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.tv_shop_cart)
    TextView mTvShopCart;
    @BindView(R.id.tv_shop_cart_num)
    TextView mTvShopCartNum;
    @BindView(R.id.ll_goods_limit_buy)
    LinearLayout mLlGoodsLimitBuy;
    @BindView(R.id.ll_bottom_content)
    LinearLayout mLlBottomContent;
    /**
     * The first tab row sits on the summary panel and the second in the title bar shown when
     * details are open. setSelect always styles both rows together, so they never disagree.
     */
    @BindView(R.id.ll_first_info)
    LinearLayout llFirstInfo;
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
    @BindView(R.id.ll_secend_info)
    LinearLayout llSecendInfo;
    @BindView(R.id.tv_secend_good_info)
    TextView tvSecendGoodInfo;
    @BindView(R.id.tv_secend_good_info_line)
    TextView tvSecendGoodInfoLine;
    @BindView(R.id.ll_secend_good_info)
    LinearLayout llSecendGoodInfo;
    @BindView(R.id.tv_secend_good_evaluation)
    TextView tvSecendGoodEvaluation;
    @BindView(R.id.tv_secend_good_evaluation_line)
    TextView tvSecendGoodEvaluationLine;
    @BindView(R.id.ll_secend_good_evaluation)
    LinearLayout llSecendGoodEvaluation;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.fl_message)
    RelativeLayout mFlMessage;
    @BindView(R.id.divide)
    View mDivide;
    @BindView(R.id.tv_pad)
    TextView tvPad;
    /**
     * The info and evaluation fragments. Each is created on its first selection and then only
     * shown or hidden, so its state survives tab switches.
     */
    private Fragment mTab01;
    private Fragment mTab02;

    /**
     * These views belong to the purchase sheet from initGoodsDialog, not to the activity layout.
     * They are null until that method runs.
     */
    private ImageView mIvPurchase;
    private TextView mTvPrice, mTvStock, mTvNumber;
    private Dialog goodsDialog;

    /**
     * maxQuantity is the stock of the current choice, either the product or the matched variant.
     * quantity mirrors the number text through its TextWatcher and is sent as "num" or as the cart
     * count.
     */
    private int maxQuantity = 1;
    private int quantity = 1;

    private String attr1 = "0";
    private String attr2 = "0";

    /**
     * An empty string means that attribute group has no value picked. Every purchase and cart path
     * checks for it before doing anything.
     */
    private String attr1Id = ""; //选择第一个属性
    private String attr2Id = ""; //选择第二个属性

    private LinearLayout mLlNumberDecrease;
    private LinearLayout mLlNumberAdd;
    private PurposeTypeListAdapter listAdapter;
    private Button btnSelectAddShop, btnSelectBuyNew, btnConfirmAddShop, btnConfirmBuyNew;
    private RecyclerView mpurchaseList;

    /**
     * paramsDialog is built eagerly in initParams. mAlertDialog, the share sheet, is built lazily
     * on the first share tap.
     */
    private Dialog paramsDialog;
    private Dialog mAlertDialog;
    /**
     * The last loaded detail response; it stays null until getGoodsDetail runs. Most click
     * handlers test it so that taps before loading do nothing. doCollection also flips its
     * favorite flag locally.
     */
    private GoodsDetailBean mGoodsDetailBean;
    private CountDownTimer countDownTimer;
    private String id;
    /**
     * These lists are filled in getGoodsDetail and shared with PurposeTypeListAdapter. dataBean
     * holds the attribute groups and their values. mAllsizeEntities holds every variant with its
     * names, stock, price and photo.
     */
    private List<GoodsDetailBean.DataEntity.AttrEntity> dataBean;
    private List<GoodsDetailBean.DataEntity.AllsizeEntity> mAllsizeEntities;
    private List<Integer> list;

    private RxPermissions rxPermissions;
    /**
     * Backing list for the parameter sheet. It starts empty and is replaced through setNewData
     * once details arrive.
     */
    private List<GoodsDetailBean.DataEntity.DetailEntity.ParamEntity> mParamEntities;
    private ProductParameterAdapter mProductParameterAdapter;
    private RecyclerView mRecycleview;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // This is the product id given by the caller. It is reused for the detail request, the
        // cart and order calls, favorites and the evaluation fragment's arguments.
        id = getIntent().getStringExtra("id");
        // Sets the banner height to the width reported by DeviceUtil, so the carousel is as tall
        // as that width.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.height = new DeviceUtil(this).getWidth();
        convenientBanner.setLayoutParams(layoutParams);
        // Adds the info fragment at once, so the details panel is never empty and the info tab
        // starts highlighted.
        setSelect(0);
        dataBean = new ArrayList<>();
        mAllsizeEntities = new ArrayList<>();
        mTvGoodsPastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // initParams creates mRecycleview, so it must run before the next line, which uses that
        // view.
        initParams();
        mRecycleview.setNestedScrollingEnabled(false);
        // Builds the purchase sheet before any data comes in; getGoodsDetail later fills its
        // image, stock and price views.
        initGoodsDialog();
        //创建并配置权限管理
        rxPermissions = new RxPermissions(this);
        // The grant result only picks the boolean passed to the presenter. A refusal still loads
        // the product.
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            mPresenter.getGoodsDetail(id, UserSP.getId(GoodsDetailAct.this), true);
                        } else {
                            mPresenter.getGoodsDetail(id, UserSP.getId(GoodsDetailAct.this), false);
                        }
                    }
                });

    }

    @Override
    public void initEvent() {
        // The share sheet is created on the first tap and then reused. The isShowing check keeps a
        // second tap from calling show again.
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        });
        llFirstGoodInfo.setOnClickListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llFirstGoodEvaluation.setOnClickListener(this);
        llSecendGoodInfo.setOnClickListener(this);
        llSecendGoodEvaluation.setOnClickListener(this);
        // When open, the title bar turns opaque and shows the second tab row, the padding view and
        // the divider. In any other status it goes back to the translucent bar with the first row.
        slidedetails.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    llTitleBar.setBackgroundColor(Color.parseColor("#ffffffff"));
                    llSecendInfo.setVisibility(View.VISIBLE);
                    llFirstInfo.setVisibility(View.GONE);
                    tvPad.setVisibility(View.INVISIBLE);
                    mDivide.setVisibility(View.VISIBLE);
                } else {
                    llTitleBar.setBackgroundColor(Color.parseColor("#55ffffff"));
                    llSecendInfo.setVisibility(View.GONE);
                    llFirstInfo.setVisibility(View.VISIBLE);
                    tvPad.setVisibility(View.GONE);
                    mDivide.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Builds the bottom sheet that lists product parameters, spanning the full screen width. Its
     * three dismiss listeners close it from the finish button, the close icon or a tap on the
     * rl_content area.
     */
    public void initParams() {
        paramsDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_product_parameter, null);
        paramsDialog.setContentView(inflate);
        // The inflated root's layout params are only available after setContentView. Widening them
        // to the display width makes the sheet fill the screen.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        RelativeLayout content = inflate.findViewById(R.id.rl_content);
        paramsDialog.setCancelable(true);
        paramsDialog.getWindow().setGravity(Gravity.BOTTOM);
        paramsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mRecycleview = inflate.findViewById(R.id.recycleview);
        Button btn_finish = inflate.findViewById(R.id.btn_finish);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        // The adapter is bound to an empty list now. getGoodsDetail hands it the real parameters
        // and sizes the list.
        mParamEntities = new ArrayList<>();
        mProductParameterAdapter = new ProductParameterAdapter(mParamEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mProductParameterAdapter);
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
            }
        });
    }

    /**
     * Paired with startTurning in onResume, so the banner only auto-scrolls while the screen is in
     * the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when the sale end time was still in the future. Cancelling it
        // stops further ticks into the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void openDetails(boolean andSmoothScroll) {
        slidedetails.smoothOpen(andSmoothScroll);
    }

    @Override
    public void closeDetails(boolean andSmoothScroll) {
        slidedetails.smoothClose(andSmoothScroll);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_detail;
    }

    /**
     * 0 selects the info tab and 1 the evaluation tab; other values just hide both fragments. Both
     * are hidden first, then the chosen one is added on first use or shown after that, all in one
     * committed transaction.
     */
    public void setSelect(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new InfoFrag();
                    transaction.add(R.id.fl, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                tvFirstGoodInfo.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvSecendGoodInfo.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvFirstGoodInfoLine.setVisibility(View.VISIBLE);
                tvSecendGoodInfoLine.setVisibility(View.VISIBLE);
                tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
                tvSecendGoodEvaluation.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
                tvFirstGoodEvaluationLine.setVisibility(View.GONE);
                tvSecendGoodEvaluationLine.setVisibility(View.GONE);
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new EvaluationFrag();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // If the evaluation tab is opened before the details load, the bundle carries
                    // only the id and lacks both comment counts.
                    if (mGoodsDetailBean != null) {
                        bundle.putInt("allComment", mGoodsDetailBean.getData().
                                getComment_all_number());
                        bundle.putInt("imgComment", mGoodsDetailBean.getData().
                                getComment_img_number());
                    }
                    mTab02.setArguments(bundle);
                    transaction.add(R.id.fl, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                tvFirstGoodEvaluation.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvSecendGoodEvaluation.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvFirstGoodEvaluationLine.setVisibility(View.VISIBLE);
                tvSecendGoodEvaluationLine.setVisibility(View.VISIBLE);
                tvFirstGoodInfo.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
                tvSecendGoodInfo.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
                tvFirstGoodInfoLine.setVisibility(View.GONE);
                tvSecendGoodInfoLine.setVisibility(View.GONE);
                break;
        }
        transaction.commit();
    }

    // 当fragment已被实例化，就隐藏起来
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
    }

    // 重置颜色
    private void resetImg() {
        tvFirstGoodInfo.setTextColor(Color.parseColor("#000000"));
        tvFirstGoodEvaluation.setTextColor(Color.parseColor("#000000"));
        tvSecendGoodInfo.setTextColor(Color.parseColor("#000000"));
        tvSecendGoodEvaluation.setTextColor(Color.parseColor("#000000"));
        tvFirstGoodInfoLine.setVisibility(View.INVISIBLE);
        tvFirstGoodEvaluationLine.setVisibility(View.INVISIBLE);
        tvSecendGoodInfoLine.setVisibility(View.INVISIBLE);
        tvSecendGoodEvaluationLine.setVisibility(View.INVISIBLE);
    }

    // 初始化自定义轮播图每一栏的布局
    public class LocalImageHolderView implements Holder<String> {

        private ImageView imageView;

        /**
         * The banner calls this once per page holder. The image fills the holder and is stretched
         * to it with FIT_XY.
         */
        @Override
        public View createView(Context context) {
            //用代码创建翻页的图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * data is one URL from the detail's photoinfo list. ic_default shows until Glide finishes
         * loading.
         */
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(context).load(data).placeholder(R.mipmap.ic_default).into(imageView);
        }
    }

    /**
     * Click handler for the bottom bar, the parameter and type rows, the favorite, cart and
     * service buttons, and both tab rows. The tab rows are also registered directly in initEvent.
     */
    @OnClick({R.id.btn_purchase, R.id.btn_add_cart, R.id.ll_product_parameter, R.id.ll_select_type,
            R.id.ll_first_good_info, R.id.ll_first_good_evaluation, R.id.ll_secend_good_info,
            R.id.ll_secend_good_evaluation, R.id.tv_favorite, R.id.tv_shop_cart, R.id.tv_client})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_secend_good_info:
                setSelect(0);
                break;
            case R.id.ll_secend_good_evaluation:
                setSelect(1);
                break;
            // The sheet already exists from initParams, so this opens even before data loads. In
            // that case it is empty, or the row is hidden.
            case R.id.ll_product_parameter:
                paramsDialog.show();
                break;
            case R.id.ll_select_type:
                if (mGoodsDetailBean != null) {
                    goodsDialog.show();
                }
                break;
            // Checks run in order: no first value picked, or two groups with no second value,
            // opens the purchase sheet. Then no user id opens login. Otherwise order confirmation
            // starts with request code 20. For example, with two groups, attr1Id "5" and attr2Id
            // "", the sheet opens.
            case R.id.btn_purchase:
                if (mGoodsDetailBean != null) {
                    if (TextUtils.isEmpty(attr1Id)) {
                        if (mGoodsDetailBean != null) {
                            goodsDialog.show();
                        }
                    } else {
                        if ((mGoodsDetailBean.getData().getAttr().size() == 2
                                && TextUtils.isEmpty(attr2Id))) {
                            if (mGoodsDetailBean != null) {
                                goodsDialog.show();
                            }
                        } else {
                            if (TextUtils.isEmpty(UserSP.getId(this))) {
                                startActivity(new Intent(this, LoginByAccountAct.class)
                                        .putExtra("main", false));
                            } else {
                                // attr2 is sent only when the product does not have exactly one
                                // attribute group.
                                if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                                    startActivityForResult(new Intent(this, ConfirmOrderAct.class)
                                                    .putExtra("id", id)
                                                    .putExtra("attr1", attr1Id)
                                                    .putExtra("num", quantity)
                                                    .putExtra("isGoods", true),
                                            20);
                                } else {
                                    startActivityForResult(new Intent(this, ConfirmOrderAct.class)
                                                    .putExtra("id", id)
                                                    .putExtra("attr1", attr1Id)
                                                    .putExtra("attr2", attr2Id)
                                                    .putExtra("num", quantity)
                                                    .putExtra("isGoods", true),
                                            20);
                                }

                            }
                        }
                    }
                }

                break;
            case R.id.btn_add_cart:
                if (mGoodsDetailBean != null) {
                    goodsDialog.show();
                }
                break;
            // The first tab row lives on the summary panel, so besides switching fragments it also
            // slides the details panel open.
            case R.id.ll_first_good_info:
                setSelect(0);
                openDetails(true);
                break;
            case R.id.ll_first_good_evaluation:
                setSelect(1);
                openDetails(true);
                break;
            // The presenter's success callback is doCollection, which flips the icon and the
            // stored flag. Without a user id, login opens instead of any request.
            case R.id.tv_favorite:
                if (TextUtils.isEmpty(UserSP.getId(this))) {
                    startActivity(new Intent(this, LoginByAccountAct.class).putExtra("main", false));
                } else {
                    mPresenter.doCollection(UserSP.getId(this), id);
                }
                break;
            case R.id.tv_shop_cart:
                startActivity(ShoppingCarAct.class);
                break;
            case R.id.tv_client:
                startActivity(ClientAct.class);

                break;

        }
    }


    /**
     * Builds the share bottom sheet. Each of its four buttons makes a new ShareUtils with the same
     * arguments and a different channel name. Cancel only dismisses.
     */
    public void initDialog() {
        mAlertDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.pop_share, null);
        TextView mTvQq = inflate.findViewById(R.id.tv_qq);
        TextView mTvCircle = inflate.findViewById(R.id.tv_circle);
        TextView mTvWeixin = inflate.findViewById(R.id.tv_weixin);
        TextView mTvSina = inflate.findViewById(R.id.tv_sina);
        mAlertDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        final RelativeLayout content = inflate.findViewById(R.id.rl_content);
        TextView mBtnCancel = inflate.findViewById(R.id.tv_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mTvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailAct.this,
                        "1", "1", "www.baidu.com")
                        .share("QQ");
            }
        });
        mTvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailAct.this,
                        "1", "1", "www.baidu.com")
                        .share("CIRCLE");
            }
        });
        mTvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailAct.this,
                        "1", "1", "www.baidu.com")
                        .share("WEIXIN");
            }
        });
        mTvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(GoodsDetailAct.this,
                        "1", "1", "www.baidu.com")
                        .share("SINA");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 is the ConfirmOrderAct launch from either buy button. Result 10 closes
        // the purchase sheet if open and opens the order list with status 2, using request code
        // 11.
        if (requestCode == 20 && resultCode == 10) {
            if (goodsDialog.isShowing()) {
                goodsDialog.dismiss();
            }
            startActivityForResult(
                    new Intent(this, MyOrderAct.class).
                            putExtra("status", 2),
                    11);
        }

    }

    // 初始化购物弹窗
    public void initGoodsDialog() {
        // Builds the variant sheet: image, price, stock, attribute list, quantity stepper and the
        // select and confirm buttons. Tapping outside the pop_layout content closes it.
        goodsDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_purchase, null);
        goodsDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        goodsDialog.getWindow().setGravity(Gravity.BOTTOM);
        goodsDialog.setCanceledOnTouchOutside(true);
        goodsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        list = new ArrayList<>();

        mIvPurchase = inflate.findViewById(R.id.pop_purchase_img);
        mTvPrice = inflate.findViewById(R.id.tv_price);
        mTvStock = inflate.findViewById(R.id.tv_stock);
        mpurchaseList = inflate.findViewById(R.id.purchase_list);

        mLlNumberDecrease = inflate.findViewById(R.id.ll_number_decrease);
        mLlNumberAdd = inflate.findViewById(R.id.ll_number_add);
        mTvNumber = inflate.findViewById(R.id.tv_number);

        // Every setText on the number view comes back through afterTextChanged, so quantity always
        // follows the shown text. An empty text gives 0.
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
                    quantity = Integer.valueOf(s.toString());
                }

            }
        });

        btnSelectAddShop = inflate.findViewById(R.id.btn_select_add_shop);
        btnSelectBuyNew = inflate.findViewById(R.id.btn_select_buy_new);
        btnConfirmAddShop = inflate.findViewById(R.id.btn_confirm_add_shop);
        btnConfirmBuyNew = inflate.findViewById(R.id.btn_confirm_buy_new);

        // Validates the same way as buy now but shows a toast naming the missing attribute group's
        // title. Then it asks for READ_PHONE_STATE and adds to the cart with the grant flag. There
        // is no login check here.
        btnSelectAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDetailBean != null) {
                    if (TextUtils.isEmpty(attr1Id)) {
                        CustomToast.showToast(GoodsDetailAct.this, R.mipmap.ic_red_warm, "请选择  "
                                + mGoodsDetailBean.getData().getAttr().get(0).getTitle());
                    } else {
                        if ((mGoodsDetailBean.getData().getAttr().size() == 2
                                && TextUtils.isEmpty(attr2Id))) {
                            CustomToast.showToast(GoodsDetailAct.this, R.mipmap.ic_red_warm, "请选择  "
                                    + mGoodsDetailBean.getData().getAttr().get(1).getTitle());
                        }else {
                            // With a single attribute group, the second attribute id goes to the
                            // presenter as an empty string.
                            if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                                //判断如果一个属性就没有attr2
                                // 请求权限
                                rxPermissions
                                        .request(Manifest.permission.READ_PHONE_STATE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    mPresenter.addShopCart(id, attr1Id,
                                                            "", quantity + "",
                                                            UserSP.getId(GoodsDetailAct.this), true);
                                                } else {
                                                    mPresenter.addShopCart(id, attr1Id,
                                                            "", quantity + "",
                                                            UserSP.getId(GoodsDetailAct.this), false);
                                                }
                                            }
                                        });
                            } else {
                                //2个属性的id
                                // 请求权限
                                rxPermissions
                                        .request(Manifest.permission.READ_PHONE_STATE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    mPresenter.addShopCart(id, attr1Id, attr2Id,
                                                            quantity + "",
                                                            UserSP.getId(GoodsDetailAct.this), true);
                                                } else {
                                                    mPresenter.addShopCart(id, attr1Id, attr2Id,
                                                            quantity + "",
                                                            UserSP.getId(GoodsDetailAct.this), false);
                                                }
                                            }
                                        });

                            }
                        }
                    }
                }


            }
        });
        // Buy-now path inside the sheet: a toast for a missing attribute, login for a missing user
        // id, then ConfirmOrderAct with request code 20. That code lets onActivityResult react to
        // a finished order.
        btnSelectBuyNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsDetailBean != null) {
                    if (TextUtils.isEmpty(attr1Id)) {
                        CustomToast.showToast(GoodsDetailAct.this, R.mipmap.ic_red_warm, "请选择  "
                                + mGoodsDetailBean.getData().getAttr().get(0).getTitle());
                    } else {
                        if ((mGoodsDetailBean.getData().getAttr().size() == 2
                                && TextUtils.isEmpty(attr2Id))) {
                            CustomToast.showToast(GoodsDetailAct.this, R.mipmap.ic_red_warm, "请选择  "
                                    + mGoodsDetailBean.getData().getAttr().get(1).getTitle());
                        } else {
                            if (TextUtils.isEmpty(UserSP.getId(GoodsDetailAct.this))) {
                                startActivity(new Intent(GoodsDetailAct.this,
                                        LoginByAccountAct.class).putExtra("main", false));
                            } else {
                                if (mGoodsDetailBean.getData().getAttr().size() == 1) {
                                    startActivityForResult(new Intent(GoodsDetailAct.this, ConfirmOrderAct.class)
                                                    .putExtra("id", id)
                                                    .putExtra("attr1", attr1Id)
                                                    .putExtra("num", quantity)
                                                    .putExtra("isGoods", true),
                                            20);
                                } else {
                                    startActivityForResult(new Intent(GoodsDetailAct.this, ConfirmOrderAct.class)
                                                    .putExtra("id", id)
                                                    .putExtra("attr1", attr1Id)
                                                    .putExtra("attr2", attr2Id)
                                                    .putExtra("num", quantity)
                                                    .putExtra("isGoods", true),
                                            20);
                                }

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

        // Increments only while below maxQuantity. For example, with stock 3 and quantity 3, the
        // tap shows the out-of-range toast and the number stays 3.
        mLlNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quantity >= maxQuantity) {
                    CustomToast.showToast(GoodsDetailAct.this, R.mipmap.ic_red_warm, "数量超出范围");
                } else {
                    quantity += 1;
                    mTvNumber.setText(quantity + "");
                }

            }
        });
        mLlNumberDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button does nothing at 1 (or 0, after a sold-out choice).
                if (quantity > 1) {
                    quantity -= 1;
                    mTvNumber.setText(quantity + "");
                }

            }
        });
        // Seeds quantity from the layout's initial number text, because setting the watcher does
        // not fire it for the existing text.
        quantity = Integer.parseInt(mTvNumber.getText().toString());

        // Tapping hide_pop, or the rl_content background below, closes the sheet.
        final LinearLayout mLlGoodsDialog = inflate.findViewById(R.id.hide_pop);
        mLlGoodsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDialog.dismiss();
            }
        });

        final RelativeLayout content = inflate.findViewById(R.id.rl_content);
        final LinearLayout popContent = inflate.findViewById(R.id.pop_layout);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDialog.dismiss();
            }
        });
        // 点击弹窗内容区域时不关闭弹窗
        popContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Presenter callback with the loaded product. It stores the bean, fills the header, countdown,
     * banner, parameter sheet and purchase sheet, and sets the favorite icon, cart badge and tab
     * labels. It then builds the attribute adapter and posts the detail content and comment counts
     * on EventBus.
     */
    @Override
    public void getGoodsDetail(final GoodsDetailBean mGoodsDetailBean) {
        this.mGoodsDetailBean = mGoodsDetailBean;
        GoodsDetailBean.DataEntity data = mGoodsDetailBean.getData();
        GoodsDetailBean.DataEntity.DetailEntity mDetailEntity = data.getDetail();

        mTvGoodsTitle.setText(StringUtils.getValue(mDetailEntity.getTitle()));
        mTvGoodsPrice.setText(StringUtils.getValue(mDetailEntity.getPrice()));
        mTvGoodsPastPrice.setText(getString(R.string.rmb) + StringUtils.getValue(mDetailEntity.getOprice()));
        mTvGoodsScore.setText(StringUtils.getValue(mDetailEntity.getPoints()));
        mTvGoodsFreight.setText(StringUtils.getValue(mDetailEntity.getFreight()));
        mTvGoodsSale.setText(StringUtils.getValue(mDetailEntity.getSales()) + "件");
        // An empty end time means there is no limited sale, so the countdown row is hidden.
        if (TextUtils.isEmpty(mDetailEntity.getEndtime())) {
            mLlGoodsLimitBuy.setVisibility(View.GONE);
        } else {
            mLlGoodsLimitBuy.setVisibility(View.VISIBLE);
            // endtime is in seconds and is scaled to milliseconds before subtracting the current
            // time. For example, endtime 2000 with a clock of 1,500,000 ms gives 500,000 ms, a
            // 500-second countdown.
            Long time = Long.parseLong(mDetailEntity.getEndtime()) * 1000L - System.currentTimeMillis();
            if (time > 0L) {
                // The 1000 ms interval gives one onTick per second, and onFinish writes the final
                // zeros. onDestroy cancels the timer.
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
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
                };
                countDownTimer.start();
            } else {
                mLlGoodsLimitHour.setText("00");
                mLlGoodsLimitMinute.setText("00");
                mLlGoodsLimitSecond.setText("00");
            }

        }
        // The banner pages are the detail's photoinfo URLs, each drawn by a LocalImageHolderView.
        // Auto-turning starts in onResume.
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }

                }, mDetailEntity.getPhotoinfo())
                .setPageIndicator(new int[]{R.mipmap.ic_circle_select, R.mipmap.ic_circle_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //参数设置
        if (mDetailEntity.getParam() == null || mDetailEntity.getParam().size() == 0) {
            mLlProductParameter.setVisibility(View.GONE);
        } else {
            mLlProductParameter.setVisibility(View.VISIBLE);
            mProductParameterAdapter.setNewData(mDetailEntity.getParam());
            // The list height is set to btn_height times the row count, capped at six rows. For
            // example, 8 parameters give 6 × btn_height and the rest scroll, while 3 give 3 ×
            // btn_height.
            ViewGroup.LayoutParams layoutParams = mRecycleview.getLayoutParams();
            float height = getResources().getDimension(R.dimen.btn_height);
            if (mProductParameterAdapter.getItemCount() > 6) {
                layoutParams.height = (int) (height * 6);
                mRecycleview.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = (int) (height * mProductParameterAdapter.getItemCount());
                mRecycleview.setLayoutParams(layoutParams);
            }
        }
        if (!TextUtils.isEmpty(mDetailEntity.getPhoto())) {
            Picasso.with(this)
                    .load(mDetailEntity.getPhoto())
                    .placeholder(R.mipmap.ic_default)
                    .into(mIvPurchase);
        }
        // Until a variant is picked, the sheet shows product-level stock and price, and that stock
        // is the increment limit.
        mTvStock.setText(mDetailEntity.getStock());
        mTvPrice.setText(getString(R.string.rmb) + mDetailEntity.getPrice());
        maxQuantity = Integer.parseInt(mDetailEntity.getStock());
        // Only the value 1 counts as favorited; any other value shows the plain icon.
        if (this.mGoodsDetailBean.getData().getIs_collection() == 1) {
            Drawable img = ContextCompat.getDrawable(this, R.mipmap.ic_save_select);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, img, null, null);    //设置顶部图标
        } else {
            Drawable img = ContextCompat.getDrawable(this, R.mipmap.ic_save);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, img, null, null);    //设置顶部图标
        }
        // Cart badge: 0 hides it, and counts above 99 show "99". For example, 150 shows 99 and 12
        // shows 12.
        if (this.mGoodsDetailBean.getData().getShopcart_number() == 0) {
            mTvShopCartNum.setVisibility(View.GONE);
        } else {
            mTvShopCartNum.setVisibility(View.VISIBLE);
            if (this.mGoodsDetailBean.getData().getShopcart_number() > 99) {
                mTvShopCartNum.setText("99");
            } else {
                mTvShopCartNum.setText(data.getShopcart_number() + "");
            }

        }

        // Both tab rows get the same label with the total comment count.
        tvFirstGoodEvaluation.setText("评价（" + data.getComment_all_number() + "）");
        tvSecendGoodEvaluation.setText("评价（" + data.getComment_all_number() + "）");

        // The lists are appended to, not replaced, and the adapter reads them directly.
        // Registering this activity as the SKUInterface routes the adapter's picks to
        // selectedAttribute and uncheckAttribute.
        mAllsizeEntities.addAll(this.mGoodsDetailBean.getData().getAllsize());
        dataBean.addAll(this.mGoodsDetailBean.getData().getAttr());
        listAdapter = new PurposeTypeListAdapter(
                GoodsDetailAct.this, dataBean, mAllsizeEntities);

        LinearLayoutManager layoutManager = new LinearLayoutManager(GoodsDetailAct.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mpurchaseList.setLayoutManager(layoutManager);
        mpurchaseList.setFocusable(false);
        mpurchaseList.setAdapter(listAdapter);
        listAdapter.setSKUInterface(this);
        //发送的是图文内容的详细描述
        EventBus.getDefault().post(new GoodsDetailEvent(mDetailEntity.getContentmob()));
        //发送的是评论总数和带图的评论总数
        EventBus.getDefault().post(
                new EvaluateEvent("" + data.getComment_all_number(),
                        "" + data.getComment_img_number()));

    }

    /**
     * msg is ignored; the base class progress dialog is shown without it.
     */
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

    /**
     * Runs after a successful add to cart. It asks for READ_PHONE_STATE again and refreshes the
     * badge count through shopCartNum. The toast shows at once, before that count returns.
     */
    @Override
    public void addShopCart(@NotNull BaseResponse<String> success) {
        // 请求权限
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailAct.this), true);
                        } else {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailAct.this), false);
                        }
                    }
                });


        CustomToast.showToast(this, R.mipmap.ic_red_gou, "商品已加入购物车");

    }

    /**
     * The new state is worked out from the local flag, not from the response. With 1 it becomes -1
     * and shows the plain icon; otherwise it becomes 1. So repeated successful taps alternate.
     */
    @Override
    public void doCollection(@NotNull BaseResponse<String> success) {
        if (mGoodsDetailBean.getData().getIs_collection() == 1) {
            //移出收藏夹
            CustomToast.showToast(this, R.mipmap.ic_red_gou, "商品已移出收藏夹");
            Drawable img = ContextCompat.getDrawable(this, R.mipmap.ic_save);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, img, null, null);    //设置顶部图标
            mGoodsDetailBean.getData().setIs_collection(-1);
        } else {
            //收藏商品
            CustomToast.showToast(this, R.mipmap.ic_red_gou, "商品已加入收藏夹");
            Drawable img = ContextCompat.getDrawable(this, R.mipmap.ic_save_select);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mTvFavorite.setCompoundDrawables(null, img, null, null);    //设置顶部图标
            mGoodsDetailBean.getData().setIs_collection(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner advances every 4000 ms while resumed. The badge is requested again on every
        // resume, so coming back from the cart shows the current count.
        convenientBanner.startTurning(4000);
        // 请求权限
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailAct.this), true);
                        } else {
                            mPresenter.shopCartNum(UserSP.getId(GoodsDetailAct.this), false);
                        }
                    }
                });

    }

    @Override
    public void setTotalPrice() {

    }

    /**
     * Badge rules match getGoodsDetail: 0 hides it, and more than 99 shows "99".
     */
    @Override
    public void shopCartNum(ShopCartNumResponse success) {
        if (success.getData().getShopcart_number() == 0) {
            mTvShopCartNum.setVisibility(View.GONE);
        } else {
            mTvShopCartNum.setVisibility(View.VISIBLE);
            if (success.getData().getShopcart_number() > 99) {
                mTvShopCartNum.setText("99");
            } else {
                mTvShopCartNum.setText(success.getData().getShopcart_number() + "");
            }
        }
    }

    /**
     * position is the attribute group index (0 or 1) and valuePosition is the index of the picked
     * value in that group's getEr list. attributes holds the picked value names per group and is
     * matched against each variant's attr1name, plus attr2name when there are two groups.
     */
    @Override
    public void selectedAttribute(String[] attributes, int position, int valuePosition) {
        if (position == 0) {
            attr1Id = dataBean.get(0).getEr().get(valuePosition).getId();
        }
        if (position == 1) {
            attr2Id = dataBean.get(1).getEr().get(valuePosition).getId();
        }
        //选中属性，从mAllsizeEntities获取当前的规格列表，适配UI
        if (dataBean.size() == 1) {
            for (int i = 0; i < mAllsizeEntities.size(); i++) {
                GoodsDetailBean.DataEntity.AllsizeEntity allsizeEntity =
                        mAllsizeEntities.get(i);
                if (allsizeEntity.getAttr1name().equals(attributes[0])) {
                    if (TextUtils.isEmpty(allsizeEntity.getPhoto())) {
                        Picasso.with(this)
                                .load(R.mipmap.ic_default)
                                .into(mIvPurchase);
                    } else {
                        Picasso.with(this)
                                .load(allsizeEntity.getPhoto())
                                .placeholder(R.mipmap.ic_default)
                                .into(mIvPurchase);
                    }
                    mTvStock.setText(allsizeEntity.getStock());
                    maxQuantity = Integer.parseInt(allsizeEntity.getStock());
                    // Clamps the chosen count to the new stock. For example, with quantity 5 and
                    // stock "2", the text becomes 2, which the watcher also copies into quantity.
                    // A stock of 0 makes quantity 0.
                    if (maxQuantity < quantity) {
                        mTvNumber.setText(maxQuantity + "");
                        quantity = maxQuantity;
                    }
                    mTvPrice.setText(getString(R.string.rmb) + allsizeEntity.getPrice());
                }
            }
        } else {
            for (int i = 0; i < mAllsizeEntities.size(); i++) {
                GoodsDetailBean.DataEntity.AllsizeEntity allsizeEntity =
                        mAllsizeEntities.get(i);
                // With two groups, a variant matches only when both names agree, so picking just
                // the first value usually leaves the display unchanged.
                if (allsizeEntity.getAttr2name().equals(attributes[1])
                        && allsizeEntity.getAttr1name().equals(attributes[0])) {
                    if (TextUtils.isEmpty(allsizeEntity.getPhoto())) {
                        Picasso.with(this)
                                .load(R.mipmap.ic_default)
                                .into(mIvPurchase);
                    } else {
                        Picasso.with(this)
                                .load(allsizeEntity.getPhoto())
                                .placeholder(R.mipmap.ic_default)
                                .into(mIvPurchase);
                    }
                    mTvStock.setText(allsizeEntity.getStock());
                    maxQuantity = Integer.parseInt(allsizeEntity.getStock());
                    if (maxQuantity < quantity) {
                        mTvNumber.setText(maxQuantity + "");
                        quantity = maxQuantity;
                    }
                    mTvPrice.setText(getString(R.string.rmb) + allsizeEntity.getPrice());
                }
            }
        }


    }

    /**
     * Called when a value is deselected. It clears that group's id and resets the sheet to
     * product-level photo, stock and price. It reads mGoodsDetailBean, which is set before the
     * adapter that calls this exists.
     */
    @Override
    public void uncheckAttribute(String[] attributes, int position) {

        if (position == 0) {
            attr1Id = "";
        }
        if (position == 1) {
            attr2Id = "";
        }

        GoodsDetailBean.DataEntity.DetailEntity mDetailEntity = mGoodsDetailBean.getData().getDetail();
        if (TextUtils.isEmpty(mDetailEntity.getPhoto())) {
            Picasso.with(this)
                    .load(R.mipmap.ic_default)
                    .into(mIvPurchase);
        } else {
            Picasso.with(this)
                    .load(mDetailEntity.getPhoto())
                    .placeholder(R.mipmap.ic_default)
                    .into(mIvPurchase);
        }
        mTvStock.setText(mDetailEntity.getStock());
        maxQuantity = Integer.parseInt(mDetailEntity.getStock());
        // Same clamp as in selectedAttribute, applied against the product's overall stock.
        if (maxQuantity < quantity) {
            mTvNumber.setText(maxQuantity + "");
            quantity = maxQuantity;
        }
        mTvPrice.setText(getString(R.string.rmb) + mDetailEntity.getPrice());
    }
}
