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
 * Tab host with one paged list per category id; tab i uses mTypes[i] and mTitles[i].
 */
public class BuildingMaterial4Fragment extends BaseFragment {
    private MyPagerAdapter mAdapter;
    /**
     * mTypes and mTitles are parallel and must keep the same length and order. getCount counts
     * mFragments, which is built from mTypes, while getPageTitle indexes mTitles.
     */
    private final String[] mTypes = {"219", "220", "221", "222", "227"};
    private final String[] mTitles = {"水工类", "电工类", "木工类", "瓦工类", "其他辅料"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Pages are built before the adapter is set, so getCount already sees every page when the
        // tabs are laid out.
        for (String type : mTypes) {
            mFragments.add(BuildingMaterial4SubFragment.getInstance(type));
        }

        SlidingTabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpage = view.findViewById(R.id.viewpage);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpage.setAdapter(mAdapter);
        // The tab strip builds its tabs from the pager's adapter, so this must come after
        // setAdapter.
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
