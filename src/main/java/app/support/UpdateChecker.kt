/*
 * Checks the server for a newer app version and, if one is found, shows a dialog whose button runs
 * MarketOpenListener. The request is built inside flatMap, unwrapped by FlatMapper, mapped to
 * VersionInfo and given the shared schedulers. Only versions that pass the filter reach onData.
 * Error dialogs appear only when the caller asks for them.
 */
package app.support

import android.content.Context
import app.api.error.ApiError
import app.api.error.ApiException
import app.api.mapper.ConfigServiceHolder
import app.api.mapper.ResponseConfigMapper
import app.api.model.VersionInfo
import app.api.model.VersionService
import ui.AnnotationMessages
import app.common.FlatMapper
import app.common.SchedulerDefaults
import app.common.getString2
import app.mvp.ErrorHandlingObserver
import com.meldaza.android.R
import config.AppConfig
import io.reactivex.rxjava3.core.Observable
import text.span.SpanConfig
import text.span.SpanTextBuilder
import ui.dialog.AppDialog

class UpdateChecker(requestState: RequestState, messages: AnnotationMessages?) {

    /**
     * Must be assigned before a result arrives: onData builds the dialog with it, and
     * MarketOpenListener and DialPhoneListener read it through owner.
     */
    lateinit var context: Context

    fun checkUpdate(showErrorDialog: Boolean) {
        val checkInfo = AppConfig.VERSION
        Observable.just(ConfigServiceHolder()).flatMap { factory ->
            SchedulerDefaults.applySchedulers(
                FlatMapper.flatServerRes(factory.service.getVersion(checkInfo), VersionService::class.java)
                    .map(ResponseConfigMapper)
            )
        }
            .filter {
                // A null versionCode counts as "0" and is dropped; "124" passes while "123" does
                // not. A non-numeric code makes toInt throw, which RxJava delivers as an error.
                val version = it.versionCode ?: "0"
                version.toInt() > 123
            }.subscribe(object : ErrorHandlingObserver<VersionInfo>(null) {
                override fun onData(t: VersionInfo) {
                    val spannable = SpanTextBuilder().apply {
                        append(
                            "最新版本：v" + t.versionName + "\n\n",
                            SpanConfig.StyleConfig()
                        )
                        append("更新内容：\n", SpanConfig.StyleConfig())
                        // A null description falls back to a fixed default text.
                        append(t.description ?: "修复已知问题", SpanConfig.StyleConfig())
                    }.build()
                    val builder = AppDialog.Builder(this@UpdateChecker.context)
                    builder.title(getString2(R.string.found_new_version))
                    builder.content(spannable)
                    // These params turn off cancel, the cancel button, close and outside-touch
                    // dismissal, leaving the update button as the dialog's only exit.
                    builder.params.apply {
                        okButtonVisible = true
                        cancelable = false
                        cancelButtonVisible = false
                        cancelOnTouchOutside = false
                        closeVisible = false
                    }
                    builder.okButton(getString2(R.string.update_now), MarketOpenListener(this@UpdateChecker))
                    builder.create().show()
                }

                override fun showError(error: ApiError) {
                    if (showErrorDialog) super.showError(error)
                }

                override fun showApiError(error: ApiException) {
                    if (showErrorDialog) super.showApiError(error)
                }
            })
    }
}
