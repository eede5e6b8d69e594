/*
 * Shows one received notification on a Compose screen. Callers start it through a companion
 * helper, which puts the notification in the "data" extra. The activity reads that extra, passes
 * it to the view model, marks it read and draws the screen from it. It does this both when created
 * and when a new intent arrives. Leaving through back or the up arrow logs an analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.ui.theme.WeatherWalaTheme
import com.torsatro.pakweather.weathertoday.models.ReceivedNotification

class ActivityViewNotification: AppCompatActivity() {
    companion object {
        /**
         * Started for a result with request code 345, so the calling activity gets an
         * onActivityResult call when this screen closes. The Context overload below starts it
         * without a result. An Activity argument picks this overload because it is the more
         * specific type.
         */
        fun open(activity :Activity, notification: ReceivedNotification) {
            val i = Intent(activity, ActivityViewNotification::class.java)
            i.putExtra("data", notification)
            activity.startActivityForResult(i, 345)
        }
        fun open(context : Context, notification: ReceivedNotification) {
            val i = Intent(context, ActivityViewNotification::class.java)
            i.putExtra("data", notification)
            context.startActivity(i)
        }
    }

    lateinit var viewModel: VmViewNotification
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) returns the same VmViewNotification across configuration
        // changes, but init and readNotification still run again on every onCreate.
        viewModel = ViewModelProvider(this).get(VmViewNotification::class.java)
        val notification = intent.getParcelableExtra<ReceivedNotification>("data")
        AnalyticsType.ALERTS_OPEN.log()
        viewModel.init(notification)
        viewModel.readNotification()

        setContent {
            WeatherWalaTheme {
                // A missing extra leaves the themed content empty, yet init above has already been
                // given null.
                if (notification != null) {
                    ScreenNotificationView(notification = notification, viewModel)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val notification = intent?.getParcelableExtra<ReceivedNotification>("data")
        // Repeats the onCreate steps in the same order, so the screen is rebuilt for the newly
        // delivered notification.
        viewModel.init(notification)
        viewModel.readNotification()
        setContent {
            WeatherWalaTheme {
                if (notification != null) {
                    ScreenNotificationView(notification = notification, viewModel)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through onBackPressed so both exits log the same back event.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsType.ALERTS_DETAILS_BACK.log()
    }
}
