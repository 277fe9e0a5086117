/*
 * Returns an int unchanged when it is above zero; zero or a negative value throws
 * IllegalArgumentException naming the argument.
 */
package app.reactive;

public final class Preconditions {

    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
