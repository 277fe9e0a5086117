/*
 * Keeps a single shared table of ten attribute ids in a public array that callers index into
 * directly.
 */
package app.location3;

public final class AttrIds {

    // Attribute resource ids, in ascending order.
    public static final int[] ATTR_IDS = {
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130904009,
            2130904011,
            2130904012,
            2130904013,
            2130904014
    };

}
