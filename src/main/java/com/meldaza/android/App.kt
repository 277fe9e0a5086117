/*
 * Sets up process-wide state when the application starts: screen adaptation in millimetre units,
 * the shared context and resources, the key-value store, optional crash reporting and the network
 * provider. Crash reporting starts only when the "privacy" flag is stored as true. A
 * RetrofitHolder with a RequestInterceptor is registered under key 0 in the shared ApiProxyFactory
 * registry, and any earlier provider there is logged and replaced. Default refresh header and
 * footer creators are set once, when the class is initialized.
 */
package com.meldaza.android

import android.app.Application
import android.content.Context
import app.api.ApiProxyFactory
import app.common.AppContextHolder
import app.init.DeviceIdentifier
import app.location.LocationSettingsChecker
import app.location3.LocationCheckFailureHandler
import app.log.Logger
import app.network.RequestInterceptor
import app.network.RetrofitHolder
import app.support.KvStore
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

class App : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        AutoSizeConfig.getInstance().unitsManager
            .setSupportDP(false)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.MM);//允许使用毫米为单位适配

        AppContextHolder.appContext = this
        AppContextHolder.appResource = resources

        val mmkv =
            KvStore.instance
        //MMKV初始化
        MMKV.initialize(this)

        // This read comes after MMKV.initialize has run.
        if (mmkv.getBoolean("privacy")) {
            DeviceIdentifier.initCrashReport()
        }

        // The system property "app.baseUrl" points the app at another backend (tests, the start command).
        val config = RetrofitHolder.Config(System.getProperty("app.baseUrl", "https://api.example/reservationInterface/"))
        // The interceptor is added before the config is handed to RetrofitHolder.
        config.interceptors.add(RequestInterceptor())
        val provider = RetrofitHolder(config)
        // 以KEY 0注册ApiProvider，已有的会被覆盖
        val registry = ApiProxyFactory.registry
        // The lookup, warning and put form one step for any code that also locks on registry.
        synchronized(registry) {
            val existing = registry.providers.get(0)
            if (existing != null) {
                Logger.e("Already register an ApiProvider[$existing] for KEY[0], and it will be covered by ApiProvider[$provider]")
            }
            // The put replaces any earlier entry, so the last provider registered under key 0
            // wins.
            registry.providers.put(0, provider)
        }
    }


    companion object {
        /**
         * This runs in the class's static initialization, before any App instance is created, so
         * the defaults apply to every refresh layout built later.
         */
        init {

            SmartRefreshLayout.setDefaultRefreshHeaderCreator(LocationSettingsChecker.HEADER_CREATOR)

            SmartRefreshLayout.setDefaultRefreshFooterCreator(LocationCheckFailureHandler.FOOTER_CREATOR)
        }
    }

}
