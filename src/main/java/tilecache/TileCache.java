/*
 * Holds a tile's x and y position and its store. All instances share one path, a tileFile entry
 * under the app cache directory, which is computed once at class load.
 */
package tilecache;

import app.core.ApplicationHolder;

import tiles.TileStore;

import logging.Log2;

import java.io.File;
import java.io.IOException;

public class TileCache
{
    public static final String tileFilePath;
    static
    {
        String tempPath = "";
        try
        {
            tempPath = ApplicationHolder.getApplication().getCacheDir().getCanonicalPath()
                    + File.separator + "tileFile";
        }
        catch (IOException e)
        {
            // On IOException the error is logged and class loading continues instead of throwing.
            Log2.error("TileCacheManager", "failed to get tile cache file path");
        }
        tileFilePath = tempPath;
    }
    public int tileY;
    public int tileX;
    public TileStore store;
    public TileCache(int tileX, int tileY)
    {
        this.tileX = tileX;
        this.tileY = tileY;
    }
}
