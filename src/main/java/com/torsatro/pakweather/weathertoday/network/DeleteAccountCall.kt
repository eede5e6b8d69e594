/*
 * Thin suspend wrapper delegating account deletion to Repository's web service.
 */
package com.torsatro.pakweather.weathertoday.network

internal suspend fun deleteAccountCall(userId: String) =
    Repository.appWebService.deleteAccount(userId)
