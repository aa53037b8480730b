/*
 * Runs one order-detail screen: it names its layout, hands itself and the model to the presenter,
 * sets the toolbar title with a back action, and gives the recycler a linear layout manager and an
 * OrderRefundAdapter. The presenter's results come back through the OrderDetailContract.view
 * callbacks, where the loading and error callbacks drive a progress dialog and a short toast.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.response.DoOrderBean;
import com.welmenix.goodflowerred.entity.response.OrderDetailBean;
import com.welmenix.goodflowerred.entity.response.PayResponse;
import com.welmenix.goodflowerred.entity.response.WeixinPay;
import com.welmenix.goodflowerred.feature.my.ada.OrderRefundAdapter;
import com.welmenix.goodflowerred.feature.my.contract.OrderDetailContract;
import com.welmenix.goodflowerred.feature.my.model.OrderDetailModel;
import com.welmenix.goodflowerred.feature.my.presenter.OrderDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderWaitReceiveAct extends BaseActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.view {


    /**
     * Filled by the binding class from R.id.tv_title; null before binding and again after unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, because each of those bindings is
        // required.
        return R.layout.act_order_wait_receive;
    }

    @Override
    public void initPresenter() {
        // Passes this activity, as the contract view, together with the model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Sets the title text and the left icon; tapping the icon behaves like the system back
        // button.
        setup("订单详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<String> datas = new ArrayList<>();
        datas.add("");
        datas.add("");
        datas.add("");
        OrderRefundAdapter mAdapter = new OrderRefundAdapter(null);
        // The RecyclerView needs a layout manager before it can lay out any rows; this one stacks
        // them vertically.
        mRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleview.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void showLoading(String msg) {
        // The message argument is not used; the progress dialog appears without it.
        startProgressDialog();

    }

    @Override
    public void stopLoading() {
        stopProgressDialog();

    }

    @Override
    public void showErrorTip(String msg) {
        // Shows the error text from the presenter as a short toast.
        showShortToast(msg);

    }

    @Override
    public void weixinSign(@NotNull WeixinPay it) {

    }

    @Override
    public void rsaSign(@NotNull PayResponse it) {

    }

    @Override
    public void getOrderDetail(@NotNull OrderDetailBean it) {

    }


    @Override
    public void cancelOrder(@NotNull DoOrderBean it) {

    }

    @Override
    public void remindDeliver(@NotNull DoOrderBean it) {

    }

    @Override
    public void confirmGet(@NotNull DoOrderBean it) {

    }

    @Override
    public void delorder(@NotNull DoOrderBean it) {

    }
}
