/*
 * Clears the static VdrLocationAlgoWrapper.a_5 field and the SessionHolder instance, then builds
 * two LocationHolders. The test checks that both share one session holder and that
 * LocationHolder.algorithm is the very object held in a_5, keeping the first holder's code.
 */
package location

import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import session.SessionHolder

class LocationHolderTest {

    @Test
    fun holdersShareOneAlgorithmAndOneSession() {
        VdrLocationAlgoWrapper.a_5 = null
        SessionHolder.instance = null
        val first = LocationHolder(null, "first")
        val second = LocationHolder(null, "second")
        assertSame(first.sessionHolder, second.sessionHolder)
        assertSame(VdrLocationAlgoWrapper.a_5, LocationHolder.algorithm)
        // The second holder reuses the algorithm, so the code stays the one given first.
        assertEquals("first", LocationHolder.algorithm.code)
    }
}
