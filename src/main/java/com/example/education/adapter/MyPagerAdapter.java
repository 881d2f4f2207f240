/*
 * Serves pages from a fragment list built by the caller. getCount is the list size, getItem
 * returns the prebuilt instance for a position, and getPageTitle indexes the title array, which
 * must be at least as long as the list.
 */
package com.example.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a list of fragments; titles pair with the fragments by index.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final ArrayList<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        // The list is kept as given, so the caller must not change it after handing it over.
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * FragmentPagerAdapter calls this only for a page its manager does not hold yet, so after
     * recreation the restored fragments are shown, not the list's instances.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
