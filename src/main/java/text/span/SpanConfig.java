package text.span;

import android.view.View;

/**
 * 文本上的某个片段的配置
 *
 * @see MutableSpanBuilder
 */
public interface SpanConfig {
    /**
     * @param <T> BaseConfig的某个子类
     */
    class BaseSpanConfig<T extends SpanConfig> implements SpanConfig {

        public View.OnClickListener clickListener;
    }

    /**
     * Holds only a listener. buildSpanGroup gives it a click span with no color.
     */
    final class ClickConfig extends BaseSpanConfig<ClickConfig> {

    }

    /**
     * buildSpanGroup skips color and size when they are -1, so opaque white (0xFFFFFFFF, which
     * equals -1) cannot be requested as textColor.
     */
    class StyleConfig extends BaseSpanConfig<StyleConfig> {
        /**
         * 颜色, -1表示无, 下同
         */
        public int textColor = -1;
        /**
         * 文字大小
         */
        public int textSize = -1;
        /**
         * 是粗体
         */
        public boolean bold = false;
        /**
         * 下划线
         */
        public boolean underline = false;

        // The names that some callers use for the fields above.
        public boolean isBold() {
            return bold;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public int getColor() {
            return textColor;
        }

        public void setColor(int color) {
            this.textColor = color;
        }

        public View.OnClickListener getAction() {
            return clickListener;
        }

        public void setAction(View.OnClickListener action) {
            this.clickListener = action;
        }

        public View.OnClickListener getOnClick() {
            return clickListener;
        }

        public void setOnClick(View.OnClickListener onClick) {
            this.clickListener = onClick;
        }
    }

    /**
     * A text style (size, bold, ...) under the name the product list uses.
     */
    final class TextStyle extends StyleConfig {
    }

    /**
     * A clickable text with its own colour: buildSpanGroup gives it a click span and a colour span.
     */
    final class Clickable extends StyleConfig {
    }
}
