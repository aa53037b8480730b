/*
 * Shows orders in five tabs. Each tab is an OrderListFragment that is told which order state to
 * list through its "state" argument. A ViewPager holds the fragments and a SlidingTabLayout draws
 * the tab strip over it. No presenter is set up here, and the starting tab comes from the intent's
 * "status" extra, defaulting to the first tab.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.feature.my.ada.PageAdapter;
import com.welmenix.goodflowerred.feature.my.fra.OrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAct extends BaseActivity {
    @BindView(R.id.tl)
    SlidingTabLayout mTl;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private List<String> titles=new ArrayList<>();
    private List<Fragment> mFragments=new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Tab index to open on, with the all-orders tab as 0; e.g. 2 selects the third tab, whose
        // fragment gets state "2".
        int position = getIntent().getIntExtra("status", 0);
        setup("全部订单", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderAct.this.onBackPressed();
            }
        });
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        Fragment fragment1=new OrderListFragment();
        Bundle bundle1=new Bundle();
        // The all-orders tab passes state "5", while tabs 1 to 4 pass states "1" to "4", so every
        // tab except the first has an index equal to its state.
        bundle1.putString("state","5");
        fragment1.setArguments(bundle1);

        Fragment fragment2=new OrderListFragment();
        Bundle bundle2=new Bundle();
        bundle2.putString("state","1");
        fragment2.setArguments(bundle2);

        Fragment fragment3=new OrderListFragment();
        Bundle bundle3=new Bundle();
        bundle3.putString("state","2");
        fragment3.setArguments(bundle3);

        Fragment fragment4=new OrderListFragment();
        Bundle bundle4=new Bundle();
        bundle4.putString("state","3");
        fragment4.setArguments(bundle4);

        Fragment fragment5=new OrderListFragment();
        Bundle bundle5=new Bundle();
        bundle5.putString("state","4");
        fragment5.setArguments(bundle5);

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);

        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        PageAdapter pageAdapter=new PageAdapter(getSupportFragmentManager(),mFragments,titles);
        mVp.setAdapter(pageAdapter);
        mTl.setViewPager(mVp);
        // A limit of 4 keeps all five pages alive, so switching tabs does not rebuild the
        // fragments.
        mVp.setOffscreenPageLimit(4);
        // Selected after the strip is linked to the pager, so the strip and the pager both move to
        // the requested index.
        mTl.setCurrentTab(position);//传入的参数是索引 包含全部
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_order;
    }
}
