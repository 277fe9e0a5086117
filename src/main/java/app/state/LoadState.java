/*
 * Wraps a StateSource fixed at construction, plus an enabled flag that starts true.
 */
package app.state;

import app.source.StateSource;

public class LoadState {
    public final StateSource delegate;
    public boolean enabled = true;
    public static int unsetCode = -1;

    public LoadState(StateSource actualState) {
        this.delegate = actualState;
    }
}
