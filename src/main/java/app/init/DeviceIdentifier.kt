/*
 * Makes sure a device id is stored under the key randomUUID, then starts crash reporting. The id
 * is ANDROID_ID when it is readable and non-empty, otherwise a random short id; a value that is
 * already stored is kept.
 */
package app.init

import android.provider.Settings
import app.common.AppContextHolder
import app.log.Logger
import app.support.KvStore
import com.tencent.bugly.crashreport.CrashReport
import java.util.UUID

object DeviceIdentifier {


  @JvmStatic
  fun generateFakeId(): String {
    // A UUID string is 8-4-4-4-12 hex groups, so the first 16 characters are 8 hex digits, a
    // hyphen, 4 hex digits, a hyphen and 2 hex digits.
    val fakeId = UUID.randomUUID().toString().substring(0, 16)
    Logger.debug("fakeId -> $fakeId")
    return fakeId
  }

  @JvmStatic
  fun initCrashReport() {
    val randomUUID = KvStore.getString2("randomUUID")
    if (randomUUID.isEmpty()) {
      // Prefer ANDROID_ID, fall back to a random id when it is unavailable
      val deviceId = try {
        val id = Settings.Secure.getString(AppContextHolder.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        if (id == null || id.isEmpty()) {
          generateFakeId()
        } else {
          Logger.debug("android Id -> $id")
          id
        }
      } catch (e: Exception) {
        generateFakeId()
      }
      KvStore.putString2("randomUUID", deviceId)
    }
    // Crash reporting starts on every call, whether or not the id was just created.
    CrashReport.initCrashReport(AppContextHolder.getAppContext(), "YOUR_BUGLY_APP_ID", false);
  }

}
