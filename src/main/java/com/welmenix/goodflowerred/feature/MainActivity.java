/*
 * Hosts the app's five bottom tabs in one frame and checks the server for a newer app version. The
 * RadioGroup listener, the intent handler and the event subscribers all lead into setSelect.
 * setSelect hides every tab fragment held in the fields and then adds or shows the chosen one in a
 * single transaction. The discover fragment is added once in initView, and the other four are
 * created the first time their tab is chosen. Choosing the last tab needs a stored token; without
 * one the login screen opens and the previous tab is checked again.
 */
package com.welmenix.goodflowerred.feature;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.DiscoverBean;
import com.welmenix.goodflowerred.entity.GoodsEvent;
import com.welmenix.goodflowerred.entity.VideoBean;
import com.welmenix.goodflowerred.entity.response.VersionBean;
import com.welmenix.goodflowerred.entity.response.ZoologyBean;
import com.welmenix.goodflowerred.feature.discover.fra.DiscoverFra;
import com.welmenix.goodflowerred.feature.home.contract.VersionContract;
import com.welmenix.goodflowerred.feature.home.fra.HomeFragment;
import com.welmenix.goodflowerred.feature.home.model.VersionModel;
import com.welmenix.goodflowerred.feature.home.presenter.VersionPresenter;
import com.welmenix.goodflowerred.feature.my.act.LoginByAccountAct;
import com.welmenix.goodflowerred.feature.my.fra.MyFragment;
import com.welmenix.goodflowerred.feature.shoppingcart.fra.ShoppingCarFragment;
import com.welmenix.goodflowerred.feature.sort.fra.SortFragment;
import com.welmenix.goodflowerred.util.ProgressDialogFragment;
import com.welmenix.goodflowerred.util.UserSP;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@MLinkDefaultRouter
public class MainActivity extends BaseActivity<VersionPresenter, VersionModel> implements VersionContract.view {

    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_sort)
    RadioButton mRbSort;
    @BindView(R.id.rb_find)
    RadioButton mRbFind;
    @BindView(R.id.rb_shopping)
    RadioButton mRbShopping;
    @BindView(R.id.rb_my)
    RadioButton mRbMy;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.rg_select)
    RadioGroup mRgSelect;
    /**
     * Each tab fragment is created at most once and kept here. Null means it has not been added
     * yet, so hideFragment skips it and setSelect adds it instead of showing it.
     */
    private Fragment mFraHome;
    private Fragment mFraSort;
    private DiscoverFra mFraFind;
    private Fragment mFraShopping;
    private Fragment mFraMy;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0L;


    /**
     * Only the group listener updates this, after a switch succeeds, so it is the tab to fall back
     * to when the last tab is refused for lack of a token.
     */
    private int preSelect; // 选中的Index
    @Override
    public void initPresenter() {
        // Connects the presenter with this activity as its view and with the model.
        mPresenter.setVM(this, mModel);
    }



    /**
     * Receives the server's version data. Both upgrade buttons pass the download link as the "url"
     * argument to a ProgressDialogFragment that cannot be cancelled.
     */
    @Override
    public void getVersion(@NotNull final VersionBean response) {
        if (response != null){
            PackageManager pm = getPackageManager();
            PackageInfo pi = null;
            try {
                // Looks up the installed versionName; if the lookup fails, the catch below only
                // prints the trace and no dialog appears.
                pi = pm.getPackageInfo(getPackageName(), 0);
                String versionName = pi.versionName;
                // A dialog appears only when the server's version is newer than the installed
                // versionName, part by part as numbers (1.10 after 1.9); otherwise nothing is shown.
                if (compareVersions(response.getData().getPlatinfo(), versionName) > 0) {
                    // Status "1" builds a forced-update dialog with only the upgrade button, and
                    // it cannot be cancelled, so it closes only by starting the download.
                    if("1".equals(response.getData().getStatus())){
                        // 强制更新
                        new AlertDialog.Builder(this).setTitle("发现新版本" + response.getData().getPlatinfo())
                                .setMessage(response.getData().getContent())
                                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ProgressDialogFragment progress = new ProgressDialogFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url",response.getData().getLink());
                                        progress.setArguments(bundle);
                                        progress.setCancelable(false);
                                        progress.show(getSupportFragmentManager(), "progress");
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }else{
                        // Any other status offers upgrade and cancel. setCancelable(false) still
                        // means back presses and outside taps do not close it; only the two
                        // buttons do.
                        new AlertDialog.Builder(this).setTitle("发现新版本" + response.getData().getPlatinfo())
                                .setMessage(response.getData().getContent())
                                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ProgressDialogFragment progress = new ProgressDialogFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url",response.getData().getLink());
                                        progress.setArguments(bundle);
                                        progress.setCancelable(false);
                                        progress.show(getSupportFragmentManager(), "progress");
                                        dialog.dismiss();

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();//关闭对话框

                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Compares dotted versions part by part, each as a number: a longer run of digits is the larger
     * number, and a missing part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        // Example: "1.2.3" against "1.2" pads the second with a third part "0"; "3" and "0" have
        // equal length, so compareTo returns 3 and the first is newer. "2.0" against "2" returns
        // 0.
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            String x = i < as.length ? as[i] : "0", y = i < bs.length ? bs[i] : "0";
            // Lengths decide first, so compareTo only ever sees equal-length parts. "12" against
            // "19" gives a negative result from compareTo.
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each flag is checked on its own, so an intent carrying several flags switches tabs more
        // than once and the last one checked (shopping) wins.
        if (intent.getBooleanExtra("user", false)){
            //返回首页
            ((RadioButton) mRgSelect.getChildAt(0)).setChecked(true);
            // setChecked runs the group listener only when the checked button actually changes;
            // the explicit setSelect makes sure the tab is shown even if that button was already
            // checked.
            setSelect(0);
            //跳转到登录界面
            startActivity(LoginByAccountAct.class);
        }

        // The last tab is opened only when a token is stored, the same rule the group listener
        // applies.
        if (intent.getBooleanExtra("login", false) && !TextUtils.isEmpty(UserSP.getToken(this))){
            ((RadioButton) mRgSelect.getChildAt(4)).setChecked(true);
            setSelect(4);
        }

        if (intent.getBooleanExtra("shopping", false)){
            ((RadioButton) mRgSelect.getChildAt(1)).setChecked(true);
            setSelect(1);
        }
    }

    @Override
    public void initView() {
        // Starts the version check before the tabs are set up; any dialog comes from getVersion.
        mPresenter.getVersion();
        mFraFind = DiscoverFra.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tabs restored with a recreated activity go, so only the ones these fields hold are shown.
        for (Fragment old : fm.getFragments()) {
            if (old.getId() == R.id.fl) {
                ft.remove(old);
            }
        }
        // The discover fragment is added only here; setSelect never adds it and can only show it.
        ft.add(R.id.fl,mFraFind);
        // commitAllowingStateLoss lets this commit, and every tab switch, go through even after
        // the state has been saved, but the change is then lost if the activity is restored.
        ft.commitAllowingStateLoss();
        // Hides the discover fragment added just above and adds the home fragment, so the app
        // opens on the first tab.
        setSelect(0);
        // Registered last and unregistered in onDestroy; the three subscriber methods below run on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Any GoodsEvent switches to the tab at index 1, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsEvent(GoodsEvent event) {
        ((RadioButton) mRgSelect.getChildAt(1)).setChecked(true);
        setSelect(1);
    }

    /**
     * Switches to the discover tab first, then posts a DiscoverBean built with 1 for its
     * subscribers; onZoologyEvent does the same with 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoBean bean) {
        ((RadioButton) mRgSelect.getChildAt(2)).setChecked(true);
        setSelect(2);
        EventBus.getDefault().post(new DiscoverBean(1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled and consumed here; every other key goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // A full-screen video takes the back press first and leaves full screen.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // Example: a press at 10000 ms with exitTime 0 shows the toast and stores 10000. A
            // second press at 11500 ms is within 2000 ms and finishes the activity, while one at
            // 12500 ms shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000){
                showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoologyEvent(ZoologyBean bean) {
        ((RadioButton) mRgSelect.getChildAt(2)).setChecked(true);
        setSelect(2);
        EventBus.getDefault().post(new DiscoverBean(0));
    }

    @Override
    public void initEvent() {
        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Finds the child index of the checked id by scanning the group, so setSelect's
                // indices follow the order of the buttons in the layout.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId){
                        // Refusing the last tab checks the previous button again, which fires this
                        // listener for that index and shows its tab once more; preSelect stays
                        // unchanged.
                        if (i == 4 && TextUtils.isEmpty(UserSP.getToken(MainActivity.this))){
                            startActivity(LoginByAccountAct.class);
                            ((RadioButton) mRgSelect.getChildAt(preSelect)).setChecked(true);
                            return;
                        }
                        setSelect(i);
                        preSelect = i;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Fragment的切换
     */
    public void setSelect(int currentTab) {
        // The hides and the add or show go into one transaction, so only the chosen tab is visible
        // afterwards; an index outside 0 to 4 leaves every tab hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //先将所有fragment隐藏
        hideFragment(transaction);
        switch (currentTab) {
            case 0:
                if (mFraHome == null) {
                    mFraHome = HomeFragment.getInstance();
                    transaction.add(R.id.fl, mFraHome);
                } else {
                    transaction.show(mFraHome);
                }
                // Every case except discover stops all videos, so playback is left alone only when
                // the discover tab is chosen.
                JCVideoPlayer.releaseAllVideos();
                break;
            case 1:
                if (mFraSort == null) {
                    mFraSort = SortFragment.getInstance();
                    transaction.add(R.id.fl, mFraSort);
                } else {
                    transaction.show(mFraSort);
                }
                JCVideoPlayer.releaseAllVideos();
                break;
            case 2:
                // This case never creates the fragment; if mFraFind is still null, nothing is
                // shown.
                if (mFraFind != null) {
                    transaction.show(mFraFind);
                }
                break;
            case 3:
                if (mFraShopping == null) {
                    mFraShopping = ShoppingCarFragment.getInstance();
                    transaction.add(R.id.fl, mFraShopping);
                } else {
                    transaction.show(mFraShopping);
                }
                JCVideoPlayer.releaseAllVideos();

                break;
            case 4:
                if (mFraMy == null) {
                    mFraMy = MyFragment.getInstance();
                    transaction.add(R.id.fl, mFraMy);
                } else {
                    transaction.show(mFraMy);
                }
                JCVideoPlayer.releaseAllVideos();

                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }



    @Override
    public void onStop() {
        super.onStop();
        // Videos are released whenever the activity stops, whichever tab is showing.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events are no longer delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Lets a full-screen video consume the back press before the default handling.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments never created are null and skipped, so this works at any point in the lazy
        // creation.
        if (mFraHome != null) {
            transaction.hide(mFraHome);
        }
        if (mFraSort != null) {
            transaction.hide(mFraSort);
        }
        if (mFraFind != null) {
            transaction.hide(mFraFind);
        }
        if (mFraShopping != null) {
            transaction.hide(mFraShopping);
        }
        if (mFraMy != null) {
            transaction.hide(mFraMy);
        }
    }

    @Override
    public void showLoading(String title) {
        // The title argument is ignored; loading always uses the base activity's progress dialog.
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
