package com.example.education.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Screens give their layout, then set up their views, then load their data.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Time of the last back press that asked for confirmation, 0 when none.
     */
    protected long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        initView();
        initData();
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();
}
