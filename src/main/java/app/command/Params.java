package app.command;

import java.util.LinkedHashMap;

/**
 * The named string parameters of a Command or a report event.
 */
public class Params extends LinkedHashMap<String, String> {
}
