package cell;

/**
 * Receives what an app.location.CellCollector collects.
 */
public interface CellListener {
}
