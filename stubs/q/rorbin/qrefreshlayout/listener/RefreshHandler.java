/* Stand-in for rorbin QRefreshLayout (not served): told when a pull down asks for a refresh or a pull up for more. */
package q.rorbin.qrefreshlayout.listener;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public interface RefreshHandler {
    void onRefresh(QRefreshLayout refresh);

    void onLoadMore(QRefreshLayout refresh);
}
