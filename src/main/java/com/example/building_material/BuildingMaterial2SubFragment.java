/*
 * A paged category list that follows the same flow as BuildingMaterial1SubFragment, with the same
 * layout and BuildingMaterial1ListAdapter; only the fixed mgcaId filter in the request address
 * differs. getInstance stores the type, initView reads it and wires the list and load-more, and
 * initData requests page 1. Each load-more asks for the next page and appends its results. Tapping
 * a row opens GooddetailActivity with the item's id as a string.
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
 * 建材
 */
public class BuildingMaterial2SubFragment extends BaseFragment {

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
     * The type goes through the arguments, so it survives when the framework recreates the
     * fragment.
     */
    public static BuildingMaterial2SubFragment getInstance(String type) {
        BuildingMaterial2SubFragment fragment = new BuildingMaterial2SubFragment();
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
     * Builds the address from the type, the page, a fixed page size of 10 and fixed filters, and
     * posts with no body map; for type "233" and page 3 it carries
     * mallGoodsCategory_id=233&page=3.
     */
    private void getData(final int page) {

        String url = "http://mall.materials-shop.example/app/public/mallGoods/searchMallGoods.htm?mallGoodsCategory_id=" + mType + "&page=" + page + "&pageSize=10" +
                "&mgooArea=福建省&statusId=0&brandId=0&mgcaId=114&typeId=0";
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
                // A failed page-1 load changes nothing; for a later page, with mPage at 3 a
                // load-more asks for page 4, and if that fails mPage returns to 3.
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
