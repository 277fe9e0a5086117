/*
 * Reads the holder's item at click time, not at construction, so a recycled holder opens whatever
 * it is bound to now.
 */
package app.listener

import android.content.Intent
import android.view.View
import app.product.ProductAdapter
import com.meldaza.android.page.product.ProductTradeActivity

/** A product row's click: opens the trade page for the row's item (none before it is bound). */
class ProductClickListener(private val holder: ProductAdapter.ProductViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = holder.item ?: return
        val context = holder.itemView.context
        // putExtra accepts the item, so its type is Parcelable or Serializable; the row's own
        // context starts the page.
        context.startActivity(Intent(context, ProductTradeActivity::class.java).putExtra(EXTRA_PRODUCT, item))
    }

    private companion object {
        /** The extra that ProductTradeActivity reads its item from. */
        const val EXTRA_PRODUCT = "extra_product"
    }
}
