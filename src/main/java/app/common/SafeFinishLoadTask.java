package app.common;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SafeFinishLoadTask implements Runnable {
    public final boolean success;

    public final SmartRefreshLayout layout;

    public SafeFinishLoadTask(boolean success, SmartRefreshLayout smartRefreshLayout) {
        this.success = success;
        this.layout = smartRefreshLayout;
    }

    @Override
    public final void run() {
        if (success) {
            layout.finishRefresh();
        } else {
            // finishLoadMore() applies the delay: 300 minus ms elapsed since the last open time, clamped to
            // 0..300, then shifted left 16 bits; e.g. 120 ms elapsed gives 180 << 16.
            layout.finishLoadMore();
        }
    }
}
