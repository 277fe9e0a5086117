package tiles;

/**
 * Where a tilecache.TileCache keeps its tile data.
 */
public interface TileStore {
}
