/*
 * A MultiType binder: onCreateViewHolder inflates the row and finds its three text views once, and
 * onBindViewHolder fills them and sets the click for each record it binds.
 */
package app.ui.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Reservation
import com.drakeet.multitype.ItemViewBinder
import com.meldaza.android.R
import com.meldaza.android.page.product.TradeDetailActivity

/**
 * One row of the trade records: promotion name, count and reservation time; a tap opens the
 * record's detail.
 */
class TradeRecordItemBinder : ItemViewBinder<Reservation, TradeRecordItemBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, an id missing from the layout throws NullPointerException as soon as the holder
         * is made.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val count: TextView = view.findViewById<TextView>(R.id.tv_count)!!
        val time: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_trade_record, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Reservation) {
        // Null fields show as empty text rather than "null".
        holder.name.text = item.promotionName ?: ""
        // A null count shows "x1"; a count of "3" shows "x3".
        holder.count.text = "x" + (item.singleReservationCount ?: "1")
        holder.time.text = item.reservationDateTime ?: ""
        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // opens the record it now shows.
        holder.itemView.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, TradeDetailActivity::class.java).putExtra("extra_record", item))
        }
    }
}
