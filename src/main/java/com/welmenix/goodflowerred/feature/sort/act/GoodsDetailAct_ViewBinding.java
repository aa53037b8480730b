/*
 * Connects a GoodsDetailAct to its views by id and routes taps on eleven of them to the activity's
 * single onClick(View). The constructor finds each view under a root view and assigns it to the
 * matching activity field. For clickable views it also keeps the view in a private field here and
 * attaches a listener that forwards the tapped view. unbind() nulls every activity field and
 * detaches each of those listeners. It must run once, after construction, and throws if called
 * again.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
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

public class GoodsDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() treats null as proof of a second call.
   */
  private GoodsDetailAct target;

  /**
   * Each private view field below holds one clickable view so unbind() can detach its listener;
   * the activity's matching field, where there is one, is nulled separately.
   */
  private View llFirstGoodInfoView;

  private View llFirstGoodEvaluationView;

  private View llSecendGoodInfoView;

  private View llSecendGoodEvaluationView;

  private View btnAddCartView;

  private View btnPurchaseView;

  private View llSelectTypeView;

  private View llProductParameterView;

  private View tvFavoriteView;

  private View tvShopCartView;

  private View tvClientView;

  @UiThread
  public GoodsDetailAct_ViewBinding(GoodsDetailAct target) {
    // Searches the activity window's decor view, so every view in the content layout is reachable.
    // The layout must already be set, or the required lookups fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailAct_ViewBinding(final GoodsDetailAct target, View source) {
    // Assigned before any lookup. If a required lookup throws, the constructor fails and no
    // binding object is returned to unbind later.
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, cast to its declared type
    // for the activity field, then kept here and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, with the quoted field name in the message. A layout change therefore breaks
    // binding at once instead of leaving a null field.
    target.llToobar = Utils.findRequiredViewAsType(source, R.id.ll_toobar, "field 'llToobar'", LinearLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.svProduct = Utils.findRequiredViewAsType(source, R.id.sv_product, "field 'svProduct'", ScrollView.class);
    target.slidedetails = Utils.findRequiredViewAsType(source, R.id.slidedetails, "field 'slidedetails'", SlideDetailsLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.llFirstInfo = Utils.findRequiredViewAsType(source, R.id.ll_first_info, "field 'llFirstInfo'", LinearLayout.class);
    target.llSecendInfo = Utils.findRequiredViewAsType(source, R.id.ll_secend_info, "field 'llSecendInfo'", LinearLayout.class);
    target.tvPad = Utils.findRequiredViewAsType(source, R.id.tv_pad, "field 'tvPad'", TextView.class);
    target.tvFirstGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_first_good_info, "field 'tvFirstGoodInfo'", TextView.class);
    target.tvFirstGoodInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_first_good_info_line, "field 'tvFirstGoodInfoLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_good_info, "field 'llFirstGoodInfo' and method 'onClick'");
    target.llFirstGoodInfo = Utils.castView(view, R.id.ll_first_good_info, "field 'llFirstGoodInfo'", LinearLayout.class);
    llFirstGoodInfoView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled. It
    // captures the final target, so the view holds the activity until unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFirstGoodEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_first_good_evaluation, "field 'tvFirstGoodEvaluation'", TextView.class);
    target.tvFirstGoodEvaluationLine = Utils.findRequiredViewAsType(source, R.id.tv_first_good_evaluation_line, "field 'tvFirstGoodEvaluationLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_good_evaluation, "field 'llFirstGoodEvaluation' and method 'onClick'");
    target.llFirstGoodEvaluation = Utils.castView(view, R.id.ll_first_good_evaluation, "field 'llFirstGoodEvaluation'", LinearLayout.class);
    llFirstGoodEvaluationView = view;
    // Every listener here calls the same onClick(View) and passes the tapped view, so the activity
    // has to branch on that view's id to tell the callers apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSecendGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_secend_good_info, "field 'tvSecendGoodInfo'", TextView.class);
    target.tvSecendGoodInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_secend_good_info_line, "field 'tvSecendGoodInfoLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_secend_good_info, "field 'llSecendGoodInfo' and method 'onClick'");
    target.llSecendGoodInfo = Utils.castView(view, R.id.ll_secend_good_info, "field 'llSecendGoodInfo'", LinearLayout.class);
    llSecendGoodInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSecendGoodEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_secend_good_evaluation, "field 'tvSecendGoodEvaluation'", TextView.class);
    target.tvSecendGoodEvaluationLine = Utils.findRequiredViewAsType(source, R.id.tv_secend_good_evaluation_line, "field 'tvSecendGoodEvaluationLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_secend_good_evaluation, "field 'llSecendGoodEvaluation' and method 'onClick'");
    target.llSecendGoodEvaluation = Utils.castView(view, R.id.ll_secend_good_evaluation, "field 'llSecendGoodEvaluation'", LinearLayout.class);
    llSecendGoodEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onClick'");
    // castView checks the view found above against TextView and throws with the field name if it
    // does not match.
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", TextView.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase' and method 'onClick'");
    target.mBtnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'mBtnPurchase'", TextView.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'mLlBottomContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'mLlSelectType' and method 'onClick'");
    target.mLlSelectType = Utils.castView(view, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_parameter, "field 'mLlProductParameter' and method 'onClick'");
    target.mLlProductParameter = Utils.castView(view, R.id.ll_product_parameter, "field 'mLlProductParameter'", LinearLayout.class);
    llProductParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of these three is checked as a TextView, not as a layout; only the class passed here is
    // enforced.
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
    // The favorite and shop-cart views below keep both an activity field and a listener, so
    // unbind() clears each of them in two places.
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'mTvFavorite' and method 'onClick'");
    target.mTvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    tvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "field 'mTvShopCart' and method 'onClick'");
    target.mTvShopCart = Utils.castView(view, R.id.tv_shop_cart, "field 'mTvShopCart'", TextView.class);
    tvShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cart count, message area and share icon are bound without listeners, so taps on them are
    // not routed to onClick here.
    target.mTvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_num, "field 'mTvShopCartNum'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mFlMessage'", RelativeLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // Bound for its click only: no activity field receives this view, so unbind() has nothing to
    // null for it but still detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_client, "method 'onClick'");
    tvClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target first makes the call one-shot. A second call sees null and
    // throws IllegalStateException rather than clearing fields twice.
    GoodsDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer reaches the old view hierarchy through these fields,
    // and reading any of them gives null.
    target.llToobar = null;
    target.convenientBanner = null;
    target.svProduct = null;
    target.slidedetails = null;
    target.llTitleBar = null;
    target.llFirstInfo = null;
    target.llSecendInfo = null;
    target.tvPad = null;
    target.tvFirstGoodInfo = null;
    target.tvFirstGoodInfoLine = null;
    target.llFirstGoodInfo = null;
    target.tvFirstGoodEvaluation = null;
    target.tvFirstGoodEvaluationLine = null;
    target.llFirstGoodEvaluation = null;
    target.tvSecendGoodInfo = null;
    target.tvSecendGoodInfoLine = null;
    target.llSecendGoodInfo = null;
    target.tvSecendGoodEvaluation = null;
    target.tvSecendGoodEvaluationLine = null;
    target.llSecendGoodEvaluation = null;
    target.fl = null;
    target.mDivide = null;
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

    // The private fields are still set here, because only activity fields were cleared above.
    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    llFirstGoodInfoView.setOnClickListener(null);
    llFirstGoodInfoView = null;
    llFirstGoodEvaluationView.setOnClickListener(null);
    llFirstGoodEvaluationView = null;
    llSecendGoodInfoView.setOnClickListener(null);
    llSecendGoodInfoView = null;
    llSecendGoodEvaluationView.setOnClickListener(null);
    llSecendGoodEvaluationView = null;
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
    // Must stay in step with the constructor: a clickable view added there needs its own private
    // field and a matching pair of lines here, or its listener keeps the activity reachable.
    tvClientView.setOnClickListener(null);
    tvClientView = null;
  }
}
