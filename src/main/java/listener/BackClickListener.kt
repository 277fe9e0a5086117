/*
 * Keeps the activity it was made for and finishes it on any click, whatever view was clicked.
 */
package listener

import android.app.Activity
import android.view.View

/** The title bar's back button: closes its activity. Also known as navigation.BackClickListener. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
