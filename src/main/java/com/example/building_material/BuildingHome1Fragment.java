/*
 * Builds the home screen of the building-materials section: a two-column grid of recommended
 * products, a fixed banner, a "more" link and five category shortcuts. initView sets up the views
 * and their click routes, and initData posts one query for the first page of up to 20 recommended
 * products and fills the grid adapter from the response. Tapping a grid item opens
 * BuildingGoodsDetailActivity with the product id and price as string extras. The banner, the
 * "more" link and the shortcuts all open GoodListActivity, and only the shortcuts add an integer
 * "type" from 1 to 5.
 */
package com.example.building_material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.R;
import com.example.education.base.BaseFragment;
import com.example.http.Okhttp;
import com.example.utils.BannerImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 建材首页
 */
public class BuildingHome1Fragment extends BaseFragment {

    /**
     * Grid adapter, created in initView and filled in initData's callback, so initView has to run
     * first.
     */
    private BuildingHomeListAdapter mAdapter;
    /**
     * Fixed banner image addresses, added in initView.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recycleView = view.findViewById(R.id.recyclerView);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recycleView.setLayoutManager(manager);
        // Turns off the list's nested scrolling with its parent.
        recycleView.setNestedScrollingEnabled(false);
        mAdapter = new BuildingHomeListAdapter(R.layout.building_home_item);
        mAdapter.bindToRecyclerView(recycleView);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            BuildingHomeBeen.DataBeanX.DataBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), BuildingGoodsDetailActivity.class);
            // Both values are turned into strings by concatenating with "", which matches the
            // getStringExtra reads in the detail activity; a tap at position n reads the nth
            // adapter item.
            intent.putExtra("id", "" + item.getProductId());
            intent.putExtra("price", "" + item.getCPrice());
            startActivity(intent);
        });
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodListActivity.class);
                startActivity(intent);
            }
        });

        // Each shortcut passes its own fixed number: tv_building_1 sends 1, and so on up to
        // tv_building_5, which sends 5.
        view.findViewById(R.id.tv_building_1).setOnClickListener(v -> {
            startGoodListActivity(1);
        });
        view.findViewById(R.id.tv_building_2).setOnClickListener(v -> {
            startGoodListActivity(2);
        });
        view.findViewById(R.id.tv_building_3).setOnClickListener(v -> {
            startGoodListActivity(3);
        });
        view.findViewById(R.id.tv_building_4).setOnClickListener(v -> {
            startGoodListActivity(4);
        });
        view.findViewById(R.id.tv_building_5).setOnClickListener(v -> {
            startGoodListActivity(5);
        });

        Banner mBanner = view.findViewById(R.id.banner);
        bannerImages.add("https://img.materials-shop.example/upload/prize/20190911141003809hodcvl.png");
        bannerImages.add("https://img.materials-shop.example/upload/prize/20190902104817722ojtacd.png");
        bannerImages.add("https://img.materials-shop.example/upload/prize/20190902104549290bdqrbr.png");
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(bannerImages);
        mBanner.start();
        // Every banner page opens the same list screen with no extra, whatever the position.
        mBanner.setOnBannerListener(position -> {
            Intent intent = new Intent(getActivity(), GoodListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Opens GoodListActivity with an int "type" extra; the "more" link and the banner open it
     * without one.
     */
    private void startGoodListActivity(int type){
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        String url = "http://api.materials-shop.example/product/queryProductList.do";
        Map<String, String> map = new HashMap<>();
        // The query asks for page 1 with a page size of 20 and isRecommend set to 1; the other
        // flags are fixed strings.
        map.put("type", "1");
        map.put("timeFlag", "1");
        map.put("pagesize", "20");
        map.put("cFlag", "1");
        map.put("currentPage", "1");
        map.put("isRecommend", "1");
        Okhttp.post(url, map, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BuildingHomeBeen buildingHomeBeen = gson.fromJson(data, BuildingHomeBeen.class);
                String code = buildingHomeBeen.getCode();
                // Only the response code "000000" fills the grid, with no rows when it comes
                // without data. Any other code, or the failure callback, leaves it unchanged.
                if (code.equals("000000")) {
                    mAdapter.setNewData(buildingHomeBeen.getData() == null ? null : buildingHomeBeen.getData().getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_home;
    }
}
