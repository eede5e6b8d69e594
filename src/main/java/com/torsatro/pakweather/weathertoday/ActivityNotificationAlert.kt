/*
 * Shows a notification as a dialog over a dimmed, full-screen backdrop, driven by a
 * QuickNotification parcel in the "data" extra. Callers start it through open; onCreate reads the
 * launching intent, onNewIntent reads any later one, and both build the same Compose tree.
 * Dismissing the dialog finishes the activity. A local receiver for "on_quick_notif" is registered
 * only while the activity is resumed.
 */
package com.torsatro.pakweather.weathertoday

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.alerts.popups.DialogNotifyQuick
import com.torsatro.pakweather.weathertoday.compose.alerts.popups.DialogNotifyReport
import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme
import timber.log.Timber

class ActivityNotificationAlert : AppCompatActivity() {

    /**
     * Lives only between onResume and onPause, and reads the same "data" extra as the launching
     * intent.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getParcelableExtra<QuickNotification>("data")?.also {
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Read from the new intent rather than the activity's stored one, so the redrawn dialog
        // shows the latest notification.
        val provided = intent.getParcelableExtra<QuickNotification>("data")
        Timber.tag("ANA: ").d("onNewIntent() called")
        setContent {
            WeatherWalaTheme {
                Box(
                    modifier = Modifier
                        .background(color = Color.Black.copy(alpha = 0.4f))
                        .fillMaxSize()
                ) {
                    // Only the "notifyReport" type gets the report dialog; any other type, or a
                    // missing extra, goes to DialogNotifyQuick.
                    if (provided?.type == "notifyReport") {
                        DialogNotifyReport(onDismissRequest = {
                            finish()
                        }, quickNotification = provided)
                    } else {
                        DialogNotifyQuick({
                            finish()
                        }, provided)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Zero resources suppress the exit transition so the overlay vanishes without animation.
        overridePendingTransition(0, 0)
        // Pairs with the registration in onResume, so no broadcasts arrive until the activity
        // resumes again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the next line, removes both the activity transition and window animations so the
        // dialog appears at once.
        overridePendingTransition(0, 0)
        window.setWindowAnimations(0)
        val provided = intent.getParcelableExtra<QuickNotification>("data")
        setContent {
            WeatherWalaTheme {
                Box(
                    modifier = Modifier
                        .background(color = Color.Black.copy(alpha = 0.4f))
                        .fillMaxSize()
                ) {
                    if (provided?.type == "notifyReport") {
                        DialogNotifyReport(onDismissRequest = {
                            finish()
                        }, quickNotification = provided)
                    } else {
                        DialogNotifyQuick({
                            finish()
                        }, provided)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("on_quick_notif"))
    }

    companion object {
        fun open(context: Context, data: QuickNotification) {
            val intent = Intent(context, ActivityNotificationAlert::class.java)
            // Stored under "data", the key every reader in this class uses.
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
