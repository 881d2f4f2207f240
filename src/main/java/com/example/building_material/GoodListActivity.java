/*
 * Lists goods in a two-column grid for a group of category ids chosen by the "type" extra, with
 * text search, pull-to-refresh and load-more of twenty items per page. initData maps the type to a
 * comma-separated id list and loads page 1. getGoodList posts the query, and its callback decides
 * whether to replace or append rows. mPage and mSearchName carry state between calls. mSearchName
 * changes only after a page-1 reply brings data, so load-more keeps asking for what is shown.
 * Tapping a cell opens BuildingGoodsDetailActivity with the item's id and price.
 */
package com.example.building_material;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.example.R;
import com.example.education.base.BaseActivity;
import com.example.http.Okhttp;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class GoodListActivity extends BaseActivity {
    private int mPage = 1;
    private BuildingHomeListAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Comma-separated category ids. It stays null for type 0 and for any type that initData does
     * not handle.
     */
    private String mPrdcategoryid = null;
    /**
     * The "type" extra, defaulting to 0. When it is 0, getGoodList leaves prdcategoryid out of the
     * request.
     */
    private int mType;
    /**
     * The search that the list shows, or null for the whole category. Load-more keeps to it.
     */
    private String mSearchName;

    @Override
    protected int setContentView() {
        return R.layout.activity_good_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        EditText ed_good_name = findViewById(R.id.ed_good_name);

        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BuildingHomeListAdapter(R.layout.building_home_item);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BuildingHomeBeen.DataBeanX.DataBean item = mAdapter.getItem(position);
            Intent intent = new Intent(GoodListActivity.this, BuildingGoodsDetailActivity.class);
            intent.putExtra("id", "" + item.getProductId());
            intent.putExtra("price", "" + item.getCPrice());
            startActivity(intent);
        });
        // Load-more asks for the next page of what the list shows. Refresh passes a null search
        // term, so it lists the whole category and drops any search.
        mSmartRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            mPage++;
            getGoodList(mPage, mSearchName);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            getGoodList(mPage, null);
        });

        findViewById(R.id.tv_search).setOnClickListener(view -> {
            // A search restarts at page 1. An empty box sends an empty queryKey, not null, so it
            // still counts as a search.
            mPage = 1;
            String goodName = ed_good_name.getText().toString().trim();
            getGoodList(mPage, goodName);

        });
    }

    @Override
    protected void initData() {

        mType = getIntent().getIntExtra("type", 0);

        // Each type from 1 to 5 picks a fixed id list. For example, type 1 sends prdcategoryid
        // "111164,111180".
        switch (mType) {
            case 1:
                mPrdcategoryid = "111164,111180";
                break;
            case 2:
                mPrdcategoryid = "111244,111251,111256,111264,111270,111274,111283,111288,111293,111297,111300,111305,111311,111314,111317,111320,111324";
                break;
            case 3:
                mPrdcategoryid = "111160,111370,111473,111505,111577,111699";
                break;
            case 4:
                mPrdcategoryid = "111339,111884,111885,111888,111890,111892,111894,111896,111898,111899,111901,111903,111905";
                break;
            case 5:
                mPrdcategoryid = "111335,111361,111377";
                break;
        }

        getGoodList(mPage, null);

    }

    private void getGoodList(int page, String searchName) {

        String url = "http://catalog.example/product/queryProductList.do";
        Map<String, String> map = new HashMap<>();
        // The filter is added based on mType, not on whether mPrdcategoryid was set.
        if (mType != 0) {
            map.put("prdcategoryid", mPrdcategoryid);
        }
        if (searchName != null) {
            map.put("queryKey", searchName);
        }
        map.put("type", "1");
        map.put("timeFlag", "2");
        map.put("pagesize", "20");
        map.put("cFlag", "1");
        // Between calls, only currentPage and the optional queryKey and prdcategoryid change, and
        // the other four fields stay fixed.
        map.put("currentPage", page + "");

        Okhttp.post(url, map, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                BuildingHomeBeen buildingHomeBeen = new Gson().fromJson(data, BuildingHomeBeen.class);
                // Only a reply with code "000000" changes the list. Any other code leaves the
                // rows, mSearchName and the indicators as they are.
                if (buildingHomeBeen.getCode().equals("000000")) {
                    if (page == 1) {
                        if (searchName != null) {
                            // A search that returns no data keeps the previous rows and
                            // mSearchName and only shows a toast, so load-more still follows the
                            // earlier list.
                            if (buildingHomeBeen.getData() == null) {
                                ToastUtils.showShort("没找到该商品信息");
                            } else {
                                mAdapter.setNewData(buildingHomeBeen.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                mSearchName = searchName;
                            }
                        } else {
                            // A category without goods comes back without data and shows no rows.
                            mAdapter.setNewData(buildingHomeBeen.getData() == null ? null : buildingHomeBeen.getData().getData());
                            mSearchName = null;
                            mSmartRefreshLayout.finishRefresh();
                        }
                    } else {
                        // A later page without data appends nothing but still ends load-more, and
                        // mPage stays advanced.
                        if (buildingHomeBeen.getData() != null) {
                            mAdapter.addData(buildingHomeBeen.getData().getData());
                        }
                        mSmartRefreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request ends its indicator; a failed load-more is asked for again next.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mPage--;
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });

    }

}
