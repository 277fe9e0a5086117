/*
 * A name-only holder: the private constructor blocks instances, and the nested SpanConfig adds
 * nothing to the StyleConfig it extends.
 */
package span;

/**
 * The text.span style config under the names the login and about screens use.
 */
public final class SpanBuilder {
    private SpanBuilder() {
    }

    /**
     * A {@link text.span.SpanConfig.StyleConfig}; its click listener is also named action.
     */
    public static final class SpanConfig extends text.span.SpanConfig.StyleConfig {
    }
}
