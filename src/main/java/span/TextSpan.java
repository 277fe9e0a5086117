/*
 * Adapters that let callers use text.span's action and range types under shorter names without
 * changing how they behave.
 */
package span;

import android.text.Spannable;

import text.span.SpanAction;

/**
 * The text.span actions under the names the login and about screens use.
 */
public interface TextSpan extends SpanAction {
    /**
     * A {@link SpanAction.SpanRange} (start and length).
     */
    class Range extends SpanAction.SpanRange {
        public Range(SpanAction action, int start, int length) {
            super(action, start, length);
        }
    }

    /**
     * A group of styles that can be set on a part of a text.
     */
    interface Styled extends TextSpan {
        /**
         * Delegates to apply with the same arguments, so setSpan and apply are interchangeable for
         * any Styled implementation.
         */
        default void setSpan(Spannable spannable, int start, int end) {
            apply(spannable, start, end);
        }
    }
}
