package app.common;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that acts on a SmartRefreshLayout; the action code is read only when it runs.
 */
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
        // Only 0 starts an auto refresh; every other value, including negatives, finishes the
        // refresh.
        switch (this.action) {

            case 0: {
                SmartRefreshLayout layout = this.layout;
                Intrinsics.checkNotNullParameter(layout, "$this_safeAutoRefresh");
                layout.autoRefresh();
                break;
            }
            default: {
                SmartRefreshLayout layout2 = this.layout;
                Intrinsics.checkNotNullParameter(layout2, "$this_safeFinishRefresh");
                layout2.finishRefresh();
                break;
            }
        }
    }
}
