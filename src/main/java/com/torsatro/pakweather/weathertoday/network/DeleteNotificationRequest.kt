/*
 * Invoking this sends the map to the deleteUserNotifications service call.
 */
package com.torsatro.pakweather.weathertoday.network

internal class DeleteNotificationRequest(
    private val map: HashMap<String, String>
) {
    suspend operator fun invoke() = Repository.appWebService.deleteUserNotifications(map)
}
