/*
 * Declares the destination of the notification view, which takes a NotificationData and an Int
 * task_id, both optional query parameters with defaults. invoke joins them as
 * ?notificationData=...&task_id=..., with notificationDataNavType encoding the data. The declared
 * defaults let a route that leaves either out still match. argsFrom rebuilds NavArgs from a Bundle
 * or SavedStateHandle, and Content forwards both values to ScreenNotificationView.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenNotificationView
import com.torsatro.pakweather.weathertoday.compose.navtype.notificationDataNavType
import com.torsatro.pakweather.weathertoday.network.response.NotificationData

object ScreenNotificationViewDestination : TypedDestination<ScreenNotificationViewDestination.NavArgs> {

    /**
     * Passes both fields by position, data first, in the order the operator invoke declares them.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(notificationData, task_id)
    }

    operator fun invoke(
        notificationData: NotificationData = NotificationData(),
        task_id: Int = -1,
    ): Direction {
        // With only task_id = 7 given, the route ends in &task_id=7 and notificationData carries a
        // serialized default-constructed NotificationData().
        return Direction(
            route = "$baseRoute" +
                    "?notificationData=${notificationDataNavType.serializeValue(notificationData)}" +
                    "&task_id=${DestinationsIntNavType.serializeValue(task_id)}"
        )
    }

    override val baseRoute: String = "screen_notification_view"

    override val route: String = "$baseRoute?notificationData={notificationData}&task_id={task_id}"

    /**
     * notificationData's default is a new NotificationData(), so a missing parameter gives a
     * default-constructed object, never null.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("notificationData") {
                type = notificationDataNavType
                defaultValue = NotificationData()
            },
            navArgument("task_id") {
                type = DestinationsIntNavType
                // -1 is what task_id becomes whenever the caller passes none; invoke and NavArgs
                // use the same default, so all three must change together.
                defaultValue = -1
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (notificationData, task_id) = navArgs
        ScreenNotificationView(
            notificationData = notificationData,
            task_id = task_id
        )
    }

    /**
     * Each field is read on its own and throws only if it can't be read at all, which the declared
     * defaults otherwise prevent.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            notificationData = notificationDataNavType.safeGet(bundle, "notificationData")
                ?: throw RuntimeException("'notificationData' argument is not mandatory and not nullable but was not present!"),
            task_id = DestinationsIntNavType.safeGet(bundle, "task_id")
                ?: throw RuntimeException("'task_id' argument is not mandatory and not nullable but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            notificationData = notificationDataNavType.get(savedStateHandle, "notificationData")
                ?: throw RuntimeException("'notificationData' argument is not mandatory and not nullable but was not present!"),
            task_id = DestinationsIntNavType.get(savedStateHandle, "task_id")
                ?: throw RuntimeException("'task_id' argument is not mandatory and not nullable but was not present!"),
        )

    data class NavArgs(
        val notificationData: NotificationData = NotificationData(),
        val task_id: Int = -1,
    )
}
