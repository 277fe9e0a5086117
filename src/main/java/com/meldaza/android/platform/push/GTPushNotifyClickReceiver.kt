/*
 * Handles the broadcast sent when a push notification is tapped. It reads the TaskMessage and the
 * id that GTIntentServiceImpl put into the Intent, reports feedback code 60002 for that task and
 * message, and cancels the notification, which was posted as ongoing.
 */
package com.meldaza.android.platform.push

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.AppContextHolder
import app.log.Logger
import app.model.TaskMessage
import com.igexin.sdk.PushManager

/**
 * 个推通知栏项点击广播
 *
 * 处理个推消息的点击事件
 */
class GTPushNotifyClickReceiver : BroadcastReceiver() {

    /**
     * 处理个推消息的点击事件
     *
     * 上报点击回执并取消对应的通知
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        val extras = intent.extras ?: return
        val data = extras.getParcelable<TaskMessage>("notify_data") ?: return
        // If "notify_id" is missing it reads as 0, and cancel then targets id 0.
        val id = extras.getInt("notify_id")

        Logger.ROOT.v("点击通知 -> notifyId : $id , $data")

        // 上报消息点击回执
        PushManager.getInstance().sendFeedbackMessage(AppContextHolder.getAppContext(), data.taskId, data.msgId, 60002)

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        nm?.cancel(id)
    }

}
