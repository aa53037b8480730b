// Stand-in for FlycoTabLayout's listener.OnTabSelectListener (library not served).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
