/*
 * Shows one note as a title above a vertical list of text and image blocks. initData reads the
 * "id" extra and passes it to getData, which fetches the note's JSON. On success, Gson parses it,
 * the title is set, and each content item becomes a RenovationTypeBeen appended to mList. runOnUi,
 * posted to mHandler, then builds the adapter over that list. mHandler and the views come from
 * initView, so they must exist before the request returns. A failed request only shows a short
 * toast.
 */
package com.example.anjuzhaungxiu;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.R;
import com.example.education.base.BaseActivity;
import com.example.http.Okhttp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RenovationHomeDetailActivity extends BaseActivity {

    private RecyclerView mRecycleView;
    /**
     * Rows for the adapter, appended in content order by getData.
     */
    private List<RenovationTypeBeen> mList = new ArrayList<>();
    private TextView mArticleTitle;
    /**
     * Bound to the thread that runs initView. runOnUi is posted to it so the adapter is attached
     * on that thread.
     */
    private Handler mHandler;

    @Override
    protected int setContentView() {
        return R.layout.activity_renovation_home;
    }

    @Override
    protected void initView() {
        mHandler = new Handler();
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        mArticleTitle = findViewById(R.id.tv_article_title);
        mRecycleView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        getData(id);
    }

    private void getData(String id) {
        // The id becomes the last path segment. A null id turns into the text "null" in the URL.
        String url = "http://zxtt.jia.com/new-note/" + id;
        Okhttp.get(url, null, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                RenovationHomeDetailBeen renovationHomeDetailBeen = new Gson().fromJson(data, RenovationHomeDetailBeen.class);
                // 文章 标题
                mArticleTitle.setText(renovationHomeDetailBeen.getNote_new_item().getTitle());
                // 文章 列表
                List<RenovationHomeDetailBeen.NoteNewItemBean.ContentListBean> list = renovationHomeDetailBeen.getNote_new_item().getContent_list();
                // Type 1 becomes a text block. Every other type, not only 2, becomes an image block
                // (type 2, the adapter's image row) with url and size.
                for (int i = 0; i <list.size() ; i++) {
                    if(list.get(i).getType() == 1){
                        // 文字
                        RenovationTypeBeen renovationTypeBeen = new RenovationTypeBeen();
                        // Appending "" turns a null text into the string "null" instead of passing
                        // null on.
                        renovationTypeBeen.setText(list.get(i).getText()+"");
                        renovationTypeBeen.setType(list.get(i).getType());
                        mList.add(renovationTypeBeen);
                    }else {
                        // 图片
                        RenovationTypeBeen  renovationTypeBeen = new RenovationTypeBeen();
                        renovationTypeBeen.setUrl(list.get(i).getUrl());
                        renovationTypeBeen.setType(2);
                        // Width and height are carried along, but the adapter's convert reads only
                        // the url.
                        renovationTypeBeen.setHeight(list.get(i).getHeight());
                        renovationTypeBeen.setWidth(list.get(i).getWidth());
                        mList.add(renovationTypeBeen);
                    }
                }
                // The adapter is created only after the whole list is built, so every block
                // appears at once.
                mHandler.post(runOnUi);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the title and list stay empty.
                ToastUtils.showShort("请求失败,请稍候再试");
            }
        });

    }

    /**
     * Makes a new adapter over mList and attaches it. Each run replaces any adapter set before.
     */
    Runnable runOnUi = new Runnable() {
        @Override
        public void run() {
            RenovationHomeDetailContentListAdapter renovationHomeDetailContentListAdapter = new RenovationHomeDetailContentListAdapter(RenovationHomeDetailActivity.this, mList);
            mRecycleView.setAdapter(renovationHomeDetailContentListAdapter);
        }
    };
}
