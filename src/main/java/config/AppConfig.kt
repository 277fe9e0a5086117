/*
 * Starts the push service, then requests the settings for VERSION. The answer is unwrapped from
 * its envelope, mapped to a Config off the main thread and stored in the shared companion field.
 * That field stays null until onNext runs, so readers must allow for null.
 */
package config

import android.content.Context
import app.api.mapper.ConfigServiceHolder
import app.api.mapper.ResponseConfigMapper
import app.common.FlatMapper
import app.common.applySchedulers
import app.mvp.EmptyObserver
import com.igexin.sdk.PushManager

/**
 * Sets the app up for a logged-in user: starts the push service (its client id reaches GTIntentServiceImpl) and
 * fetches the server's settings into [config].
 */
class AppConfig {

    fun init(context: Context) {
        PushManager.getInstance().initialize(context)
        // Nothing here cancels the request. Calling init again starts another one, and whichever
        // answer arrives last replaces config.
        FlatMapper.flatServerRes(ConfigServiceHolder().service.getVersion(VERSION), ConfigResponse::class.java)
            .map(ResponseConfigMapper)
            .applySchedulers()
            .subscribe(object : EmptyObserver<Config>() {
                override fun onNext(t: Config) {
                    config = t
                }
            })
    }

    companion object {
        const val CHANNEL_NAME = "消息通知"
        /**
         * The version string sent with the settings request.
         */
        const val VERSION = "1.2.3"

        /**
         * Volatile, so readers on other threads see the Config written on the delivery thread.
         */
        @Volatile
        var config: Config? = null
    }
}
