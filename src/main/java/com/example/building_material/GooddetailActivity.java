/*
 * Loads one item's detail by the "id" extra and shows it as an image banner, a title and a
 * vertical list of description images. getData posts the id as mgooId. When the reply's msg
 * matches the expected text, it builds banner URLs from mgooManyImg, sets the title, and turns
 * each img src in mgooDesc into a GoodsContentBeen row. A failed request changes nothing on
 * screen.
 */
package com.example.building_material;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.R;
import com.example.education.base.BaseActivity;
import com.example.http.Okhttp;
import com.example.utils.BannerImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GooddetailActivity extends BaseActivity {

    private Banner mBanner;
    /**
     * Full download URLs, one for each comma-separated name in mgooManyImg.
     */
    private ArrayList<String> bannerImageList = new ArrayList<>();
    private TextView mTvName;
    private GoodsDetailContentAdapter mAdapter;
    /**
     * Rows for the description list, one per img tag found, in the order the tags appear.
     */
    private List<GoodsContentBeen> mList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        title.setText("详情");

        mBanner = findViewById(R.id.banner);
        mTvName = findViewById(R.id.tv_name);
        RecyclerView mRecycleView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new GoodsDetailContentAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {

        // The list screens send the id as a string extra. If the extra is absent, getStringExtra
        // gives null, and that null is what goes into the map.
        String id = getIntent().getStringExtra("id");
        String url = "http://mall.example/app/public/mallGoods/mallGoodsDetails.htm";
        Map<String, String> map = new HashMap<>();
        map.put("mgooId", id);
        Okhttp.post(url, map, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                GoodDetailBeen goodDetailBeen = new Gson().fromJson(data, GoodDetailBeen.class);
                if (goodDetailBeen.getMsg().equals("查询成功")) {
                    GoodDetailBeen.ResultBean result = goodDetailBeen.getResult();

                    // "a.jpg,b.jpg" splits into two names and so two banner URLs, and a value with
                    // no comma gives one.
                    String[] split = result.getMgooManyImg().split(",");

                    for (int i = 0; i < split.length; i++)
                        bannerImageList.add("http://mall.example/common/file/download.htm?storeFileName=" + split[i]);

                    mBanner.setImageLoader(new BannerImageLoader());
                    //设置图片集合
                    mBanner.setImages(bannerImageList);
                    //开始轮播
                    mBanner.start();

                    mTvName.setText(result.getMgooTitle());

                    // Each <img> tag's src in the description is one image name, whatever the tag's
                    // other attributes; other markup and text between the tags are left out. For
                    // example, <p><img src="a.jpg" width="400" alt="" /></p> gives "a.jpg".
                    Matcher img = Pattern.compile("<img[^>]*?\\ssrc=\"([^\"]*)\"").matcher(result.getMgooDesc());
                    while (img.find()) {
                        GoodsContentBeen goodsContentBeen = new GoodsContentBeen();
                        goodsContentBeen.setImgUrl(img.group(1));
                        mList.add(goodsContentBeen);
                    }

                    // The adapter receives mList as filled above. An mgooDesc with no img tag
                    // gives an empty list.
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

}
