/*
 * Connects a HomeFragment to the views of its inflated layout and later detaches them. The
 * constructor looks up each view by id in the source view, checks its type, stores it in the
 * matching fragment field, and wires six clickable views so their clicks reach the fragment's
 * onClick. unbind reverses this once: it nulls every fragment field, removes those six click
 * listeners and drops its own references. The constructor must run before unbind, and unbind may
 * run only once per instance.
 */
package com.welmenix.goodflowerred.feature.home.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.util.VpSwipeRefreshLayout;
import com.welmenix.goodflowerred.widget.ObservableScrollView;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is cleared by unbind, and its being null marks the bindings as already
   * released.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View timeLimitClickView;
  private View hotExplosionClickView;
  private View newsClickView;
  private View findClickView;
  private View houseClickView;
  private View clientClickView;

  /**
   * Must be called on the UI thread after the layout containing source has been inflated. Each
   * required lookup throws if its id is missing or the view has the wrong type, and the quoted
   * field text names the field in that error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mRecycleDiscount = Utils.findRequiredViewAsType(source, R.id.recycle_discount, "field 'mRecycleDiscount'", RecyclerView.class);
    target.mRecycleHot = Utils.findRequiredViewAsType(source, R.id.recycle_hot, "field 'mRecycleHot'", RecyclerView.class);
    target.mRecycleNew = Utils.findRequiredViewAsType(source, R.id.recycle_new, "field 'mRecycleNew'", RecyclerView.class);
    target.mRecycleFind = Utils.findRequiredViewAsType(source, R.id.recycle_find, "field 'mRecycleFind'", RecyclerView.class);
    target.mRecycleHouse = Utils.findRequiredViewAsType(source, R.id.recycle_house, "field 'mRecycleHouse'", RecyclerView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ObservableScrollView.class);
    // Reused for each clickable view: it is looked up once, cast into the fragment field, saved
    // for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_time_limit, "field 'mBtnTimeLimit' and method 'onClick'");
    target.mBtnTimeLimit = Utils.castView(view, R.id.btn_time_limit, "field 'mBtnTimeLimit'", Button.class);
    timeLimitClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers the
    // fragment's onClick only once. All six clickable views share that single onClick, which
    // receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_explosion, "field 'mBtnHotExplosion' and method 'onClick'");
    target.mBtnHotExplosion = Utils.castView(view, R.id.btn_hot_explosion, "field 'mBtnHotExplosion'", Button.class);
    hotExplosionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news, "field 'mBtnNews' and method 'onClick'");
    target.mBtnNews = Utils.castView(view, R.id.btn_news, "field 'mBtnNews'", Button.class);
    newsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'mBtnFind' and method 'onClick'");
    target.mBtnFind = Utils.castView(view, R.id.btn_find, "field 'mBtnFind'", Button.class);
    findClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_house, "field 'mBtnHouse' and method 'onClick'");
    target.mBtnHouse = Utils.castView(view, R.id.btn_house, "field 'mBtnHouse'", Button.class);
    houseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound only as fields and get no click handling here.
    target.mRecycleviewHome = Utils.findRequiredViewAsType(source, R.id.recycleview_home, "field 'mRecycleviewHome'", RecyclerView.class);
    target.mRivAd1 = Utils.findRequiredViewAsType(source, R.id.riv_ad1, "field 'mRivAd1'", RoundedImageView.class);
    target.mRivAd2 = Utils.findRequiredViewAsType(source, R.id.riv_ad2, "field 'mRivAd2'", RoundedImageView.class);
    target.mRivAd4 = Utils.findRequiredViewAsType(source, R.id.riv_ad4, "field 'mRivAd4'", RoundedImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", VpSwipeRefreshLayout.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    // The client text view is the sixth clickable view and follows the same lookup, cast, store
    // and listener steps as the buttons above.
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'onClick'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    clientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id, so the fragment refers to this list as recyclerView even
    // though the layout names it recycle_ad3.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_ad3, "field 'recyclerView'", RecyclerView.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    target.ivOnlive = Utils.findRequiredViewAsType(source, R.id.iv_onlive, "field 'ivOnlive'", ImageView.class);
  }

  /**
   * Subclasses that override this must still call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call reaches the exception above even if the steps
    // below throw.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the released view hierarchy, so
    // the views can be collected.
    target.mRecycleDiscount = null;
    target.mRecycleHot = null;
    target.mRecycleNew = null;
    target.mRecycleFind = null;
    target.mRecycleHouse = null;
    target.mActivityMain = null;
    target.mConvenientBanner = null;
    target.mRl = null;
    target.mToolbar = null;
    target.mSv = null;
    target.mBtnTimeLimit = null;
    target.mBtnHotExplosion = null;
    target.mBtnNews = null;
    target.mBtnFind = null;
    target.mBtnHouse = null;
    target.mRecycleviewHome = null;
    target.mRivAd1 = null;
    target.mRivAd2 = null;
    target.mRivAd4 = null;
    target.mTvSearch = null;
    target.mSwipe = null;
    target.mIvOnline = null;
    target.mTvClient = null;
    target.recyclerView = null;
    target.tvLog = null;
    target.ivOnlive = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the fragment through its onClick.
    timeLimitClickView.setOnClickListener(null);
    timeLimitClickView = null;
    hotExplosionClickView.setOnClickListener(null);
    hotExplosionClickView = null;
    newsClickView.setOnClickListener(null);
    newsClickView = null;
    findClickView.setOnClickListener(null);
    findClickView = null;
    houseClickView.setOnClickListener(null);
    houseClickView = null;
    clientClickView.setOnClickListener(null);
    clientClickView = null;
  }
}
