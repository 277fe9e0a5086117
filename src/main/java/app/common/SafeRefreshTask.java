/*
 * Runnable whose construction-time action code picks, on run, whether a refresh layout starts or
 * ends a refresh.
 */
package app.common;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SafeRefreshTask implements Runnable {
    // 0: auto refresh, anything else: finish refresh
    public final int action;

    public final SmartRefreshLayout layout;

    public SafeRefreshTask(SmartRefreshLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Only exactly 0 starts a refresh; any other value, negatives included, finishes it.
        switch (this.action) {

            case 0: {
                layout.autoRefresh();
                break;
            }
            default: {
                layout.finishRefresh();
                break;
            }
        }
    }
}
