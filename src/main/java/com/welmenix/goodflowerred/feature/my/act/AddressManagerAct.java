/*
 * Shows the member's saved addresses in a list fed by the presenter, which reports back through
 * the view methods below. Each successful change, whether setting a default, deleting, or a result
 * from the add or edit screen, ends in a fresh addressList request, so the list always comes from
 * the server rather than from local edits. Tapping a row only matters in choose mode; the default,
 * edit and delete buttons inside a row are handled by one child-click listener that first records
 * the row in selPosition.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.AddressBean;
import com.welmenix.goodflowerred.feature.my.ada.AddressManagerAdapter;
import com.welmenix.goodflowerred.feature.my.contract.AddressManagerContract;
import com.welmenix.goodflowerred.feature.my.model.AddressManagerModel;
import com.welmenix.goodflowerred.feature.my.presenter.AddressManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * The member's delivery addresses: set default, edit, delete and add. Started with "choose"=true
 * (order confirmation) a tapped address is returned as result 12 with the Parcelable "entity".
 * The add (AddAddressAct, result 13) and edit (EditAddressAct, 12 deleted / 13 edited) screens are
 * told apart by request code; after either the list is loaded again.
 */
public class AddressManagerAct extends BaseActivity<AddressManagerPresenter, AddressManagerModel> implements AddressManagerContract.view {

    /**
     * Request codes let onActivityResult accept results only from the two screens started here.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private RecyclerView mRecycleview;
    private AddressManagerAdapter mAdapter;
    private View notDataView;
    private AlertDialog mAlertDialog;
    /**
     * Set on every row-button click and read later by the delete dialog's confirm button, so it
     * must still point at the row the dialog was opened for.
     */
    private int selPosition;
    /**
     * Read once from the intent in initView; false when the extra is absent, which makes row taps
     * do nothing.
     */
    private boolean choose;

    @Override
    public int getLayoutId() {
        return R.layout.act_address_manager;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("收货地址", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        choose = getIntent().getBooleanExtra("choose", false);
        mRecycleview = findViewById(R.id.recycleview);
        mAdapter = new AddressManagerAdapter(new ArrayList<AddressBean.DataEntity>());
        // Inflated with the parent so its layout params fit, but not attached; the adapter places
        // it.
        notDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty, (ViewGroup) mRecycleview.getParent(), false);
        // Kept hidden until the first load answers, so the empty view does not flash while the
        // request runs.
        notDataView.setVisibility(View.GONE);
        mAdapter.setEmptyView(notDataView);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mAdapter);
        // Requests the list right away; the answer arrives in addressList or noAddress.
        mPresenter.addressList();
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressManagerAct.this, AddAddressAct.class), REQUEST_ADD);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (choose) {
                    // The tapped entity goes back under the key entity with result code 12; the
                    // caller must read that code and key.
                    setResult(12, new Intent().putExtra("entity", mAdapter.getData().get(position)));
                    finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selPosition = position;
                AddressBean.DataEntity entity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_set_default:
                        // When the row is already the default, no request is sent, so a repeated
                        // tap costs nothing.
                        if (!"1".equals(entity.getIs_default())) {
                            mPresenter.setDefault(entity.getId(), "1");
                        }
                        break;
                    case R.id.tv_edit_address:
                        startActivityForResult(new Intent(AddressManagerAct.this, EditAddressAct.class).putExtra("entity", entity), REQUEST_EDIT);
                        break;
                    case R.id.tv_delete_address:
                        // The dialog is built once on first delete and reused; its confirm button
                        // reads selPosition when tapped, not when built.
                        if (mAlertDialog == null) {
                            initDialog();
                        }
                        if (!mAlertDialog.isShowing()) {
                            mAlertDialog.show();
                        }
                        break;
                }
            }
        });
    }

    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCommit = view.findViewById(R.id.tv_commit);
        tvTips.setText("确定要删除该地址吗？");
        tvCommit.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row at selPosition as it is now; the list is only replaced after the
                // delete succeeds and addressList runs again.
                mPresenter.deleteAddress(mAdapter.getData().get(selPosition).getId());
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = new AlertDialog.Builder(this).setView(view).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen reports a change with 12 or 13; any other result, including a plain Back,
        // leaves the list as it is.
        if ((requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT) && (resultCode == 12 || resultCode == 13)) {
            mPresenter.addressList();
        }
    }

    @Override
    public void addressList(AddressBean baseResponse) {
        // The empty view is made visible here, but BaseQuickAdapter only draws it while the data
        // is empty, so a non-empty list still hides it.
        notDataView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(baseResponse.getData());
    }

    @Override
    public void noAddress(String message) {
        notDataView.setVisibility(View.VISIBLE);
        // BaseQuickAdapter treats null as an empty list, so the old rows are cleared and the empty
        // view shows.
        mAdapter.setNewData(null);
    }

    @Override
    public void setDefault(BaseResponse<String> baseResponse) {
        showShortToast("设置成功");
        // Reloads so the default mark moves in the list as the server now has it.
        mPresenter.addressList();
    }

    @Override
    public void deleteAddress(BaseResponse<String> baseResponse) {
        showShortToast("删除成功");
        mPresenter.addressList();
    }

    /**
     * This screen never calls add or edit on its presenter; those results come back only as
     * activity results from the other screens.
     */
    @Override
    public void addAddress(BaseResponse<String> baseResponse) {
    }

    @Override
    public void editAddress(BaseResponse<String> baseResponse) {
    }

    /**
     * The title is ignored; every request shows the same progress dialog.
     */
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
