/*
 * Shows one category's materials as a paged vertical list with dividers. getInstance stores the
 * type code in the arguments, initView reads it back and sets up the list and the load-more
 * control, and initData requests page 1. Each load-more raises mPage and requests the next page;
 * page 1 replaces the list and later pages append to it. Tapping a row opens GooddetailActivity
 * with the item's id, and pull-to-refresh is off, so the list only grows.
 */
package com.example.building_material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.R;
import com.example.education.base.BaseFragment;
import com.example.http.Okhttp;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * 建材列表的子列表
 */
public class BuildingMaterial1SubFragment extends BaseFragment {

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The last page requested, starting at 1; load-more raises it, and it drops back by one if
     * that load fails.
     */
    private int mPage = 1;
    /**
     * Category code read from the arguments and put into every request address.
     */
    private String mType;
    private BuildingMaterial1ListAdapter mAdapter;

    /**
     * The type goes through the arguments rather than a constructor, so it can be read back when
     * the framework recreates the fragment.
     */
    public static BuildingMaterial1SubFragment getInstance(String type) {
        BuildingMaterial1SubFragment fragment = new BuildingMaterial1SubFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1_sub;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads back the value stored by getInstance.
        mType = getArguments().getString("type");
        RecyclerView mRecycleView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecycleView.setLayoutManager(manager);
        mAdapter = new BuildingMaterial1ListAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildingMaterial1Been.ResultBean.SourceBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GooddetailActivity.class);
                // The id is turned into a string by concatenating with "".
                intent.putExtra("id", "" + item.getMgooId());
                startActivity(intent);
            }
        });


        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Refresh is disabled, so load-more is the only gesture that fetches data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getData(mPage);
            }
        });
    }

    /**
     * Builds the address from the type, the page, a fixed page size of 10 and fixed filter values,
     * and posts with no body map; for type "180" and page 2 it carries
     * mallGoodsCategory_id=180&page=2.
     */
    private void getData(final int page) {
        String url = "http://mall.materials-shop.example/app/public/mallGoods/searchMallGoods.htm?mallGoodsCategory_id=" + mType + "&page=" + page + "&pageSize=10" +
                "&mgooArea=福建省&statusId=0&brandId=0&mgcaId=122&typeId=0";
        Okhttp.post(url, null, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BuildingMaterial1Been material1Been = gson.fromJson(data, BuildingMaterial1Been.class);
                // The page-1 result replaces the list, while later pages append and end the
                // load-more spinner.
                if (page == 1) {
                    mAdapter.setNewData(material1Been.getResult().getSource());
                } else {
                    mAdapter.addData(material1Been.getResult().getSource());
                    mSmartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed page-1 load changes nothing; for a later page, with mPage at 2 a
                // load-more asks for page 3, and if that fails mPage returns to 2.
                if (page != 1) {
                    // The failed load-more ends, and the next one asks for the same page again.
                    mPage--;
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses mPage, which is still 1 here.
        getData(mPage);
    }
}
