// Stand-in for ConvenientBanner's holder.CBViewHolderCreator (library not served).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
