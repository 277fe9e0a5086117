/*
 * Observer that renders each emitted value, as an HTML string, into the trade screen's description
 * text; a value that is not a String throws ClassCastException.
 */
package app.product.handlers

import android.text.Html
import app.mvp.EmptyObserver
import app.ui.binding.ProductTradeBinding
import com.meldaza.android.page.product.ProductTradeActivity

class ProductHtmlUpdater(private val activity: ProductTradeActivity) : EmptyObserver<Any>() {
    override fun onNext(description: Any) {
        val binding = activity.binding as ProductTradeBinding
        binding.descriptionText.text = Html.fromHtml(description as String)
    }
}
