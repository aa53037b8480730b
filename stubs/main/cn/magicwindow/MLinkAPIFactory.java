// Stand-in for the MagicWindow SDK's MLinkAPIFactory (SDK not served).
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI();
    }
}
