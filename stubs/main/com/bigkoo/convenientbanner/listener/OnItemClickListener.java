// Stand-in for ConvenientBanner's listener.OnItemClickListener (library not served).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
