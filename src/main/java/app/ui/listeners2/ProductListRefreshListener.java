/*
 * One object serves both SmartRefreshLayout callbacks of a ProductListFragment: pulling to refresh
 * calls loadData(true), and pulling to load more calls loadData(false). It holds only the
 * fragment, so both callbacks act on that one fragment.
 */
package app.ui.listeners2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ProductListRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final ProductListFragment owner;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ProductListFragment fragment = this.owner;
        fragment.loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ProductListFragment fragment = this.owner;
        fragment.loadData(false);
    }

    /**
     * index is ignored, so the listener behaves the same for any value.
     */
    public ProductListRefreshListener(ProductListFragment productListFragment, int index) {
        this.owner = productListFragment;
    }
}
