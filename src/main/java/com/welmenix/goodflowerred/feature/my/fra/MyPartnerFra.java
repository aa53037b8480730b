/*
 * Builds a list page for one partner tab, asks the presenter for that tab's data once the view
 * exists, and feeds the reply into a PartnerAdapter. getInstance stores the type in the arguments,
 * and initView reads it back to pick the request. Both presenter callbacks end in the same show
 * method. Loading and error signals map to the base fragment's dialog and toast.
 */
package com.welmenix.goodflowerred.feature.my.fra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.PartnerIntegralBean;
import com.welmenix.goodflowerred.feature.my.ada.PartnerAdapter;
import com.welmenix.goodflowerred.feature.my.contract.GetCommssionContract;
import com.welmenix.goodflowerred.feature.my.model.GetCommssionModel;
import com.welmenix.goodflowerred.feature.my.presenter.GetCommsionPresenter;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.ArrayList;

/**
 * One tab of MyPartnerAct: type 1 lists the commission records, type 2 the team members.
 */
public class MyPartnerFra extends BaseFragment<GetCommsionPresenter, GetCommssionModel> implements GetCommssionContract.view {

    private PartnerAdapter mAdapter;
    private View notDataView;

    /**
     * Passing the type through the arguments rather than a field keeps it available when the
     * system recreates the fragment.
     */
    public static Fragment getInstance(int type) {
        MyPartnerFra fra = new MyPartnerFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_my_partner;
    }

    @Override
    public void initPresenter() {
        // Requests in initView go through mPresenter, which needs this view and model wired in
        // first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = getView().findViewById(R.id.recycleview);
        mAdapter = new PartnerAdapter(new ArrayList<PartnerIntegralBean.DataEntity.ListEntity>());
        // The empty view is inflated with no parent and starts hidden, so it stays invisible until
        // the first reply arrives.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null, false);
        notDataView.setVisibility(View.GONE);
        mAdapter.setEmptyView(notDataView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Only 2 selects the team request. A value of 1, a missing argument (default 1) or any
        // other value loads commissions.
        if (getArguments().getInt("type", 1) == 2) {
            mPresenter.getTeam(UserSP.getId(getActivity()));
        } else {
            mPresenter.getCommission(UserSP.getId(getActivity()));
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void getCommission(PartnerIntegralBean response) {
        show(response);
    }

    @Override
    public void getTeam(PartnerIntegralBean response) {
        show(response);
    }

    private void show(PartnerIntegralBean response) {
        // The empty view is revealed only here, so an empty result shows it after a reply rather
        // than while loading.
        notDataView.setVisibility(View.VISIBLE);
        // A response with no data entry passes null to setNewData.
        mAdapter.setNewData(response.getData() == null ? null : response.getData().getList());
    }

    @Override
    public void showLoading(String title) {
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
}
