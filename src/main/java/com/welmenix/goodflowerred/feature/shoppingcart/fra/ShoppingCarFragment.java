/*
 * Shows the signed-in user's shopping cart as a paged list. Pages of 10 rows are requested through
 * the presenter: page 1 on pull-to-refresh, on resume and once after layout, and later pages on
 * scroll. Selecting rows keeps a running count and total price, shown in the total label and the
 * checkout button. Quantity edits, plus and minus taps and deletions go through the presenter
 * first, and the local row changes only in the matching callback, which finds the row through
 * selPosition and the isEdit and isAdd flags. Every presenter call is wrapped in a
 * READ_PHONE_STATE request and passes on whether it was granted. initView creates the adapter and
 * rxPermissions, so it must run before initEvent or refresh.
 */
package com.welmenix.goodflowerred.feature.shoppingcart.fra;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.GoodsEvent;
import com.welmenix.goodflowerred.entity.response.ShoppingCartBean;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.ada.ShoppingCarAdapter;
import com.welmenix.goodflowerred.feature.shoppingcart.contract.ShopCartListContract;
import com.welmenix.goodflowerred.feature.shoppingcart.model.ShopCartListModel;
import com.welmenix.goodflowerred.feature.shoppingcart.presenter.ShopCartListPresenter;
import com.welmenix.goodflowerred.feature.sort.act.GoodsDetailsAct;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * 购物车Fragment
 */
public class ShoppingCarFragment extends BaseFragment<ShopCartListPresenter, ShopCartListModel> implements ShopCartListContract.view {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.ckb_all_choose)
    CheckBox mCkbAllChoose;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    /**
     * Null until the first delete request builds it through initDelDialog; each caller checks for
     * null before showing it.
     */
    private AlertDialog mAlertDialog;
    private ShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Empty list handed to the adapter when it is built; after that, pages replace or extend the
     * adapter's data through setNewData and addData, and every other method reads rows from
     * mShoppingCarAdapter.getData().
     */
    private List<ShoppingCartBean.DataEntity.ListEntity> mListEntities;
    private RxPermissions rxPermissions;
    /**
     * Count and summed price (unit price times quantity) of selected rows, kept in step with
     * mTvTotalPrice and the text of mBtnCommit.
     */
    private int num;
    private double price;
    private View notDataView;
    /**
     * curPage is the last page whose response was applied; curState is the page of the request in
     * flight, and the callbacks read it to tell a refresh (1) from a load-more.
     */
    private int curPage;
    private int curState;
    /**
     * Page size sent with each request; a page shorter than this ends paging.
     */
    private int limit = 10;
    /**
     * Adapter position of the row last touched through a child view; the delete dialog and the
     * editShopCart and deleteShopCart callbacks act on whatever row it names when they run.
     */
    private int selPosition;
    /**
     * isEdit marks a typed-quantity submit and is checked first in editShopCart; isAdd then
     * separates a plus tap from a minus tap.
     */
    private boolean isEdit;
    private boolean isAdd;

    public static Fragment getInstance() {
        return new ShoppingCarFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, and when it arrives getShopCartList clears the totals and
        // the select-all box.
        refresh();
    }

    /**
     * The dialog is built once, on first use, and then reused. It confirms deletion of
     * the row at selPosition.
     */
    public void initDelDialog() {

        // Inflated without a parent because the dialog hosts the view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify, null, false);

        TextView tv_tips = inflate.findViewById(R.id.tv_tips);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_commit = inflate.findViewById(R.id.tv_commit);
        tv_tips.setText("确认要删除这个宝贝吗？");
        tv_commit.setText("确认");
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setView(inflate)
                .create();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is sent whether or not the permission is granted; the result only sets
                // the last argument.
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    mPresenter.deleteShopCart(mShoppingCarAdapter.getData().get(selPosition).getId(), UserSP.getId(getActivity()), true);
                                } else {
                                    mPresenter.deleteShopCart(mShoppingCarAdapter.getData().get(selPosition).getId(), UserSP.getId(getActivity()), false);
                                }

                            }
                        });
                // Closes the dialog as soon as the request is made; the row is removed later, in
                // deleteShopCart.
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Wires all list and checkbox listeners to the adapter built in initView, then syncs the
     * totals with whatever data the adapter already holds.
     */
    @Override
    protected void initEvent() {
        //刷新出现小菊花
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
//        设置下拉刷新监听
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
//                请求最新的数据，不做点击加载更多时的逻辑处理
                refresh();
                // A manual refresh clears the local totals straight away; page 1's response resets
                // them again in getShopCartList.
                price = 0;
                num = 0;
                mTvTotalPrice.setText("0");
                mBtnCommit.setText("结算");
                mCkbAllChoose.setChecked(false);
            }
        });

        mShoppingCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is derived from curPage, which advances only on a successful
                // response. A failed load-more therefore asks for the same page again. For
                // example, with pages 1 and 2 loaded, it requests page 3.
                curState = curPage + 1;
                // Pull-to-refresh stays off while a page is loading, so a refresh cannot reset
                // curState to 1 mid-request. It is re-enabled in getShopCartList or noShopCartList.
                mSwipe.setEnabled(false);
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    mPresenter.getShopCartList(UserSP.getId(getActivity()), String.valueOf(curState),
                                                               String.valueOf(limit), true);
                                } else {
                                    mPresenter.getShopCartList(UserSP.getId(getActivity()), String.valueOf(curState),
                                                               String.valueOf(limit), false);
                                }
                            }
                        });
            }
        }, mRecycle);
        // Any child tap records the row's position in selPosition first, because the dialog and
        // the presenter callbacks read it later.
        mShoppingCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ShoppingCartBean.DataEntity.ListEntity item =
                    mShoppingCarAdapter.getData().get(position);
                selPosition = position;
                if (view.getId() == R.id.tv_do_shopping) {

                    // An invalid row (is_invalid 1) can't be edited, so its action button only
                    // offers deletion.
                    if (item.getIs_invalid() == 1) {
                        if (mAlertDialog == null)
                            initDelDialog();
                        if (!mAlertDialog.isShowing())
                            mAlertDialog.show();
                    } else {


                        // The button toggles edit mode; leaving edit mode is what submits a typed
                        // quantity.
                        if (item.isEditable()) {
                            item.setEditable(false);
                        } else {
                            item.setEditable(true);
                        }
                        //完成修改提交
                        if (
                            !item.isEditable() && item.getInputNum() != null && !item.getInputNum().equals("") &&
                                !item.getInputNum().equals("0") && !item.getInputNum().equals(item.getNum())) {
                            // Submits only when the typed value is non-empty, not "0" and differs
                            // from the current quantity; e.g. quantity "3" with input "5" sends
                            // "5", while input "3" just redraws. isEdit is set inside the
                            // callback, before the call, so the response takes the edit branch.
                            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            isEdit = true;
                                            if (aBoolean) {
                                                mPresenter.editShopCart(item.getId(), item.getInputNum(),
                                                                        UserSP.getId(getActivity()), true);
                                            } else {
                                                mPresenter.editShopCart(item.getId(), item.getInputNum(),
                                                                        UserSP.getId(getActivity()), false);
                                            }
                                        }
                                    });
                        } else {
                            // With nothing to submit, a redraw switches the row between edit and
                            // display layout.
                            mShoppingCarAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (view.getId() == R.id.cb_select) {
                    // The branch uses the row's state before the toggle at the end; deselecting a
                    // row of 2 at 12.5 lowers price by 25 and num by 1.
                    if (item.isSelected()) {
                        num -= 1;
                        // Integer.parseInt throws NumberFormatException if the quantity string
                        // isn't a whole number.
                        price = price - item.getProInfo().getPrice() * Integer.parseInt(item.getNum());
                        if (num != 0) {
                            mTvTotalPrice.setText(CommonUtils.saveDecimal(price));
                            mBtnCommit.setText("结算（" + num + "）");
                        } else {
                            mTvTotalPrice.setText("0");
                            mBtnCommit.setText("结算");
                        }

                    } else {
                        num += 1;
                        price = price + item.getProInfo().getPrice() * Integer.parseInt(item.getNum());
                        if (num != 0) {
                            mTvTotalPrice.setText(CommonUtils.saveDecimal(price));
                            mBtnCommit.setText("结算（" + num + "）");
                        } else {
                            mTvTotalPrice.setText("0");
                            mBtnCommit.setText("结算");
                        }
                    }
                    item.setSelected(!item.isSelected());
                    mShoppingCarAdapter.notifyDataSetChanged();
                    // Keeps the select-all box in step with the adapter's own check of whether
                    // every row is selected.
                    mCkbAllChoose.setChecked(
                        mShoppingCarAdapter.getSelectAll()
                    );
                } else if (view.getId() == R.id.tv_goods_add) {

                    // isAdd is set before the request so that editShopCart knows the direction;
                    // the local quantity changes only when the response arrives.
                    isAdd = true;
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        mPresenter.editShopCart(item.getId(),
                                                                "" + (Integer.parseInt(item.getNum()) + 1),
                                                                UserSP.getId(getActivity()), true);
                                    } else {
                                        mPresenter.editShopCart(item.getId(),
                                                                "" + (Integer.parseInt(item.getNum()) + 1),
                                                                UserSP.getId(getActivity()), false);
                                    }

                                }
                            });
                } else if (view.getId() == R.id.tv_goods_subtract) {
                    // At quantity "1" the minus tap sends nothing; e.g. "3" sends "2".
                    if (!"1".equals(item.getNum())) {
                        isAdd = false;
                        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            mPresenter.editShopCart(item.getId(),
                                                                    "" + (Integer.parseInt(item.getNum()) - 1),
                                                                    UserSP.getId(getActivity()), true);
                                        } else {
                                            mPresenter.editShopCart(item.getId(),
                                                                    "" + (Integer.parseInt(item.getNum()) - 1),
                                                                    UserSP.getId(getActivity()), false);

                                        }
                                    }
                                });
                    }

                } else if (view.getId() == R.id.tv_delete_shopping) {
                    // Same confirmation dialog as for invalid rows; it deletes the row at
                    // selPosition.
                    if (mAlertDialog == null)
                        initDelDialog();
                    if (!mAlertDialog.isShowing())
                        mAlertDialog.show();
                }
            }
        });

        //        添加item点击事件
        mShoppingCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the goods details by product id unless the row is in edit mode or
                // invalid.
                ShoppingCartBean.DataEntity.ListEntity item =
                    mShoppingCarAdapter.getData().get(position);
                if (!item.isEditable() && item.getIs_invalid() != 1) {
                    startActivity(new Intent(getActivity(), GoodsDetailsAct.class).putExtra("id",
                                                                                            item.getProInfo().getId()));
                }
            }
        });
        //      实现全选反选
        mCkbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If not everything is selected, every valid row is selected and the totals are
                // rebuilt from zero; e.g. rows 10 x 1 and 5 x 3 give num 2 and price 25. Invalid
                // rows are skipped, and when none are valid the labels are left unchanged.
                if (!mShoppingCarAdapter.getSelectAll()) {

                    price = 0;
                    num = 0;
                    for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
                        if (entity.getIs_invalid() != 1) {
                            entity.setSelected(true);
                            num++;
                            price =
                                price + entity.getProInfo().getPrice() * Integer.parseInt(entity.getNum());
                        }
                    }
                    if (num != 0) {
                        mShoppingCarAdapter.notifyDataSetChanged();
                        mTvTotalPrice.setText(CommonUtils.saveDecimal(price));
                        mBtnCommit.setText("结算（" + num + "）");
                    }
                } else {
                    // Otherwise every valid row is cleared and the totals reset to zero.
                    price = 0;
                    num = 0;
                    for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
                        if (entity.getIs_invalid() != 1) {
                            entity.setSelected(false);
                        }
                    }
                    mShoppingCarAdapter.notifyDataSetChanged();
                    mTvTotalPrice.setText("0");
                    mBtnCommit.setText("结算");
                }
            }
        });
        setNumAndPrice();
    }

    /**
     * Rebuilds num and price from scratch over the adapter's current rows, counting only valid
     * selected rows, so the totals stay right after quantities change or rows are removed.
     */
    private void setNumAndPrice() {
        num = 0;
        price = 0;
        for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
            if (entity.getIs_invalid() != 1) {
                if (entity.isSelected()) {
                    num++;
                    price =
                        price + Integer.parseInt(entity.getNum()) * entity.getProInfo().getPrice();
                }
            }
        }
        // With nothing selected the label shows "0" and the button carries no count.
        if (num != 0) {
            mTvTotalPrice.setText(CommonUtils.saveDecimal(price));
            mBtnCommit.setText("结算（" + num + "）");
        } else {
            mTvTotalPrice.setText("0");
            mBtnCommit.setText("结算");
        }
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; must run before any mPresenter request.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Asks for page 1. Load-more is turned off so that scrolling can't start a page-2 request
     * meanwhile; getShopCartList turns it back on when page 1 comes back full.
     */
    public void refresh() {
        curState = 1;
        mShoppingCarAdapter.setEnableLoadMore(false);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            mPresenter.getShopCartList(UserSP.getId(getActivity()), String.valueOf(curState),
                                                       String.valueOf(limit), true);
                        } else {
                            mPresenter.getShopCartList(UserSP.getId(getActivity()), String.valueOf(curState),
                                                       String.valueOf(limit), false);
                        }

                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_shopping_car;
    }

    /**
     * Builds the adapter over an empty list, attaches the empty view and layout manager, and
     * creates rxPermissions, which refresh and every listener need.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("购物车");
        mListEntities = new ArrayList<>();
        mShoppingCarAdapter = new ShoppingCarAdapter(mListEntities);
//        加载空数据View

        notDataView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_shopping_empty, (ViewGroup) mRecycle.getParent(), false);
        // Kept hidden so the empty placeholder doesn't show before the first response; both list
        // callbacks make it visible.
        notDataView.setVisibility(View.GONE);
        Button btnShopping = notDataView.findViewById(R.id.btn_shopping);
        btnShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a GoodsEvent on the default EventBus; nothing in this class handles it.
                EventBus.getDefault().post(new GoodsEvent());
            }
        });
        mShoppingCarAdapter.setEmptyView(notDataView);

        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.setAdapter(mShoppingCarAdapter);
        rxPermissions = new RxPermissions(getActivity());
        //        加载刷新动画
        mRecycle.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                refresh();
            }
        });

    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        // A user with an empty id is sent to log in before anything is collected.
        if (TextUtils.isEmpty(UserSP.getId(getActivity()))) {
            startActivity(LoginByAccountAct.class);
            return;
        }

        // Collects the ids of selected valid rows and passes them as a Serializable ArrayList
        // under "sid", with request code 20; an empty selection only shows a toast.
        final List<String> readyOrder = new ArrayList<>();
        for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
            if (entity.getIs_invalid() != 1) {
                if (entity.isSelected()) {
                    readyOrder.add(entity.getId());
                }
            }
        }
        if (readyOrder.size() == 0) {
            showShortToast("请选择要下单的商品");
            return;
        }
        startActivityForResult(new Intent(getActivity(), ConfirmOrderAct.class).putExtra("sid",
                                                                                         (Serializable) readyOrder),
                               20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 for request 20 opens MyOrderAct with status 2.
        if (requestCode == 20 && resultCode == 10) {
            getActivity().startActivity(new Intent(getActivity(), MyOrderAct.class).putExtra("status",
                                                                                             2));
        }
    }

    /**
     * Applies a page response and records it in curPage. For page 1 the totals and select-all box
     * are reset and the data replaced; e.g. 7 rows (fewer than 10) end paging, while exactly 10
     * turn load-more back on.
     */
    @Override
    public void getShopCartList(ShoppingCartBean bean) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        curPage = curState;
        if (curState == 1) {
            price = 0;
            num = 0;
            mTvTotalPrice.setText("0");
            mBtnCommit.setText("结算");
            mCkbAllChoose.setChecked(false);
            if (bean.getData() == null) {
                mShoppingCarAdapter.setNewData(null);
                mShoppingCarAdapter.loadMoreEnd(true);
            } else {
                mShoppingCarAdapter.setNewData(bean.getData().getList());
                if (bean.getData().getList().size() < limit) {
                    mShoppingCarAdapter.loadMoreEnd(true);
                } else {
                    mShoppingCarAdapter.setEnableLoadMore(true);
                }
            }

            mSwipe.setRefreshing(false);

        } else {
            // For later pages a null or short page ends paging; a full page ends it too once
            // loaded plus new rows reach the server's count. E.g. 20 loaded, 10 arriving and a
            // count of 30 gives 30 >= 30, so paging ends; with a count of 35 load-more completes
            // and stays open.
            if (bean.getData() == null || bean.getData().getList().size() < limit) {
                if (bean.getData() != null) {
                    mShoppingCarAdapter.addData(bean.getData().getList());
                }
                mShoppingCarAdapter.loadMoreEnd(true);
            } else if (mShoppingCarAdapter.getData().size() + bean.getData().getList().size() >= bean.getData()
                    .getCount()) {


                mShoppingCarAdapter.addData(bean.getData().getList());
                mShoppingCarAdapter.loadMoreEnd(true);
            } else {
                mShoppingCarAdapter.addData(bean.getData().getList());

                mShoppingCarAdapter.loadMoreComplete();
            }
            // Pull-to-refresh comes back on only after a load-more response, as
            // onLoadMoreRequested turned it off.
            mSwipe.setEnabled(true);
        }

    }

    /**
     * Failure path for list loading; curPage is left unchanged, so a retry asks for the same page
     * again.
     */
    @Override
    public void noShopCartList(@NotNull String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // A failed refresh stops the spinner and lets scrolling try to load more.
        if (curState == 1) {
            //                针对刷新列表的逻辑处理
            mSwipe.setRefreshing(false);
            mShoppingCarAdapter.setEnableLoadMore(true);
        } else {
            //                针对加载更多列表的逻辑处理
            mShoppingCarAdapter.loadMoreFail();
            // Failed load-more lets the adapter offer a retry and turns pull-to-refresh back on.
            mSwipe.setEnabled(true);
        }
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

    /**
     * Applies a successful quantity change to the row at selPosition; isEdit is checked first,
     * then isAdd, to match how the request was made.
     */
    @Override
    public void editShopCart(@NotNull BaseResponse<String> response) {
        final ShoppingCartBean.DataEntity.ListEntity item =
            mShoppingCarAdapter.getData().get(selPosition);
        //修改购买数量
        if (isEdit) {
            isEdit = false;
            // A typed edit copies the submitted input into the row's quantity, then the totals are
            // rebuilt.
            item.setNum(item.getInputNum());
            mShoppingCarAdapter.notifyDataSetChanged();

            setNumAndPrice();

        } else {
            //点击添加按钮
            if (isAdd) {
                // Plus tap: the local quantity rises by one to match what was sent, e.g. "2" to
                // "3".
                item.setNum("" + (Integer.parseInt(item.getNum()) + 1));
                setNumAndPrice();

            } else {
                //到1再-就是移除自身
                if ("1".equals(item.getNum())) {
                    // At quantity 1 the row is removed from the adapter at selPosition.
                    if (item.isSelected()) {


                        setNumAndPrice();

                    }
                    mShoppingCarAdapter.remove(selPosition);
                } else {
                    //点击减少按钮
                    if (item.isSelected()) {


                        setNumAndPrice();

                    }
                    // Minus tap: the quantity drops by one, e.g. "3" to "2", and the totals are
                    // rebuilt so a selected row's price follows.
                    item.setNum("" + (Integer.parseInt(item.getNum()) - 1));

                    setNumAndPrice();

                }
            }

            // Redraws rows after the plus and minus branches.
            mShoppingCarAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Removes the row at selPosition, rebuilds the totals so a deleted selected row leaves them,
     * and shows a confirmation toast.
     */
    @Override
    public void deleteShopCart(@NotNull BaseResponse<String> response) {
        mShoppingCarAdapter.remove(selPosition);
        setNumAndPrice();
        showErrorTip("删除成功");
    }

    /**
     * Clears isEdit so a later editShopCart response is not taken as a typed edit, and redraws the
     * rows.
     */
    @Override
    public void notifAdapter() {
        isEdit = false;
        mShoppingCarAdapter.notifyDataSetChanged();
    }
}
