/*
 * Checks that TileCache.tileFilePath is the app cache directory's canonical path joined with
 * "tileFile".
 */
package tilecache

import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

class TileCacheTest : AppTest() {

    @Test
    fun tilesAreCachedUnderTheAppCacheDirectory() {
        // The test takes canonicalPath, so the expected path has links and relative parts
        // resolved.
        val cacheDir = RuntimeEnvironment.getApplication().cacheDir.canonicalPath
        assertEquals(cacheDir + File.separator + "tileFile", TileCache.tileFilePath)
    }
}
