/*
 * Drives ReboundAnimator against a real SmartRefreshLayout and reads the layout's private fields
 * by reflection. With the layout idle, running the animator creates no reboundAnimator and leaves
 * the state None. After mViceState is forced to Refreshing, a run starts a 300 ms animator and
 * moves the state to PullDownToRefresh. Once ended, the animator lands on half the header height.
 */
package refresh.animation

import android.animation.ValueAnimator
import android.app.Activity
import com.meldaza.android.AppTest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ReboundAnimatorTest : AppTest() {

    /**
     * getDeclaredField throws if the layout has no field of that name, so a renamed field fails
     * the test loudly.
     */
    private fun SmartRefreshLayout.field(name: String): Any? =
        SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun itAnimatesTowardTheTargetOnlyWhileRefreshing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = SmartRefreshLayout(activity).also { activity.setContentView(it) }
        idle()
        ReboundAnimator(layout, 300, 0.5f, false).run()
        assertNull(layout.field("reboundAnimator"))
        assertEquals(RefreshState.None, layout.state)

        // mViceState is written directly so that no real refresh or its animations start.
        SmartRefreshLayout::class.java.getDeclaredField("mViceState").apply { isAccessible = true }.set(layout, RefreshState.Refreshing)
        ReboundAnimator(layout, 300, 0.5f, false).run()
        val animator = layout.field("reboundAnimator") as ValueAnimator
        assertTrue(animator.isStarted)
        assertEquals(300L, animator.duration)
        assertEquals(RefreshState.PullDownToRefresh, layout.state)
        // A target below 10 is a share of the header height.
        animator.end()
        // With a target of 0.5 the end value is half of mHeaderHeight by integer division, for
        // example 50 for a header of 100.
        assertEquals((layout.field("mHeaderHeight") as Int) / 2, animator.animatedValue)
    }
}
