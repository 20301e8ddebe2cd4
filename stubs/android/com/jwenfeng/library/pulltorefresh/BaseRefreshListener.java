// Stand-in for the pull-to-refresh library com.jwenfeng.library.pulltorefresh: what a pull down
// (refresh) or a pull up (loadMore) asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
