package config

import android.content.Context
import app.api.mapper.ConfigServiceHolder
import app.api.mapper.ResponseConfigMapper
import app.common.FlatMapper
import app.common.applySchedulers
import app.mvp.EmptyObserver

/**
 * Fetches the server's settings for a logged-in user and keeps them in [config].
 */
class AppConfig {

    fun init(context: Context) {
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
        const val VERSION = "1.2.3"

        @Volatile
        var config: Config? = null
    }
}
