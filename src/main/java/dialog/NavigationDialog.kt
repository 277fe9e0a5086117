/*
 * The builder is read only in onCreate, on first show, so names or actions added later don't
 * appear. Each name becomes one inflated row in the list, and its click finds the action by the
 * same index.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.meldaza.android.R

/**
 * A title over a list of names; a tap on a name closes the dialog and runs the action at the same
 * index.
 */
class NavigationDialog(private val builder: Builder) : Dialog(builder.context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_navigation)
        findViewById<TextView>(R.id.tv_navigation_title)!!.text = builder.title
        val list = findViewById<LinearLayout>(R.id.ll_navigation_items)!!
        // names and actions must match in length and order. Example: with names [A, B] and actions
        // [a], tapping B dismisses the dialog and then throws IndexOutOfBoundsException.
        builder.names.forEachIndexed { index, name ->
            val item = layoutInflater.inflate(R.layout.dialog_navigation_item, list, false) as TextView
            item.text = name
            item.setOnClickListener {
                // Dismissed before the action runs, so the dialog is already gone even if the
                // action throws.
                dismiss()
                builder.actions[index]()
            }
            list.addView(item)
        }
        // Cancel only dismisses; no action runs.
        findViewById<TextView>(R.id.tv_navigation_cancel)!!.setOnClickListener { dismiss() }
    }

    /** The title and the parallel lists of names and their actions. */
    class Builder(val context: Context) {
        /**
         * Left empty, the title view shows nothing.
         */
        var title: String = ""
        val names: MutableList<String> = mutableListOf()
        val actions: MutableList<() -> Unit> = mutableListOf()
    }
}
