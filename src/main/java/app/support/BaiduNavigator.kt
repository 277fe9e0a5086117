/*
 * When invoked, starts driving directions to a Destination in an external map app, after checking
 * that its package is installed. If the package is missing, a toast is shown instead.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.common.appContext
import app.common.toast

class BaiduNavigator(context: Context, destination: Destination) : () -> Unit {

    private val context = context
    private val destination = destination
    override fun invoke() {
        val packageManager: PackageManager = appContext.packageManager
        val info: ApplicationInfo?
        var installed = false
        try {
            info = packageManager.getApplicationInfo("com.baidu.BaiduMap", 0)
            if (info != null) installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (!installed) {
            toast("请先安装百度地图客户端")
        } else {
            // Coordinates go latitude first and are marked as gcj02. For example, latitude 39.9
            // and longitude 116.4 give destination=39.9,116.4. src carries this app's package
            // name.
            val uri = StringBuffer("baidumap://map/direction")
                .append("?destination=" + destination.getLatitude() + ',' + destination.getLongitude())
                .append("&coord_type=gcj02")
                .append("&mode=driving")
                .append("&src=${appContext.packageName ?: ""}")
            val intent = Intent()
            intent.data = Uri.parse(uri.toString())
            context.startActivity(intent)
        }
    }
}
