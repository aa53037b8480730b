/*
 * Wires MyFragment's layout into its fields in the constructor and tears the wiring down in
 * unbind. Twenty-one fields of the fragment are filled, and fourteen of those views also get a
 * click listener. Each of those fourteen views is also kept in a field here, so unbind can still
 * detach its listener after the fragment's own fields are nulled. Every listener calls the same
 * target.onClick with the clicked view, so that method must tell the rows apart by view id. The
 * constructor runs on the UI thread and needs a source that already holds every listed id.
 */
package com.welmenix.goodflowerred.feature.my.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;

/**
 * Binds MyFragment's views and routes the listed clicks to onClick. unbind() undoes this and may
 * run only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Holds the same view as target.mTvUserInfo. The fragment's copy is cleared first in unbind, so
   * this reference is what lets the listener be removed; the fields below work the same way.
   */
  private View tvUserInfoView;

  private View llMyOrderView;

  private View tvWaitPayView;

  private View tvWaitSendView;

  private View tvWaitReceiveView;

  private View tvWaitEvaluateView;

  private View tvRefundView;

  private View llMyPartnerView;

  private View llCollectionView;

  private View llHistoryView;

  private View llScoreView;

  private View llAddressView;

  private View llHelpView;

  private View llAboutView;

  /**
   * Each id is looked up inside source, not in the whole window, so source must be the fragment's
   * inflated root view.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable view. Each one is looked up untyped, cast into the
    // fragment field, saved in its own field here and then given a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a RoundedImageView,
    // and the quoted text names the field in that error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    // The description names both the field and onClick, so a lookup failure points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfo' and method 'onClick'");
    target.mTvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    tvUserInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. doClick receives the view that was actually clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and no saved view field, so unbind only clears them from
    // the fragment.
    target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
    target.mTvSaveNum = Utils.findRequiredViewAsType(source, R.id.tv_save_num, "field 'mTvSaveNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The four order-state shortcuts and refund follow the same find, cast, save and listen
    // sequence. Each passes its own view to onClick, so a new entry needs a new case there keyed
    // on its id.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'onClick'");
    target.mTvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send, "field 'mTvWaitSend' and method 'onClick'");
    target.mTvWaitSend = Utils.castView(view, R.id.tv_wait_send, "field 'mTvWaitSend'", TextView.class);
    tvWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'mTvWaitReceive' and method 'onClick'");
    target.mTvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'mTvWaitReceive'", TextView.class);
    tvWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate' and method 'onClick'");
    target.mTvWaitEvaluate = Utils.castView(view, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate'", TextView.class);
    tvWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onClick'");
    target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu rows are LinearLayouts, not TextViews, and castView fails if the view type under
    // one of these ids changes in the layout.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'mLlMyOrder' and method 'onClick'");
    target.mLlMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'mLlMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_partner, "field 'mLlMyPartner' and method 'onClick'");
    target.mLlMyPartner = Utils.castView(view, R.id.ll_my_partner, "field 'mLlMyPartner'", LinearLayout.class);
    llMyPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onClick'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mLlHistory' and method 'onClick'");
    target.mLlHistory = Utils.castView(view, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'mLlScore' and method 'onClick'");
    target.mLlScore = Utils.castView(view, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onClick'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and toolbar are bound last and have no click handling.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * The target is read and cleared before any field is touched, so a second call stops at the
   * guard with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to its views. After this these fields are null and must
    // not be used until a new binding is made.
    target.mIvHead = null;
    target.mTvUserInfo = null;
    target.mTvIntegralNum = null;
    target.mTvSaveNum = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWaitPay = null;
    target.mTvWaitSend = null;
    target.mTvWaitReceive = null;
    target.mTvWaitEvaluate = null;
    target.mTvRefund = null;
    target.mLlMyOrder = null;
    target.mLlMyPartner = null;
    target.mLlCollection = null;
    target.mLlHistory = null;
    target.mLlScore = null;
    target.mLlAddress = null;
    target.mLlHelp = null;
    target.mLlAbout = null;
    target.mTvTitle = null;
    target.toolbar = null;

    // The listeners are removed through the saved views. Each anonymous listener holds the
    // fragment through target, so clearing them drops that hold.
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitSendView.setOnClickListener(null);
    tvWaitSendView = null;
    tvWaitReceiveView.setOnClickListener(null);
    tvWaitReceiveView = null;
    tvWaitEvaluateView.setOnClickListener(null);
    tvWaitEvaluateView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    llMyPartnerView.setOnClickListener(null);
    llMyPartnerView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
