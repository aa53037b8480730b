/*
 * Wires the product-details screen's views into fields of a GoodsDetailsAct. Each id is looked up
 * under a root view, checked against the expected widget type and stored on the target, and a
 * missing or mismatched view aborts construction with an exception that names the field. Nine of
 * these views also get click listeners that all forward to target.onClick, and the raw views are
 * kept in private fields so unbind can detach them later. The binding is one-shot: build it after
 * the activity's layout is in place and call unbind exactly once, after which the target's view
 * fields are null.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.util.SlideDetailsLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class GoodsDetailsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private GoodsDetailsAct target;

  /**
   * This field and the eight below keep the clickable views themselves, not the target's typed
   * copies, because unbind must still reach them to remove listeners after the target's fields
   * have been nulled.
   */
  private View llFirstGoodInfoView;

  private View llFirstGoodEvaluationView;

  private View btnAddCartView;

  private View btnPurchaseView;

  private View llSelectTypeView;

  private View llProductParameterView;

  private View tvFavoriteView;

  private View tvShopCartView;

  private View tvClientView;

  @UiThread
  public GoodsDetailsAct_ViewBinding(GoodsDetailsAct target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsAct_ViewBinding(final GoodsDetailsAct target, View source) {
    this.target = target;

    // Reused scratch variable for each view that also needs a click listener.
    View view;
    // Throws IllegalStateException when the id is absent or the view is not a LinearLayout; the
    // quoted text only feeds that message.
    target.llToobar = Utils.findRequiredViewAsType(source, R.id.ll_toobar, "field 'llToobar'", LinearLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.svProduct = Utils.findRequiredViewAsType(source, R.id.sv_product, "field 'svProduct'", ScrollView.class);
    target.slidedetails = Utils.findRequiredViewAsType(source, R.id.slidedetails, "field 'slidedetails'", SlideDetailsLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.llFirstInfo = Utils.findRequiredViewAsType(source, R.id.ll_first_info, "field 'llFirstInfo'", LinearLayout.class);
    target.tvFirstGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_first_good_info, "field 'tvFirstGoodInfo'", TextView.class);
    target.tvFirstGoodInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_first_good_info_line, "field 'tvFirstGoodInfoLine'", TextView.class);
    // Looked up as a plain View first and cast afterwards, so the same reference can be stored for
    // unbind and also cast to the field's type.
    view = Utils.findRequiredView(source, R.id.ll_first_good_info, "field 'llFirstGoodInfo' and method 'onClick'");
    target.llFirstGoodInfo = Utils.castView(view, R.id.ll_first_good_info, "field 'llFirstGoodInfo'", LinearLayout.class);
    llFirstGoodInfoView = view;
    // The debouncing listener drops further clicks on any of these bound views until the main
    // thread's queue runs once more, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here hands the clicked view to the same target.onClick, which has to tell
        // the nine sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tvFirstGoodEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_first_good_evaluation, "field 'tvFirstGoodEvaluation'", TextView.class);
    target.tvFirstGoodEvaluationLine = Utils.findRequiredViewAsType(source, R.id.tv_first_good_evaluation_line, "field 'tvFirstGoodEvaluationLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_good_evaluation, "field 'llFirstGoodEvaluation' and method 'onClick'");
    target.llFirstGoodEvaluation = Utils.castView(view, R.id.ll_first_good_evaluation, "field 'llFirstGoodEvaluation'", LinearLayout.class);
    llFirstGoodEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onClick'");
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", TextView.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase' and method 'onClick'");
    target.mBtnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'mBtnPurchase'", TextView.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like every findRequiredViewAsType field here; only the views
    // passed through castView get clicks.
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'mLlBottomContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'mLlSelectType' and method 'onClick'");
    target.mLlSelectType = Utils.castView(view, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_parameter, "field 'mLlProductParameter' and method 'onClick'");
    target.mLlProductParameter = Utils.castView(view, R.id.ll_product_parameter, "field 'mLlProductParameter'", LinearLayout.class);
    llProductParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlGoodsLimitHour = Utils.findRequiredViewAsType(source, R.id.ll_goods_limit_hour, "field 'mLlGoodsLimitHour'", TextView.class);
    target.mLlGoodsLimitMinute = Utils.findRequiredViewAsType(source, R.id.ll_goods_limit_minute, "field 'mLlGoodsLimitMinute'", TextView.class);
    target.mLlGoodsLimitSecond = Utils.findRequiredViewAsType(source, R.id.ll_goods_limit_second, "field 'mLlGoodsLimitSecond'", TextView.class);
    target.mLlGoodsLimitBuy = Utils.findRequiredViewAsType(source, R.id.ll_goods_limit_buy, "field 'mLlGoodsLimitBuy'", LinearLayout.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsPastPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_past_price, "field 'mTvGoodsPastPrice'", TextView.class);
    target.mTvGoodsScore = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'mTvGoodsScore'", TextView.class);
    target.mTvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'mTvGoodsFreight'", TextView.class);
    target.mTvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'mTvGoodsSale'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'mTvFavorite' and method 'onClick'");
    target.mTvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    tvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "field 'mTvShopCart' and method 'onClick'");
    target.mTvShopCart = Utils.castView(view, R.id.tv_shop_cart, "field 'mTvShopCart'", TextView.class);
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_num, "field 'mTvShopCartNum'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mFlMessage'", RelativeLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTabProductDetail = Utils.findRequiredViewAsType(source, R.id.tab_product_detail, "field 'mTabProductDetail'", SlidingTabLayout.class);
    target.mVpProductDetail = Utils.findRequiredViewAsType(source, R.id.vp_product_detail, "field 'mVpProductDetail'", ViewPager.class);
    // Kept as a plain View with no cast, so any widget type under this id is accepted.
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'onClick'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    tvClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; if any earlier one threw, the target is left partly bound and no Unbinder
    // exists to clear it.
    target.tvPad = Utils.findRequiredViewAsType(source, R.id.tv_pad, "field 'tvPad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    GoodsDetailsAct target = this.target;
    // A second call throws here instead of running the null assignments and listener removal
    // again, when the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the target, so the activity no longer references
    // its old views.
    target.llToobar = null;
    target.convenientBanner = null;
    target.svProduct = null;
    target.slidedetails = null;
    target.llTitleBar = null;
    target.llFirstInfo = null;
    target.tvFirstGoodInfo = null;
    target.tvFirstGoodInfoLine = null;
    target.llFirstGoodInfo = null;
    target.tvFirstGoodEvaluation = null;
    target.tvFirstGoodEvaluationLine = null;
    target.llFirstGoodEvaluation = null;
    target.mBtnAddCart = null;
    target.mBtnPurchase = null;
    target.mLlBottomContent = null;
    target.mLlSelectType = null;
    target.mLlProductParameter = null;
    target.mLlGoodsLimitHour = null;
    target.mLlGoodsLimitMinute = null;
    target.mLlGoodsLimitSecond = null;
    target.mLlGoodsLimitBuy = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsPastPrice = null;
    target.mTvGoodsScore = null;
    target.mTvGoodsFreight = null;
    target.mTvGoodsSale = null;
    target.mIvBack = null;
    target.mTvFavorite = null;
    target.mTvShopCart = null;
    target.mTvShopCartNum = null;
    target.mFlMessage = null;
    target.mIvShare = null;
    target.mTabProductDetail = null;
    target.mVpProductDetail = null;
    target.mDivide = null;
    target.mTvClient = null;
    target.tvPad = null;

    // Each listener must be removed because the anonymous listeners capture target, and leaving
    // them on the views would keep the activity reachable through those views.
    llFirstGoodInfoView.setOnClickListener(null);
    llFirstGoodInfoView = null;
    llFirstGoodEvaluationView.setOnClickListener(null);
    llFirstGoodEvaluationView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llProductParameterView.setOnClickListener(null);
    llProductParameterView = null;
    tvFavoriteView.setOnClickListener(null);
    tvFavoriteView = null;
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
    tvClientView.setOnClickListener(null);
    // From here on, neither this binding nor the target holds any view reference that this binding
    // set.
    tvClientView = null;
  }
}
