/*
 * Stand-in for an internal check of the Getui push SDK (not served here), as text.CheckedConcat
 * calls it: a value must be present, else the check fails naming it.
 */
package com.igexin.c.a.c;

public final class a_2 {
    private a_2() {
    }

    public static void a(String value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}
