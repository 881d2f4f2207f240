// Stand-in for SmartRefreshLayout 1.0.x (the library is not served by the registry): wraps one
// scrolling child; a pull down at its top asks for a refresh, a pull up at its end asks for more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        // The flag is cleared at once, while the library first plays the header's closing
        // animation.
        mRefreshing = false;
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            float dy = ev.getY() - mDownY;
            boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
            boolean atEnd = getChildCount() == 0 || !getChildAt(0).canScrollVertically(1);
            if (dy > mTouchSlop && atTop && mEnableRefresh && !mRefreshing && !mLoading) {
                mPull = 1;
            } else if (dy < -mTouchSlop && atEnd && !mLoading && !mRefreshing) {
                mPull = -1;
            }
        }
        return mPull != 0;
    }

    /**
     * No header or footer follows the finger here. A pull only decides which listener fires on
     * release, while the library drags the content and shows its header or footer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (mPull == 1 && mRefreshListener != null) {
                    mRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (mPull == -1 && mLoadmoreListener != null) {
                    mLoading = true;
                    mLoadmoreListener.onLoadmore(this);
                }
                mPull = 0;
                return true;
            default:
                mPull = 0;
                return true;
        }
    }
}
