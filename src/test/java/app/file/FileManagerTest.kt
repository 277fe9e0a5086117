/*
 * Checks the file manager's existence check and delete against the path in StoragePaths. It also
 * checks how the manager reports results to a listener.
 */
package app.file

import app.listener.LoadResultListener
import app.storage.StoragePaths
import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class FileManagerTest : AppTest() {

    @Test
    fun theManagerChecksDeletesAndReportsItsFile() {
        val file = File.createTempFile("vdr", ".bin")
        val manager = FileManager()
        // The manager takes its file path from this static, so it is set before any call.
        StoragePaths.path = file.path
        assertTrue(manager.fileExists())
        assertTrue(manager.deleteFile(file.path))
        assertFalse(manager.fileExists())

        val results = ArrayList<Boolean>()
        // This result is reported before a listener is set, so it is dropped; results only holds
        // the later reports.
        manager.notifyResult(true)
        manager.listener = LoadResultListener { results.add(it) }
        manager.notifyResult(true)
        FileManager.notifyListener(manager, false)
        assertEquals(listOf(true, false), results)
    }
}
