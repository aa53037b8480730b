/*
 * Shows the signed-in user's profile page and routes taps to other screens. Whenever the fragment
 * resumes and UserSP holds a non-empty user id, it asks the presenter for user info. The presenter
 * answers through userInfo, which saves the result to UserSP and fills in the avatar, points, name
 * and counts. The contract's loading and error callbacks map onto the base class's progress dialog
 * and short toast.
 */
package com.welmenix.goodflowerred.feature.my.fra;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.UserInfo;
import com.welmenix.goodflowerred.feature.my.act.AboutUsActivity;
import com.welmenix.goodflowerred.feature.my.act.AddressManagerAct;
import com.welmenix.goodflowerred.feature.my.act.HelpCenterActivity;
import com.welmenix.goodflowerred.feature.my.act.MyCollectionAct;
import com.welmenix.goodflowerred.feature.my.act.MyFootPrintAct;
import com.welmenix.goodflowerred.feature.my.act.MyOrderAct;
import com.welmenix.goodflowerred.feature.my.act.MyPartnerAct;
import com.welmenix.goodflowerred.feature.my.act.MyScoreAct;
import com.welmenix.goodflowerred.feature.my.act.RefundListAct;
import com.welmenix.goodflowerred.feature.my.act.UserInfoAct;
import com.welmenix.goodflowerred.feature.my.contract.UserInfoContract;
import com.welmenix.goodflowerred.feature.my.model.UserInfoModel;
import com.welmenix.goodflowerred.feature.my.presenter.UserInfoPresenter;
import com.welmenix.goodflowerred.util.UserSP;
import com.welmenix.goodflowerred.widget.gallery.RoundedImageView;
import com.squareup.picasso.Picasso;

public class MyFragment extends BaseFragment<UserInfoPresenter, UserInfoModel> implements UserInfoContract.view {

    /**
     * The views below are injected by ButterKnife from the layout that getLayoutResource returns;
     * only the title, the avatar and four text views are written in this class.
     */
    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @BindView(R.id.tv_save_num)
    TextView mTvSaveNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_wait_send)
    TextView mTvWaitSend;
    @BindView(R.id.tv_wait_receive)
    TextView mTvWaitReceive;
    @BindView(R.id.tv_wait_evaluate)
    TextView mTvWaitEvaluate;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.ll_my_order)
    LinearLayout mLlMyOrder;
    @BindView(R.id.ll_my_partner)
    LinearLayout mLlMyPartner;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_help)
    LinearLayout mLlHelp;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Each call builds a new fragment with no arguments.
     */
    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("个人中心");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so returning from a profile or order screen fetches the
        // data again. With no stored id no request is made, and the views keep what they last
        // showed.
        if (!TextUtils.isEmpty(UserSP.getId(getActivity())))
            mPresenter.userInfo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_my;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {
        // Passes this view and the model to the presenter, which onResume then calls.
        mPresenter.setVM(this, mModel);
    }

    @OnClick({R.id.tv_user_info, R.id.ll_my_order, R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_receive, R.id.tv_wait_evaluate, R.id.tv_refund, R.id.ll_my_partner, R.id.ll_collection, R.id.ll_history, R.id.ll_score, R.id.ll_address, R.id.ll_help, R.id.ll_about})
    public void onClick(View view) {
        // The four order shortcuts open MyOrderAct with an int "status" extra of 1 to 4 (wait pay,
        // wait send, wait receive, wait evaluate), while ll_my_order opens it with no extra.
        switch (view.getId()) {
            case R.id.tv_user_info:
                // startActivity(Class) is the base class helper; other cases build the Intent and
                // start it on the host activity instead.
                startActivity(UserInfoAct.class);
                break;
            case R.id.ll_my_order:
                startActivity(MyOrderAct.class);
                break;
            case R.id.tv_wait_pay:
                getActivity().startActivity(new Intent(getActivity(), MyOrderAct.class).putExtra("status", 1));
                break;
            case R.id.tv_wait_send:
                getActivity().startActivity(new Intent(getActivity(), MyOrderAct.class).putExtra("status", 2));
                break;
            case R.id.tv_wait_receive:
                getActivity().startActivity(new Intent(getActivity(), MyOrderAct.class).putExtra("status", 3));
                break;
            case R.id.tv_wait_evaluate:
                getActivity().startActivity(new Intent(getActivity(), MyOrderAct.class).putExtra("status", 4));
                break;
            case R.id.tv_refund:
                getActivity().startActivity(new Intent(getActivity(), RefundListAct.class));
                break;
            case R.id.ll_my_partner:
                getActivity().startActivity(new Intent(getActivity(), MyPartnerAct.class));
                break;
            case R.id.ll_collection:
                startActivity(MyCollectionAct.class);
                break;
            case R.id.ll_history:
                startActivity(MyFootPrintAct.class);
                break;
            case R.id.ll_score:
                startActivity(MyScoreAct.class);
                break;
            case R.id.ll_address:
                startActivity(AddressManagerAct.class);
                break;
            case R.id.ll_help:
                startActivity(HelpCenterActivity.class);
                break;
            case R.id.ll_about:
                startActivity(AboutUsActivity.class);
                break;
        }
    }

    @Override
    public void userInfo(UserInfo userInfo) {
        // The response is saved to UserSP before the views are filled, so the stored copy is
        // refreshed on each successful fetch.
        UserSP.save(getActivity(), userInfo);
        // The avatar URL loads through Picasso, with a round default image as the placeholder
        // until the download finishes.
        Picasso.with(getActivity()).load(userInfo.getData().getPic_head()).placeholder(R.mipmap.ic_default_circle).into(mIvHead);
        mTvIntegralNum.setText(userInfo.getData().getIntegral());
        // tv_phone is filled from the data's title field, and tv_save_num from colnuumber.
        mTvPhone.setText(userInfo.getData().getTitle());
        mTvName.setText(userInfo.getData().getNickname());
        mTvSaveNum.setText(userInfo.getData().getColnuumber());
    }

    @Override
    public void showLoading(String title) {
        // The title argument is ignored; the base class progress dialog is shown.
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Errors from the presenter are shown as a short toast with the message unchanged.
        showShortToast(msg);
    }
}
