/*
 * Shows one tab of the user's orders as a paged list, filtered by the "state" argument, with
 * pull-to-refresh and load-more. It also runs the actions on each order: pay, confirm receipt,
 * cancel, delete, remind to ship, review and logistics. Button taps go through the adapter
 * listeners to the presenter, and its answers come back through the OrderListContract.view
 * callbacks; most of these reload page 1. curState holds the page just requested and curPage the
 * last page applied. Alipay runs PayTask on a worker thread and posts its result to mHandler;
 * WeChat sends a PayReq, and its outcome arrives as a WeixinEvent on EventBus.
 */
package com.welmenix.goodflowerred.feature.my.fra;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.WeixinEvent;
import com.welmenix.goodflowerred.entity.response.DoOrderBean;
import com.welmenix.goodflowerred.entity.response.OrderListBean;
import com.welmenix.goodflowerred.entity.response.PayResponse;
import com.welmenix.goodflowerred.entity.response.WeixinPay;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.act.AddEvaluateAct;
import com.welmenix.goodflowerred.feature.my.act.EvaluateDetailAct;
import com.welmenix.goodflowerred.feature.my.act.LogisticsActivity;
import com.welmenix.goodflowerred.feature.my.act.OrderWaitPayAct;
import com.welmenix.goodflowerred.feature.my.ada.OrderListAdapter;
import com.welmenix.goodflowerred.feature.my.contract.OrderListContract;
import com.welmenix.goodflowerred.feature.my.model.OrderListModel;
import com.welmenix.goodflowerred.feature.my.presenter.OrderListPresenter;
import com.welmenix.goodflowerred.pay.alipay.PayResult;
import com.welmenix.goodflowerred.util.SPUtil;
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

public class OrderListFragment extends BaseFragment<OrderListPresenter, OrderListModel>
        implements OrderListContract.view, OrderListAdapter.onClickListener {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * List passed to the adapter when it is built; all later reads of rows go through
     * mOrderListAdapter.getData() instead.
     */
    private List<OrderListBean.DataEntity.ListEntity> mListEntities;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Also the end-of-list test: a page that returns fewer rows than limit (say 7 against 10) ends
     * load-more.
     */
    private int limit = 10; //每页多少条数据
    /**
     * Set only when a result is applied in getOrderList, so a failed load-more leaves it unchanged
     * and the retry asks for the same page again.
     */
    private int curPage;   //当前第几页
    /**
     * Empty-list view given to the adapter; it stays hidden until the first response so it cannot
     * show before any data has loaded.
     */
    private View notDataView;
    /**
     * Adapter position of the last tapped row button; the delete and commit dialogs read the order
     * at this index when their confirm button is pressed.
     */
    private int selPostion;
    private static String status;
    /**
     * Page number of the request in flight; 1 marks a full refresh, and getOrderList and
     * noOrderList branch on it.
     */
    private int curState;
    /**
     * Built lazily on the first delete tap and reused afterwards.
     */
    private AlertDialog mDelDialog;
    /**
     * One dialog shared by confirm-receipt and cancel-order; mTvTips and type are set before each
     * show to tell the two apart.
     */
    private AlertDialog mCommitDialog;
    /**
     * Message view of mCommitDialog, kept so each use can retitle the shared dialog.
     */
    private TextView mTvTips;
    /**
     * Rebuilt on every pay tap, so it always shows the amount of the order just tapped.
     */
    private Dialog mPayDialog;
    /**
     * Payment method chosen in the sheet. "1" means Alipay and "2" means WeChat, as set by the two
     * option rows. Each new sheet starts at Alipay, the row its layout shows selected.
     */
    String pay = "1";
    /**
     * WeChat API handle, created on each payment with the app id that the server returned.
     */
    private IWXAPI api;
    /**
     * Cleared at the end of initView; until then, visibility changes must not touch mSwipe, the
     * adapter or the presenter.
     */
    private boolean isFirst = true;
    /**
     * Set just before mCommitDialog is shown and read by its confirm button.
     */
    private int type = 1; //1:确认收货 2：取消订单
    /**
     * Message "what" that tags Alipay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Last WeChat payment started here; onEvent matches incoming events against its prepay id.
     */
    private WeixinPay response;

    //支付宝回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Receives Alipay results from the pay thread. It runs on the thread the handler was
        // created on, so it can update views.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // A result that comes back after the view is gone is dropped; a new view loads its own
            // first page.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map returned by payV2 so that its status and result
                    // text can be read.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        mSwipe.setRefreshing(true);
                        // On success, page 1 is reloaded so the paid order shows its new status.
                        curState = 1;
                        mOrderListAdapter.setEnableLoadMore(false);
                        mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                                String.valueOf(curState), String.valueOf(limit));
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Before initView has run, the views and the adapter don't exist yet; the first load
            // is started from initView instead.
            if (!isFirst){
                mSwipe.setRefreshing(true);
                curState = 1;
                mOrderListAdapter.setEnableLoadMore(false);
                mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                        String.valueOf(curState), String.valueOf(limit));
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_order_list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; this must happen before any mPresenter
        // call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Paired with the guarded unregister in onDestroyView.
        EventBus.getDefault().register(this);

        status = getArguments().getString("state");
        mListEntities = new ArrayList<>();
        mOrderListAdapter = new OrderListAdapter(mListEntities);
        // Inflated with the RecyclerView's parent to get its layout params, but not attached
        // there; the adapter hosts it.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_empty, (ViewGroup) mRecycle.getParent(), false);
        notDataView.setVisibility(View.GONE);
        Button btn = notDataView.findViewById(R.id.btn_shopping);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with the "shopping" extra set.
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("shopping", true));
            }
        });
        mOrderListAdapter.setEmptyView(notDataView);
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnClickListener(this);
        // Posted to the RecyclerView's queue, so the first load starts after initView returns and
        // the view is attached.
        mRecycle.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                curState = 1;
                mOrderListAdapter.setEnableLoadMore(false);
                mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                        String.valueOf(curState), String.valueOf(limit));
            }
        });
        // From here on, each time the tab becomes visible, setUserVisibleHint reloads page 1.
        isFirst = false;
    }

    @Subscribe
    public void onEvent(WeixinEvent event) {
        // Only the result of the WeChat payment this fragment started is handled. Events with
        // another prepay id, or events that arrive before any WeChat payment, are ignored.
        if (response != null && event.getContent().equals(response.getData().getPrepayid())) {
            mSwipe.setRefreshing(true);
            curState = 1;
            mOrderListAdapter.setEnableLoadMore(false);
            mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                    String.valueOf(curState), String.valueOf(limit));
        }
    }

    @Override
    public void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh, so scrolling to the end cannot start a
                // page request while page 1 is loading.
                curState = 1;
                mOrderListAdapter.setEnableLoadMore(false);
                mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                        String.valueOf(curState), String.valueOf(limit));
            }
        });

        mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the last applied one, e.g. curPage 2 asks for page 3.
                curState = curPage + 1;
                mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                        String.valueOf(curState), String.valueOf(limit));
                // Pull-to-refresh stays off while a page is loading and is re-enabled in
                // getOrderList or noOrderList. This keeps a refresh from overlapping a load-more;
                // any other refresh drops the page still on its way (see the presenter).
                mSwipe.setEnabled(false);
            }
        }, mRecycle);

        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any dialog is shown, because the dialogs' confirm buttons read the
                // order at this position.
                selPostion = position;
                OrderListBean.DataEntity.ListEntity entity = mOrderListAdapter.getData().get(position);
                if (view.getId() == R.id.btn_pay) {//去支付
                    if (entity.getStatus() == 1) {
                        // An amount above 50000 opens the order detail page instead of the pay
                        // sheet: "50000.01" goes to detail, while "50000" opens the sheet.
                        if (Double.parseDouble(entity.getPay_amount()) > 50000) {
                            startActivity(new Intent(getActivity(), OrderWaitPayAct.class)
                                    .putExtra("id", entity.getId())
                                    .putExtra("status",entity.getStatus())
                                    .putExtra("price",entity.getPay_amount()));
                        } else {
                            // 按当前选中的订单重建支付弹窗
                            initPayDialog();
                            // The sheet is shown only if it is not already showing.
                            if (!mPayDialog.isShowing()) {
                                mPayDialog.show();
                            }
                        }

                    } else if (entity.getStatus() == 3) {    // 1 是去支付    3是确认收货

                        //确认收货
                        type = 1;
                        // Created on first use; the same dialog also serves cancel-order, so its
                        // message is set again on each show.
                        if (mCommitDialog == null) {
                            initCommitDialog();
                        }
                        mTvTips.setText("确认收货吗？");
                        if (!mCommitDialog.isShowing()) {
                            mCommitDialog.show();
                        }
                    } else if (entity.getStatus() == 4) {  //订单已完成,将要评价则已完成换成将要评价
                        // With a non-zero sale_zt the detail page opens; with 0 the review page
                        // opens with request code 100, and its result code 12 reloads the list.
                        if (entity.getSale_zt() != 0) {
                            startActivityForResult(new Intent(getActivity(), OrderWaitPayAct.class)
                                    .putExtra("id", entity.getId())
                                    .putExtra("status",entity.getStatus())
                                    .putExtra("price",entity.getPay_amount())
                                    .putExtra("sale",entity.getSale_zt()),11);
                        } else {
                            ///评价
                            startActivityForResult(new Intent(getActivity(), AddEvaluateAct.class)
                                    .putExtra("id", entity.getId()).putParcelableArrayListExtra
                                            ("entity", entity.getPros()), 100);
                        }
                    } else if (entity.getStatus() == 5) {  //已关闭   删除
                        // Closed (5) and cancelled (6) orders both go to the same delete dialog.
                        if (mDelDialog == null) {
                            initDelDialog();
                        }
                        if (!mDelDialog.isShowing()) {
                            mDelDialog.show();
                        }
                    } else if (entity.getStatus() == 6) {  //已取消    删除
                        if (mDelDialog == null) {
                            initDelDialog();
                        }
                        if (!mDelDialog.isShowing()) {
                            mDelDialog.show();
                        }
                    } else if (entity.getStatus() == 7) {   //已评价
                        if (entity.getSale_zt() != 0) {
                            startActivityForResult(new Intent(getActivity(), OrderWaitPayAct.class)
                                    .putExtra("id", entity.getId())
                                    .putExtra("status",entity.getStatus())
                                    .putExtra("price",entity.getPay_amount())
                                    .putExtra("sale",entity.getSale_zt()),11);
                        } else {
                            //查看评论
                            startActivity(new Intent(getActivity(), EvaluateDetailAct.class)
                                    .putExtra("id", entity.getId()));
                        }
                    } else if (entity.getStatus() == 8) {

                    } else if (entity.getStatus() == 2) { //已付款 代发货   付款成功返回

                        // For a paid order, sale_zt 3 and any other non-zero value both open the
                        // detail page; with 0, nothing happens.
                        if (entity.getSale_zt() == 3) {
                            //申请退款成功 退回 退款状态
                            startActivityForResult(new Intent(getActivity(), OrderWaitPayAct.class)
                                    .putExtra("id", entity.getId())
                                    .putExtra("status",entity.getStatus())
                                    .putExtra("price",entity.getPay_amount())
                                    .putExtra("sale",entity.getSale_zt()),11);
                        } else if (entity.getSale_zt() != 0) {
                            startActivityForResult(new Intent(getActivity(), OrderWaitPayAct.class)
                                    .putExtra("id", entity.getId())
                                    .putExtra("status",entity.getStatus())
                                    .putExtra("price",entity.getPay_amount())
                                    .putExtra("sale",entity.getSale_zt()),11);
                        }
                    }
                } else if (view.getId() == R.id.btn_cancel_order) {//取消订单
                    // What this button does depends on status: 1 cancels after a prompt, 2 reminds
                    // to ship, 3 shows logistics, and 4 and 7 branch on sale_zt. Other statuses do
                    // nothing.
                    if (entity.getStatus() == 1) {
                        type = 2;
                        //取消确认弹窗
                        if (mCommitDialog == null) {
                            initCommitDialog();
                        }
                        mTvTips.setText("确认要取消订单吗？");
                        if (!mCommitDialog.isShowing()) {
                            mCommitDialog.show();
                        }
                    } else if (entity.getStatus() == 2) {  //已付款 提醒发货
                        // The result only shows a toast; the list is not reloaded.
                        mPresenter.remindDeliver(entity.getId(), UserSP.getId(getActivity()));
                    } else if (entity.getStatus() == 3) {//查看物流

                        startActivity(new Intent(getActivity(),LogisticsActivity.class).putExtra("num",entity.getOrder_no()));
                    } else if (entity.getStatus() == 4) {  //订单已完成,将要评价则已完成换成将要评价
                        // For status 4, a non-zero sale_zt opens the review page here, while the
                        // pay button sends the same order to the detail page.
                        if (entity.getSale_zt() != 0) {
                            ///评价
                            startActivityForResult(new Intent(getActivity(), AddEvaluateAct.class)
                                    .putExtra("id", entity.getId()).putParcelableArrayListExtra
                                            ("entity", entity.getPros()), 100);
                        } else {
                            //查看物流
                            startActivity(new Intent(getActivity(),LogisticsActivity.class).putExtra("num",entity.getOrder_no()));
                        }
                    } else if (entity.getStatus() == 7) {
                        if (entity.getSale_zt() != 0) {
                            //查看评论
                            startActivity(new Intent(getActivity(), EvaluateDetailAct.class)
                                    .putExtra("id", entity.getId()));
                        } else {
                            //查看物流
                            startActivity(new Intent(getActivity(),LogisticsActivity.class).putExtra("num",entity.getOrder_no()));
                        }
                    }
                } else if (view.getId() == R.id.btn_look_logistics) {//查看物流
                    // Opens logistics for any status, keyed by the order number rather than the
                    // id.
                    startActivity(new Intent(getActivity(),LogisticsActivity.class).putExtra("num",entity.getOrder_no()));
                }
            }
        });


        mOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row opens the detail page with request code 11; result code 100
                // from there reloads the list.
                OrderListBean.DataEntity.ListEntity entity = mOrderListAdapter.getData().get(position);

                startActivityForResult(new Intent(getActivity(), OrderWaitPayAct.class)
                        .putExtra("id", entity.getId())
                        .putExtra("status",entity.getStatus())
                        .putExtra("price",entity.getPay_amount())
                        .putExtra("sale",entity.getSale_zt()),11);
            }
        });
    }


    /**
     * Builds the delete prompt once. Its confirm button deletes the order at selPostion at the
     * moment of the tap, and the delorder callback then reloads page 1.
     */
    public void initDelDialog() {

        // Inflated with no parent because the AlertDialog hosts this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify, null, false);

        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvCommit = view.findViewById(R.id.tv_commit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvTips.setText("确认删除订单吗？");
        mDelDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                mDelDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认删除 刷新
                mPresenter.delorder(mOrderListAdapter.getData().get(selPostion).getId(), UserSP.getId(getActivity()));
                // The dialog closes right after the request is sent; the reload comes from the
                // delorder callback.
                mDelDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 12 comes back from the review page; request 11 with result 100
        // comes back from the detail page after a refund. Any other pair leaves the list as it is.
        if (requestCode == 100 && resultCode == 12) {
            mSwipe.setRefreshing(true);
            curState = 1;
            mOrderListAdapter.setEnableLoadMore(false);
            mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                    String.valueOf(curState), String.valueOf(limit));
        }else if (requestCode==11&&resultCode==100){//申请退款成功刷新列表
            mSwipe.setRefreshing(true);
            curState = 1;
            mOrderListAdapter.setEnableLoadMore(false);
            mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                    String.valueOf(curState), String.valueOf(limit));
        }
    }

    /**
     * Builds the commit prompt once. Its confirm button runs confirmGet when type is 1 and
     * cancelOrder otherwise, using the order at selPostion.
     */
    public void initCommitDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify, null, false);

        mTvTips = view.findViewById(R.id.tv_tips);
        TextView tvCommit = view.findViewById(R.id.tv_commit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Only a starting value; each caller sets the message before showing the dialog.
        mTvTips.setText("确认收货吗？");
        mCommitDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommitDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定 提交   刷新
                if (type == 1) {
                    // confirmGet sends the order id and the user id, while cancelOrder sends only
                    // the order id.
                    mPresenter.confirmGet(mOrderListAdapter.getData().get(selPostion).getId(), UserSP.getId(getActivity()));
                } else {
                    mPresenter.cancelOrder(mOrderListAdapter.getData().get(selPostion).getId());
                }
                mCommitDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilt on every call, so the amount shown and the order captured by the pay button both
     * come from the current selPostion.
     */
    public void initPayDialog() {
        mPayDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay, null, false);
        mPayDialog.setContentView(contentView);
        // Stretched to the full screen width and placed at the bottom, so it shows as a bottom
        // sheet.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mPayDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPayDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mPayDialog.setCanceledOnTouchOutside(true);

        TextView tvPayMoney = contentView.findViewById(R.id.tv_pay_money);
        LinearLayout llAlipay = contentView.findViewById(R.id.ll_alipay);
        final ImageView mIvAlipay = contentView.findViewById(R.id.iv_alipay);
        LinearLayout llWeixinPay = contentView.findViewById(R.id.ll_weixin_pay);
        final ImageView mIvWeixinPay = contentView.findViewById(R.id.iv_weixin_pay);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        Button btnPay = contentView.findViewById(R.id.btn_pay);
        RelativeLayout rlContent = contentView.findViewById(R.id.rl_content);
        // Captured by the pay button's listener, so the sheet pays for this order even if
        // selPostion changes while it is open.
        OrderListBean.DataEntity.ListEntity item = mOrderListAdapter.getData().get(selPostion);
        // Matches the Alipay row, which the new layout shows as selected.
        pay = "1";

        LinearLayout mPopLayout = contentView.findViewById(R.id.pop_layout);
        // The click listener makes the panel clickable, so taps on the panel are used up by it and
        // nothing happens.
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Shown as the raw amount string followed by the yuan unit.
        tvPayMoney.setText(item.getPay_amount() + "元");
        // A tap on this area closes the sheet, just like the close icon.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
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
                // ic_shopping_selected marks the chosen row and ic_shopping_selects the other one.
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selects);
                pay = "1";
            }
        });
        llWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selects);
                pay = "2";
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id, the chosen method and the user id; the answer comes back in
                // rsaSign for Alipay or weixinSign for WeChat.
                mPayDialog.dismiss();
                mPresenter.rsaSign(item.getId() + "", pay, UserSP.getId(getActivity()));
            }
        });
    }


    @Override
    public void getOrderList(com.welmenix.goodflowerred.entity.response.OrderListBean bean) {
        // From the first result on, an empty adapter shows the empty view.
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // The requested page is now the applied one, so the next load-more asks for the page after
        // it.
        curPage = curState;
        // Page 1 replaces all rows. With null data the list is cleared and load-more ends.
        if (curState == 1) {
            if (bean.getData() == null) {
                mOrderListAdapter.setNewData(null);
                mOrderListAdapter.loadMoreEnd(true);
            } else {
                mOrderListAdapter.setNewData(bean.getData().getList());
                // A full page of 10 turns load-more on; a short page of 7 ends it, since no more
                // rows can follow.
                if (bean.getData().getList().size() < limit) {
                    mOrderListAdapter.loadMoreEnd(true);
                } else {
                    mOrderListAdapter.setEnableLoadMore(true);
                }
            }
            mSwipe.setRefreshing(false);
            mSwipe.setEnabled(true);
        } else {
            // A load-more result: a short or null page appends what it has and ends paging.
            if (bean.getData() == null || bean.getData().getList().size() < limit) {
                if (bean.getData() != null) {
                    mOrderListAdapter.addData(bean.getData().getList());
                }
                mOrderListAdapter.loadMoreEnd(true);
            } else {
                // The size is checked before appending. With count 20 and 20 rows already loaded,
                // a full page is still appended, then paging ends. With count 30 and 20 rows, it
                // appends and stays open.
                if (mOrderListAdapter.getData().size() >= bean.getData().getCount()) {
                    mOrderListAdapter.addData(bean.getData().getList());
                    mOrderListAdapter.loadMoreEnd(true);
                } else {
                    mOrderListAdapter.addData(bean.getData().getList());
                    mOrderListAdapter.loadMoreComplete();
                }
            }
            // Turns pull-to-refresh back on, since onLoadMoreRequested turned it off.
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void showLoading(String title) {
        // The title argument is not used; the progress dialog from BaseFragment is shown.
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
    public void noOrderList(@NotNull final String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // A failed refresh stops the spinner and keeps load-more on. A failed load-more marks the
        // footer as failed, and curPage stays unchanged for the retry.
        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mSwipe.setEnabled(true);
            mOrderListAdapter.setEnableLoadMore(true);
        } else {
            mOrderListAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void rsaSign(final PayResponse response) {
        // Only the Alipay path is handled here; WeChat orders come back through weixinSign
        // instead.
        if ("1".equals(pay)) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread.
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(response.getData(), true);
                    Log.i("msp", result.toString());

                    // The result map travels in msg.obj, and handleMessage casts it back.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void remindDeliver(@NotNull DoOrderBean bean) {
        // Success only shows a toast; the order list is not refreshed.
        showShortToast("提醒成功");
    }

    @Override
    public void delorder(@NotNull DoOrderBean bean) {
        showShortToast("删除成功");


        // After a delete, page 1 is reloaded so the removed order leaves the list and positions
        // match the server again.
        mSwipe.setRefreshing(true);
        curState = 1;
        mOrderListAdapter.setEnableLoadMore(false);
        mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                String.valueOf(curState), String.valueOf(limit));


    }

    @Override
    public void confirmGet(@NotNull DoOrderBean bean) {

        // After receipt is confirmed, page 1 is reloaded with no toast, so the order shows its new
        // status.
        mSwipe.setRefreshing(true);
        curState = 1;
        mOrderListAdapter.setEnableLoadMore(false);
        mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                String.valueOf(curState), String.valueOf(limit));
    }

    @Override
    public void cancelOrder(@NotNull DoOrderBean bean) {
        showShortToast("取消成功");
        // After a cancel, page 1 is reloaded so the order moves to its new status.
        mSwipe.setRefreshing(true);
        curState = 1;
        mOrderListAdapter.setEnableLoadMore(false);
        mPresenter.getOrderList(getArguments().getString("state"), UserSP.getId(getActivity()),
                String.valueOf(curState), String.valueOf(limit));
    }

    /**
     * Listener from OrderListAdapter itself; it opens the same detail page as a row tap, with
     * request code 11.
     */
    @Override
    public void onClick(int pos) {
        OrderListBean.DataEntity.ListEntity entity = mOrderListAdapter.getData().get(pos);
        startActivityForResult(new Intent(mContext, OrderWaitPayAct.class)
                .putExtra("id", entity.getId())
                .putExtra("status",entity.getStatus())
                .putExtra("price",entity.getPay_amount())
                .putExtra("sale",entity.getSale_zt()),11);
    }


    /**
     * Keeps the response so onEvent can match the result, and stores the prepay id through SPUtil
     * under UserSP.ordernum. It then builds a PayReq from the server's fields and hands it to the
     * WeChat app, whose outcome arrives later as a WeixinEvent.
     */
    public void weixinPay(WeixinPay response) {
        this.response=response;
        SPUtil.put(getActivity(), UserSP.ordernum, response.getData().getPrepayid());
        api = WXAPIFactory.createWXAPI(getActivity(), response.getData().getAppid());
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

    @Override
    public void weixinSign(@NotNull WeixinPay sign) {
        // Passes the WeChat sign response straight to weixinPay.
        weixinPay(sign);
    }
}
