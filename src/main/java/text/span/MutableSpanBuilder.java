/*
 * Holds an editable copy of the starting text plus a list of span ranges, and builds the Spannable
 * by applying those ranges to the current text. This class only stores offset, exposing it as the
 * search start.
 */
package text.span;

import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一开始传入或更改目标的 {@link CharSequence}, 并跟随目标内容给出对应的样式
 *
 * @see MultiSpanBuilder
 */
public final class MutableSpanBuilder extends SpanBuilder {
    public int offset;
    public final List<SpanAction.SpanRange> spanList;
    public StringBuilder text;

    public MutableSpanBuilder(String text) {
        this.offset = 0;
        this.spanList = new ArrayList<>();
        // A null text makes the StringBuilder constructor throw NullPointerException.
        this.text = new StringBuilder(text);
    }

    // The names that callers use for spanList and offset.
    public List<SpanAction.SpanRange> getSpans() {
        return spanList;
    }

    public int getSearchStart() {
        return offset;
    }

    public void setSearchStart(int searchStart) {
        this.offset = searchStart;
    }

    @Override
    public Spannable buildSpannable() {
        return SpanUtils.applySpans(text, spanList);
    }
}
