package com.welmenix.goodflowerred.feature.discover.fra;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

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
        // Titles and fragments are matched by index, so page 0 is ZoologyFra under "黔南旅游" and page
        // 1 is OnLineTypeFra under "直播互动".
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), mFragments, titles);
        mVp.setAdapter(adapter);
        mTl.setViewPager(mVp);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; a DiscoverBean posted while the fragment is
        // stopped is sticky and delivered here on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDiscoverEvent(DiscoverBean discoverBean) {
        EventBus.getDefault().removeStickyEvent(discoverBean);
        // position is a page index into the two pages set up in initView.
        mVp.setCurrentItem(discoverBean.position);
    }
}
