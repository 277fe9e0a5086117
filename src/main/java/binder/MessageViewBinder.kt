/*
 * A multitype ItemViewBinder. The holder caches the two TextViews of item_message, and each bind
 * fills them from a Notice and sets a click that starts RichTextActivity.
 */
package binder

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Notice
import com.drakeet.multitype.ItemViewBinder
import com.meldaza.android.R
import com.meldaza.android.page.home.RichTextActivity

/**
 * One row of the message list: the notice's title and its text; a tap opens the whole notice as
 * rich text.
 */
class MessageViewBinder : ItemViewBinder<Notice, MessageViewBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a missing tv_title or tv_content fail when the holder is created, rather
         * than at bind time.
         */
        val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        val content: TextView = view.findViewById<TextView>(R.id.tv_content)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Notice) {
        holder.title.text = item.title ?: ""
        holder.content.text = Html.fromHtml(item.content ?: "")
        // The listener is replaced on every bind, so a recycled row always opens the notice it
        // currently shows.
        holder.itemView.setOnClickListener {
            val context = it.context
            val intent = Intent(context, RichTextActivity::class.java)
            // These extra keys must match the ones RichTextActivity reads; a null title or content
            // is sent as an empty string.
            intent.putExtra("extra_title", item.title ?: "")
            intent.putExtra("extra_rich_text", item.content ?: "")
            context.startActivity(intent)
        }
    }
}
