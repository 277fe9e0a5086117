package app.source;

/**
 * The source whose state an app.state.LoadState tracks.
 */
public interface StateSource {
}
