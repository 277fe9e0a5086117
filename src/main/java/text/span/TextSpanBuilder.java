/*
 * Wraps the text once in a SpannableString and returns that same object from every buildSpannable
 * call, so spans set on the spannable field persist across calls.
 */
package text.span;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * 纯构造字段内文字部分
 */
public final class TextSpanBuilder extends SpanBuilder {
    public final Spannable spannable;

    /**
     * 新建一个 TextSpanBuilder
     */
    public TextSpanBuilder(CharSequence text) {
        this.spannable = new SpannableString(text);
    }

    @Override
    public Spannable buildSpannable() {
        return spannable;
    }
}
