// Stand-in for the MagicWindow SDK's MagicWindowSDK (SDK not served): initialisation does nothing.
package cn.magicwindow;

public class MagicWindowSDK {

    public static void initSDK(MWConfiguration configuration) {
    }
}
