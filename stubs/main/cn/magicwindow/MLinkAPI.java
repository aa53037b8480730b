// Stand-in for the MagicWindow SDK's MLinkAPI (SDK not served): registration and routing do nothing; the app-store check always fails.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.YYBCallback;

public class MLinkAPI {

    public void deferredRouter() {
    }

    public void registerWithAnnotation(Context context) {
    }

    public void router(Context context, Uri uri) {
    }

    /** There is no app store to hand over to, so the caller's onFailed runs at once. */
    public void checkYYB(Context context, YYBCallback callback) {
        callback.onFailed(context);
    }
}
