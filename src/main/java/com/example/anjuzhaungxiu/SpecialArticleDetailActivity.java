/*
 * Shows one article as a title above a vertical list of text and image blocks. It reuses the note
 * screen's layout and RenovationHomeDetailContentListAdapter. initData reads the "id" extra, which
 * SpecialFragment supplies as a string, and getData fetches the article's JSON. Gson parses it
 * into SpecialArticleDetailBeen, whose title and content list sit at the top level. Each item
 * becomes a RenovationTypeBeen in mList, and the adapter is then attached through mHandler.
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

public class SpecialArticleDetailActivity extends BaseActivity {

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
        String url = "http://zxtt.jia.com/article/" + id;
        Okhttp.get(url, null, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                SpecialArticleDetailBeen specialArticleDetailBeen = new Gson().fromJson(data, SpecialArticleDetailBeen.class);
                // 文章 标题
                mArticleTitle.setText(specialArticleDetailBeen.getTitle());
                // 文章 列表
                List<SpecialArticleDetailBeen.ContentListBean> list = specialArticleDetailBeen.getContent_list();
                for (int i = 0; i <list.size() ; i++) {
                    // Only type 1 is text. Any other type is shown as an image (type 2, the
                    // adapter's image row) with its url, width and height.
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
                        renovationTypeBeen.setHeight(list.get(i).getHeight());
                        // Width and height are carried along, but the adapter's convert reads only
                        // the url.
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
            RenovationHomeDetailContentListAdapter renovationHomeDetailContentListAdapter = new RenovationHomeDetailContentListAdapter(SpecialArticleDetailActivity.this, mList);
            mRecycleView.setAdapter(renovationHomeDetailContentListAdapter);
        }
    };
}
