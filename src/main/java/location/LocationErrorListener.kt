/*
 * A stateless singleton. Only the exception's message is logged, and a null message appears as
 * "null".
 */
package location

import app.log.Logger
import com.huawei.hmf.tasks.OnFailureListener

/**
 * Logs a location request that could not start.
 */
object LocationErrorListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.debug("requestLocationUpdates onFailure:" + e.message)
    }
}
