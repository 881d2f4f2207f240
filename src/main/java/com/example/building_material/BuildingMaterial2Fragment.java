/*
 * The same tabbed pager as BuildingMaterial1Fragment, with three categories. Each page is a
 * BuildingMaterial2SubFragment for one code in mTypes, titled by the mTitles entry at the same
 * index. It reuses the fragment_building_material_1 layout, so the same tablayout and viewpage ids
 * apply, and initData does nothing.
 */
package com.example.building_material;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.R;
import com.example.education.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 建材
 */
public class BuildingMaterial2Fragment extends BaseFragment {


    /**
     * Codes and titles pair by index, so both arrays must keep the same length and order: getCount
     * uses mFragments, which is built from mTypes, while getPageTitle indexes mTitles.
     */
    private final String[] mTypes = new String[]{"233", "234", "235"};
    private final String[] mTitles = new String[]{"外墙面漆", "外墙底漆", "石膏腻子"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        for (String type : mTypes) {
            mFragments.add(BuildingMaterial2SubFragment.getInstance(type));
        }

        SlidingTabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpage = view.findViewById(R.id.viewpage);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpage.setAdapter(mAdapter);
        tablayout.setViewPager(viewpage);
    }

    @Override
    protected void initData() {

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }
}
