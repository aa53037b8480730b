// Stand-in for the MagicWindow SDK's MWConfiguration (SDK not served; deep-link service not rebuilt).
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {

    public MWConfiguration(Context context) {
    }

    public MWConfiguration setLogEnable(boolean enable) {
        return this;
    }
}
