/*
 * Shows a web page in a player WebView, taking its title and address from the launching intent's
 * "title" and "url" extras, and offers a bottom share sheet from the toolbar menu. initView wires
 * the toolbar back button, the share menu and the WebView. The share dialog is built lazily by
 * initDialog on the first menu click and reused afterwards. Each share button builds a ShareUtils
 * from the same title, a fixed text and the url, then passes a platform key. Resume, pause and
 * destroy are forwarded to the WebView, and destroy also dismisses the dialog.
 */
package com.welmenix.goodflowerred.feature.discover.act;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.util.ShareUtils;

import tv.mudu.plyer.WebView;

public class OnLineDetailsAct extends BaseActivity {
    /**
     * Fields marked with BindView are filled by OnLineDetailsAct_ViewBinding from their view ids,
     * so they stay null until binding has run and must not be private.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.videoFullView)
    FrameLayout mVideoFullView;
    @BindView(R.id.webView)
    WebView mWebview;

    /**
     * Null until the first share-menu click, when initDialog creates it; later clicks reuse it,
     * which is why onDestroy checks it for null.
     */
    private Dialog mAlertDialog;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_online;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // setup receives the "title" extra, a left icon and a listener that calls onBackPressed,
        // so that icon acts as back.
        setup(getIntent().getStringExtra("title"), R.mipmap.ic_left,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The listener below does not check which item was clicked, so any item in this menu opens
        // the share sheet.
        mToolbar.inflateMenu(R.menu.menu_share);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The dialog is built once and then reused; the isShowing check stops show from
                // being called again while it is already visible.
                if (mAlertDialog == null) {
                    initDialog();
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
                return false;
            }
        });

        // The full-screen container is handed to the player WebView, and JavaScript is enabled
        // before loadUrl so the page's scripts run on the first load.
        mWebview.setFullView(mVideoFullView);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Builds the bottom share sheet: it inflates pop_share, stretches it to the screen width, pins
     * the window to the bottom with the BottomDialog_Animation style, and wires cancel plus four
     * share targets. It is called only while mAlertDialog is null.
     */
    public void initDialog() {

        mAlertDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        TextView tv_qq = contentView.findViewById(R.id.tv_qq);
        TextView tv_circle = contentView.findViewById(R.id.tv_circle);
        TextView tv_weixin = contentView.findViewById(R.id.tv_weixin);
        TextView tv_sina = contentView.findViewById(R.id.tv_sina);
        mAlertDialog.setContentView(contentView);
        // This must come after setContentView: contentView was inflated with no parent and has no
        // layout params until the dialog window attaches it, so reading them earlier would give
        // null here.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Uses the full display width in pixels, so on a 1080-pixel-wide screen the sheet is 1080
        // pixels wide and spans edge to edge.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mAlertDialog.setCancelable(true);
        Window dialogWindow = mAlertDialog.getWindow();
        // Bottom gravity makes the dialog rise from the screen's lower edge instead of the default
        // centre.
        mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        RelativeLayout rlContent = contentView.findViewById(R.id.rl_content);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // Each share button reads the title and url from the intent again on every click, then
        // passes ShareUtils.share its own key: QQ, CIRCLE, WEIXIN or SINA.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    new ShareUtils(OnLineDetailsAct.this, getIntent().getStringExtra("title"), "下载APP查看更多视频", getIntent().getStringExtra("url")).share("QQ");

            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    new ShareUtils(OnLineDetailsAct.this, getIntent().getStringExtra("title"), "下载APP查看更多视频", getIntent().getStringExtra("url")).share("CIRCLE");
            }
        });
        tv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    new ShareUtils(OnLineDetailsAct.this, getIntent().getStringExtra("title"), "下载APP查看更多视频", getIntent().getStringExtra("url")).share("WEIXIN");
            }
        });
        tv_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    new ShareUtils(OnLineDetailsAct.this, getIntent().getStringExtra("title"), "下载APP查看更多视频", getIntent().getStringExtra("url")).share("SINA");
            }
        });

    }

    /**
     * Keeps the WebView in step with the activity; the null check covers the field before binding
     * or after unbinding.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebview != null) {
            mWebview.onPause();
        }

    }

    /**
     * Dismisses the dialog so its window is not left attached to the destroyed activity, then
     * destroys the WebView to release it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mWebview != null) {
            mWebview.destroy();
        }
    }
}
