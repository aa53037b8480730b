// Stand-in for the MagicWindow SDK's mlink.YYBCallback (SDK not served).
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {
    void onFailed(Context context);

    void onSuccess();
}
