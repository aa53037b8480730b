// Stand-in for the Mudu live player's tv.mudu.plyer.WebView (vendor SDK not served): the platform WebView; full-screen video goes into the given frame.
package tv.mudu.plyer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page's full-screen video is shown in fullView (over the page) until it leaves full screen. */
    public void setFullView(final FrameLayout fullView) {
        setWebChromeClient(new WebChromeClient() {
            private CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                this.callback = callback;
                fullView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fullView.setVisibility(View.VISIBLE);
                WebView.this.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                fullView.removeAllViews();
                fullView.setVisibility(View.GONE);
                WebView.this.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
            }
        });
    }
}
