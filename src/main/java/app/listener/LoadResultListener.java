/*
 * A single callback: true when a load succeeded, false when it failed.
 */
package app.listener;

public interface LoadResultListener {
    void handleLoadResult(boolean success);
}
