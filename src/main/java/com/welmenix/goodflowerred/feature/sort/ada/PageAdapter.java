/*
 * Serves a fixed list of fragments to a ViewPager by position and supplies each tab title from the
 * array at the same index.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The detail pages (info, comments) with their tab titles.
 */
public class PageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Notifies the pager so it and anything observing it read the new titles again. The titles
     * array needs at least getCount entries.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each position below getCount must have an entry in titles.
        return titles[position];
    }
}
