/*
 * Accumulates plain text in text and styled ranges in spanList, with offset marking where the next
 * range starts. SpanTextBuilder appends to all three, and buildSpannable applies every range to
 * the finished text through SpanUtils.
 */
package text.span;

import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造多个Span，将它们组装成一个 {@link Spannable} 后传入 TextView 渲染的构造器
 *
 * @see SpanTextBuilder
 */
public final class MultiSpanBuilder extends SpanBuilder {
    public final List<SpanAction.SpanRange> spanList;
    public int offset;
    /**
     * 目标文本
     */
    public final StringBuilder text;

    public MultiSpanBuilder() {
        this.spanList = new ArrayList<>();
        this.offset = 0;
        this.text = new StringBuilder();
    }

    // The names that callers use for spanList and offset.
    public List<SpanAction.SpanRange> getSpans() {
        return spanList;
    }

    public List<SpanAction.SpanRange> getRanges() {
        return spanList;
    }

    public List<SpanAction.SpanRange> getSegments() {
        return spanList;
    }

    public int getPosition() {
        return offset;
    }

    public void setPosition(int position) {
        this.offset = position;
    }

    /**
     * getLength and setLength read and move the same offset as getPosition and setPosition, not
     * text.length().
     */
    public int getLength() {
        return offset;
    }

    public void setLength(int length) {
        this.offset = length;
    }

    @Override
    public Spannable buildSpannable() {
        return SpanUtils.applySpans(text, spanList);
    }
}
