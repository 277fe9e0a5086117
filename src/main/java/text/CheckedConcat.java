/*
 * Hands first and header to an external helper, then returns prefix followed by pathWithQuery.
 */
package text;

public final class CheckedConcat {
    public CheckedConcat() {
    }

    public static String joinChecked(String first, String header, String prefix, String pathWithQuery) {
        com.igexin.c.a.c.a_2.a(first, header);
        return prefix + pathWithQuery;
    }
}
