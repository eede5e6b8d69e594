/*
 * Calls each family of Repository's callback methods against TestBackend.backend and checks both
 * what the callback received and what the backend recorded. Every test starts with guest(), which
 * registers a fresh guest and caches its response in CacheManager. got turns an ApiResult into a
 * Got value, and await blocks the test thread, idling the main looper, until a callback fires or
 * 20 s pass. The last two tests change shared client state (expired or revoked tokens, and
 * BaseUrls.host pointed at a silent socket) and restore the host and client in finally.
 */
package com.torsatro.pakweather.weathertoday.network

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torsatro.pakweather.weathertoday.compose.TestBackend
import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.compose.models.UpdateFcmReq
import com.torsatro.pakweather.weathertoday.compose.start.models.RequestVerifyOTP
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.Id
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.models.ToggleNotifReq
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import com.torsatro.pakweather.weathertoday.network.requests.AlertSentimentRequest
import com.torsatro.pakweather.weathertoday.network.requests.DeleteFavLocationRequest
import com.torsatro.pakweather.weathertoday.network.requests.EditUserRequest
import com.torsatro.pakweather.weathertoday.network.requests.FeedbackRequest
import com.torsatro.pakweather.weathertoday.network.requests.ScriptRequest
import com.torsatro.pakweather.weathertoday.network.requests.UpdateLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.BaseNotification
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse
import com.torsatro.pakweather.weathertoday.network.response.Locality
import com.torsatro.pakweather.weathertoday.network.response.ScriptResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Each call family of the real Repository against the backend stand-in, through the app's own
 * clients (Basic logins of BasicLogins, the user's token), plus the paths the screens rest on: an
 * expired token refreshed once, an HTTP error and a timeout reaching onError.
 */
@RunWith(AndroidJUnit4::class)
class RepositoryTest {
    private val backend = TestBackend.backend

    /** What an ApiResult received: onSuccess's values, or onError's message and [code]. */
    private data class Got<T>(val data: T?, val message: String?, val success: Boolean?, val code: Int? = null)

    /** Waits for [start]'s callback (OkHttp threads, then the main looper, which is idled here). */
    private fun <R : Any> await(start: ((R) -> Unit) -> Unit): R {
        /**
         * AtomicReference, because the callback may set the value from another thread while this
         * one polls.
         */
        val result = AtomicReference<R>()
        start { result.set(it) }
        val end = System.currentTimeMillis() + 20_000
        /**
         * Every 10 ms it idles the main looper so callbacks posted there can run. The loop ends on
         * the first non-null value or after 20 s.
         */
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        /**
         * Callers never deliver null: got always passes a Got, and the script test turns a missing
         * body into a string.
         */
        return result.get() ?: throw AssertionError("no callback within 20 s")
    }

    private fun <T> got(call: (BaseRepository.ApiResult<T>) -> Unit): Got<T> = await { done ->
        call(object : BaseRepository.ApiResult<T> {
            override fun onSuccess(data: T?, message: String?, success: Boolean?) = done(Got(data, message, success))
            override fun onError(message: String, code: Int) = done(Got(null, message, null, code))
        })
    }

    /** A new guest's id, the guest saved as VmStarter saves it. */
    private fun guest(): String = got<UserResponse> { Repository.registerGuest("uid-" + UUID.randomUUID(), it) }
        .data!!.also(CacheManager::saveUserResponse).user!!._id!!

    /**
     * A random seven-digit suffix gives each test its own number, so OTP and package state from
     * other tests rarely collide.
     */
    private fun phone() = "0333" + (1_000_000..9_999_999).random()

    @Test
    fun userSession() {
        val id = guest()
        assertEquals(id, got<UserDto?> { Repository.getUser(id, it) }.data!!._id)
        val edited = got<UserDto> { Repository.editUser(EditUserRequest(id, name = "Ayesha", profession_id = "prof-1"), it) }.data!!
        // The edit sends only profession_id, and the response carries the resolved profession with
        // its English name.
        assertEquals("Farmer", edited.profession?.profession_Eng)
        assertEquals("Ayesha", backend.userById(id)!!.name)
        assertEquals("restricted", got<UserDto?> { Repository.logout(id, it) }.data!!.status)
        assertEquals(true, got<UserDto?> { Repository.delete(id, it) }.success)
        // The backend logs each request as method and path; deleting a user shows up as a POST to
        // the unsub path.
        assertTrue("POST /appv8/user/unsub" in backend.requests)
    }

    @Test
    fun otpBindsTheNumberAndPackagesStayUnpaidUntilTheCarrierConfirms() {
        val id = guest()
        val phone = phone()
        val otp = got<ResponseOTP> { Repository.generateOTP(RequestOTP(phone), it) }.data!!
        assertEquals(backend.otpFor(phone), otp.otp.toString())
        val verified = got<PackagesResponse> {
            Repository.verifyOtpOld(RequestVerifyOTP(otp.otp.toString(), phone, "Ayesha", id, otp.token, otp.carrier), it)
        }.data!!
        assertTrue(verified.packages.isNotEmpty())
        assertEquals(phone, backend.userById(id)!!.phone)

        // A null package_type means the verified number has no package yet.
        assertNull(got<PackagesResponse> { Repository.getPackages(phone, it) }.data!!.package_type)
        val unpaid = got<UserResponse> { Repository.changePackage(phone, 0, 1, apiResult = it) }
        // Until markPaid, changePackage answers with success false. After it, the second change
        // returns a token, and the backend records package type 2.
        assertEquals(false, unpaid.success)
        backend.markPaid(phone)
        assertTrue(got<UserResponse> { Repository.changePackage(phone, 0, 2, apiResult = it) }.data!!.authToken != null)
        assertEquals(2, backend.userById(id)!!.package_type)
    }

    @Test
    fun favouritesPlacesAndWeather() {
        val id = guest()
        val place = got<PlaceSearchResponse> { Repository.getPlaces("F-7", 33.7f, 73.0f, it) }.data!!.response.first()
        assertEquals("F-7 Markaz, Islamabad", place.address)
        val weather = got<WeatherLocationDTO> { Repository.getWeatherByLatLng("31.52", "74.35", Locality("Gulberg", "Lahore"), it) }.data!!
        assertTrue(weather.hourly!!.isNotEmpty() && weather.daily!!.isNotEmpty())

        val added = got<WeatherLocationDTO> { Repository.addFavLocation(place.toAddLocationRequest(id), it) }.data!!
        assertEquals(listOf(added._id), got<List<WeatherLocationDTO>> { Repository.getFavtLocations(id, it) }.data!!.map { it._id })
        // The result is ignored; the backend's list for the user must remain present but empty.
        got<Any> { Repository.deleteFavLocation(DeleteFavLocationRequest(id, added._id!!), it) }
        assertEquals(emptyList<Any>(), backend.favourites[id])
    }

    @Test
    fun triggers() {
        val id = guest()
        // first throws if no template has the id qn-rain, which fails the test before any trigger
        // is created.
        val template = got<List<QuickNotification>> { Repository.getQuickNotificationTemplates(it) }.data!!.first { it._id == "qn-rain" }
        val conditions = got<List<ConditionWeather>> { Repository.getWeatherConditions("quick-alert/get-weather-conditions", it) }.data!!
        assertEquals("Sunny", conditions.first().conditionEnglishDay)
        // The template's id is sent as the oid. The stored trigger gets its own _id, which the
        // edit and delete calls below use.
        got<Any> { Repository.createQnTrigger(CreateQnRequest("qn-rain", id, template.copy(isEnabled = true)), it) }
        val trigger = got<List<QuickNotification>> { Repository.getQnTriggers(id, it) }.data!!.single()
        assertEquals("qn-rain", trigger.oid)
        got<Any> { Repository.editQnTrigger(CreateQnRequest(trigger._id!!, id, trigger.copy(isEnabled = false)), it) }
        // single also asserts that the edit replaced the trigger rather than adding a second one.
        assertEquals(false, backend.triggers[id]!!.single()["isEnabled"])
        got<Any> { Repository.deleteQnTrigger(id, trigger._id!!, it) }
        assertEquals(emptyList<Any>(), backend.triggers[id])
    }

    @Test
    fun notifications() {
        val id = guest()
        val alertId = backend.addAlert(id, "Heavy rain", "Rain in Lahore tonight")
        // The listing is grouped: exactly one BaseNotification holding exactly one notification.
        val listed = got<List<BaseNotification>> { Repository.getNotifications(Id(id), it) }.data!!.single().notifications!!.single()
        assertEquals("Heavy rain", listed.notificationData?.title)
        got<Any> { Repository.readNotification(id, alertId, it) }
        got<Any?> { Repository.sentimentApi(AlertSentimentRequest(alertId, "helpful", id), it) }
        // After the read and the sentiment call, the backend holds status Viewed and sentiment
        // helpful for the alert.
        backend.notifications.single { it.id == alertId }.let { assertEquals("Viewed" to "helpful", it.status to it.sentiment) }
        got<Any> { Repository.deleteNotification(alertId, id, it) }
        assertTrue(backend.notifications.none { it.id == alertId })
    }

    @Test
    fun miscellany() {
        val id = guest()
        val phone = phone()
        assertEquals("Farmer", got<List<Profession>> { Repository.getProfessions(it) }.data!!.first().profession_Eng)
        assertEquals("yt-1", got<List<YoutubeVideo>> { Repository.getYoutubeLinks(it) }.data!!.first()._id)
        assertEquals(true, got<InAppUpdateResponse> { Repository.getAppUpdateInfo("9.9", it) }.data!!.isAllowedVersion)
        assertEquals(false, got<HashMap<String, String>?> { Repository.headerApi(it) }.success) // not on mobile data
        // getScript reports through ApiListener rather than ApiResult, so it is awaited directly.
        // A failure or a missing body reaches the cast below and fails the test there.
        val script = await<Any> { done ->
            Repository.getScript(ScriptRequest("Ayesha", "female", 31.52, 74.35, 20f, 30f, 1), object : ApiListener<ScriptResponse> {
                override fun onSuccess(body: ScriptResponse?) = done(body ?: "no body")
                override fun onFailure(error: Throwable) = done(error)
            })
        }
        assertEquals(true, (script as ScriptResponse).success)

        got<Any> { Repository.sendFeedback(FeedbackRequest(name = "Ayesha", message = "Great app", phone = phone), it) }
        got<Any> { Repository.updateFCM(UpdateFcmReq(fcm = "fcm-$id", id = id), it) }
        got<Any> { Repository.toggleNotification(ToggleNotifReq(phone, false), it) }
        got<Any> { Repository.updateCurrentLocation(UpdateLocationRequest(id, 31.52, 74.35), it) }
        // Each earlier call is checked through the backend record it left, since their callback
        // values are ignored.
        assertEquals("Great app", backend.feedback.last()["message"])
        assertEquals("fcm-$id", backend.fcmTokens[id])
        assertEquals(false, backend.genericNotifications[phone])
        assertEquals(31.52, backend.userLocations[id]!!["lat"])
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndARefusedRefreshReachesOnError() {
        val id = guest()
        // The first call runs with a working token, so the expiry below is what the next call
        // meets.
        got<UserDto?> { Repository.getUser(id, it) }
        backend.expireTokens()
        // Records the log length so that only the requests made by the next call are compared.
        val before = backend.requests.size
        assertEquals(id, got<UserDto?> { Repository.getUser(id, it) }.data!!._id)
        assertEquals(
            listOf("GET /appv8/user/get-user-by-id", "POST /appv8/auth/refresh-token", "GET /appv8/user/get-user-by-id"),
            backend.requests.drop(before)
        )

        // A refresh the server refuses reaches onError too.
        backend.expireTokens()
        // Replacing the cached refresh token makes the server refuse the refresh; a non-null code
        // then shows that onError ran.
        CacheManager.saveUserResponse(CacheManager.getUserResponse()!!.copy(refreshToken = "revoked"))
        assertNotNull(got<UserDto?> { Repository.getUser(id, it) }.code)
    }

    @Test
    fun anHttpErrorAndATimeoutReachOnError() {
        val id = guest()
        // An unknown path answers 404, and that status arrives as onError's code.
        assertEquals(404, got<List<ConditionWeather>> { Repository.getWeatherConditions("quick-alert/retired-list", it) }.code)

        // A host that takes the connection and never answers: the app's client, rebuilt on it as a
        // token refresh rebuilds it, gives up after its 10 s call timeout.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { silent ->
            try {
                BaseUrls.host = "http://127.0.0.1:${silent.localPort}"
                // Rebuilds the client on the current host, the same way a token refresh rebuilds
                // it.
                Repository.getRetrofit("token")
                assertEquals(ApiError.TimeOut.code, got<UserDto?> { Repository.getUser(id, it) }.code)
            } finally {
                BaseUrls.host = backend.baseUrl
                // Restores the backend host and rebuilds the client with the cached token, or an
                // empty one if none is cached.
                Repository.getRetrofit(CacheManager.getUserResponse()?.authToken.orEmpty())
            }
        }
    }
}
