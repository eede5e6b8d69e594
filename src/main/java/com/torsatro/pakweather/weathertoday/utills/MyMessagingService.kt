/*
 * Receives Firebase push messages and turns each into a system notification whose tap opens an
 * activity. The message's type field picks the route: Alerts goes to handleAlerts, which opens
 * ActivityViewNotification with the parsed alert, while any other type goes to
 * handleQuickNotifications, which decodes a JSON payload and opens ActivityStarter. Both paths
 * build a PendingIntent carrying their data under the extra key data and hand it to
 * showSystemNotification, which styles and posts the notification.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ActivityStarter
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.notification.ActivityViewNotification
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification
import java.util.Random
import timber.log.Timber

class MyMessagingService : FirebaseMessagingService() {

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        Timber.tag("fcmToken").i("new token received")
    }

    override fun onMessageReceived(payload: RemoteMessage) {
        super.onMessageReceived(payload)
        try {
            // A missing type and any exception thrown on the quick-notification path both land in
            // the catch block, so such messages fall back to alert handling.
            if (payload.data.toMap()["type"] != null) {
                when (payload.data.toMap()["type"]) {
                    "Alerts" -> {
                        handleAlerts(payload)
                    }

                    else -> {
                        handleQuickNotifications(payload)
                    }
                }

            } else throw  Exception("not quick notification")
        } catch (e: Exception) {
            handleAlerts(payload)
        }
    }

    private fun handleQuickNotifications(payload: RemoteMessage) {
        // Only the notif_Data field is parsed as JSON; the notification's title and body come from
        // the separate title and body fields.
        val notification = Gson().fromJson(
            payload.data.toMap()["notif_Data"], QuickNotification::class.java
        )
        Timber.tag("Destination: ").e(ActivityStarter::class.java.name.toString())
        // One random value in 0..999 serves as both notification id and request code, so separate
        // quick notifications usually sit side by side instead of replacing each other.
        val randomInt = Random(System.currentTimeMillis()).nextInt(1000)
        val intent = createPendingIntent(
            this, ActivityStarter::class.java, notification, randomInt
        )
        // If title or body is absent, toString turns the null into the text null.
        showSystemNotification(
            payload.data["title"].toString(), payload.data["body"].toString(), intent, randomInt
        )
    }

    private fun handleAlerts(payload: RemoteMessage) {
        val notification = ReceivedNotification.fromPayload(payload)
        // This overload always uses request code 0, so with FLAG_UPDATE_CURRENT every alert for
        // this activity shares one PendingIntent whose extras are replaced by the latest alert's.
        val intent = createPendingIntent(
            this, ActivityViewNotification::class.java, notification
        )
        showSystemNotification(
            notification.title.toString(), notification.body.toString(), intent
        )
    }

    private fun showSystemNotification(
        title: String, body: String, pendingIntent: PendingIntent, id: Int? = null
    ) {
        val mBuilder =
            NotificationCompat.Builder(this, "notify_001").setSmallIcon(R.drawable.ic_torsatro_logo)
                .setAutoCancel(true).setGroup(null)
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(body)
        bigText.setBigContentTitle(title)
        bigText.setSummaryText(title)
        mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(title)
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        mBuilder.setStyle(bigText)
        val mNotificationManager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // From Android 8 a notification must belong to a channel; this high-importance channel is
        // created, repeating the call for the same id adds no second channel, and its id replaces
        // the one passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "Your_channel_id"
            val channel = NotificationChannel(
                channelId, "Channel human readable title", NotificationManager.IMPORTANCE_HIGH
            )
            mNotificationManager.createNotificationChannel(channel)
            mBuilder.setChannelId(channelId)
        }
        NotificationManagerCompat.from(this).apply {
            // Without an id the notification is posted as 9, so each alert replaces the previous
            // alert in the shade.
            notify(id ?: 9, mBuilder.build())
        }

        val notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        mBuilder.setSound(notifySound)
    }

    private fun <T : Parcelable> createPendingIntent(
        context: Context, activity: Class<*>, data: T, requestCode: Int? = null
    ): PendingIntent {
        val intent = Intent(context, activity)
        if (data != null) {
            intent.putExtra("data", data)
        }
        // FLAG_IMMUTABLE exists only from API 23, hence the branch; below 23 the request code is
        // always 0 whatever was passed.
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                requestCode ?: 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        return pi
    }

    private fun createPendingIntent(
        context: Context, activity: Class<*>, data: String?
    ): PendingIntent {
        val intent = Intent(context, activity)
        if (data != null) {
            intent.putExtra("data", data)
        }
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        return pi
    }
}
