/*
 * Builds MyMessagingService with Robolectric, hands it a RemoteMessage data map as FCM would, and
 * reads the content intent of the one notification it posts. Alert pushes must target
 * ActivityViewNotification with a ReceivedNotification, and quick pushes must target
 * ActivityStarter with a QuickNotification. The last test launches the starter with that intent
 * and checks that it forwards the notification once, and not again after recreation.
 */
package com.torsatro.pakweather.weathertoday.alerts

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.torsatro.pakweather.weathertoday.ActivityNotificationAlert
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.notification.ActivityViewNotification
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import com.torsatro.pakweather.weathertoday.utills.MyMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J27–J28: a push handed to the messaging service as FCM would, then its notification tapped. */
@RunWith(AndroidJUnit4::class)
class PushAlertsTest {
    private val backend = TestBackend.backend // points the app at the stand-in before the starter runs
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Hands [data] to the service and returns the intent of the notification it posted. */
    private fun push(data: Map<String, String>): Intent {
        // create() runs the service's onCreate before a message is handed to it, as the platform
        // would.
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Each test pushes once, so anything other than a single posted notification means the
        // service posted none or more than one.
        assertEquals(1, posted.size)
        // savedIntent is the intent wrapped by the notification's pending intent, which is what a
        // tap would launch.
        return shadowOf(posted[0].contentIntent).savedIntent
    }

    @Test
    fun alertPushOpensAlertDetails() {
        val intent = push(mapOf("type" to "Alerts", "_id" to "65a1b2c3d4e5f6a7b8c9d0e1", "title" to "Heavy rain",
            "body" to "Flooding expected", "severity" to "high", "polygon" to "[{\"lat\":33.6,\"lng\":73.0}]"))
        assertEquals(ActivityViewNotification::class.java.name, intent.component?.className)
        val alert = intent.getParcelableExtra<ReceivedNotification>("data")!!
        assertEquals("Heavy rain" to "Flooding expected", alert.title to alert.body)
    }

    @Test
    fun alertPushWithoutAnAreaStillNotifies() {
        val alert = push(mapOf("type" to "Alerts", "_id" to "65a1b2c3d4e5f6a7b8c9d0e2", "title" to "Heat wave",
            "body" to "Stay indoors", "severity" to "low")).getParcelableExtra<ReceivedNotification>("data")!!
        // A push without a "polygon" entry still produces a notification, and its polygon is null.
        assertEquals("Heat wave" to null, alert.title to alert.polygon)
    }

    @Test
    fun quickPushOpensStarterWhichShowsThePopUp() {
        val intent = push(mapOf("type" to "notifyQuick", "title" to "Rain alert", "body" to "Rain chance is above your limit",
            "notif_Data" to "{\"_id\":\"t1\",\"title\":\"Rain alert\",\"body\":\"Rain chance is above your limit\",\"type\":\"notifyQuick\"}"))
        assertEquals(ActivityStarter::class.java.name, intent.component?.className)
        assertEquals("Rain alert", intent.getParcelableExtra<QuickNotification>("data")!!.title)

        // Tapping it: the starter hands the quick notification on to the pop-up activity.
        ActivityScenario.launch<ActivityStarter>(intent).use {
            // nextStartedActivity takes the intent off Robolectric's queue of started activities,
            // so a later call sees only starts made after this one.
            val next = shadowOf(context as android.app.Application).nextStartedActivity
            assertEquals(ActivityNotificationAlert::class.java.name, next.component?.className)
            assertEquals("Rain alert", next.getParcelableExtra<QuickNotification>("data")!!.title)
            // recreate hands the activity a saved state, so its onCreate skips forwarding and no
            // new start is queued.
            it.recreate() // a rotation: the pop-up is not opened again
            assertNull(shadowOf(context as android.app.Application).nextStartedActivity)
        }
    }
}
