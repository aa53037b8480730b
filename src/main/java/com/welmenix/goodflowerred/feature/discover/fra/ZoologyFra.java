/*
 * Shows one tab per category returned by the presenter, each tab paired with a page (SubjectFra)
 * stacked in one frame container, and switches pages as tabs are checked. initView asks the
 * presenter for the categories, and the presenter answers through ecologyType, which builds the
 * radio buttons and pages in matching order. The check listener then turns the checked button's
 * position in the group into an index into mFras. The only state shared between these steps is
 * mFras, whose order must stay the same as the order of the radio group's children.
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
import com.welmenix.goodflowerred.feature.discover.contract.TypeContract;
import com.welmenix.goodflowerred.feature.discover.model.TypeModel;
import com.welmenix.goodflowerred.feature.discover.presenter.TypePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

//动物
public class ZoologyFra extends BaseFragment<TypePresenter, TypeModel> implements TypeContract.view {


    @BindView(R.id.rg_type)
    RadioGroup mRgType;
    @BindView(R.id.fl)
    FrameLayout mFl;
    /**
     * Pages in the same order as the radio buttons in mRgType: the button at child index i shows
     * mFras.get(i).
     */
    private List<Fragment> mFras;

    public static ZoologyFra getInstance() {
        return new ZoologyFra();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Created here so it exists before the presenter's answer arrives in ecologyType.
        mFras = new ArrayList<>();
        mPresenter.ecologyType();
    }

    @Override
    public void initEvent() {

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids are unique, so at most one child matches and setSelect runs no more
                // than once per check change.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        setSelect(i);
                    }
                }
            }
        });

    }

    /**
     * Hides every page and then shows only the page at index i, so exactly one page is visible
     * after the commit.
     */
    public void setSelect(int i) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        hideFragment(beginTransaction);

        beginTransaction.show(mFras.get(i));

        // Releases the library's video players before switching pages, so playback started on the
        // page being hidden is stopped.
        JCVideoPlayer.releaseAllVideos();
        // Commits even when the fragment's state has already been saved, instead of throwing
        // IllegalStateException; a change made then may be lost if the state is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction beginTransaction) {
        for (int i = 0; i < mFras.size(); i++) {
            beginTransaction.hide(mFras.get(i));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void ecologyType(TypeResponse response) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // The pages live in this fragment's own manager. Those it kept from an earlier view (or
        // restored with the activity) go, so each category shows one page.
        for (Fragment old : getChildFragmentManager().getFragments()) {
            beginTransaction.remove(old);
        }

        // For each category, one button and one page are added at the same index, which keeps
        // mFras aligned with the group's children.
        for (int i = 0; i < response.getData().size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_zoology_type, mRgType, false);
            radioButton.setText(response.getData().get(i).getTitle());
            // Each inflated button gets a fresh id, so the listener's id comparison matches
            // exactly one child.
            radioButton.setId(View.generateViewId());
            mRgType.addView(radioButton);

            SubjectFra fra = SubjectFra.getInstance(response.getData().get(i).getId());
            mFras.add(fra);
            beginTransaction.add(R.id.fl, fra);
        }

        // Every new page is hidden in the same transaction that adds it, so only the page shown
        // below is visible.
        hideFragment(beginTransaction);
        // With an empty category list, no button is checked and no page is shown.
        if (response.getData().size() > 0) {
            RadioButton radioButton = (RadioButton) mRgType.getChildAt(0);
            radioButton.setChecked(true);
            beginTransaction.show(mFras.get(0));
        }

        beginTransaction.commitAllowingStateLoss();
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
    protected int getLayoutResource() {
        return R.layout.fra_zoology_main;
    }
}
