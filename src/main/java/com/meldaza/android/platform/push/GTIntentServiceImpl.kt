/*
 * Receives callbacks from the push SDK. A new client ID is saved in KvStore under "cid" and, when
 * the "login" flag is set, sent to the server with the stored phone number. Each pass-through
 * message is decoded from UTF-8, reported with feedback code 60001, parsed as Bulletin JSON and
 * shown as an ongoing notification. Tapping that notification sends a broadcast to
 * GTPushNotifyClickReceiver with the notification id and the TaskMessage, so it can report the
 * click and cancel the same notification.
 */
package com.meldaza.android.platform.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.api.ApiProxyFactory
import app.common.AppContextHolder
import app.common.SchedulerDefaults
import common.mapToHomeData
import app.log.Logger
import app.model.Bulletin
import app.model.TaskMessage
import app.mvp.EmptyObserver
import app.support.GsonHolder
import app.support.KvStore
import androidx.core.app.NotificationCompat
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.meldaza.android.R
import config.AppConfig
import service.LoginService

/**
 * 个推推送消息接收服务
 */
class GTIntentServiceImpl : GTIntentService() {

    /**
     * 获取 ClientID
     *
     * 保存 ClientID，已登录时将手机号与 ClientID 提交到服务端
     */
    override fun onReceiveClientId(context: Context, clientId: String?) {
        Logger.ROOT.v("receive clientId -> $clientId")

        // 保存 ClientID
        KvStore.instance.apply {
            // A null clientId is stored as an empty string, so "cid" is overwritten on every
            // callback.
            putString2("cid", clientId ?: "")

            if (KvStore.instance.getBoolean("login")) {
                val service = ApiProxyFactory.instance.create(clazz = LoginService::class.java)
                // "cid" reads back the value written just above. getString("phone")!! throws
                // NullPointerException if the login flag is set but no phone is stored.
                SchedulerDefaults.applySchedulers(service.bindCid(getString("phone")!!, getString("cid")!!)
                    .mapToHomeData()).subscribe(EmptyObserver())
            }
        }
    }

    /**
     * 获取透传消息，并以通知的形式展示
     */
    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage?) {
        // Without a message or a context, the message is dropped: no feedback is sent and no
        // notification is shown.
        if (message == null) return
        if (context == null) return

        // 默认返回值为字节数组，需要转为字符串
        val payload = String(message.payload, Charsets.UTF_8)
        val taskId = message.taskId
        val msgId = message.messageId
        // TaskMessage travels as an Intent extra and the receiver reads it with getParcelable, so
        // it must stay Parcelable.
        val data = TaskMessage(msgId, taskId, payload)

        Logger.ROOT.v("收到的推送数据 -> $data")

        // 上报消息到达回执
        PushManager.getInstance().sendFeedbackMessage(AppContextHolder.getAppContext(), taskId, msgId, 60001)

        // The id is the current time in whole seconds; for example, 5999 ms gives 5. Two messages
        // within the same second share an id, so the second one replaces the first notification
        // and, through FLAG_UPDATE_CURRENT, the extras of its PendingIntent.
        val id = (System.currentTimeMillis() / 1000).toInt()

        // 点击通知时发送的广播
        val intent = Intent(context, GTPushNotifyClickReceiver::class.java)
            .putExtra("notify_id", id)
            .putExtra("notify_data", data)

        // 创建一个下拉通知栏项的意图
        // The notification id as request code gives each notification its own PendingIntent and extras.
        val pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // 展示通知
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (nm != null) {
            // The channel id "default" must match the channel created below on Android O and
            // later. Creating it again on every message is allowed by the platform.
            val builder = NotificationCompat.Builder(context, "default")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建通知渠道
                val channel = NotificationChannel("default", AppConfig.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                nm.createNotificationChannel(channel)
                builder.setChannelId("default")
            }

            Logger.ROOT.v("展示通知 NotifyId : $id")
            val raw = data.payload
            // A payload that is not valid Bulletin JSON makes fromJson throw, and no notification
            // is posted. A null title or content is shown as empty text.
            val bulletin = GsonHolder.gson.fromJson(raw, Bulletin::class.java)

            builder.setContentIntent(pi)
            builder.setContentTitle(bulletin.title ?: "")
            builder.setContentText(bulletin.content ?: "")
            builder.setTicker(AppContextHolder.getString(R.string.app_name))

            // 当这个标志在setFlags方法中被置位时，这个标志的通知中的通知通知不自动清除，
            // 如目前点击，通知消息还在，直到发生取消或删除通知。
            builder.setOngoing(true)

            // 通知上显示 APP LOGO
            builder.setSmallIcon(R.mipmap.icon_logo)

            // 下拉通知列表显示的大图标，按图标原始尺寸转为 Bitmap
            val drawable = AppContextHolder.getAppResource().getDrawable(R.mipmap.icon_logo)
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            var bitmap: Bitmap
            // The large icon is the logo at its intrinsic size. A BitmapDrawable's bitmap is
            // reused when it already has that size and is scaled otherwise. Any other drawable is
            // drawn into a new ARGB_8888 bitmap.
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                bitmap = if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                    drawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                }
            } else {
                val bounds = drawable.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                // createBitmap throws if the drawable reports no positive intrinsic width or
                // height.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The bounds are saved before drawing and restored after it, so the drawable keeps
                // the bounds it had.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(left, top, right, bottom)
            }

            // 低版本系统上将大图标缩小到允许的最大尺寸内
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                val resources = builder.mContext.resources
                val maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                val maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                    // Both sides are scaled by the smaller ratio, which keeps the aspect ratio.
                    // For a 64x64 limit, a 192x144 bitmap gives min(64/192, 64/144) = 0.333 and
                    // becomes 64x48. Math.max(1, …) keeps the divisor nonzero.
                    val scale = Math.min(
                        maxWidth.toDouble() / Math.max(1, bitmap.width),
                        maxHeight.toDouble() / Math.max(1, bitmap.height)
                    )
                    bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.ceil(bitmap.width * scale).toInt(),
                        Math.ceil(bitmap.height * scale).toInt(),
                        true
                    )
                }
            }
            builder.setLargeIcon(bitmap)

            // 只提醒一次
            builder.setOnlyAlertOnce(true)

            // 展示通知
            nm.notify(id, builder.build())
        }

    }

}
