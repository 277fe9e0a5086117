/*
 * Applies each range's action to a new SpannableString of the text, in the collection's iteration
 * order, taking end as start + length.
 */
package text.span;

import android.text.Spannable;
import android.text.SpannableString;

import java.util.Collection;

public final class SpanUtils {
    /**
     * 将若干 {@link SpanAction.SpanRange} 应用到某个CharSequence上, 以输出一个Spannable
     */
    public static Spannable applySpans(CharSequence text, Collection<SpanAction.SpanRange> spanList) {
        SpannableString spannable = new SpannableString(text);
        for (SpanAction.SpanRange spanRange : spanList) {
            // A range running past the end of the text makes setSpan throw
            // IndexOutOfBoundsException.
            spanRange.action.apply(spannable, spanRange.start, spanRange.start + spanRange.length);
        }
        return spannable;
    }

    /**
     * {@link #applySpans(CharSequence, Collection)} under the name callers use.
     */
    public static Spannable build(CharSequence text, Collection<SpanAction.SpanRange> spanList) {
        return applySpans(text, spanList);
    }
}
