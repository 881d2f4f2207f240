/*
 * Lists the goods of one category id in a vertical list, loading ten items per request as the user
 * scrolls. getInstance keeps the id in the arguments, and initView restores it and wires the list,
 * the row clicks and the load-more control. initData requests page 1. Each load-more advances
 * mPage and requests that page, and the callback either replaces the rows (page 1) or appends
 * them. A row tap opens GooddetailActivity with that row's item id.
 */
package com.example.building_material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class BuildingMaterial4SubFragment extends BaseFragment {
    private String mType;
    /**
     * The page most recently requested. It begins at 1 for initData, and it moves only on
     * load-more and on a failed load-more.
     */
    private int mPage = 1;
    private BuildingMaterial1ListAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The category id is kept in the fragment arguments, so a restored fragment still has it.
     */
    public static BuildingMaterial4SubFragment getInstance(String type) {
        BuildingMaterial4SubFragment subFragment = new BuildingMaterial4SubFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        subFragment.setArguments(args);
        return subFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material_1_sub;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every URL built in getData includes mType, so this value fixes the category for all
        // pages of this list.
        mType = getArguments().getString("type");

        RecyclerView mRecycleView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity(), OrientationHelper.VERTICAL));
        mRecycleView.setLayoutManager(manager);
        mAdapter = new BuildingMaterial1ListAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id extra is the row's mgooId as a string, and GooddetailActivity posts it as
                // mgooId.
                BuildingMaterial1Been.ResultBean.SourceBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GooddetailActivity.class);
                intent.putExtra("id", "" + item.getMgooId());
                startActivity(intent);

            }
        });

        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Refresh is disabled, so page 1 comes only from initData, and scrolling only adds later
        // pages.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mPage moves forward before the request, and onFailure moves it back after a
                // failure.
                mPage++;
                getData(mPage);
            }
        });
    }

    private void getData(final int page) {
        // The category id and page change per call, while pageSize and the remaining filters stay
        // fixed. For example, mType "219" and page 2 produce
        // ...mallGoodsCategory_id=219&page=2&pageSize=10...
        String url = "http://mall.example/app/public/mallGoods/searchMallGoods.htm?mallGoodsCategory_id=" + mType + "&page=" + page + "&pageSize=10&mgooArea=福建省&statusId=0&brandId=0&mgcaId=217&typeId=0";
        Okhttp.post(url, null, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                // getResult().getSource() of the parsed reply holds this page's rows.
                BuildingMaterial1Been material1Been = new Gson().fromJson(data, BuildingMaterial1Been.class);
                // A first page overwrites the adapter's rows. Any later page is appended and ends
                // the load-more indicator the listener started.
                if (page == 1) {
                    mAdapter.setNewData(material1Been.getResult().getSource());
                } else {
                    mAdapter.addData(material1Been.getResult().getSource());
                    mSmartRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onFailure(int code, String message) {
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
        getData(mPage);
    }
}
