/*
 * Runs the start-refresh task directly on the home fragment's layout without posting it, so it
 * acts at once.
 */
package app.core

import app.common.SafeRefreshTask
import app.ui.listeners2.HomeFragment

/** Starts the home page's refresh, which loads its content. */
class ResetRefreshLayoutRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        SafeRefreshTask(fragment.binding.refreshLayout, 0).run()
    }
}
