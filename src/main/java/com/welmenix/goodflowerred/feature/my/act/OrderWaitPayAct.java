/*
 * Shows one order's detail and offers the actions its status allows: pay, cancel, remind shipment,
 * confirm receipt, review, delete, and after-sales per product. The screen starts from the id,
 * status, sale flag and price in the launching intent. initData lays out the sections for that
 * status, and the presenter is asked for the detail. Replies come back through the
 * OrderDetailContract.view callbacks: getOrderDetail replaces status and price, reruns initData,
 * restarts the countdown and fills the fields. Most successful actions set result 100 and reload
 * the detail. Alipay runs on a worker thread and reports back through mHandler; a WeChat payment
 * is matched by prepay id when its WeixinEvent arrives over EventBus.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.WeixinEvent;
import com.welmenix.goodflowerred.entity.response.DoOrderBean;
import com.welmenix.goodflowerred.entity.response.OrderDetailBean;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.entity.response.PayResponse;
import com.welmenix.goodflowerred.entity.response.WeixinPay;
import com.welmenix.goodflowerred.feature.my.ada.OrderRefundAdapter;
import com.welmenix.goodflowerred.feature.my.contract.OrderDetailContract;
import com.welmenix.goodflowerred.feature.my.model.OrderDetailModel;
import com.welmenix.goodflowerred.feature.my.presenter.OrderDetailPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.pay.alipay.PayResult;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 待付款
 */
public class OrderWaitPayAct extends BaseActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.view {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.tv_last_time)
    TextView mTvLastTime;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_order_freight)
    TextView mTvOrderFreight;
    @BindView(R.id.tv_order_total_price)
    TextView mTvOrderTotalPrice;
    @BindView(R.id.view_score)
    View mViewScore;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.tv_order_score)
    TextView mTvOrderScore;
    @BindView(R.id.tv_order_actual_price)
    TextView mTvOrderActualPrice;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_pay_order)
    TextView mTvPayOrder;
    @BindView(R.id.ll_wait_pay)
    LinearLayout mLlWaitPay;
    @BindView(R.id.tv_order_freight_num)
    TextView mTvOrderFreightNum;
    @BindView(R.id.tv_order_freight_time)
    TextView mTvOrderFreightTime;
    @BindView(R.id.tv_order_freight_type)
    TextView mTvOrderFreightType;
    @BindView(R.id.ll_freight)
    LinearLayout mLlFreight;
    @BindView(R.id.tv_order_close)
    TextView mTvOrderClose;
    @BindView(R.id.tv_finish_order)
    TextView mTvFinishOrder;
    @BindView(R.id.tv_commit_time)
    TextView mTvCommitTime;
    @BindView(R.id.ll_send_order)
    LinearLayout mLlSendOrder;
    @BindView(R.id.tv_do_order)
    TextView mTvDoOrder;
    @BindView(R.id.ll_do_order)
    LinearLayout mLlDoOrder;
    /**
     * Adapter for the order's product rows. It gets the current status and price in initData and
     * the product list in getOrderDetail, and it raises the item and child clicks handled in
     * initEvent.
     */
    private OrderRefundAdapter mOrderRefundAdapter;
    /**
     * Only the starting list handed to the adapter; setNewData in getOrderDetail replaces the
     * adapter's data with the reply's product list.
     */
    private List<OrderListBean.DataEntity.ListEntity.ProsEntity> mProsEntities;
    private Dialog mPayDialog;
    /**
     * Null until the first detail reply arrives. Handlers that read it either check for null or
     * are reached only from views the detail fills.
     */
    private OrderDetailBean.DataEntity entity;
    /**
     * Starts as the intent's price and is replaced by the reply's pay_amount; initData compares it
     * with 50000 and passes it to the adapter.
     */
    private double price;
    private String id;
    /**
     * Order state code, read at click time by initEvent so the bottom button follows each reload.
     * 1 awaits payment, 2 is paid and awaits shipment, 3 is shipped, 4 is complete, 5 and 6 are
     * closed, and 7 is complete and reviewed, judging by the texts initData shows.
     */
    private int status;
    private AlertDialog mDelDialog;
    private AlertDialog mCommitDialog;
    /**
     * Holds at most one running countdown, for payment time at status 1 or auto-confirm time at
     * status 3. It is cancelled on each reload and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private int sale;
    private int selPostion;

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and mModel as its model, so presenter
        // replies reach the callback methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_wait_pay;
    }

    @Override
    public void initView() {
        // Registered before any payment can start, so onEvent can receive the WeChat result;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        setup("订单详情", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list and adapter are in place before the detail request, so getOrderDetail can call
        // setNewData as soon as the reply arrives.
        mProsEntities = new ArrayList<>();
        mOrderRefundAdapter = new OrderRefundAdapter(mProsEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setNestedScrollingEnabled(false);
        mRecycleview.setAdapter(mOrderRefundAdapter);
        id = getIntent().getStringExtra("id");
        // A missing status extra falls back to 1, the awaiting-payment layout.
        status = getIntent().getIntExtra("status", 1);
        sale = getIntent().getIntExtra("sale", 0);
        // The caller must put price as numeric text, because Double.parseDouble throws on null or
        // non-numeric strings.
        price = Double.parseDouble(getIntent().getStringExtra("price"));
        // Runs before initData, but the reply is handled later through getOrderDetail, so the
        // first layout uses the intent's status and price.
        mPresenter.getOrderDetail(UserSP.getId(this), id);
        initData();
    }

    /**
     * Sets the visibility of the seven status-driven views from status alone. Each handled branch
     * sets all seven, so calling it again after a reload leaves nothing from the earlier status. A
     * status outside 1 to 7 leaves every view as it was. getOrderDetail later overrides mLlFreight
     * according to whether a tracking number exists.
     */
    public void initData() {
        mOrderRefundAdapter.setStatus(status);
        mOrderRefundAdapter.setPrice(price);
        if (status == 1) {
            mLlFreight.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.VISIBLE);
            mTvOrderClose.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.GONE);
            mLlSendOrder.setVisibility(View.GONE);
            // The test is strict: a price of 60000 hides mLlDoOrder, while exactly 50000 keeps it
            // visible.
            if (price > 50000) {
                mLlDoOrder.setVisibility(View.GONE);
            } else {
                mLlDoOrder.setVisibility(View.VISIBLE);
            }
            mTvDoOrder.setVisibility(View.GONE);

        } else if (status == 2) {
            mLlFreight.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mTvOrderClose.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.VISIBLE);
            mLlSendOrder.setVisibility(View.GONE);
            mTvFinishOrder.setText("买家已付款，等待卖家发货");
            mLlDoOrder.setVisibility(View.GONE);
            mTvDoOrder.setVisibility(View.VISIBLE);
            mTvDoOrder.setText("提醒发货");

        } else if (status == 3) {
            mLlFreight.setVisibility(View.VISIBLE);
            mLlWaitPay.setVisibility(View.GONE);
            mTvOrderClose.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.GONE);
            mLlSendOrder.setVisibility(View.VISIBLE);
            mLlDoOrder.setVisibility(View.GONE);
            mTvDoOrder.setVisibility(View.VISIBLE);
            mTvDoOrder.setText("确认收货");

        } else if (status == 4) {
            mTvDoOrder.setVisibility(View.VISIBLE);
            mTvDoOrder.setText("评价");
            mLlFreight.setVisibility(View.VISIBLE);
            mLlWaitPay.setVisibility(View.GONE);
            mTvOrderClose.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.VISIBLE);
            mLlSendOrder.setVisibility(View.GONE);
            mTvFinishOrder.setText("交易完成");
            mLlDoOrder.setVisibility(View.GONE);

        } else if (status == 5 || status == 6) {
            mTvDoOrder.setText("删除订单");
            mTvDoOrder.setVisibility(View.VISIBLE);
            mLlFreight.setVisibility(View.GONE);
            mLlWaitPay.setVisibility(View.GONE);
            mTvOrderClose.setVisibility(View.VISIBLE);
            mTvFinishOrder.setVisibility(View.GONE);
            mLlSendOrder.setVisibility(View.GONE);
            mLlDoOrder.setVisibility(View.GONE);
        } else if (status == 7) {
            mTvDoOrder.setText("查看评价");
            mTvDoOrder.setVisibility(View.VISIBLE);
            mLlFreight.setVisibility(View.VISIBLE);
            mLlWaitPay.setVisibility(View.GONE);
            mTvOrderClose.setVisibility(View.GONE);
            mTvFinishOrder.setVisibility(View.VISIBLE);
            mLlSendOrder.setVisibility(View.GONE);
            mTvFinishOrder.setText("交易完成");
            mLlDoOrder.setVisibility(View.GONE);
        }


    }

    @Override
    public void initEvent() {
        // One button serves every status; the branch is chosen from status at click time, so the
        // action follows the latest reload. Status 1 has no branch here because payment goes
        // through mTvPayOrder.
        mTvDoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs only the ids, so it works before the detail arrives. The reply only shows
                // a toast and does not reload.
                if (status == 2) {
                    mPresenter.remindDeliver(id, UserSP.getId(OrderWaitPayAct.this));
                } else if (status == 3) {
                    //确认收货
                    if (mCommitDialog == null) {
                        initCommitDialog();
                    }
                    if (!mCommitDialog.isShowing()) {
                        mCommitDialog.show();
                    }
                } else if (status == 4 && entity != null) {
                    // The products to review come with the detail, so a tap before it arrives does
                    // nothing. Request code 100 is matched in onActivityResult.
                    startActivityForResult(new Intent(OrderWaitPayAct.this, AddEvaluateAct.class).putExtra("id", id).putParcelableArrayListExtra("entity", entity.getPros()), 100);
                    // Hides the mLlDoOrder section once the review screen has been opened.
                    mLlDoOrder.setVisibility(View.GONE);
                } else if (status == 5 || status == 6) {
                    if (mDelDialog == null) {
                        initDelDialog();
                    }
                    if (!mDelDialog.isShowing()) {
                        mDelDialog.show();
                    }
                } else if (status == 7) {
                    // The order id comes from the intent, so this works before the detail arrives.
                    startActivity(new Intent(OrderWaitPayAct.this, EvaluateDetailAct.class).putExtra("id", id));
                }


            }
        });
        mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the order id, with no user id. The cancelOrder callback reloads the
                // detail, so the layout moves off status 1.
                mPresenter.cancelOrder(id);
            }
        });
        mTvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily on first tap and then reused, so the pay-method choice made in it
                // is kept for later taps.
                if (mPayDialog == null) {
                    initPayDialog();
                }
                if (!mPayDialog.isShowing()) {
                    mPayDialog.show();
                }
            }
        });
        mOrderRefundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataEntity.ListEntity.ProsEntity item = mOrderRefundAdapter.getData().get(position);
                // Only a product whose isset is "1" opens its goods page by product id; any other
                // value shows a toast saying the product is no longer available.
                if ("1".equals(item.getIsset())) {
                    startActivity(new Intent(OrderWaitPayAct.this, GoodsDetailsAct.class).putExtra("id", item.getId()));

                } else {
                    showErrorTip("该商品已失效");
                }


            }
        });
        mOrderRefundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picks the after-sales screen from the product's aftersale code. Code 4 passes
                // status 2 with this product's price while the order is unshipped, and status 4
                // with the order's pay amount otherwise. Code 0 passes status 2 with the order's
                // pay amount. Any other code opens the existing refund record by its return id.
                OrderListBean.DataEntity.ListEntity.ProsEntity item = mOrderRefundAdapter.getData().get(position);
                if (item.getAftersale() == 4) {
                    if (status == 2) {
                        startActivityForResult(new Intent(mContext, AfterSalesServiceAct.class).
                                        putExtra("id", id).putExtra("status", 2).putExtra("pay", item.getPrice()).
                                        putExtra("entity", item)

                                , 13);

                    } else {
                        startActivityForResult(new Intent(mContext, AfterSalesServiceAct.class).
                                        putExtra("id", id).putExtra("status", 4).putExtra("pay", entity.getPay_amount()).
                                        putExtra("entity", item)

                                , 13);
                    }
                } else if (item.getAftersale() == 0) {
                    startActivityForResult(new Intent(mContext, AfterSalesServiceAct.class).
                                    putExtra("id", id).putExtra("status", 2).putExtra("pay", entity.getPay_amount()).
                                    putExtra("entity", item)

                            , 13);

                } else {
                    startActivityForResult(new Intent(mContext, RefundDetailAct.class).putExtra("id", item.getReturnid()), 10);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After-sales (request 13) and review (request 100) report result 12. Both pass result 100
        // up to the caller and reload. A refund detail (request 10) reporting 11 only reloads. Any
        // other pair is ignored.
        if (resultCode == 12 && requestCode == 13) {
            setResult(100);
            mPresenter.getOrderDetail(UserSP.getId(this), id);
        } else if (resultCode == 12 && requestCode == 100) {
            setResult(100);
            mPresenter.getOrderDetail(UserSP.getId(this), id);
        } else if (resultCode == 11 && requestCode == 10) {
            mPresenter.getOrderDetail(UserSP.getId(this), id);
        }
    }

    /**
     * Builds the delete confirmation from the shared dialog_modify layout. Confirming sends
     * delorder and dismisses; the delorder callback then shows a toast, sets result 100 and leaves
     * the screen.
     */
    public void initDelDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false);
        TextView tvTips = inflate.findViewById(R.id.tv_tips);
        TextView tv_commit = inflate.findViewById(R.id.tv_commit);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvTips.setText("确认删除订单吗？");
        mDelDialog = new AlertDialog.Builder(this).setView(inflate).create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelDialog.dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.delorder(id, UserSP.getId(OrderWaitPayAct.this));
                mDelDialog.dismiss();
            }
        });
    }

    /**
     * Same layout as the delete dialog. Confirming sends confirmGet, whose callback reloads the
     * detail so the screen moves off status 3.
     */
    public void initCommitDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false);
        TextView tvTips = inflate.findViewById(R.id.tv_tips);
        TextView tv_commit = inflate.findViewById(R.id.tv_commit);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvTips.setText("确认收货吗？");
        mCommitDialog = new AlertDialog.Builder(this).setView(inflate).create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommitDialog.dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirmGet(id, UserSP.getId(OrderWaitPayAct.this));
                mCommitDialog.dismiss();
            }
        });
    }

    /**
     * Builds the bottom payment sheet once. It spans the screen width, slides in from the bottom
     * and closes on an outside tap, the close icon or a tap on rl_content. The two method rows
     * switch the selected icon and write pay; the pay button hands pay and the order id to the
     * presenter's signing request.
     */
    public void initPayDialog() {
        mPayDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay, null, false);

        mPayDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Gives the content the full display width so the sheet fills the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mPayDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPayDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mPayDialog.setCanceledOnTouchOutside(true);
        TextView tvPayMoney = contentView.findViewById(R.id.tv_pay_money);
        LinearLayout llAlipay = contentView.findViewById(R.id.ll_alipay);
        ImageView mIvAlipay = contentView.findViewById(R.id.iv_alipay);
        LinearLayout llWeixinPay = contentView.findViewById(R.id.ll_weixin_pay);
        ImageView mIvWeixinPay = contentView.findViewById(R.id.iv_weixin_pay);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        Button btnPay = contentView.findViewById(R.id.btn_pay);
        RelativeLayout rl_content = contentView.findViewById(R.id.rl_content);
        // The amount is written once, when the dialog is first built: the detail's, or the intent's
        // price before the detail arrives. Because the dialog is reused, later detail reloads do
        // not change this text.
        tvPayMoney.setText((entity == null ? getIntent().getStringExtra("price") : entity.getPay_amount()) + "元");
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
            }
        });
        // 拦截内容区域的点击，避免关闭对话框
        LinearLayout pop_layout = contentView.findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selects);
                // "1" selects Alipay; rsaSign starts the Alipay flow only for this value.
                pay = "1";
            }
        });
        llWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selects);
                // "2" selects WeChat Pay; that path continues in weixinSign and weixinPay.
                pay = "2";

            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so the sheet is gone when the payment app opens.
                mPayDialog.dismiss();
                mPresenter.rsaSign(id + "", pay, UserSP.getId(OrderWaitPayAct.this));

            }
        });

    }

    /**
     * Defaults to "1", so Alipay is used if the user never touches a method row. The value lasts
     * across shows of the reused dialog.
     */
    String pay = "1";

    //支付宝
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Passes result 100 up to the caller and reloads the detail, which brings
                        // the new status and stops the payment countdown. Any other status code,
                        // including a user cancel, only shows the failure toast.
                        setResult(100);
                        mPresenter.getOrderDetail(UserSP.getId(OrderWaitPayAct.this), id);

                        Toast.makeText(OrderWaitPayAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderWaitPayAct.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked before unregistering to avoid an EventBus error if registration never happened.
        // The timer is cancelled so no tick writes to views after the activity is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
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
    public void getOrderDetail(OrderDetailBean bean) {
        // Every later step reads these fields, so they are replaced before initData runs. price
        // comes from pay_amount, which must also be numeric text.
        this.entity = bean.getData();
        status = bean.getData().getStatus();
        price = Double.parseDouble(this.entity.getPay_amount());
        sale = bean.getData().getSale_zt();
        initData();
        // A reload stops the countdown of the earlier reply before starting its own.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (status == 1) {
            // timeline is in seconds, and the deadline is 30 minutes after it. For a timeline of
            // 1,000,000 the end is 1,000,000,000 + 1,800,000 = 1,001,800,000 ms. A deadline
            // already past shows 0 and starts no timer.
            long orderTime = Long.parseLong(bean.getData().getTimeline());
            long endTime = 1000 * orderTime + 1000 * 60 * 30;
            long currentTime = System.currentTimeMillis();
            if (endTime <= currentTime) {

                mTvLastTime.setText("0");
            } else {
                countDownTimer = new CountDownTimer(endTime - currentTime, 60000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks every minute and shows whole minutes left, rounded down: 1,799,000
                        // ms left shows 29.
                        mTvLastTime.setText(String.valueOf(millisUntilFinished / 60 / 1000));

                    }

                    @Override
                    public void onFinish() {

                        mTvLastTime.setText("0");
                    }
                }.start();
            }
        } else if (status == 3) {
            // deliverytime is in seconds, plus ten days (864,000,000 ms); the long suffix keeps
            // the day product in long arithmetic. Ticks every second and formats the remainder
            // with CommonUtils.getCountTimeLast.
            long deliveryTime = Long.parseLong(bean.getData().getDeliverytime());
            long endTime = 1000 * deliveryTime + 10 * 3600 * 24 * 1000L;
            long currentTime = System.currentTimeMillis();
            if (endTime <= currentTime) {

                mTvCommitTime.setText("0秒");
            } else {
                countDownTimer = new CountDownTimer(endTime - currentTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        mTvCommitTime.setText(CommonUtils.getCountTimeLast(millisUntilFinished));


                    }

                    @Override
                    public void onFinish() {
                        mTvCommitTime.setText("0秒");
                    }
                }.start();
            }
        }
        // An is_freight of "1" shows free shipping; otherwise the freight amount is shown after
        // the currency sign.
        if ("1".equals(this.entity.getIs_freight())) {
            mTvOrderFreight.setText("包邮");
        } else {
            mTvOrderFreight.setText(getString(R.string.rmb) + this.entity.getPro_freight());
        }
        // The points-discount row and its divider appear only when is_jf is "1", showing the
        // deduction as a negative amount.
        if ("1".equals(this.entity.getIs_jf())) {
            mTvOrderScore.setText("-" + getString(R.string.rmb) + this.entity.getJf_price());
            mLlScore.setVisibility(View.VISIBLE);
            mViewScore.setVisibility(View.VISIBLE);
        } else {
            mLlScore.setVisibility(View.GONE);
            mViewScore.setVisibility(View.GONE);
        }


        mTvOrderActualPrice.setText(getString(R.string.rmb) + StringUtils.getValue(this.entity.getPay_amount()));
        mTvOrderTotalPrice.setText(getString(R.string.rmb) + StringUtils.getValue(this.entity.getPro_amount()));
        mTvOrderTime.setText(CommonUtils.transferTime(this.entity.getTimeline(), "yyyy-MM-dd HH:mm:ss"));
        mTvOrderNum.setText(StringUtils.getValue(this.entity.getTitle()));
        // Replaces the adapter's list with the reply's products, so each reload shows the current
        // after-sales codes used by the child-click handler.
        mOrderRefundAdapter.setNewData(this.entity.getPros());
        mTvOrderPhone.setText(StringUtils.getValue(this.entity.getReceipt_tel()));
        mTvOrderName.setText(StringUtils.getValue(this.entity.getReceiver()));
        mTvOrderAddress.setText(StringUtils.getValue(this.entity.getReceipt_addr()));


        // The tracking number decides the logistics block and overrides initData. Status 3 with an
        // empty order_no hides it, and any status with a number shows it.
        if (TextUtils.isEmpty(this.entity.getOrder_no())) {
            mLlFreight.setVisibility(View.GONE);
        } else {
            mLlFreight.setVisibility(View.VISIBLE);
            mTvOrderFreightNum.setText(this.entity.getOrder_no());
            mTvOrderFreightTime.setText(CommonUtils.transferTime(this.entity.getDeliverytime(), "yyyy-MM-dd"));
            // Reattached on each reload; it reads this.entity at click time, so it opens the
            // latest tracking number.
            mLlFreight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderWaitPayAct.this, LogisticsActivity.class).
                            putExtra("num", OrderWaitPayAct.this.entity.getOrder_no()));
                }
            });

            mTvOrderFreightType.setText("商家备注：" + StringUtils.getValue(this.entity.getRemark_admin()));
        }


    }

    @Override
    public void remindDeliver(@NotNull DoOrderBean response) {
        // Only confirms by toast. It does not reload or set a result, because the order status
        // does not change.
        showErrorTip("提醒成功");

    }

    @Override
    public void delorder(@NotNull DoOrderBean response) {
        showErrorTip("删除成功");
        setResult(100);
        onBackPressed();

    }

    @Override
    public void confirmGet(@NotNull DoOrderBean response) {
        // No toast. The reload is what moves the screen to its completed layout.
        setResult(100);
        mPresenter.getOrderDetail(UserSP.getId(this), id);


    }

    @Override
    public void cancelOrder(@NotNull DoOrderBean response) {
        // The reload is requested before the toast and result, but it finishes later, through
        // getOrderDetail.
        mPresenter.getOrderDetail(UserSP.getId(this), id);
        showErrorTip("取消成功");
        setResult(100);

    }

    @Override
    public void rsaSign(@NotNull PayResponse response) {
        // Acts only when Alipay was chosen. response.getData() is the signed order string passed
        // to payV2.
        if ("1".equals(pay)) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {

                    PayTask alipay = new PayTask(OrderWaitPayAct.this);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on payThread;
                    // the result map is handed to mHandler to reach the main thread.
                    Map<String, String> result = alipay.payV2(response.getData(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }


    }

    /**
     * The last WeChat payment reply, kept so onEvent can match a finished payment to this order by
     * prepay id.
     */
    private WeixinPay response;

    /**
     * Stores the prepay id in SPUtil under UserSP.ordernum, creates the WeChat API for the reply's
     * app id, copies the signed fields into a PayReq and sends it to the WeChat app. The outcome
     * arrives later as a WeixinEvent.
     */
    public void weixinPay(WeixinPay response) {
        this.response = response;
        SPUtil.put(this, UserSP.ordernum, response.getData().getPrepayid());
        api = WXAPIFactory.createWXAPI(this, response.getData().getAppid());
        PayReq request = new PayReq();
        request.appId = response.getData().getAppid();
        request.partnerId = response.getData().getPartnerid();
        request.prepayId = response.getData().getPrepayid();
        request.packageValue = response.getData().getPackageX();
        request.nonceStr = response.getData().getNoncestr();
        request.timeStamp = response.getData().getTimestamp();
        request.sign = response.getData().getSign();

        api.sendReq(request);
    }

    private IWXAPI api;

    /**
     * Ignores events that come before any WeChat payment from this screen (response is null) and
     * events whose content is a different prepay id. A match passes result 100 up and reloads the
     * detail.
     */
    @Subscribe
    public void onEvent(WeixinEvent event) {
        if (response != null && event.getContent().equals(response.getData().getPrepayid())) {
            setResult(100);
            mPresenter.getOrderDetail(UserSP.getId(this), id);

        }

    }

    @Override
    public void weixinSign(@NotNull WeixinPay response) {
        // The presenter's WeChat signing reply goes straight to weixinPay, which stores it and
        // launches the payment.
        weixinPay(response);

    }
}
