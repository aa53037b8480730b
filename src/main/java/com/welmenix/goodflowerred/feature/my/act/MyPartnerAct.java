/*
 * Partner screen showing the user's total points, two MyPartnerFra tabs (kinds 1 and 2), and
 * buttons to view points or invite a partner. On setup it asks the presenter for team data.
 * getTeamIntegral fills in the points, stores the invite link, adds the team size to the second
 * tab title and records whether inviting is allowed. The invite button reads that flag: if
 * allowed, it opens InvitePatenerAct with the stored link; otherwise it shows a dialog that is
 * built once and reused.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.GoodsEvent;
import com.welmenix.goodflowerred.entity.response.TeamIntegralBran;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.ada.PageAdapter;
import com.welmenix.goodflowerred.feature.my.contract.PartnerIntegralContract;
import com.welmenix.goodflowerred.feature.my.fra.MyPartnerFra;
import com.welmenix.goodflowerred.feature.my.model.PartnerIntegralModel;
import com.welmenix.goodflowerred.feature.my.presenter.PartnerIntegralPresenter;
import com.welmenix.goodflowerred.util.UserSP;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MyPartnerAct extends BaseActivity<PartnerIntegralPresenter, PartnerIntegralModel> implements PartnerIntegralContract.view {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tl)
    SlidingTabLayout mTl;
    @BindView(R.id.viewpage)
    ViewPager mViewpage;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_invite_partner)
    TextView mTvInvitePartner;
    @BindView(R.id.tv_look_integral)
    TextView mTvLookIntegral;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private PageAdapter pageAdapter;
    private String url;//邀请合伙人页面的链接
    /**
     * Starts false, so a tap before the presenter replies, or after it reports any value but 1,
     * shows the refusal dialog.
     */
    private boolean isInvited=false;//判断是否可以邀请合伙人
    private AlertDialog mAlertDialog;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mToolbar.inflateMenu(R.menu.menu_question);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false leaves the menu click unconsumed after opening
                // IntegralDeclarationAct.
                startActivity(IntegralDeclarationAct.class);
                return false;
            }
        });

        mToolbar.setNavigationIcon(R.mipmap.ic_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPartnerAct.this.onBackPressed();
            }
        });

        titles.add("佣金记录");
        titles.add("我的团队");

        // Kinds 1 and 2 follow the order of the two titles above, since the adapter pairs them by
        // index.
        mFragments.add(MyPartnerFra.getInstance(1));
        mFragments.add(MyPartnerFra.getInstance(2));

        pageAdapter = new PageAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewpage.setAdapter(pageAdapter);
        mTl.setViewPager(mViewpage);

        // Runs once at setup; url and isInvited keep their defaults until getTeamIntegral is
        // called.
        mPresenter.getTeamIntegral(UserSP.getId(MyPartnerAct.this));
    }

    @Override
    public void initEvent() {
        mTvLookIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyScoreAct.class);
            }
        });

        mTvInvitePartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInvited) {
                    startActivity(new Intent(MyPartnerAct.this, InvitePatenerAct.class).putExtra("url", url));
                } else {
                    // The dialog is created on the first refusal and reused; show is skipped while
                    // it is visible, so repeated taps do not stack it.
                    if (mAlertDialog == null) {
                        initDialog();
                    }
                    if (!mAlertDialog.isShowing()) {
                        mAlertDialog.show();
                    }
                }
            }
        });
    }

    public void initDialog() {
        // Reuses the dialog_modify layout and rewrites its three texts: the view with id tv_cancel
        // becomes the go-shopping button, and tv_commit becomes the dismiss button.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify, null, false);
        TextView tvShop = dialogView.findViewById(R.id.tv_cancel);
        TextView tvTips = dialogView.findViewById(R.id.tv_tips);
        TextView tvCommit = dialogView.findViewById(R.id.tv_commit);

        tvTips.setText("抱歉，只有在商城中购买过商品，才可以邀请合伙人");
        tvCommit.setText("稍后再说");
        tvShop.setText("去购物");

        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before this screen closes, so it is not left attached to
                // a finishing activity. Posting GoodsEvent on the default EventBus reaches any
                // subscriber before MainActivity is opened.
                mAlertDialog.dismiss();
                EventBus.getDefault().post(new GoodsEvent());
                startActivity(MainActivity.class);
                MyPartnerAct.this.onBackPressed();

            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = new AlertDialog.Builder(this)
                .setView(dialogView).create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_partner;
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
    public void getTeamIntegral(@NotNull TeamIntegralBran bran) {
        // Appending "" turns the numeric total into text for the view.
        mTvIntegral.setText(bran.getData().getTotalintegral() + "");
        url = bran.getData().getRegurl();
        // The team size is shown only when it is positive, e.g. 3 is added in parentheses to the
        // second title. The list is changed in place, so the tab strip is told to redraw.
        if (bran.getData().getTeamnumber() > 0) {
            titles.set(1, "我的团队（" + bran.getData().getTeamnumber() + "）");
            mTl.notifyDataSetChanged();
        }
        // Only a couldinvite value of exactly 1 allows inviting; any other value turns it off
        // again.
        if (bran.getData().getCouldinvite()==1){
            isInvited=true;
        }else {
            isInvited=false;
        }
    }
}
