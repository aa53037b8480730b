/*
 * Shows the details of one order waiting for evaluation. initView reads the order id from the "id"
 * extra of the launching intent and asks the presenter for that order along with the stored user
 * id. The answer arrives in getOrderDetail, which fills the price, receiver, shipping and time
 * fields and passes the product list to the adapter. showLoading and stopLoading show and hide the
 * base class's progress dialog around the request. Of the OrderDetailContract.view callbacks, only
 * getOrderDetail and the loading and error ones do anything; the payment-signing and order-action
 * callbacks are empty.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderWaitEvaluateAct extends BaseActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.view {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.tv_order_freight_type)
    TextView mTvOrderFreightType;
    @BindView(R.id.tv_order_freight_num)
    TextView mTvOrderFreightNum;
    @BindView(R.id.tv_order_freight_tel)
    TextView mTvOrderFreightTel;
    @BindView(R.id.tv_order_freight_time)
    TextView mTvOrderFreightTime;
    @BindView(R.id.tv_order_total_price)
    TextView mTvOrderTotalPrice;
    @BindView(R.id.tv_order_freight)
    TextView mTvOrderFreight;
    @BindView(R.id.tv_order_score)
    TextView mTvOrderScore;
    @BindView(R.id.tv_order_actual_price)
    TextView mTvOrderActualPrice;
    @BindView(R.id.tv_evaluate_order)
    TextView mTvEvaluateOrder;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.view_score)
    View mViewScore;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;

    private List<OrderDetailBean.DataEntity.ProsEntity> mProsEntities;
    private OrderRefundAdapter mOrderRefundAdapter;
    @Override
    public void initPresenter() {
            // The link must exist before initView calls getOrderDetail, which uses the linked
            // presenter.
            mPresenter.setVM(this,mModel);

    }

    @Override
    public void initView() {
        setup("订单详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mProsEntities = new ArrayList<>();
        // The adapter starts without data and is filled once the detail response arrives.
        mOrderRefundAdapter = new OrderRefundAdapter(null);
        mRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleview.setAdapter(mOrderRefundAdapter);

        // If the extra is missing, getStringExtra returns null, and that null is passed on to the
        // presenter unchanged.
        String id =getIntent().getStringExtra("id");
        mPresenter.getOrderDetail(UserSP.getId(this),id);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_wait_evaluate;
    }

    @Override
    public void showLoading(String msg) {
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
    public void getOrderDetail(@NotNull OrderDetailBean responseData) {
        OrderDetailBean.DataEntity data = responseData.getData();
        // When Is_freight is "1", the free-shipping label 包邮 is shown. Any other value, null
        // included, shows the rmb string followed by the freight amount.
        if (("1".equals(data.getIs_freight()))){
            mTvOrderFreight.setText("包邮");
        }else {
            mTvOrderFreight.setText(getString(R.string.rmb) + data.getPro_freight());
        }
        // When Is_jf is "1", the points discount is shown as a negative amount, and both the row
        // and its divider view are made visible; otherwise both are hidden. For example, jf_price
        // "5" is shown as "-" followed by the rmb string and "5".
        if ("1".equals(data.getIs_jf())){
            mTvOrderScore.setText("-"+getString(R.string.rmb)+data.getJf_price());
            mLlScore.setVisibility(View.VISIBLE);
            mViewScore.setVisibility(View.VISIBLE);
        }else {
            mLlScore.setVisibility(View.GONE);
            mViewScore.setVisibility(View.GONE);
        }
        mTvOrderActualPrice.setText(StringUtils.getValue(data.getPay_amount()));
        mTvOrderTotalPrice.setText(StringUtils.getValue(data.getPro_amount()));
        // The order time is passed a date-and-time pattern, while the delivery time below uses a
        // date-only pattern.
        mTvOrderTime.setText(CommonUtils.transferTime(data.getTimeline(), "yyyy-MM-dd HH:mm:ss"));
        mTvOrderNum.setText(StringUtils.getValue(data.getTitle()));
        mTvOrderName.setText(StringUtils.getValue(data.getReceiver()));
        mTvOrderPhone.setText(StringUtils.getValue(data.getReceipt_tel()));
        mTvOrderAddress.setText(StringUtils.getValue(data.getReceipt_addr()));
        mTvOrderFreightType.setText(StringUtils.getValue(data.getCompany()));
        mTvOrderFreightNum.setText(StringUtils.getValue(data.getOrder_no()));
        mTvOrderFreightTel.setText(StringUtils.getValue(data.getCompany_tel()));
        mTvOrderFreightTime.setText(CommonUtils.transferTime(data.getDeliverytime(), "yyyy-MM-dd"));
        // Replaces the adapter's rows with the order's products.
        mOrderRefundAdapter.setNewData(data.getPros());

    }

    @Override
    public void rsaSign(@NotNull PayResponse response) {

    }

    @Override
    public void weixinSign(@NotNull WeixinPay response) {

    }

    @Override
    public void delorder(@NotNull DoOrderBean response) {

    }

    @Override
    public void confirmGet(@NotNull DoOrderBean response) {

    }

    @Override
    public void remindDeliver(@NotNull DoOrderBean response) {

    }

    @Override
    public void cancelOrder(@NotNull DoOrderBean response) {

    }
}
