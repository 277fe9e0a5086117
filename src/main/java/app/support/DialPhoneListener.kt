/*
 * Used as a dialog callback. It opens the dialer prefilled with a fixed service number. When no
 * app can handle the dial intent, it copies that number to the clipboard, labelled with the app's
 * name, and shows a short toast.
 */
package app.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.common.appContext
import app.common.getString2
import com.meldaza.android.R

class DialPhoneListener(updateChecker: UpdateChecker) : (DialogInterface) -> Unit {
    val owner = updateChecker
    override fun invoke(it: DialogInterface) {
        // Reads the owner's lateinit context, so UpdateChecker.context must be set before this
        // runs.
        val context = owner.context
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"))
        if (intent.resolveActivity(context.packageManager) != null) { //判断是否有拨号应用
            context.startActivity(intent)
        } else {
            //没有拨号应用
            //将客服电话复制到剪切板
            val label = appContext.getString(R.string.app_name)
            val text = "01234567890"
            val manager: ClipboardManager = appContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            manager.setPrimaryClip(clip)
            ToastHelper.showToast(getString2(R.string.copy_phone_to_clipboard), Toast.LENGTH_SHORT)

        }
    }
}
