/*
 * Shows the discover screen as a ViewPager with two pages, each a child fragment, and a tab strip
 * that follows the pager. Titles and fragments are added in the same order, so PageAdapter pairs
 * them by index. While the view exists, the fragment listens on EventBus for a DiscoverBean and
 * moves the pager to that bean's position on the main thread.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.DiscoverBean;
import com.welmenix.goodflowerred.feature.my.ada.PageAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */

public class DiscoverFra extends BaseFragment {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tl)
    SlidingTabLayout mTl;

    /**
     * Tab labels, kept in the same order as mFragments so that each label sits over its page.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();

    public static DiscoverFra getInstance() {
        return new DiscoverFra();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_discover;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        titles.add("黔南旅游");
        titles.add("直播互动");
        mFragments.add(ZoologyFra.getInstance());
        mFragments.add(OnLineTypeFra.getInstance());
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), mFragments, titles);
        mVp.setAdapter(adapter);
        mTl.setViewPager(mVp);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view lives, so a DiscoverBean posted while the main screen is stopped
        // under another page (a vote link) still turns the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, pairing the registration in onViewCreated, so no event
        // reaches a pager that no longer exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverEvent(DiscoverBean discoverBean) {
        // Uses the position as given: 0 shows the first page (ZoologyFra) and 1 shows the second
        // (OnLineTypeFra).
        mVp.setCurrentItem(discoverBean.position);
    }
}
