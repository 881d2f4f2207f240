/*
 * Shows one building-material product. initView wires the back button, the banner and the title.
 * initData then reads the product id and price from the launching Intent, posts the id to the
 * product endpoint, and fills the views from the parsed response. The price shown comes from the
 * Intent, not from the response, so callers must pass both extras. The banner images come from the
 * response's picture field and are collected in localImages before the banner starts.
 */
package com.example.building_material;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.R;
import com.example.education.base.BaseActivity;
import com.example.http.Okhttp;
import com.example.utils.BannerImageLoader;
import com.example.utils.RichTextUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 建材详情
 */
public class BuildingGoodsDetailActivity extends BaseActivity {

    /**
     * Banner image addresses, filled from the response in onSuccess and handed to the banner as
     * its image list.
     */
    private ArrayList<String> localImages = new ArrayList<>();
    private Banner mBanner;

    @Override
    protected int setContentView() {
        return R.layout.activity_building_goods_detail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(view -> finish());
        mBanner = findViewById(R.id.banner);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("详情");
    }

    @Override
    protected void initData() {
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_number = findViewById(R.id.tv_number);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_brand = findViewById(R.id.tv_brand);
        TextView tv_model = findViewById(R.id.tv_model);
        TextView tv_specifications = findViewById(R.id.tv_specifications);
        TextView tv_build_place = findViewById(R.id.tv_build_place);
        WebView webView = findViewById(R.id.webview);

        Intent intent = getIntent();
        // Both extras are read as strings; BuildingHome1Fragment builds both by concatenating with
        // "" before putting them.
        String id = intent.getStringExtra("id");
        String price = intent.getStringExtra("price");

        String url = "http://api.materials-shop.example/product/get.do";
        Map<String, String> map = new HashMap<>();
        // The request key is "Id" with a capital I, unlike the lowercase "id" Intent extra it
        // comes from.
        map.put("Id", id);
        Okhttp.post(url, map, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                GoodsDetailBeen goodsDetailBeen = gson.fromJson(data, GoodsDetailBeen.class);
                GoodsDetailBeen.DataBean detailBeenData = goodsDetailBeen.getData();
                tv_name.setText(detailBeenData.getName());
                // The yuan sign is prefixed to the price passed in through the Intent, not to a
                // value read from the product data.
                tv_price.setText("¥" + price);
                // The quantity range is fixed text, 1-10000 件, and is not read from the response.
                tv_number.setText(1 + "-" + 10000 + "件");
                tv_type.setText("材料类别:    " + detailBeenData.getCategoryName());
                tv_brand.setText("品牌:    " + detailBeenData.getBrandName());
                tv_model.setText("型号:    " + detailBeenData.getModel());
                tv_specifications.setText("规格:    " + detailBeenData.getSku());
                tv_build_place.setText("产地:    " + detailBeenData.getBirthArea());
                String content = detailBeenData.getDetail();
                String htmlData = RichTextUtils.getHtmlData(content);
                htmlData = RichTextUtils.getHtmlData(htmlData);
                // The HTML loads with no base URL and no history URL, as text/html in UTF-8.
                webView.loadDataWithBaseURL(null, "" + htmlData, "text/html", "utf-8", null);

                // 图片地址以 | 分隔
                String s = detailBeenData.getPicts();
                // split takes a regular expression, so the pipe is escaped; "a.png|b.png" gives
                // two entries, while a value with no pipe gives one.
                String[] split = s.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    localImages.add(split[i]);
                }

                // The loader and the image list are set before start(), which begins showing the
                // banner.
                mBanner.setImageLoader(new BannerImageLoader());
                mBanner.setImages(localImages);
                mBanner.start();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
