/*
 * Sends both gestures of the trade records list to the activity's loadRecords. Pull-to-refresh
 * passes true and load-more passes false.
 */
package app.ui.listeners;

import com.meldaza.android.page.user.TradeRecordsActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

final public class TradeRecordsRefreshListener implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The only state kept. The layout argument of each callback is ignored.
     */
    public final TradeRecordsActivity activity;

    // mode is accepted for a uniform constructor shape but not used here
    public TradeRecordsRefreshListener(TradeRecordsActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout it) {
        activity.loadRecords(true);
    }

    @Override
    public void onLoadMore(RefreshLayout it) {
        activity.loadRecords(false);
    }
}
