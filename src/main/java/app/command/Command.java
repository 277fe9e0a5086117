/*
 * Subclasses supply only getName; params starts empty and, being final, is filled in place.
 */
package app.command;

/**
 * A named operation with its parameters.
 */
public abstract class Command {
    public final Params params = new Params();

    public abstract String getName();
}
