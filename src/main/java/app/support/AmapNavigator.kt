/*
 * When invoked, launches route planning to a Destination in an external navigation app. It first
 * checks that the app's package is installed and shows a toast if it is not. Otherwise it builds a
 * route-plan URI and starts an intent bound to that package.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.common.appContext
import app.common.getString2
import app.common.toast
import com.meldaza.android.R

class AmapNavigator(context: Context, destination: Destination) : () -> Unit {

    private val context = context
    private val destination = destination

    override fun invoke() {
        val packageManager: PackageManager = appContext.packageManager
        val info: ApplicationInfo?
        var installed = false
        // getApplicationInfo throws NameNotFoundException for a missing package, which leaves
        // installed false.
        try {
            info = packageManager.getApplicationInfo("com.autonavi.minimap", 0)
            if (info != null) installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (!installed) {
            toast("请先安装高德地图客户端")
        } else {
            // The name is URL-encoded, so "A B" becomes "A%20B"; a null name gives an empty dname.
            val uri = StringBuffer("amapuri://route/plan/").append(
                "?sourceApplication=${getString2(R.string.app_name)}&" +
                        "dlat=${destination.getLatitude()}&" +
                        "dlon=${destination.getLongitude()}&" +
                        "dname=${Uri.encode(destination.name ?: "")}&" +
                        "dev=0"
            )
            val intent = Intent()
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage("com.autonavi.minimap")
            intent.data = Uri.parse(uri.toString())
            context.startActivity(intent)
        }
    }
}
