/*
 * A static lock and a volatile slot for a singleton that is created once, on first use.
 */
package session;

/**
 * The one location session that location.LocationHolder creates, under LOCK, on first use.
 */
public class SessionHolder {
    public static final Object LOCK = new Object();

    public static volatile SessionHolder instance;
}
