/*
 * Implements the Collector contract for cell data, holding a start time and a list of cell
 * listeners; stopping only logs.
 */
package app.location;

import cell.CellListener;
import collector.Collector;
import java.util.LinkedList;
import java.util.List;
import logging.Log2;

/**
 * Collector of cell information
 */
public final class CellCollector implements Collector {
    public long startTime;
    public List<CellListener> cellListeners = new LinkedList<>();

    @Override
    public void stop() {
        Log2.log("CellCollector", "Stop");
    }
}
