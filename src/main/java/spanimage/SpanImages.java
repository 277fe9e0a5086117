/*
 * Holds two parallel lists: index i of urls belongs to index i of placeholders, so every addition
 * must go to both lists together.
 */
package spanimage;

import java.util.ArrayList;
import java.util.List;

import text.span.SpanAction;

/**
 * The images a span builder shows in its text: their urls and placeholders, in the same order.
 */
public final class SpanImages {
    public final List<String> urls = new ArrayList<>();

    public final List<SpanAction.NoOpSpanAction> placeholders = new ArrayList<>();
}
