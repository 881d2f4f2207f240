/*
 * Hosts a tabbed pager of material categories. initView creates one BuildingMaterial1SubFragment
 * for each entry of mTypes, and MyPagerAdapter serves those fragments and the matching mTitles
 * entries to the ViewPager and the SlidingTabLayout. Each sub-fragment loads its own list for its
 * type code, and initData does nothing.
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
 * 建材列表
 */
public class BuildingMaterial1Fragment extends BaseFragment {

    /**
     * 建材的类型
     */
    private final String[] mTypes = new String[]{"180", "183", "184", "187", "232",
            "243", "244"};
    /**
     * The titles pair with mTypes by index, so both arrays must keep the same length and order.
     * getPageTitle reads mTitles at the page position.
     */
    private final String[] mTitles = new String[]{"面漆", "底漆", "墙地面固",
            "石膏腻子", "墙面辅料", "施工工具", "墙面其他"};
    /**
     * One page for each type, in the order of mTypes; getCount returns this size, so there are
     * seven pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        for (String type : mTypes) {
            mFragments.add(BuildingMaterial1SubFragment.getInstance(type));
        }
        SlidingTabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpage = view.findViewById(R.id.viewpage);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpage.setAdapter(mAdapter);
        // The tab layout is linked after the adapter is set, since it builds its tabs from the
        // adapter's page titles.
        tablayout.setViewPager(viewpage);
    }

    @Override
    protected void initData() {
    }

    /**
     * An inner, non-static class, so it can read mFragments and mTitles of the enclosing fragment.
     */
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
