/*
 * Tests the credential reporter's tag and shared instance, and the keystore flag helpers, against
 * the test application context.
 */
package app.credential

import android.content.Context
import app.source.ReportSource
import com.huawei.wisesecurity.ucs.common.report.ReportOption
import com.huawei.wisesecurity.ucs.common.utils.SpUtil
import com.meldaza.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CredentialReporterTest : AppTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun eventsGoOutThroughOneSharedReporter() {
        // Clears the static shared reporter, so the test starts with none and can see the first
        // event create it.
        CredentialReporter.reporterInstance = null
        val reporter = CredentialReporter(ReportSource(12), ReportOption())
        // Source 12 yields tag HA_12, the prefix followed by the source's number.
        assertEquals("HA_12", reporter.tag)
        val crypto = CryptoTask().withDevelopersFlavor()
        reporter.onEvent(context, crypto.name, crypto.params)
        val shared = CredentialReporter.reporterInstance
        assertNotNull(shared)
        reporter.onEvent(context, ApplyCredentialTask().name, ApplyCredentialTask().params)
        // A second event reuses the shared reporter made by the first event instead of creating
        // another.
        assertSame(shared, CredentialReporter.reporterInstance)
        try {
            // A source that is not a ReportSource makes the constructor throw ClassCastException;
            // reaching the next line means it did not.
            CredentialReporter(object : CredentialSource {}, ReportOption())
            throw AssertionError("a source without a report tag must be refused")
        } catch (expected: ClassCastException) {
        }
    }

    @Test
    fun theKeystoreFlagsResetToZero() {
        val prefs = context.getSharedPreferences(SpUtil.NAME, Context.MODE_PRIVATE)
        // Non-zero starting values make each reset visible; commit writes synchronously, so the
        // helpers read these values.
        prefs.edit().putInt("ucs_keystore_sp_key_t", 5).putInt("ucs_ec_keystore_sp_key_t", 6).commit()
        KeystoreSpUtil.resetKeystoreFlag(context)
        assertEquals(0, prefs.getInt("ucs_keystore_sp_key_t", -1))
        // Resetting one flag must leave the other flag untouched.
        assertEquals(6, prefs.getInt("ucs_ec_keystore_sp_key_t", -1))
        KeystoreSpUtil.resetEcKeystoreFlag(context)
        assertEquals(0, prefs.getInt("ucs_ec_keystore_sp_key_t", -1))
        // Holds at the SDK level the test runs on.
        assertTrue(KeystoreSpUtil.isNougatOrLater())
    }
}
