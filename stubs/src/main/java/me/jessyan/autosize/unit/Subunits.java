/* Stand-in for AutoSize's Subunits (not served here): the units that can stand for design pixels. */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
