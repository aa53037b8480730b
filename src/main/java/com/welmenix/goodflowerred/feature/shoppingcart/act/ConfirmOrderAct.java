/*
 * Shows an order confirmation screen for either one product (the "isGoods" extra is true and the
 * intent carries id, attributes and quantity) or a set of cart entries (the "sid" list). It asks
 * the presenter for a quote in initView, and again after each address pick, then renders the
 * returned items, freight, points deduction and address. totalPrice is the shared running amount:
 * each quote resets it, the points switch changes it, and the dialogs read it. Committing needs an
 * addressId; the buy callback then opens the pay dialog, whose pay button asks the presenter for a
 * signed payment string. Alipay results come back through mHandler, and WeChat results through a
 * matching WeixinEvent on EventBus.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.WeixinEvent;
import com.welmenix.goodflowerred.entity.response.AddressBean;
import com.welmenix.goodflowerred.entity.response.OrderNumBean;
import com.welmenix.goodflowerred.entity.response.PayResponse;
import com.welmenix.goodflowerred.entity.response.ShoppingCartOrderBean;
import com.welmenix.goodflowerred.entity.response.WeixinPay;
import com.welmenix.goodflowerred.feature.my.act.AddressManagerAct;
import com.welmenix.goodflowerred.feature.shoppingcart.ada.ConfirmOrderAdapter;
import com.welmenix.goodflowerred.feature.shoppingcart.contract.PlaceOrderContract;
import com.welmenix.goodflowerred.feature.shoppingcart.model.PlaceOrderModel;
import com.welmenix.goodflowerred.feature.shoppingcart.presenter.PlaceOrderPresenter;
import com.welmenix.goodflowerred.pay.alipay.OrderInfoUtil;
import com.welmenix.goodflowerred.pay.alipay.PayResult;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.SPUtil;
import com.welmenix.goodflowerred.util.StringUtils;
import com.welmenix.goodflowerred.util.UserSP;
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
 * Serves as the view side of PlaceOrderContract; mPresenter and mModel are inherited from
 * BaseActivity, and the presenter reports each response through one of the overridden callbacks
 * below.
 */
public class ConfirmOrderAct extends BaseActivity<PlaceOrderPresenter,PlaceOrderModel>implements PlaceOrderContract.view {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView mTvAddressTel;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_score_price)
    TextView mTvScorePrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.switch_score)
    SwitchCompat mSwitchScore;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.v_score)
    View mVScore;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_no_address)
    LinearLayout mLlNoAddress;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    /**
     * pid, attr1, attr2 and num are set only in the single-product flow. addressId comes from the
     * quote's default address or from the address picker, and commit is refused while it is null
     * or empty.
     */
    private String pid, attr1, attr2, addressId;
    private int num;

    private ConfirmOrderAdapter mConfirmOrderAdapter;
    /**
     * Starts as an empty list handed to the adapter; each quote later replaces the shown rows
     * through setNewData.
     */
    private List<ShoppingCartOrderBean.DataEntity.ShopdataEntity> mShopdataEntities;
    /**
     * Chooses between the goods* and shoppingCart* presenter calls in initView, onActivityResult
     * and onClick, so the quote and the purchase always use the same flow.
     */
    private boolean isGoods;
    private List<String> shoppingId;
    /**
     * Holds the latest quote; the points switch and the contact dialog read its deduction and
     * phone fields, so it is null until the first quote callback has run.
     */
    private ShoppingCartOrderBean.DataEntity mDataEntity;
    /**
     * Holds the last WeChat payment request; onEvent compares incoming events against its prepay
     * id.
     */
    private WeixinPay response;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the inherited model, so responses land in the
        // callbacks of this class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_confirm_order;
    }

    @Override
    public void initView() {
        // Registration lets onEvent receive WeixinEvent posts while the screen exists; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        setup("确认订单",R.mipmap.ic_left,new View.OnClickListener(){

            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });
        mShopdataEntities = new ArrayList<>();
        mConfirmOrderAdapter = new ConfirmOrderAdapter(mShopdataEntities);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mConfirmOrderAdapter);

        // An intent without "isGoods" defaults to false and takes the cart path, which reads only
        // the "sid" list.
        isGoods = getIntent().getBooleanExtra("isGoods", false);
        shoppingId = getIntent().getStringArrayListExtra("sid");
        if (isGoods) {
            pid = getIntent().getStringExtra("id");
            attr1 = getIntent().getStringExtra("attr1");
            // attr2 becomes an empty string when the extra is absent, while attr1 is passed on
            // exactly as received.
            attr2 = getIntent().getStringExtra("attr2") == null ? "" : getIntent().getStringExtra("attr2");
            // num defaults to 0 and is sent as text, so a quantity of 3 travels as "3".
            num = getIntent().getIntExtra("num", 0);
            // The first quote goes out with an empty address id; its response arrives in
            // goodsPlaceOrder.
            mPresenter.goodsPlaceOrder(pid, attr1, attr2, num + "", UserSP.getId(this),"");
        } else {
            mPresenter.shoppingCartPlaceOrder(shoppingId, "", UserSP.getId(this));
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The check avoids calling unregister on a subscriber EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private AlertDialog mAlertDialog;

    /**
     * Built lazily the first time a buy callback sees a total above 50000. The hotline label is
     * filled from the current quote, and the commit listener reads totalPrice when clicked, so
     * ConnectClientAct receives the amount current at that moment.
     */
    public void initDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order, null, false);
        TextView tvClose = view.findViewById(R.id.tv_close);

        TextView tvCommit = view.findViewById(R.id.tv_commit);
        TextView tvTel = view.findViewById(R.id.tv_tel);
        tvTel.setText("客服热线："+StringUtils.getValue(mDataEntity.getLive_tel()));

        tvClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mAlertDialog.dismiss();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(new Intent(ConfirmOrderAct.this,ConnectClientAct.class).putExtra("price",totalPrice).putExtra("tel",StringUtils.getValue(mDataEntity.getLive_tel())));
            }
        });
        // Only creates the dialog; the buy callbacks decide when to show it.
        mAlertDialog = new AlertDialog.Builder(this).setView(view).create();
    }

    private Dialog mPayDialog;

    /**
     * Built once and reused. The amount label is written from totalPrice each time it shows.
     */
    public void initPayDialog(){
        mPayDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null, false);
        mPayDialog.setContentView(view);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Stretching the content to the full screen width and anchoring the window at the bottom
        // makes the dialog act as a bottom sheet.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        mPayDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPayDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mPayDialog.setCanceledOnTouchOutside(true);

        TextView mTvPayMoney = view.findViewById(R.id.tv_pay_money);
        LinearLayout mLlAlipay = view.findViewById(R.id.ll_alipay);
        ImageView mIvAlipay = view.findViewById(R.id.iv_alipay);
        LinearLayout mLlWeixinPay = view.findViewById(R.id.ll_weixin_pay);
        ImageView mIvWeixinPay = view.findViewById(R.id.iv_weixin_pay);
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        Button mBtnPay = view.findViewById(R.id.btn_pay);
        RelativeLayout mRlContent = view.findViewById(R.id.rl_content);
        LinearLayout mPopLayout = view.findViewById(R.id.pop_layout);
        // Swallow clicks on the content so they don't reach the dismissing background
        mPopLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

            }
        });
        mPayDialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialog){
                mTvPayMoney.setText(CommonUtils.saveDecimal(totalPrice)+"元");
            }
        });
        // rl_content works as the dimmed backdrop, so a tap on it dismisses the dialog like the
        // close icon does.
        mRlContent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mPayDialog.dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mPayDialog.dismiss();
            }
        });

        // The two rows act as a radio pair: each marks its own icon selected, clears the other,
        // and sets pay to "1" or "2". Without a tap, pay keeps its default "1".
        mLlAlipay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selects);
                pay = "1";
            }
        });
        mLlWeixinPay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mIvWeixinPay.setImageResource(R.mipmap.ic_shopping_selected);
                mIvAlipay.setImageResource(R.mipmap.ic_shopping_selects);
                pay = "2";
            }
        });

        mBtnPay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // orderNum comes from the latest buy callback and pay tells the server which
                // channel to sign for; rsaSign then acts only when pay is "1".
                mPresenter.rsaSign(orderNum+"",pay,UserSP.getId(ConfirmOrderAct.this));
            }
        });
    }

    @Override
    public void initEvent(){
        mEtComment.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // While the comment box can still scroll, the parent is asked not to intercept, so
                // drags scroll the text instead of the page; ACTION_UP releases this, and
                // returning false keeps the EditText's own touch handling.
                if (v.getId() == R.id.et_comment){
                    if (CommonUtils.canVerticalScroll(mEtComment)){
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mSwitchScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                if (isChecked) {
                    // Toggling subtracts or adds back jf_ded, e.g. a total of 120.00 with jf_ded
                    // "10" shows 110.00 when on and 120.00 again when off. jf_ded must be numeric
                    // text, or parseDouble throws NumberFormatException.
                    totalPrice = totalPrice - Double.parseDouble(mDataEntity.getJf_ded());
                } else {
                    totalPrice = totalPrice+Double.parseDouble(mDataEntity.getJf_ded());
                }
                mTvTotalPrice.setText(getString(R.string.rmb)+CommonUtils.saveDecimal(totalPrice));
            }
        });
        mLlSelectAddress.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Request code 10 is the code that onActivityResult checks; the "choose" flag
                // opens the address list in picking mode.
                startActivityForResult(new Intent(ConfirmOrderAct.this, AddressManagerAct.class).putExtra("choose", true), 10);
            }
        });
        mLlNoAddress.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivityForResult(new Intent(ConfirmOrderAct.this, AddressManagerAct.class).putExtra("choose", true), 10);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //同步通知成功
                        setResult(10);
                        Toast.makeText(ConfirmOrderAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ConfirmOrderAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 from the picker opened with request 10 is handled, and that result
        // is expected to carry the chosen address under "entity".
        if (resultCode == 12 && requestCode == 10){
            // Restores the address block when an earlier quote without an address had hidden it.
            if (mLlAddress.getVisibility() == View.GONE) {
                mLlAddress.setVisibility(View.VISIBLE);
                mLlNoAddress.setVisibility(View.GONE);
            }
            AddressBean.DataEntity entity = data.getParcelableExtra("entity");
            addressId = entity.getId();
            mTvAddressName.setText(StringUtils.getValue(entity.getUsername()));
            mTvAddressTel.setText(StringUtils.getValue(entity.getTel()));
            mTvAddressDetail.setText(StringUtils.getValue(entity.getProvince_name())+StringUtils.getValue(entity.getCity_name())+StringUtils.getValue(entity.getAddr()));
            // Asks for the quote again with the chosen address; the callback rebuilds totalPrice
            // from the new response, which drops any earlier freight and deduction.
            if (isGoods) {
                mPresenter.goodsPlaceOrder(pid, attr1, attr2, num + "", UserSP.getId(this), addressId);
            } else {
                mPresenter.shoppingCartPlaceOrder(shoppingId, addressId, UserSP.getId(this));
            }
        }

    }

    @OnClick(R.id.btn_commit)
    public void onClick(){
        // TextUtils.isEmpty treats null and "" alike, so neither a missing default address nor an
        // unpicked one can reach the buy calls.
        if (TextUtils.isEmpty(addressId)) {
            showErrorTip("请选择收货地址");
        } else {
            if (isGoods) {
                // The points flag is 1 when the switch is on and 0 otherwise; the buyer comment
                // goes through StringUtils.getValue before sending.
                mPresenter.goodsBuy(pid, attr1, attr2, num + "", UserSP.getId(this), addressId, mSwitchScore.isChecked() ? 1 : 0,StringUtils.getValue(mEtComment.getText().toString()));
            } else {
                mPresenter.shoppingCartBuy(shoppingId, addressId, UserSP.getId(this), mSwitchScore.isChecked() ? 1 : 0,StringUtils.getValue(mEtComment.getText().toString()));
            }
        }
    }

    /**
     * Order number from the latest buy callback below the 50000 limit; the pay button sends it to
     * the server as text.
     */
    private int orderNum;


    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    // 商户私钥
    public static final String RSA2_PRIVATE = "";
    // 应用ID
    public static final String APPID = "";

    /**
     * Tags messages carrying Alipay results so that mHandler can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Builds and signs the order parameters locally from the constants above, choosing the RSA2
     * key when it has any characters and the RSA key otherwise. It then runs the same thread and
     * handler sequence that rsaSign uses.
     */
    public void aliPay(){
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> params = OrderInfoUtil.buildOrderParamMap(APPID, rsa2);
        String orderParam = OrderInfoUtil.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil.getSign(params, privateKey, rsa2);
        final String orderInfo = orderParam + "&" + sign;

        // payV2 blocks until the Alipay flow returns, so it runs on a new thread, and the result
        // is passed back to the main thread through mHandler.
        Runnable payRunnable = new Runnable(){

            @Override
            public void run(){
                PayTask alipay = new PayTask(ConfirmOrderAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Amount due after the latest quote: price plus freight (when positive), minus the points
     * deduction while the switch is on.
     */
    private double totalPrice;

    /**
     * Payment channel code sent to the server: "1" is set by the Alipay row and "2" by the WeChat
     * row.
     */
    String pay = "1";

    @Override
    public void shoppingCartPlaceOrder(@NotNull ShoppingCartOrderBean bean){
        // Rebuilds the screen from a cart quote. Example: price 100 with freight 8 gives 108;
        // freight 0.0 shows the free label and keeps 100; freight -1.0 shows the other label and
        // also keeps 100. The points row is hidden when jf is "0".
        mDataEntity = bean.getData();
        mConfirmOrderAdapter.setNewData(mDataEntity.getShopdata());
        mTvScore.setText(mDataEntity.getJf());
        mTvScorePrice.setText(mDataEntity.getJf_ded());
        mTvPrice.setText(getString(R.string.rmb)+mDataEntity.getPrice());
        totalPrice = mDataEntity.getPrice();
        if (mDataEntity.getFreight()==0.0){
            mTvFreight.setText("免运费");
        }else if (mDataEntity.getFreight()==-1.0){
            mTvFreight.setText("无法计算");
        }else{
            totalPrice +=mDataEntity.getFreight();
            mTvFreight.setText(getString(R.string.rmb)+CommonUtils.saveDecimal(mDataEntity.getFreight()));
        }
        // totalPrice was just reset, so a switch left on from before must have its deduction
        // applied again, or the total would ignore it.
        if (mSwitchScore.isChecked()) {
            totalPrice -= Double.parseDouble(mDataEntity.getJf_ded());
        }
        if ("0".equals(mDataEntity.getJf())) {
            mLlScore.setVisibility(View.GONE);
            mVScore.setVisibility(View.GONE);
        } else {
            mLlScore.setVisibility(View.VISIBLE);
            mVScore.setVisibility(View.VISIBLE);

        }
        mTvTotalPrice.setText(getString(R.string.rmb)+CommonUtils.saveDecimal(totalPrice));
        mTvNum.setText(mDataEntity.getNum() + "");
        // With no address in the quote, the empty-address row is shown and addressId keeps
        // whatever value it had before.
        if (mDataEntity.getAddr_rs() == null) {
            mLlAddress.setVisibility(View.GONE);
            mLlNoAddress.setVisibility(View.VISIBLE);
        } else {
            addressId = mDataEntity.getAddr_rs().getId();
            mLlAddress.setVisibility(View.VISIBLE);
            mLlNoAddress.setVisibility(View.GONE);
            mTvAddressName.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getUsername()));
            mTvAddressTel.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getTel()));
            mTvAddressDetail.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getProvince_name())+StringUtils.getValue(mDataEntity.getAddr_rs().getCity_name())+StringUtils.getValue(mDataEntity.getAddr_rs().getAddr()));
        }
    }

    @Override
    public void showLoading(String msg){
        startProgressDialog();
    }

    @Override
    public void stopLoading(){
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg){
        showShortToast(msg);
    }

    @Override
    public void goodsPlaceOrder(ShoppingCartOrderBean bean){
        // Same rebuild as the cart callback, except the base amount comes from getPrice_all
        // instead of getPrice.
        mDataEntity = bean.getData();
        mConfirmOrderAdapter.setNewData(mDataEntity.getShopdata());
        mTvScore.setText(mDataEntity.getJf());
        mTvScorePrice.setText(mDataEntity.getJf_ded());
        mTvPrice.setText(getString(R.string.rmb)+mDataEntity.getPrice_all());
        totalPrice = mDataEntity.getPrice_all();
        mTvNum.setText(mDataEntity.getNum() + "");
        if (mDataEntity.getFreight()==0.0){
            mTvFreight.setText("免运费");
        }else if (mDataEntity.getFreight()==-1.0){
            mTvFreight.setText("无法计算");
        }else{
            totalPrice +=mDataEntity.getFreight();
            mTvFreight.setText(getString(R.string.rmb)+CommonUtils.saveDecimal(mDataEntity.getFreight()));
        }
        if (mSwitchScore.isChecked()) {
            totalPrice -= Double.parseDouble(mDataEntity.getJf_ded());
        }
        if ("0".equals(mDataEntity.getJf())) {
            mLlScore.setVisibility(View.GONE);
            mVScore.setVisibility(View.GONE);
        } else {
            mLlScore.setVisibility(View.VISIBLE);
            mVScore.setVisibility(View.VISIBLE);

        }
        mTvTotalPrice.setText(getString(R.string.rmb)+CommonUtils.saveDecimal(totalPrice));
        if (mDataEntity.getAddr_rs() == null) {
            mLlAddress.setVisibility(View.GONE);
            mLlNoAddress.setVisibility(View.VISIBLE);
        } else {
            addressId = mDataEntity.getAddr_rs().getId();
            mLlAddress.setVisibility(View.VISIBLE);
            mLlNoAddress.setVisibility(View.GONE);
            mTvAddressName.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getUsername()));
            mTvAddressTel.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getTel()));
            mTvAddressDetail.setText(StringUtils.getValue(mDataEntity.getAddr_rs().getProvince_name())+StringUtils.getValue(mDataEntity.getAddr_rs().getCity_name())+StringUtils.getValue(mDataEntity.getAddr_rs().getAddr()));
        }

    }

    @Override
    public void shoppingCartBuy(OrderNumBean bean){
        // A total above 50000 opens the contact dialog and leaves orderNum unchanged. Otherwise
        // the order number is stored and the pay dialog is built once and shown. Exactly 50000.00
        // still reaches the pay dialog, because the comparison is strict.
        if (totalPrice>50000){
            if (mAlertDialog==null){
                initDialog();
            }
            if (!mAlertDialog.isShowing()){
                mAlertDialog.show();
            }
        }else{
            orderNum=bean.getData();
            if (mPayDialog==null){
                initPayDialog();
            }
            if (!mPayDialog.isShowing()){
                mPayDialog.show();
            }
        }
    }

    @Override
    public void goodsBuy(OrderNumBean bean){
        if (totalPrice>50000){
            if (mAlertDialog==null){
                initDialog();
            }
            if (!mAlertDialog.isShowing()){
                mAlertDialog.show();
            }
        }else{
            orderNum=bean.getData();
            if (mPayDialog==null){
                initPayDialog();
            }
            if (!mPayDialog.isShowing()){
                mPayDialog.show();
            }
        }
    }

    @Override
    public void rsaSign(final PayResponse response){
        // Only channel "1" is handled here: the server-signed string in response.getData() goes
        // straight to payV2 on a worker thread, and the result reaches mHandler as an SDK_PAY_FLAG
        // message.
        if ("1".equals(pay)){
            Runnable payRunnable = new Runnable(){

                @Override
                public void run(){
                    PayTask alipay = new PayTask(ConfirmOrderAct.this);
                    Map<String, String> result = alipay.payV2(response.getData(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private IWXAPI api;

    /**
     * Stores the response for onEvent, saves its prepay id through SPUtil under UserSP.ordernum,
     * and copies each signed server field into a PayReq. sendReq then hands the request to the
     * WeChat app, using an API instance created for the response's app id.
     */
    public void weixinPay(final WeixinPay response){
        this.response = response;
        SPUtil.put(this,UserSP.ordernum,response.getData().getPrepayid());
        api = WXAPIFactory.createWXAPI(this, response.getData().getAppid());
        PayReq req = new PayReq();
        req.appId = response.getData().getAppid();
        req.partnerId = response.getData().getPartnerid();
        req.prepayId = response.getData().getPrepayid();
        req.packageValue = response.getData().getPackageX();
        req.nonceStr = response.getData().getNoncestr();
        req.timeStamp = response.getData().getTimestamp();
        req.sign = response.getData().getSign();
        api.sendReq(req);
    }

    @Subscribe
    public void onEvent(WeixinEvent event){
        // Only an event whose content equals the prepay id of the last request finishes the screen
        // with result 10; other events are ignored.
        if (event.getContent().equals(response.getData().getPrepayid())) {
            setResult(10);
            finish();
        }
	}

    @Override
    public void weixinSign(@NotNull WeixinPay bean){
        // Passes the signed WeChat data to weixinPay, which sends the payment request.
        weixinPay(bean);
    }
}
