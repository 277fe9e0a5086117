/*
 * Gives a RecyclerView ViewHolder the Context of its item view.
 */
package app.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

@Suppress("NOTHING_TO_INLINE")
inline fun RecyclerView.ViewHolder.getContext(): Context {
    return itemView.context
}
