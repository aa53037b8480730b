/*
 * Shows the user's score screen. initView sets up the toolbar with a back arrow and a menu item
 * that opens IntegralDeclarationAct, attaches a ScoreAdapter to a vertical list, and at once asks
 * the presenter for score data for the stored user id. The presenter answers through the
 * IntegralContract.view callbacks. getIntegral swaps the list contents and sets the total, while
 * showLoading and stopLoading show and hide the base class's progress dialog around the request.
 * mPresenter must already be linked through setVM when initView calls getIntegral.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.IntegralBean;
import com.welmenix.goodflowerred.feature.my.ada.ScoreAdapter;
import com.welmenix.goodflowerred.feature.my.contract.IntegralContract;
import com.welmenix.goodflowerred.feature.my.model.IntegralModel;
import com.welmenix.goodflowerred.feature.my.presenter.IntegralPresenter;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAct extends BaseActivity<IntegralPresenter, IntegralModel> implements IntegralContract.view {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_partner)
    TextView mTvPartner;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    private List<IntegralBean.DataEntity.ListEntity> mListEntities;
    private ScoreAdapter mScoreAdapter;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; the getIntegral call in initView depends
        // on this link being in place.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mToolbar.inflateMenu(R.menu.menu_question);

        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(IntegralDeclarationAct.class);
                // Returning false reports the click as not consumed. Any menu item opens the
                // declaration screen, since the item is never checked.
                return false;
            }
        });

        mListEntities = new ArrayList<>();
        mScoreAdapter = new ScoreAdapter(mListEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mScoreAdapter);
        // Turns off nested scrolling for the list, so it does not pass its scroll events to a
        // nested-scrolling parent.
        mRecycleview.setNestedScrollingEnabled(false);
        mPresenter.getIntegral(UserSP.getId(this));
    }

    @Override
    public void initEvent() {
        mTvPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyPartnerAct.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_score;
    }


    @Override
    public void showLoading(String message) {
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
    public void getIntegral(IntegralBean integralBean) {
        // Replaces the adapter's rows with the received list instead of appending, so a repeated
        // request shows only the latest data.
        mScoreAdapter.setNewData(integralBean.getData().getList());
        mTvIntegral.setText(integralBean.getData().getIntegral());
    }

}
