package refresh.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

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
        if (field("mViceState") != RefreshState.Refreshing) {
            return;
        }

        // A running animator is ended at once and dropped before reboundAnimator gets a new one. The
        // update listener below stops forwarding values once reboundAnimator is null.
        if (animator() != null) {
            animator().setDuration(0);
            animator().cancel();
            setField("reboundAnimator", null);
        }

        setField("mLastTouchX", this.layout.getMeasuredWidth() / 2f);
        ((RefreshKernel) field("mKernel")).setState(RefreshState.PullDownToRefresh);
        // If the refresh header handles the rebound itself (autoOpen returns true), no animator is
        // built here.
        if (header() != null && header().autoOpen(this.duration, this.targetOffset, this.smooth)) {
            return;
        }
        float bounceBackHeight = targetOffset;
        // Falls back to mHeaderTriggerRate when mHeaderHeight is 0.
        float origin = (int) field("mHeaderHeight") == 0 ? (float) field("mHeaderTriggerRate") : (int) field("mHeaderHeight");
        // 小于 10 时按比例计算
        if (bounceBackHeight < 10) {
            bounceBackHeight = bounceBackHeight * origin;
        }
        // Animates from the current mSpinner to the target. The int cast drops any fraction.
        setField("reboundAnimator", ValueAnimator.ofInt((int) field("mSpinner"), (int) bounceBackHeight));
        animator().setDuration(this.duration);
        animator().setInterpolator(new SmartUtil(SmartUtil.INTERPOLATOR_VISCOUS_FLUID));
        animator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animator() != null) {
                    if (header() != null) {
                        ((RefreshKernel) field("mKernel")).moveSpinner((Integer) animation.getAnimatedValue(), true);
                    }
                }
            }
        });
        animator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((RefreshKernel) field("mKernel")).onAutoRefreshAnimationEnd(animation, smooth);
            }
        });
        animator().start();
    }

    // The layout's state is protected in SmartRefreshLayout, so it is read and written by name.
    private Object field(String name) {
        try {
            java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setField(String name, Object value) {
        try {
            java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(layout, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private ValueAnimator animator() {
        return (ValueAnimator) field("reboundAnimator");
    }

    private RefreshComponent header() {
        return (RefreshComponent) field("mRefreshHeader");
    }
}
