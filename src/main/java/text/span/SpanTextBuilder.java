/*
 * Appends styled chunks to a MultiSpanBuilder, giving each one a range that starts at the running
 * offset, so ranges lie back to back: appending "ab" then "cde" yields start 0 length 2 and start
 * 2 length 3.
 */
package text.span;

import android.text.Spannable;

/**
 * 便捷的构造器
 * <p>
 * 快速设置样式
 */
public final class SpanTextBuilder {
    public final MultiSpanBuilder builder;

    public SpanTextBuilder() {
        this.builder = new MultiSpanBuilder();
    }

    /**
     * 向尾部添加一段带样式的文字
     */
    public SpanTextBuilder append(String text, SpanConfig.StyleConfig config) {
        builder.text.append(text);
        SpanAction spanGroup = builder.buildSpanGroup(config);
        SpanAction.SpanRange range = new SpanAction.SpanRange(spanGroup, builder.offset, text.length());
        builder.spanList.add(range);
        builder.offset += text.length();
        return this;
    }

    /**
     * build skips applyTo, so no LinkMovementMethod is set.
     */
    public Spannable build() {
        return SpanUtils.applySpans(builder.text, builder.spanList);
    }
}
