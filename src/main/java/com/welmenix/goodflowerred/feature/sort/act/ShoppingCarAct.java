/*
 * Shows the signed-in user's shopping cart as a paged, pull-to-refresh list and lets the user
 * select items, change quantities, delete items and go to checkout. Every server call goes through
 * the presenter after a READ_PHONE_STATE permission request, and the granted flag is passed along.
 * Results return through the view callbacks getShopCartList, noShopCartList, editShopCart,
 * deleteShopCart and notifAdapter. Fields carry state from a click to its later response:
 * selPosition names the row, curState the requested page, and isAdd/isEdit the pending edit. The
 * selected count and total live in num and price and are mirrored to the total text and checkout
 * button.
 */
package com.welmenix.goodflowerred.feature.sort.act;

import android.Manifest;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.ShoppingCartBean;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.act.ConfirmOrderAct;
import com.welmenix.goodflowerred.feature.shoppingcart.ada.ShoppingCarAdapter;
import com.welmenix.goodflowerred.feature.shoppingcart.contract.ShopCartListContract;
import com.welmenix.goodflowerred.feature.shoppingcart.model.ShopCartListModel;
import com.welmenix.goodflowerred.feature.shoppingcart.presenter.ShopCartListPresenter;
import com.welmenix.goodflowerred.util.CommonUtils;
import com.welmenix.goodflowerred.util.UserSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * Description: 购物车
 */

public class ShoppingCarAct extends BaseActivity<ShopCartListPresenter, ShopCartListModel> implements ShopCartListContract.view {


    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.ckb_all_choose)
    CheckBox mCkbAllChoose;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Backing list handed to the adapter at creation; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<ShoppingCartBean.DataEntity.ListEntity> mListEntities;
    private ShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Page number of the request in flight; 1 means a fresh load that replaces the list.
     */
    private int curState;
    /**
     * Last page whose response arrived; load-more asks for curPage + 1.
     */
    private int curPage;
    /**
     * Page size sent with each request; a page with fewer rows than this ends load-more.
     */
    private int limit = 10;

    /**
     * Sum of unit price times quantity over selected valid rows, e.g. 12.5 x "2" plus 3.0 x "1"
     * gives 28.0.
     */
    private double price; // 合计价格
    /**
     * selPosition is read when the dialog confirms and when a response arrives, not captured per
     * request, so it must still name the clicked row at that point.
     */
    private int num, selPosition; // 已选选中几个商品
    /**
     * These tell editShopCart which action its response belongs to. isEdit is checked first and
     * cleared there or when the edit fails (notifAdapter); isAdd picks between increment and decrement.
     */
    private boolean isAdd, isEdit;


    /**
     * Starts GONE and is made visible only by the first list response (success or failure), so the
     * empty layout does not appear before loading finishes.
     */
    private View notDataView; // 空视图

    /**
     * Built lazily by initDelDialog and reused for both the invalid-item prompt and the delete
     * button.
     */
    private AlertDialog mAlertDialog;
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.fra_shopping_car;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model before any request is made.
        mPresenter.setVM(this, mModel);
    }



    /**
     * 下拉刷新
     */
    public void refresh() {
        // Resets to page 1 and turns off load-more so a scroll to the bottom cannot start a page
        // request during the refresh; getShopCartList turns it back on when the first page is
        // full.
        curState = 1;
        mShoppingCarAdapter.setEnableLoadMore(false);

        // Both permission outcomes send the same request; only the last flag differs.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mPresenter.getShopCartList(UserSP.getId(ShoppingCarAct.this), String.valueOf(curState), String.valueOf(limit), true);
                        } else {
                            mPresenter.getShopCartList(UserSP.getId(ShoppingCarAct.this), String.valueOf(curState), String.valueOf(limit), false);
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Totals are cleared right away so stale numbers do not show while the first page
                // loads; getShopCartList clears them again for page 1.
                refresh();
                price = 0;
                num = 0;
                mTvTotalPrice.setText("0");
                mBtnCommit.setText("结算");
                // Unchecking fires the select-all listener, which deselects every valid row and
                // zeroes num and price.
                mCkbAllChoose.setChecked(false);
            }
        });

        mShoppingCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has arrived, curPage is 2, so page 3 is requested. Swiping is
                // disabled so a refresh cannot reset curState mid-load; both list callbacks
                // re-enable it.
                curState = curPage + 1;
                mSwipe.setEnabled(false);

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    mPresenter.getShopCartList(UserSP.getId(ShoppingCarAct.this), String.valueOf(curState), String.valueOf(limit), true);
                                } else {
                                    mPresenter.getShopCartList(UserSP.getId(ShoppingCarAct.this), String.valueOf(curState), String.valueOf(limit), false);
                                }
                            }
                        });

            }
        }, mRecycle);

        mShoppingCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ShoppingCartBean.DataEntity.ListEntity item = mShoppingCarAdapter.getData().get(position);
                // Remembered for the dialog and for editShopCart/deleteShopCart, which run later.
                selPosition = position;

                if (view.getId() == R.id.tv_do_shopping) {
                    // For an invalid row the do-shopping action becomes a delete prompt instead of
                    // an edit toggle.
                    if (item.getIs_invalid() == 1) {
                        // 无效商品，删除弹窗
                        if (mAlertDialog == null) {
                            initDelDialog();
                        }
                        if (!mAlertDialog.isShowing()) {
                            mAlertDialog.show();
                        }
                    } else {
                        // 有效商品
                        if (item.isEditable()) {
                            item.setEditable(false);
                        } else {
                            item.setEditable(true);
                        }

                        // 编辑完点击关闭调用编辑接口
                        if (!item.isEditable() && item.getInputNum() != null && !item.getInputNum().equals("") && !item.getInputNum().equals("0") && !item.getInputNum().equals(item.getNum())) {
                            // 调用编辑接口
                            rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    // Set before the call so the response takes the edit branch in
                                    // editShopCart.
                                    isEdit = true;

                                    if (granted) {
                                        mPresenter.editShopCart(item.getId(), item.getInputNum(), UserSP.getId(ShoppingCarAct.this.mContext), true);
                                    } else {
                                        mPresenter.editShopCart(item.getId(), item.getInputNum(), UserSP.getId(ShoppingCarAct.this.mContext), false);
                                    }
                                }
                            });
                        } else {
                            mShoppingCarAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (view.getId() == R.id.cb_select) {
                    // 选择商品，计算数量和价格
                    if (item.isSelected()) {
                        // Incremental update using the row's old selected state; getNum must be a
                        // decimal integer string or Integer.parseInt throws. Deselecting a row
                        // priced 9.9 with quantity "3" subtracts 29.7.
                        num--;
                        price -= item.getProInfo().getPrice() * Integer.parseInt(item.getNum());//总价
                        if (num != 0) {
                            mTvTotalPrice.setText(CommonUtils.saveDecimal(price));
                            mBtnCommit.setText("结算（" + num + "）");
                        } else {
                            mTvTotalPrice.setText("0");
                            mBtnCommit.setText("结算");
                        }
                    } else {
                        num++;
                        price += item.getProInfo().getPrice() * Integer.parseInt(item.getNum());//总价
                        if (num != 0) {
                            mTvTotalPrice.setText(CommonUtils.saveDecimal( price));
                            mBtnCommit.setText("结算（" + num + "）");
                        } else {
                            mTvTotalPrice.setText("0");
                            mBtnCommit.setText("结算");
                        }
                    }

                    // Flipped only after the arithmetic, because the branch above depends on the
                    // previous state.
                    item.setSelected(!item.isSelected());
                    mShoppingCarAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.tv_goods_add) {
                    // Set on click, before the asynchronous request, so editShopCart knows to add
                    // one.
                    isAdd = true;

                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        mPresenter.editShopCart(item.getId(), (Integer.parseInt(item.getNum()) + 1) + "", UserSP.getId(ShoppingCarAct.this), true);
                                    } else {
                                        mPresenter.editShopCart(item.getId(), (Integer.parseInt(item.getNum()) + 1) + "", UserSP.getId(ShoppingCarAct.this), false);
                                    }
                                }
                            });
                } else if (view.getId() == R.id.tv_goods_subtract) {
                    // No request is sent at quantity "1", so this button never takes a quantity
                    // below 1.
                    if (!"1".equals(item.getNum())) {
                        isAdd = false;

                        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {

                                        if (granted) {
                                            mPresenter.editShopCart(item.getId(), (Integer.parseInt(item.getNum()) - 1) + "", UserSP.getId(ShoppingCarAct.this), true);
                                        } else {
                                            mPresenter.editShopCart(item.getId(), (Integer.parseInt(item.getNum()) - 1) + "", UserSP.getId(ShoppingCarAct.this), false);
                                        }
                                    }
                                });
                    }
                } else if (view.getId() == R.id.tv_delete_shopping) {
                    // 删除弹窗
                    if (mAlertDialog == null) {
                        initDelDialog();
                    }
                    if (!mAlertDialog.isShowing()) {
                        mAlertDialog.show();
                    }
                }
            }
        });

        mShoppingCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingCartBean.DataEntity.ListEntity entity = mShoppingCarAdapter.getData().get(position);

                // Details open only for valid rows that are not in edit mode, so taps while
                // editing stay on the row.
                if (!entity.isEditable() && entity.getIs_invalid() != 1) {
                    startActivity(new Intent(ShoppingCarAct.this, GoodsDetailsAct.class).putExtra("id", entity.getProInfo().getId()));
                }
            }
        });

        mCkbAllChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also runs for programmatic setChecked calls, such as during a refresh. Invalid
                // rows are never selected and never counted.
                if (isChecked) {
                    price = 0;
                    num = 0;

                    for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
                        if (entity.getIs_invalid() != 1) {
                            entity.setSelected(true);
                            num++;
                            price += entity.getProInfo().getPrice() * Integer.parseInt(entity.getNum());//总价
                        }
                    }
                    // With no valid rows, num stays 0 and neither the list nor the totals are
                    // redrawn.
                    if (num != 0) {
                        mShoppingCarAdapter.notifyDataSetChanged();

                        mTvTotalPrice.setText(CommonUtils.saveDecimal( price));
                        mBtnCommit.setText("结算（" + num + "）");
                    }
                } else {
                    price = 0;
                    num = 0;

                    // Deselects valid rows only; invalid rows keep whatever flag they had, which
                    // the total ignores anyway.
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
    }

    @Override
    public void initView() {
        mTvTitle.setText("购物车");
        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mListEntities = new ArrayList<>();
        // The adapter is given the same list instance as mListEntities.
        mShoppingCarAdapter = new ShoppingCarAdapter(mListEntities);

        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it as its empty view.
        notDataView = (LayoutInflater.from(this)).inflate(R.layout.layout_shopping_empty, (ViewGroup) mRecycle.getParent(), false);
        notDataView.setVisibility(View.GONE);

        Button mBtnShopGo = notDataView.findViewById(R.id.btn_shopping);
        mBtnShopGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the main screen with the "shopping" extra set.
                startActivity(new Intent(ShoppingCarAct.this, MainActivity.class).putExtra("shopping", true));
            }
        });
        mShoppingCarAdapter.setEmptyView(notDataView);

        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mShoppingCarAdapter);

        rxPermissions = new RxPermissions(this);

        // Posted so the refresh indicator and first load start once the RecyclerView is in its
        // layout pass queue.
        mRecycle.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(true);
                refresh();
            }
        });
    }


    /**
     * Builds the delete confirmation once; its confirm button deletes the row at selPosition as it
     * stands when pressed.
     */
    public void initDelDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCommit = view.findViewById(R.id.tv_commit);

        tvTips.setText("确认要删除这个宝贝吗？");
        tvCommit.setText("确认");

        mAlertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    mPresenter.deleteShopCart(mShoppingCarAdapter.getData().get(selPosition).getId(), UserSP.getId(ShoppingCarAct.this), true);
                                } else {
                                    mPresenter.deleteShopCart(mShoppingCarAdapter.getData().get(selPosition).getId(), UserSP.getId(ShoppingCarAct.this), false);
                                }
                            }
                        });
                // The dialog closes at once, without waiting for the delete response.
                mAlertDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        /**
         * 结算按钮点击
         */
        if (TextUtils.isEmpty(UserSP.getId(this))) {
            // Without a stored user id, checkout goes to login with "main" set to false.
            startActivity(new Intent(this, LoginByAccountAct.class).putExtra("main", false));
        } else {
            // Collects the ids of selected valid rows only; an empty result shows a toast instead
            // of opening checkout.
            ArrayList list = new ArrayList();

            for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
                if (entity.getIs_invalid() != 1 && entity.isSelected()) {
                    list.add(entity.getId());
                }
            }

            if (list.size() == 0) {
                showShortToast("请选择要下单的商品");
            } else {
                // Request code 20 is matched in onActivityResult.
                startActivityForResult(new Intent(ShoppingCarAct.this, ConfirmOrderAct.class).putExtra("sid", list), 20);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from the checkout request opens the order list with status 2.
        if (requestCode == 20 && resultCode == 10) {
            startActivity(new Intent(ShoppingCarAct.this, MyOrderAct.class).putExtra("status", 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back, e.g. after checkout or details, which
        // also clears any selection.
        refresh();
    }


    /**
     * 获取购物车列表
     */
    @Override
    public void getShopCartList(ShoppingCartBean response) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }
        // Marks the page just served as loaded, so the next load-more asks for the one after it.
        curPage = curState;

        // A first page replaces the whole list, so earlier selections and totals are cleared along
        // with it.
        if (curState == 1) {
            price = 0;
            num = 0;
            mTvTotalPrice.setText("0");
            mBtnCommit.setText("结算");
            mCkbAllChoose.setChecked(false);

            // No data means an empty cart: the adapter gets an empty list and load-more is ended.
            if (response.getData() == null) {
                mShoppingCarAdapter.setNewData(null);
                mShoppingCarAdapter.loadMoreEnd(true);
            } else {
                mShoppingCarAdapter.setNewData(response.getData().getList());
                // With limit 10, a first page of 7 rows ends load-more; exactly 10 enables it.
                if (response.getData().getList().size() < limit) {
                    mShoppingCarAdapter.loadMoreEnd(true);
                } else {
                    mShoppingCarAdapter.setEnableLoadMore(true);
                }
            }

            mSwipe.setRefreshing(false);
        } else {
            // A short or missing later page is the last one; any rows it has are appended first.
            if (response.getData() == null || response.getData().getList().size() < limit) {
                if (response.getData() != null) {
                    mShoppingCarAdapter.addData(response.getData().getList());
                }
                mShoppingCarAdapter.loadMoreEnd(true);
            } else {
                // A full page can still be the last: 20 rows shown plus 10 new against a count of
                // 30 ends load-more.
                if (mShoppingCarAdapter.getData().size() + response.getData().getList().size() >= response.getData().getCount()) {
                    mShoppingCarAdapter.addData(response.getData().getList());
                    mShoppingCarAdapter.loadMoreEnd(true);
                } else {
                    mShoppingCarAdapter.addData(response.getData().getList());
                    mShoppingCarAdapter.loadMoreComplete();
                }
            }

            mSwipe.setEnabled(true);
        }
    }

    @Override
    public void noShopCartList(@NotNull String msg) {
        if (notDataView.getVisibility() == View.GONE) {
            notDataView.setVisibility(View.VISIBLE);
        }

        if (curState == 1) {
            mSwipe.setRefreshing(false);
            mShoppingCarAdapter.setEnableLoadMore(true);
        } else {
            mShoppingCarAdapter.loadMoreFail();
            mSwipe.setEnabled(true);
        }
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

    @Override
    public void editShopCart(@NotNull BaseResponse<String> response) {
        // Applies the confirmed change locally instead of reloading the list, using the row at
        // selPosition.
        final ShoppingCartBean.DataEntity.ListEntity item = mShoppingCarAdapter.getData().get(selPosition);

        // 编辑
        if (isEdit) {
            isEdit = false;
            // The typed quantity becomes the stored one and totals are rebuilt from every selected
            // row.
            item.setNum(item.getInputNum());

            setNumAndPrice();
            mShoppingCarAdapter.notifyDataSetChanged();
            return;
        }

        // 加减号
        if (isAdd) {
            // 添加
            item.setNum((Integer.parseInt(item.getNum()) + 1) + "");
            if (item.isSelected()) {
                setNumAndPrice();
            }
        } else if ("1".equals(item.getNum())) {
            // 删除
            if (item.isSelected()) {
                setNumAndPrice();
            }
            // Totals are recomputed before removal while the row is still in the data, then the
            // row is removed.
            mShoppingCarAdapter.remove(selPosition);
        } else {
            // 减少
            item.setNum((Integer.parseInt(item.getNum()) - 1) + "");
            // Decrementing recomputes even for unselected rows; the result is the same since only
            // selected rows count.
            setNumAndPrice();
        }

        mShoppingCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteShopCart(@NotNull BaseResponse<String> response) {
        // The removed row may have been selected, so totals are rebuilt from the remaining data
        // afterwards.
        mShoppingCarAdapter.remove(selPosition);
        setNumAndPrice();
        showErrorTip("删除成功");
    }


    @Override
    public void notifAdapter() {
        // Clears the pending edit so the next editShopCart response is not treated as a
        // typed-quantity edit, then redraws the rows.
        isEdit = false;
        mShoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds num and price from scratch over selected valid rows. Two such rows, quantity "2" at
     * 5.0 and "1" at 8.0, give num 2, price 18.0 and the button text 结算（2）.
     */
    private void setNumAndPrice() {
        num = 0;
        price = 0;

        for (ShoppingCartBean.DataEntity.ListEntity entity : mShoppingCarAdapter.getData()) {
            if (entity.getIs_invalid() != 1 && entity.isSelected()) {
                num++;
                price += (Integer.parseInt(entity.getNum()) * entity.getProInfo().getPrice());//总价
            }
        }

        if (num != 0) {
            mTvTotalPrice.setText(CommonUtils.saveDecimal( price));
            mBtnCommit.setText("结算（" + num + "）");
        } else {
            mTvTotalPrice.setText("0");
            mBtnCommit.setText("结算");
        }
    }

}
