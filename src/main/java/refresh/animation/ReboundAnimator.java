package refresh.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import r9.b_2;

/**
 * Posted as a Runnable. It does nothing unless the layout is still Refreshing at the moment it
 * runs.
 */
public class ReboundAnimator implements Runnable {
    public final SmartRefreshLayout layout;
    public final int duration;
    public final float targetOffset;
    public final boolean smooth;

    public ReboundAnimator(SmartRefreshLayout layout,
            int duration, float targetOffset, boolean smooth) {
        this.layout = layout;
        this.duration = duration;
        this.targetOffset = targetOffset;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        if (this.layout.D0 != b_2.Refreshing) {
            return;
        }

        // A running animator is ended at once and dropped before P0 gets a new one. The update
        // listener below stops forwarding values once P0 is null.
        if (this.layout.P0 != null) {
            this.layout.P0.setDuration(0);
            this.layout.P0.cancel();
            this.layout.P0 = null;
        }

        this.layout.j = this.layout.getMeasuredWidth() / 2f;
        ((SmartRefreshLayout.k_2) this.layout.B0).f(b_2.PullDownToRefresh);
        // If w0 handles the rebound itself (g returns true), no animator is built here.
        if (this.layout.w0 != null && this.layout.w0.g(this.duration, this.targetOffset, this.smooth)) {
            return;
        }
        float bounceBackHeight = targetOffset;
        // Falls back to t0 when l0 is 0.
        float origin = layout.l0 == 0 ? layout.t0 : layout.l0;
        // 小于 10 时按比例计算
        if (bounceBackHeight < 10) {
            bounceBackHeight = bounceBackHeight * origin;
        }
        // Animates from the current b to the target. The int cast drops any fraction.
        this.layout.P0 = ValueAnimator.ofInt(this.layout.b, (int) bounceBackHeight);
        this.layout.P0.setDuration(this.duration);
        float interpolatorConstant = v9.b_2.a;
        float interpolatorConstantAgain = v9.b_2.a;
        this.layout.P0.setInterpolator(new v9.b_2(0));
        this.layout.P0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout.P0 != null) {
                    if (layout.w0 != null) {
                        ((SmartRefreshLayout.k_2) layout.B0).b((Integer) animation.getAnimatedValue(), true);
                    }
                }
            }
        });
        this.layout.P0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((SmartRefreshLayout.k_2) layout.B0).c(animation, smooth);
            }
        });
        this.layout.P0.start();
    }
}
