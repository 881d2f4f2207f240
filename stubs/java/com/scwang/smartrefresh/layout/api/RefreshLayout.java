// Stand-in for SmartRefreshLayout's RefreshLayout (the library is not served by the registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
