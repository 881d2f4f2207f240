/*
 * Lists topics, each with a cover and two article titles, and opens an article when a title is
 * tapped. initData asks for page 0, and each load-more raises mPage and asks for the next page.
 * getData posts a JSON body with order, page size and page index through OkHttpUtils' client. The
 * response is parsed into mRecords, and runOnUi, posted on mHandler, either replaces the adapter's
 * data or appends to it. mPage and mRecords are the state shared between the request callbacks and
 * runOnUi.
 */
package com.example.anjuzhaungxiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.R;
import com.example.education.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SpecialFragment extends BaseFragment {

    private Handler mHandler;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SpecialListAdapter mAdapter;
    /**
     * Index of the last page requested, where 0 is the first. runOnUi reads this field, not
     * getData's argument, to choose between replacing and appending.
     */
    private int mPage = 0;
    /**
     * Records from the latest response, handed from the network callback to runOnUi.
     */
    private List<SpecialBeen.RecordsBean> mRecords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mHandler = new Handler();

        RecyclerView mRecycleView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(manager);

        mAdapter = new SpecialListAdapter();
        // Binding once here lets later pages change the data without creating a new adapter.
        mAdapter.bindToRecyclerView(mRecycleView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data. tv_1 opens news_list entry 0 and tv_2 opens
                // entry 1, so the list must hold at least two entries.
                SpecialBeen.RecordsBean recordsBean = mAdapter.getItem(position);
                List<SpecialBeen.RecordsBean.NewsListBean> list = recordsBean.getNews_list();
                switch (view.getId()){
                    case  R.id.tv_1:
                        //文章一
                        Intent intent1 = new Intent(getActivity(),SpecialArticleDetailActivity.class);
                        // The id goes in as a string to match getStringExtra in
                        // SpecialArticleDetailActivity.
                        intent1.putExtra("id",list.get(0).getId()+"");
                        startActivity(intent1);
                        break;
                    case  R.id.tv_2:
                        //文章二
                        Intent intent2 = new Intent(getActivity(),SpecialArticleDetailActivity.class);
                        intent2.putExtra("id",list.get(1).getId()+"");
                        startActivity(intent2);
                        break;


                }
            }
        });


        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is off, so only load-more at the bottom fetches further data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 加载 更多
                mPage++;
                // Example: after the first load mPage is 0, so this raises it to 1 and requests
                // page_index 1.
                getData(mPage);
            }
        });

    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    private void getData(int page) {
        String url = "http://zxtt.jia.com/special/list";
        // Asks for up to ten records per page, ordered by "hot", at the given page index.
        SpecialRequestBeen specialRequestBeen = new SpecialRequestBeen();
        specialRequestBeen.setOrder_by("hot");
        specialRequestBeen.setPage_size(10);
        specialRequestBeen.setPage_index(page);
        //SpecialRequestBeen 转 json
        Gson gson = new Gson();
        String json = gson.toJson(specialRequestBeen);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // enqueue runs the call off the calling thread. View changes in both callbacks go through
        // mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed load-more ends, and mPage goes back so that the next one asks again.
                mHandler.post(() -> {
                    // On the first page nothing is undone: mPage stays 0 and no load-more is
                    // running.
                    if (page > 0) {
                        mPage--;
                        mSmartRefreshLayout.finishLoadmore();
                    }
                });
                ToastUtils.showShort("请求失败,请稍候再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole response, and OkHttp allows reading it only
                // once.
                String string = response.body().string();
                SpecialBeen specialBeen = gson.fromJson(string, SpecialBeen.class);
                // Overwritten on every response, so runOnUi sees only the latest page's records.
                mRecords = specialBeen.getRecords();
                mHandler.post(runOnUi);
            }
        });



     }

    Runnable runOnUi = new Runnable() {
        @Override
        public void run() {

            // Example: the first load has mPage 0 and replaces the data. After one load-more,
            // mPage is 1 and the new records are added below the old ones.
            if (mPage == 0) {
                //第一页
                mAdapter.setNewData(mRecords);
            } else {
                //追加下一页
                mAdapter.addData(mRecords);
                mSmartRefreshLayout.finishLoadmore();
            }

        }

    };
}
