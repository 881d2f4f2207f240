/*
 * Builds a pager of three child pages with a sliding tab strip above it. initView creates
 * SpecialFragment, FragmentTest and BuildingMaterial4Fragment in that order, hands them with
 * mTitles to MyPagerAdapter and binds the strip to the pager; initData loads nothing.
 */
package com.example;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.anjuzhaungxiu.FragmentTest;
import com.example.anjuzhaungxiu.SpecialFragment;
import com.example.building_material.BuildingMaterial4Fragment;
import com.example.education.adapter.MyPagerAdapter;
import com.example.education.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的: specials, news and accessories as sliding tabs.
 */
public class MyFragment extends BaseFragment {
    /**
     * Paired with the page list by index, so its order must follow the order in which pages are
     * added.
     */
    private final String[] mTitles = {"专题", "资讯", "辅料"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SpecialFragment());
        fragments.add(new FragmentTest());
        fragments.add(new BuildingMaterial4Fragment());
        ViewPager viewpage = findViewById(R.id.viewpage);
        // The pages sit inside this fragment, so they belong to its child fragment manager.
        viewpage.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitles, fragments));
        SlidingTabLayout tablayout = findViewById(R.id.tablayout);
        // Comes after setAdapter because the strip builds its tabs from the adapter's page titles.
        tablayout.setViewPager(viewpage);
    }

    @Override
    protected void initData() {
    }
}
