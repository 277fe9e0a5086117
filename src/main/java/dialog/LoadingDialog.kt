/*
 * The text is fixed when the dialog is constructed, defaulting to the loading string. It is put
 * into the layout in onCreate, which runs on first show.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.meldaza.android.R

/**
 * A progress dialog with one line of text, shown while a screen loads. Also known as
 * app.view.ProductTradeView.
 */
class LoadingDialog(
    context: Context,
    val text: String = context.getString(R.string.dialog_loading)
) : Dialog(context) {

    init {
        // Back still closes it; a touch outside does not.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, which would otherwise reject the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // The !! assumes dialog_loading contains tv_loading.
        findViewById<TextView>(R.id.tv_loading)!!.text = text
    }
}
