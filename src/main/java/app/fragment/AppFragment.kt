/*
 * Subclasses hook the status bar through two open methods: onViewCreated calls setupStatusBar,
 * whose default calls initImmersionBar, which is empty.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The app's fragment base: sets up the status bar (ImmersionBar) once its view exists, as
 * BaseActivity does after setContentView.
 */
open class AppFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before BaseFragment's initView, like BaseActivity.setupStatusBar.
        setupStatusBar()
    }

    /** Status-bar setup; by default it runs [initImmersionBar]. */
    open fun setupStatusBar() {
        // A setupStatusBar override that does not call super never reaches initImmersionBar.
        initImmersionBar()
    }

    /** The same hook under the ImmersionBar name that some fragments override. */
    open fun initImmersionBar() {}
}
