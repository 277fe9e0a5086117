/*
 * A stateless singleton, so one instance serves every request. The Void result carries nothing and
 * is ignored.
 */
package listeners

import app.log.Logger
import com.huawei.hmf.tasks.OnSuccessListener

/**
 * Logs that a location update request was accepted; the fix itself arrives through its callback.
 */
object LogSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        Logger.d("requestLocationUpdates onSuccess")
    }
}
