package com.welmenix.goodflowerred.feature.my.act;

/**
 * About us: the help centre's screen, showing the appshare/abouturl page of type "2".
 */
public class AboutUsActivity extends HelpCenterActivity {

    public AboutUsActivity() {
        super("关于我们", "2");
    }
}
