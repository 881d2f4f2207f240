/*
 * Shows a fixed web page inside the fragment's WebView. getLayoutId supplies the layout, initView
 * loads the page and installs the client, and initData does nothing.
 */
package com.example.anjuzhaungxiu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.R;
import com.example.education.base.BaseFragment;

public class FragmentTest extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("http://zixun.m.jia.com/zixun/house?page_num=2&page_count=122");

        // Returning false from shouldOverrideUrlLoading lets this WebView load any link the user
        // follows, instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                 return false;
            }
        });
    }

    @Override
    protected void initData() {

    }
}
