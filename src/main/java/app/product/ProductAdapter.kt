/*
 * Binds PromotionItem rows in a multitype list. onCreateViewHolder inflates item_product and
 * builds ItemProductBinding by looking up each child view, and it fails with an exception that
 * names the first missing id. onBindViewHolder stores the item on the holder and then fills in
 * several views: a styled price line with currency sign, price and unit, a status badge, the name,
 * spec and count, and the cover image. Each holder gets one click listener when it is created, and
 * that listener receives the holder itself.
 */
package app.product

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.AppContextHolder
import app.common.getContext
import app.databinding.ItemProductBinding
import app.image.ImageLoaderWrapper
import app.image.applyDefaultPlaceholders
import app.listener.ProductClickListener
import app.model.Product
import app.model.PromotionItem
import com.meldaza.android.R
import com.drakeet.multitype.ItemViewBinder
import androidx.viewbinding.ViewBindings
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.AppUtils
import text.span.MultiSpanBuilder
import text.span.SpanAction
import text.span.SpanConfig

class ProductAdapter : ItemViewBinder<PromotionItem, ProductAdapter.ProductViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ProductViewHolder {
        val view = inflater.inflate(R.layout.item_product, parent, false)
        // Look up each child view; remember the id of the one that may be missing
        var missingId = R.id.iv_image
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        if (ivImage != null) {
            missingId = R.id.tv_count
            val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
            if (tvCount != null) {
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (tvName != null) {
                    missingId = R.id.tv_price
                    val tvPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price)
                    if (tvPrice != null) {
                        missingId = R.id.tv_spec
                        val tvSpec = ViewBindings.findChildViewById<TextView>(view, R.id.tv_spec)
                        if (tvSpec != null) {
                            missingId = R.id.tv_status
                            val tvStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                            if (tvStatus != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val layout = view as ConstraintLayout
                                val binding = ItemProductBinding(
                                    layout, ivImage, tvCount, tvName, tvPrice, tvSpec, tvStatus
                                )
                                return ProductViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form of the missing id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, item: PromotionItem) {
        // Save the item
        holder.item = item

        // Set the data
        val product = item.product ?: Product()
        val price = AppUtils.formatNumber(product) ?: ""
        val unit = product.productUnit ?: ""

        // Each part is appended to the text and then given a range from the current position with
        // the part's length, and position moves forward by that length. For price "12.5" and unit
        // "kg", the text is "￥12.5/kg" with ranges (0,1), (1,4) and (5,3).
        val priceText = MultiSpanBuilder()
        val yenStyle = SpanConfig.TextStyle()
        // AutoSizeUtils turns millimetre units into pixels. The currency sign and the unit use 43,
        // and the price uses 60 in bold.
        yenStyle.textSize = AutoSizeUtils.mm2px(holder.itemView.context, 43f)
        priceText.text.append("\uffe5")
        val yenSpan = priceText.createSpan(yenStyle)
        priceText.spans.add(SpanAction.Range(yenSpan, priceText.position, 1))
        priceText.position++

        val priceStyle = SpanConfig.TextStyle()
        priceStyle.textSize = AutoSizeUtils.mm2px(holder.itemView.context, 60f)
        priceStyle.bold = true
        priceText.text.append(price)
        val priceSpan = priceText.createSpan(priceStyle)
        priceText.spans.add(SpanAction.Range(priceSpan, priceText.position, price.length))
        // The position must move forward by exactly the appended length, or the unit range would
        // overlap the price.
        priceText.position += price.length

        val unitText = "/$unit"
        val unitStyle = SpanConfig.TextStyle()
        unitStyle.textSize = AutoSizeUtils.mm2px(holder.itemView.context, 43f)
        priceText.text.append(unitText)
        val unitSpan = priceText.createSpan(unitStyle)
        priceText.spans.add(SpanAction.Range(unitSpan, priceText.position, unitText.length))
        priceText.position += unitText.length

        priceText.applyTo(holder.binding.tvPrice)
        holder.binding.tvStatus.apply {
            // Status 1 shows the not-started badge and 2 shows the running badge. Every other
            // value, including unknown ones, shows the completed badge. Each branch sets the
            // background, text colour and text, so a recycled view keeps nothing from its earlier
            // status.
            when (item.promotionStatus) {
                1 -> {
                    this.setBackgroundResource(R.drawable.bg_mark_not_start)
                    this.setTextColor(AppContextHolder.getColor(R.color.white))
                    text = AppContextHolder.getString(R.string.status_not_start)
                }
                2 -> {
                    this.setBackgroundResource(R.drawable.bg_mark_running)
                    this.setTextColor(AppContextHolder.getColor(R.color.primary))
                    text = AppContextHolder.getString(R.string.status_running)
                }
                else -> {
                    this.setBackgroundResource(R.drawable.bg_mark_end)
                    this.setTextColor(AppContextHolder.getColor(R.color.white))
                    text = AppContextHolder.getString(R.string.status_completed)
                }
            }
        }
        holder.binding.tvName.text = product.name ?: ""
        holder.binding.tvSpec.text = product.productSpecifications ?: ""
        // Shows the count with an "x" in front, for example 3 becomes "x3".
        holder.binding.tvCount.text = StringBuilder().append('x').append(item.maxSuccessCount).toString()

        val context = holder.getContext()
        val imageBuilder = ImageLoaderWrapper.Builder(context)
        // Placeholders are applied to the builder before load, so they are part of the request
        // that is sent to the image view.
        imageBuilder.applyDefaultPlaceholders()
        val imageLoader = imageBuilder.load(product.coverUrl)
        imageLoader.request.into(holder.binding.ivImage)
    }

    class ProductViewHolder(val binding: ItemProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var item: PromotionItem? = null

        init {
            // Set once when the holder is created and not on each bind. The listener receives the
            // holder rather than an item, so one listener serves every item that the holder is
            // recycled for.
            binding.root.setOnClickListener(ProductClickListener(this))
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
