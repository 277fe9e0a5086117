/*
 * An interface for any collector whose work can be halted through stop.
 */
package collector;

/**
 * A data collector that can be stopped.
 */
public interface Collector {
    void stop();
}
