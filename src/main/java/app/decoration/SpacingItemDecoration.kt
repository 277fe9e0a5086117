/*
 * Works out each row's offsets from its adapter position and the state's item count; it draws
 * nothing and only reserves space.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps list rows apart: a gap above each row and below the last one. Every instance is equal,
 * so removing a new one before adding it (as the lists do when their views are set up again)
 * removes the one added before.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 10 dp in pixels, truncated: a density of 2.75 gives 27.5, which becomes 27 px.
        val space = (SPACING_DP * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        // Only the last adapter position gets a bottom gap; a view at NO_POSITION, as during
        // removal, gets only its top space.
        val last = position != RecyclerView.NO_POSITION && position == state.itemCount - 1
        outRect.set(0, space, 0, if (last) space else 0)
    }

    override fun equals(other: Any?) = other is SpacingItemDecoration

    override fun hashCode() = SpacingItemDecoration::class.java.hashCode()

    private companion object {
        const val SPACING_DP = 10
    }
}
