/*
 * Handles the update dialog's confirm button by sending the user to this app's page in an app
 * store. Each listed store package is tried in order, then a web download page. If none of them
 * resolves, a non-cancelable dialog offers to call service through DialPhoneListener.
 */
package app.support

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.common.appContext
import app.common.getString2
import com.meldaza.android.R
import ui.dialog.AppDialog

class MarketOpenListener(updateChecker: UpdateChecker) : (DialogInterface) -> Unit {
    val owner = updateChecker

    override fun invoke(dialog: DialogInterface) {
        val context = owner.context
        val marketList = listOf(
            "com.xiaomi.market",
            "com.huawei.appmarket"
        )
        var intent: Intent? = null
        var hasLaunched = false
        // intent is reset to null after each store that does not resolve, so a non-null intent
        // after the loop is the first store that resolves.
        for (market in marketList) {
            val uri = "market://details?id=" +
                    (appContext.packageName ?: "")
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .apply {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    `package` = market
                }
            if (intent.resolveActivity(context.packageManager) != null) break
            intent = null
        }
        if (intent == null) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://cdn1.example/app-download/index.html")
            ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            if (intent.resolveActivity(context.packageManager) == null) intent = null
        }

        if (intent != null) {
            owner.context.startActivity(intent)
        } else {
            //没找到应用市场，给用户一个提示
            val params = AppDialog.Params(owner.context)
            params.cancelable = false
            params.cancelOnTouchOutside = false
            params.closeVisible = false
            params.message = getString2(R.string.contact_serivice_to_update)
            params.okButtonVisible = true
            params.okListener = DialPhoneListener(owner)
            showDialog(params, null)
            hasLaunched = true
        }
        // The update dialog is dismissed only when the fallback dialog replaces it; after a
        // successful launch it stays open.
        if (hasLaunched) dialog.dismiss()
    }
}
