/*
 * Callers fill an AlertParams, through a builder or directly, create the dialog and show it. The
 * constructor applies the cancel flags at once. onCreate runs on first show and builds every view
 * from the same params object, so other fields changed before that first show still count. Each
 * button runs its listener before it dismisses. The positive one also passes the typed text to
 * inputListener, and it dismisses only while dismissOnPositive holds.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.meldaza.android.R

/**
 * The app's one message dialog: a title, a message (its links are clickable), an optional text
 * field, up to two buttons and a close mark. The other names that callers use
 * (app.ui.dialog.AlertDialog, app.dialog.CommonDialog, app.widget.CommonDialog and
 * ui.dialog.AppDialog) hand on to this class, its [AlertDialogBuilder] and its
 * [AlertParams] (the settings).
 */
open class AlertDialog @JvmOverloads constructor(
    val params: AlertParams,
    dismissListener: DialogInterface.OnDismissListener? = null
) : Dialog(params.context) {

    /**
     * The cancel flags are read only here. Changing params.cancelable after the dialog is built
     * has no effect on it. Example: cancelable false with cancelableOnTouchOutside true gives
     * false for both, so neither Back nor a tap outside closes it.
     */
    init {
        // setCanceledOnTouchOutside(true) would make the dialog cancelable again, so it goes first.
        setCanceledOnTouchOutside(params.cancelable && params.cancelableOnTouchOutside)
        setCancelable(params.cancelable)
        // A null listener leaves the dialog with no dismiss listener.
        setOnDismissListener(dismissListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because a window feature can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alert)
        // The !! assumes dialog_alert has this id. The title shows only when titleVisible is true
        // and the text is non-empty, so a title of null or "" stays hidden even with titleVisible
        // set.
        findViewById<TextView>(R.id.tv_dialog_title)!!.apply {
            text = params.title
            visibility = visibleIf(params.titleVisible && !params.title.isNullOrEmpty())
        }
        findViewById<TextView>(R.id.tv_dialog_message)!!.apply {
            text = params.message
            // Clickable spans (such as the agreement links) need a movement method to react.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Kept in a local so the positive click can read whatever text is in the field at click
        // time.
        val input = findViewById<EditText>(R.id.et_dialog_input)!!
        input.visibility = visibleIf(params.showInput)
        input.hint = params.hint
        findViewById<View>(R.id.dialog_divider)!!.visibility = visibleIf(params.divider)
        // The close mark only dismisses; no button listener runs.
        findViewById<View>(R.id.tv_dialog_close)!!.apply {
            visibility = visibleIf(params.closeVisible)
            setOnClickListener { dismiss() }
        }
        // Falls back to the cancel string when negativeText is null. The button shows only with
        // cancelButtonVisible plus a text or a listener, so a dialog given neither has just the
        // positive button.
        findViewById<TextView>(R.id.tv_dialog_negative)!!.apply {
            text = params.negativeText ?: context.getString(R.string.cancel)
            visibility = visibleIf(
                params.cancelButtonVisible && (params.negativeText != null || params.negativeListener != null)
            )
            // The listener runs while the dialog is still showing. The dismiss that follows
            // happens even when no listener is set.
            setOnClickListener {
                params.negativeListener?.invoke(this@AlertDialog)
                dismiss()
            }
        }
        // okButtonVisible alone decides; with no text or listener set, the button still shows the
        // confirm string.
        findViewById<TextView>(R.id.tv_dialog_positive)!!.apply {
            text = params.positiveText ?: context.getString(R.string.confirm)
            visibility = visibleIf(params.okButtonVisible)
            setOnClickListener {
                // inputListener runs first, even when the field is hidden. Then positiveListener
                // runs, or confirmListener only when positiveListener is null, so the two never
                // both run.
                params.inputListener?.invoke(this@AlertDialog, input.text.toString())
                (params.positiveListener ?: params.confirmListener)?.invoke(this@AlertDialog)
                // When dismissOnPositive is false, as okListener makes it, the dialog stays up and
                // the listener must dismiss it.
                if (params.dismissOnPositive) dismiss()
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no space in the layout.
     */
    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    /** The dialog's settings (also known as AppDialog.Params). Java callers set the fields. */
    open class AlertParams(@JvmField val context: Context) {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var titleVisible = true
        /** A line between the message and the buttons. */
        @JvmField var divider = true
        /**
         * When false, a tap outside can't close the dialog either, whatever
         * cancelableOnTouchOutside says (see init).
         */
        @JvmField var cancelable = true
        @JvmField var cancelableOnTouchOutside = true
        /**
         * When shown, the close mark only dismisses.
         */
        @JvmField var closeVisible = false
        @JvmField var okButtonVisible = true
        /** The negative button shows when this is set and it has a text or a listener. */
        @JvmField var cancelButtonVisible = true
        /**
         * Only hides or shows the field; hint is set on it either way.
         */
        @JvmField var showInput = false
        @JvmField var hint: CharSequence? = null
        @JvmField var positiveText: CharSequence? = null
        @JvmField var negativeText: CharSequence? = null
        @JvmField var positiveListener: ((DialogInterface) -> Unit)? = null
        /** The same as [positiveListener], under the name that some callers set. */
        @JvmField var confirmListener: ((DialogInterface) -> Unit)? = null
        @JvmField var negativeListener: ((DialogInterface) -> Unit)? = null
        /** Receives the text of the input field when the positive button is clicked. */
        @JvmField var inputListener: ((DialogInterface, String) -> Unit)? = null
        @JvmField var dismissOnPositive = true

        /**
         * canceledOnTouchOutside and cancelOnTouchOutside are two more names for
         * cancelableOnTouchOutside; all three read and write the same field.
         */
        var canceledOnTouchOutside: Boolean
            get() = cancelableOnTouchOutside
            set(value) {
                cancelableOnTouchOutside = value
            }

        var cancelOnTouchOutside: Boolean
            get() = cancelableOnTouchOutside
            set(value) {
                cancelableOnTouchOutside = value
            }

        /** A positive listener that leaves the dialog up: it dismisses the dialog itself if it must. */
        var okListener: ((DialogInterface) -> Unit)?
            get() = positiveListener
            set(value) {
                positiveListener = value
                // Setting positiveListener directly afterwards does not turn dismissOnPositive
                // back on.
                dismissOnPositive = false
            }
    }

    /**
     * Builds the dialog (also known as Builder, ConfirmBuilder and the other names' Builder). The
     * properties write [params]; their setters carry other JVM names so that the set... methods
     * stay the ones that Java callers see.
     */
    open class AlertDialogBuilder(context: Context) {
        /**
         * One params object per builder, handed to every dialog that create() makes. Two dialogs
         * from one builder share it, so later builder changes reach both until each is first
         * shown.
         */
        @JvmField val params: AlertParams = AlertParams(context)

        var title: CharSequence?
            get() = params.title
            /**
             * Without this name, the property setter and setTitle(CharSequence) below would both
             * compile to the same JVM method and clash.
             */
            @JvmName("assignTitle") set(value) {
                params.title = value
            }

        var message: CharSequence?
            get() = params.message
            @JvmName("assignMessage") set(value) {
                params.message = value
            }

        var cancelable: Boolean
            get() = params.cancelable
            set(value) {
                params.cancelable = value
            }

        /**
         * cancellable and isCancelable are further names for cancelable; every one of them writes
         * params.cancelable.
         */
        var cancellable: Boolean
            get() = params.cancelable
            set(value) {
                params.cancelable = value
            }

        var isCancelable: Boolean
            get() = params.cancelable
            /**
             * A plain setter here would also be setCancelable(boolean), the same as cancelable's,
             * so it takes another JVM name.
             */
            @JvmName("assignCancelable") set(value) {
                params.cancelable = value
            }

        var showInput: Boolean
            get() = params.showInput
            set(value) {
                params.showInput = value
            }

        var hint: CharSequence?
            get() = params.hint
            set(value) {
                params.hint = value
            }

        var positiveText: CharSequence?
            get() = params.positiveText
            set(value) {
                params.positiveText = value
            }

        /**
         * confirmText and positiveText share one field, so the last one set wins.
         */
        var confirmText: CharSequence?
            get() = params.positiveText
            set(value) {
                params.positiveText = value
            }

        var negativeText: CharSequence?
            get() = params.negativeText
            /**
             * Renamed because setNegativeText(CharSequence) below already takes that JVM name.
             */
            @JvmName("assignNegativeText") set(value) {
                params.negativeText = value
            }

        /** Receives the text of the input field when the positive button is clicked. */
        var listener: ((DialogInterface, String) -> Unit)?
            get() = params.inputListener
            set(value) {
                params.inputListener = value
            }

        fun setTitle(title: CharSequence) {
            params.title = title
        }

        /**
         * title and content only call setTitle and setMessage. Both return Unit, so they can't be
         * chained.
         */
        fun title(title: CharSequence) = setTitle(title)

        fun setMessage(message: CharSequence) {
            params.message = message
        }

        fun content(message: CharSequence) = setMessage(message)

        /**
         * Leaves dismissOnPositive as it is, so after an okButton call it stays false.
         */
        fun setPositiveButton(text: CharSequence, listener: (DialogInterface) -> Unit) {
            params.positiveText = text
            params.positiveListener = listener
        }

        /** A positive button whose listener dismisses the dialog itself if it must. */
        fun okButton(text: CharSequence, listener: (DialogInterface) -> Unit) {
            params.positiveText = text
            // Goes through okListener, so dismissOnPositive becomes false.
            params.okListener = listener
        }

        /** A negative button that only closes the dialog. */
        fun setNegativeButton(text: CharSequence) {
            // With no negativeListener set, the button only dismisses; the text alone is enough to
            // show it.
            params.negativeText = text
        }

        fun setNegativeText(text: CharSequence) = setNegativeButton(text)

        /**
         * Each call makes a new, unshown dialog over the same params.
         */
        fun create(): AlertDialog = AlertDialog(params)

        fun build(): AlertDialog = create()
    }

    /**
     * Builder and ConfirmBuilder add nothing to AlertDialogBuilder.
     */
    open class Builder(context: Context) : AlertDialogBuilder(context)

    open class ConfirmBuilder(context: Context) : AlertDialogBuilder(context)
}
