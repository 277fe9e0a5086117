/*
 * Subclasses supply buildSpannable, and applyTo puts the result on a TextView; when clickable is
 * set, it also makes the click spans respond. In this code only buildSpanGroup sets clickable and
 * nothing resets it, so span groups must be built before applyTo runs for clicks to work.
 */
package text.span;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import spanimage.SpanImages;

/**
 * 所有Span构造器的基类
 * <p>
 * 定义了Span的核心构造能力
 *
 * @see TextSpanBuilder
 */
public abstract class SpanBuilder {
    /**
     * 是否可点击, 主要出于由有点击SpanAction的应用 {@link SpanAction.ClickSpanAction#apply(Spannable, int, int)}
     * 来决定Apply时是否给TextView设置 {@link LinkMovementMethod} 的处理
     */
    public boolean clickable;

    /**
     * 构造 {@link Spannable}
     */
    public abstract Spannable buildSpannable();

    /**
     * 处理要渲染的图片资源
     */
    public final SpanImages spanImages = new SpanImages();

    /**
     * 将构造出的文本应用到 TextView 上
     */
    public void applyTo(TextView textView) {
        Spannable spannable = buildSpannable();

        boolean withImages = !spanImages.urls.isEmpty();
        final boolean clickable = this.clickable;

        /*
         * 设置文本，修改bufferType
         */
        if (withImages) {
            // The SPANNABLE buffer type lets the getText() result be cast to Spannable further
            // down.
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText(spannable);
        }

        /*
         * 当有点击需求时，Apply的时候给TextView设置上 LinkMovementMethod
         */
        if (clickable) {
            // LinkMovementMethod routes touches to ClickableSpan.onClick; without it, click spans
            // do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLongClickable(false);
            // Colour 0 is fully transparent, so a tapped span shows no selection highlight.
            textView.setHighlightColor(0);
        }

        /*
         * 设置图片
         */
        if (withImages) {
            Spannable textSpannable = (Spannable) textView.getText();
            SpanImages spanImages = this.spanImages;
            if (spanImages.urls.size() > 0) {
                String url = spanImages.urls.get(0);
                SpanAction.NoOpSpanAction placeholder = spanImages.placeholders.get(0);
                throw new NullPointerException("call #load(SpanImageLoader) first !! ");
            }
        }
    }

    //////////////////////////////////////////////////// 设置运行的一些动作，设置正确的Span

    /**
     * 输出若干样式设定的总集合
     */
    public SpanAction buildSpanGroup(SpanConfig config) {
        SpanAction.CompositeSpanAction spanGroup = new SpanAction.CompositeSpanAction();

        // TextStyle and Clickable extend StyleConfig, so they take this branch too.
        if (config instanceof SpanConfig.StyleConfig) {
            SpanConfig.StyleConfig sc = (SpanConfig.StyleConfig) config;
            if (sc.clickListener != null) {
                if (!clickable) {
                    clickable = true;
                }

                // The click action also gets the config colour, so its draw state matches the
                // ColorSpanAction added next.
                spanGroup.spans.add(new SpanAction.ClickSpanAction(sc.textColor, sc.clickListener));
            }

            if (sc.textColor != -1) {
                spanGroup.spans.add(new SpanAction.ColorSpanAction(sc.textColor));
            }

            if (sc.bold) {
                spanGroup.spans.add(new SpanAction.BoldSpanAction());
            }
            if (sc.textSize != -1) {
                spanGroup.spans.add(new SpanAction.SizeSpanAction(sc.textSize));
            }
            if (sc.underline) {
                spanGroup.spans.add(new SpanAction.UnderlineSpanAction());
            }
        } else if (config instanceof SpanConfig.ClickConfig) {
            SpanConfig.ClickConfig cc = (SpanConfig.ClickConfig) config;
            if (cc.clickListener != null) {
                if (!clickable) {
                    clickable = true;
                }

                // With -1, the click span leaves the text colour unchanged.
                spanGroup.spans.add(new SpanAction.ClickSpanAction(-1, cc.clickListener));
            }
        } else {
            // Reached by any other BaseSpanConfig subclass. A null config instead makes
            // config.getClass() throw NullPointerException.
            throw new IllegalArgumentException("unsupported config : " + config.getClass());
        }

        return spanGroup;
    }

    /**
     * {@link #buildSpanGroup(SpanConfig)} under the name callers use.
     */
    public SpanAction.CompositeSpanAction createSpan(SpanConfig config) {
        // The cast holds because buildSpanGroup returns a CompositeSpanAction on every path that
        // does not throw.
        return (SpanAction.CompositeSpanAction) buildSpanGroup(config);
    }

    /**
     * {@link #applyTo(TextView)} under the name callers use.
     */
    public void into(TextView textView) {
        applyTo(textView);
    }
}
