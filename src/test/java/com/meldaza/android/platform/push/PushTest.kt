/*
 * Checks the push flow end to end in Robolectric. After login, the client id given by PushManager
 * is stored in KvStore and bound on the backend. A transmitted message becomes a notification, and
 * clicking it records feedback and removes it. boundCid queries the backend directly with the
 * stored token, so it tests what the server holds rather than what the app kept. The
 * two-notification test proves each click acts on its own task and message.
 */
package com.meldaza.android.platform.push

import android.app.Notification
import android.app.NotificationManager
import app.support.KvStore
import com.google.gson.JsonParser
import com.igexin.sdk.PushManager
import com.meldaza.android.AppTest
import com.meldaza.android.logIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class PushTest : AppTest() {

    /** The client id that the backend holds for customer 1, asked with the stored session. */
    private fun boundCid(): String? {
        // A plain HTTP call carrying the token header, made outside the app's client, so nothing
        // the app caches can answer it.
        val connection = URL(backend.baseUrl() + "customer/info?userId=1").openConnection() as HttpURLConnection
        connection.setRequestProperty("token", KvStore.getString2("token"))
        // The cid field is absent until the client is bound, and then this returns null.
        val data = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
        return data["cid"]?.asString
    }

    @Test
    fun theClientIdIsStoredAndBoundToTheLoggedInCustomer() {
        logIn("13800000001")
        // Both conditions are polled together because the cid is stored locally and bound on the
        // server as separate steps.
        waitUntil { KvStore.getString2("cid").isNotEmpty() && boundCid() != null }
        assertEquals(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()), KvStore.getString2("cid"))
        assertEquals(KvStore.getString2("cid"), boundCid())
    }

    @Test
    fun aMessageShowsANotificationWhoseClickIsReportedAndClearsIt() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        // The payload is JSON whose title and content become the notification's title and text.
        PushManager.getInstance().transmit(app, "task1", "msg1", """{"title":"到货通知","content":"请到门店自提"}""".toByteArray())
        idle()
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("到货通知", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("请到门店自提", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        idle()
        // The feedback entry joins the task id, message id and 60002 with colons.
        assertTrue(PushManager.getInstance().feedback.contains("task1:msg1:60002"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun eachOfTwoNotificationsReportsAndClearsItsOwnMessage() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        PushManager.getInstance().transmit(app, "task3", "msg3", """{"title":"到货通知","content":"一号"}""".toByteArray())
        idle()
        // The next message comes a second later.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 50)
        PushManager.getInstance().transmit(app, "task4", "msg4", """{"title":"到货通知","content":"二号"}""".toByteArray())
        idle()
        val older = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "一号" }
        older.contentIntent.send()
        idle()
        assertTrue(PushManager.getInstance().feedback.contains("task3:msg3:60002"))
        // Clicking the older notification records only its own message and leaves the newer one
        // showing.
        assertFalse(PushManager.getInstance().feedback.contains("task4:msg4:60002"))
        assertEquals("二号", shadowOf(manager).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
