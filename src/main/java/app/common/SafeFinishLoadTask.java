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
        boolean success = this.success;
        SmartRefreshLayout layout = this.layout;
        x1.a_2.j(layout, "$this_safeFinishLoad");
        if (success) {
            layout.p();
        } else {
            // Delay is 300 minus ms elapsed since E0, clamped to 0..300, then shifted left 16
            // bits; e.g. 120 ms elapsed gives 180 << 16.
            layout.l(Math.min(Math.max(0, 300 - ((int) (System.currentTimeMillis() - layout.E0))), 300) << 16, true, false);
        }
    }
}
