/*
 * Static shared byte-array map keyed by string, backed by ConcurrentHashMap.
 */
package app.credential;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ByteArrayCache {

    public static Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();
}
