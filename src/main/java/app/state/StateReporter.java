/*
 * A single report call that takes the context, a Params map and the level.
 */
package app.state;

import android.content.Context;

import app.command.Params;

/**
 * Sends one event with its parameters; level is the report level (2 = normal).
 */
public interface StateReporter {
    void report(Context context, Params params, int level);
}
