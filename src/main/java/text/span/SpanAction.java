/*
 * Each action puts one or more Android spans over [start, end) of a Spannable, and
 * CompositeSpanAction runs a list of them in order. SpanRange ties an action to a start and a
 * length, which SpanUtils turns into the end index. Every concrete span is set with
 * SPAN_INCLUSIVE_EXCLUSIVE, so in editable text an insertion at start takes the style while one at
 * end does not.
 */
package text.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义了纯纯的对Span操作的
 */
public interface SpanAction {
    /**
     * 将Span处理后应用到目标 {@link Spannable} 上
     *
     * @param spannable 目标
     * @param start     文字开始范围
     * @param end       文字结束范围
     */
    void apply(Spannable spannable, int start, int end);

    final class ColorSpanAction implements SpanAction {
        public final int color;

        public ColorSpanAction(int color) {
            this.color = color;
        }

        @Override
        public void apply(Spannable spannable, int start, int end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    final class SizeSpanAction implements SpanAction {
        public final int size;

        public SizeSpanAction(int size) {
            this.size = size;
        }

        @Override
        public void apply(Spannable spannable, int start, int end) {
            // The one-argument AbsoluteSizeSpan constructor treats size as pixels.
            spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    final class UnderlineSpanAction implements SpanAction {
        @Override
        public void apply(Spannable spannable, int start, int end) {
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    final class BoldSpanAction implements SpanAction {
        @Override
        public void apply(Spannable spannable, int start, int end) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    final class ClickSpanAction implements SpanAction {
        /**
         * 颜色
         */
        public final int color;
        /**
         * 点击监听器
         */
        public final View.OnClickListener clickListener;

        public ClickSpanAction(int color, View.OnClickListener clickListener) {
            this.color = color;
            this.clickListener = clickListener;
        }

        @Override
        public void apply(Spannable spannable, int start, int end) {
            // updateDrawState is overridden without calling super, so ClickableSpan's default link
            // colour and underline are never applied; the paint keeps its colour unless color is
            // set.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A null listener leaves the span clickable but doing nothing on tap.
                    if (clickListener != null) {
                        clickListener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // -1 means no colour, and buildSpanGroup passes -1 for a ClickConfig.
                    if (color != -1) {
                        ds.setColor(color);
                    }
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 将若干SpanAction整合为一个的SpanAction
     */
    final class CompositeSpanAction implements span.TextSpan.Styled {
        public final List<SpanAction> spans;

        public CompositeSpanAction() {
            this.spans = new ArrayList<>();
        }

        @Override
        public void apply(Spannable spannable, int start, int end) {
            // Actions apply in list order, and an empty list sets no spans. buildSpanGroup adds
            // the click action before the colour action built from the same colour.
            for (SpanAction spanAction : spans) {
                spanAction.apply(spannable, start, end);
            }
        }
    }


    /**
     * 构成一段字符串的Span的的范围抽象
     */
    class SpanRange {
        public final SpanAction action;
        public final int start;
        /**
         * Measured in characters: the span covers start to start + length, so start 2 with length
         * 3 covers indexes 2 to 4.
         */
        public final int length;

        public SpanRange(SpanAction action, int start, int length) {
            this.action = action;
            this.start = start;
            this.length = length;
        }
    }

    /**
     * A {@link SpanRange} (start and length) under the name some callers use.
     */
    class Range extends SpanRange {
        public Range(SpanAction action, int start, int length) {
            super(action, start, length);
        }
    }

    /**
     * A {@link SpanRange} (start and length) under the name the trade detail page uses.
     */
    class Segment extends SpanRange {
        public Segment(SpanAction action, int start, int length) {
            super(action, start, length);
        }
    }

    /**
     * 不进行任何Span操作
     * <p>
     * NullObject pattern
     */
    class NoOpSpanAction implements SpanAction {
        /**
         * SpanBuilder reads its image placeholders as this type.
         */
        @Override
        public void apply(Spannable spannable, int start, int end) {
            // empty
        }
    }
}
