/*
 * Shows a row of radio buttons, one per type fetched from the presenter, above a frame holding one
 * OnLineFra per type. initView starts the request, and onLineType builds the buttons and child
 * fragments in the same order. A button's index in mRgType is therefore also its fragment's index
 * in mFras. Checking a button hides every child fragment, shows the one at that index and releases
 * all video players. The first type is selected when the list arrives.
 */
package com.welmenix.goodflowerred.feature.discover.fra;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.TypeResponse;
import com.welmenix.goodflowerred.feature.discover.contract.OnLineTypeContract;
import com.welmenix.goodflowerred.feature.discover.model.OnLineTypeModel;
import com.welmenix.goodflowerred.feature.discover.presenter.OnLineTypePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnLineTypeFra extends BaseFragment<OnLineTypePresenter, OnLineTypeModel> implements OnLineTypeContract.view {

    @BindView(R.id.rg_type)
    RadioGroup mRgType;

    @BindView(R.id.fl_online)
    FrameLayout mFl;
    /**
     * One OnLineFra per type, in button order; filled only by onLineType.
     */
    private List<Fragment> mFras;


    public static OnLineTypeFra getInstance() {
        return new OnLineTypeFra();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_online_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        mFras = new ArrayList<>();
        // The list starts empty; buttons and fragments appear only when the presenter calls
        // onLineType.
        mPresenter.onLineType();
    }

    @Override
    public void initEvent() {
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into an index among the group's children and uses it as the
                // fragment index, which matches only while the group holds just the buttons added
                // in onLineType.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        setSelect(i);
                    }
                }
            }
        });
    }

    /**
     * position must be a valid index into mFras; every fragment is hidden and only this one is
     * shown in a single transaction.
     */
    public void setSelect(int position) {
        //开启事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //首先全部隐藏所有fragment
        hideFragment(transaction);
        //设置当前的fragment为选中的fragment
        transaction.show(mFras.get(position));
        //释放所有视频
        JCVideoPlayer.releaseAllVideos();
        //提交事务，allowingStateLoss避免崩溃
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        for (int i = 0;i<mFras.size();i++){
            transaction.hide(mFras.get(i));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onLineType(@NotNull TypeResponse response) {
        // Uses getChildFragmentManager(), the same manager setSelect uses, so later hide and show
        // calls act on these fragments. Those it kept from an earlier view (or restored with the
        // activity) go, so each type shows one list.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment old : getChildFragmentManager().getFragments()) {
            transaction.remove(old);
        }
        for (int i=0;i<response.getData().size();i++){
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_zoology_type,mRgType,false);
            radioButton.setText(response.getData().get(i).getTitle());
            // A generated id is unique, so each checked id leads back to exactly one button.
            radioButton.setId(View.generateViewId());
            mRgType.addView(radioButton);
            //创建碎片
            OnLineFra onLineFra = OnLineFra.getInstance(response.getData().get(i).getId());
            //将碎片加入集合
            mFras.add(onLineFra);
            // Each fragment is added to the frame in the same transaction that removes the old
            // ones, so the frame changes in one step.
            transaction.add(R.id.fl_online,onLineFra);
        }
        // Hides all the newly added fragments before showing the first, so at most one is visible
        // after the commit.
        hideFragment(transaction);
        //默认选中第一个
        if(response.getData().size()>0){
            ((RadioButton)mRgType.getChildAt(0)).setChecked(true);
            transaction.show(mFras.get(0));
        }
        transaction.commitAllowingStateLoss();
    }
}
