/*
 * Creates Android Handlers for a Looper, asynchronous when asked, and on first access tries to
 * wrap an async main-looper Handler in a MainHandler. Any Throwable from that attempt is
 * swallowed, so object initialization does not fail there.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHelper {
  init {
    try {
      MainHandler(createHandler(Looper.getMainLooper(), true), null, false)
    } catch (e: Throwable) {
    }
  }

  @Volatile
  private var choreographer: Choreographer? = null


  @JvmStatic
  fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
      return Handler(looper)
    }
    // Handler.createAsync is public from API 28; older versions use the hidden async constructor
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val createAsyncMethod = Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
      return createAsyncMethod.invoke(null, looper) as Handler
    }
    // Below API 28, the three-argument constructor is tried with a true async flag; if it is
    // absent, a plain synchronous Handler is returned instead.
    return try {
      Handler::class.java
        .getDeclaredConstructor(
          Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        .newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
      Handler(looper)

    }

  }
}
