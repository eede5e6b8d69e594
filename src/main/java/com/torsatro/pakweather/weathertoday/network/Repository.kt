/*
 * Gives the app's screens one singleton entry point for their network requests, each method taking
 * a result callback instead of returning a value. A Retrofit client is built with the cached
 * user's auth token, and the resulting service is kept in appWebService. Most methods put their
 * arguments into a request and hand a block to callAPI together with an ApiResult, while getScript
 * and getUserNotifications use ApiClient.executeApi with an ApiListener instead. appWebService and
 * retrofitA are shared mutable state that each getRetrofit call replaces. Application.context must
 * be set before the object is first touched, because building the client dereferences it with !!.
 */
package com.torsatro.pakweather.weathertoday.network

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.compose.models.UpdateFcmReq
import com.torsatro.pakweather.weathertoday.compose.start.models.RequestVerifyOTP
import com.torsatro.pakweather.weathertoday.compose.subscription.models.ChangePackage
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.Id
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.models.ToggleNotifReq
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import com.torsatro.pakweather.weathertoday.network.requests.AlertSentimentRequest
import com.torsatro.pakweather.weathertoday.network.requests.DeleteFavLocationRequest
import com.torsatro.pakweather.weathertoday.network.requests.EditUserRequest
import com.torsatro.pakweather.weathertoday.network.requests.FavLocationRequest
import com.torsatro.pakweather.weathertoday.network.requests.FeedbackRequest
import com.torsatro.pakweather.weathertoday.network.requests.GoogleLoginRequest
import com.torsatro.pakweather.weathertoday.network.requests.ScriptRequest
import com.torsatro.pakweather.weathertoday.network.requests.UpdateLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.BaseNotification
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse
import com.torsatro.pakweather.weathertoday.network.response.Locality
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.ScriptResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Inherits callAPI and the refresh hook from BaseRepository; only refreshTokenMethod is overridden
 * here.
 */
object Repository : BaseRepository() {
    /**
     * The initializer calls getRetrofit, which already assigns appWebService itself, and the
     * assignment here then stores a service built from the returned Retrofit. With no cached user
     * the token is an empty string.
     */
    var appWebService: WebServices =
        getRetrofit(CacheManager.getUserResponse()?.authToken ?: "").create(WebServices::class.java)
    /**
     * Both services use the same WebServices interface but are built on retrofitB and retrofitC,
     * so the same calls go to whatever base URLs those instances carry.
     */
    internal val weatherWebService = retrofitB.create(WebServices::class.java)
    internal val geoService = retrofitC.create(WebServices::class.java)
    /**
     * Used only by getUserNotifications.
     */
    private val endpoint = ApiClient.client
    /**
     * This initializer runs after appWebService's, so getRetrofit is called a second time during
     * object setup, and appWebService ends up pointing at the service built by this second call.
     */
    private var retrofitA = getRetrofit(CacheManager.getUserResponse()?.authToken ?: "")

    /**
     * The custom getter reads the cached user and the basic-auth service each time the property is
     * read. The returned lambda keeps that snapshot, so a refresh sends the user cached when the
     * getter ran, not the user cached when the lambda is invoked.
     */
    override val refreshTokenMethod: suspend () -> Response<BaseResponse<RefreshTokenResponse>> get() {
        val userResponse = CacheManager.getUserResponse()
        val basicAuthAppService = WebServicesProvider.basicAuthAppService
        return { requestRefreshToken(basicAuthAppService, userResponse) }
    }

    /**
     * Builds a client whose AuthInterceptor carries the given token, then installs it in retrofitA
     * and appWebService as a side effect. Calling this again with a new token switches every later
     * appWebService call to that token.
     */
    fun getRetrofit(token: String): Retrofit {
        // The bundled certificate is parsed here; the result is not used further
        val cf = CertificateFactory.getInstance("X.509")
        // Throws a NullPointerException if the application context has not been set yet.
        val caInput: InputStream = Application.context!!.resources.openRawResource(R.raw.star_cert)
        val ca: Certificate = cf.generateCertificate(caInput)
        caInput.close()
        // callTimeout limits the whole call to 10 seconds, so a call ends there even though
        // connect and read each allow 60. The !! on sslSocketFactory throws if that factory
        // returns null.
        retrofitA = Retrofit.Builder()
            .baseUrl(BaseUrls.of("https://app.skyreport.example/appv8/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(token))
                .addInterceptor(ChuckerInterceptor(context = Application.context!!))
                .sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build())
            .build()
        // Reassigning here is what lets sentimentApi pick up the newest token without being
        // rebuilt.
        appWebService = retrofitA.create(WebServices::class.java)

        return retrofitA
    }

    /**
     * Uses the basic-auth service instead of the token-bearing one.
     */
    fun getScript(body: ScriptRequest, listener: ApiListener<ScriptResponse>) {
        val call = WebServicesProvider.basicAuthAppService.getScript(body)
        ApiClient.executeApi<ScriptResponse>(call, listener)
    }

    fun getUserNotifications(listener: ApiListener<BaseResponse<List<WeatherNotification>?>>) {
        // When no user id is cached, the request is sent with an empty string as the id.
        val call = endpoint.getUserNotifications(CacheManager.userId().orEmpty())
        ApiClient.executeApi<BaseResponse<List<WeatherNotification>?>>(call, listener)
    }

    /**
     * The parameter order is (notificationId, userId), the reverse of readNotification, although
     * both put the user under "id" and the notification under "notificationID" in the body.
     */
    fun deleteNotification(notificationId:String, userId: String,apiResult: ApiResult<Any>){
        val putRequestBody: HashMap<String, String> = HashMap()
        putRequestBody["id"] = userId
        putRequestBody["notificationID"] = notificationId
        callAPI(apiResult) { DeleteNotificationRequest(putRequestBody)() }
    }
    /**
     * Sends the same two-key body as deleteNotification, but passes it to updateReadNotifications.
     */
    fun readNotification(userId: String, notificationId: String,apiResult: ApiResult<Any>){
        val putRequestBody: HashMap<String, String> = HashMap()
        putRequestBody["id"] = userId
        putRequestBody["notificationID"] = notificationId
        callAPI(apiResult) { updateReadNotifications(putRequestBody) }
    }



    /**
     * locality defaults to null, so callers that only have coordinates can leave it out.
     */
    fun getWeatherByLatLng(
        lat: String,
        long: String,
        locality: Locality? = null,
        apiResult: ApiResult<WeatherLocationDTO>
    ) {
        callAPI(apiResult) { fetchWeatherByLatLng(lat, long, locality) }
    }


    fun addFavLocation(body: FavLocationRequest, listener: ApiResult<WeatherLocationDTO>) {
        callAPI(listener) { saveFavLocationCall(body) }
    }

    fun getFavtLocations(id: String, apiResult: ApiResult<List<WeatherLocationDTO>>) {
        callAPI(apiResult) { favtLocationsRequest(id) }
    }


    fun updateCurrentLocation(data: UpdateLocationRequest, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { updateCurrentLocationRequest(data) }
    }

    fun sendFeedback(data: FeedbackRequest, apiResult: ApiResult<Any>) {
        // The request object is built and then executed inside the block handed to callAPI.
        callAPI(apiResult) { SendFeedbackCall(data).execute() }
    }


    fun loginWithGoogle(data: GoogleLoginRequest, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { loginWithGoogleRequestCall(data) }
    }

    fun getYoutubeLinks(apiResult: ApiResult<List<YoutubeVideo>>) {
        callAPI(apiResult) { GetYoutubeLinksCall()() }
    }

    fun generateOTP(request: RequestOTP, apiResult: ApiResult<ResponseOTP>) {
        callAPI(apiResult) { requestOTP(request) }
    }

    /**
     * The result is typed as PackagesResponse, not as a user type.
     */
    fun verifyOtpOld(request: RequestVerifyOTP, apiResult: ApiResult<PackagesResponse>) {
        callAPI(apiResult) { verifyOtpOldRequest(request) }
    }

    /**
     * The basic-auth service is read once here, before the block is created, and that block then
     * uses it.
     */
    fun registerGuest(uid: String, apiResult: ApiResult<UserResponse>) {
        val basicAuthAppService = WebServicesProvider.basicAuthAppService
        callAPI(apiResult) { registerGuestRequest(basicAuthAppService, uid) }
    }


    fun getUser(id: String, apiResult: ApiResult<UserDto?>) {
        callAPI(apiResult) { getUserRequest(id) }
    }

    fun deleteFavLocation(body: DeleteFavLocationRequest, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { DeleteFavLocationRequestCall(body)() }
    }

    fun getNotifications(body: Id, apiResult: ApiResult<List<BaseNotification>>) {
        callAPI(apiResult) { notificationsRequest(body) }
    }

    fun updateFCM(body: UpdateFcmReq, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { updateFcmRequest(body) }
    }


    fun toggleNotification(body: ToggleNotifReq, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { toggleNotificationCall(body) }
    }


    fun editUser(user: EditUserRequest, apiResult: ApiResult<UserDto>) {
        callAPI(apiResult) { editUserCall(user) }
    }

    fun getProfessions(apiResult: ApiResult<List<Profession>>) {
        callAPI(apiResult) { fetchProfessions() }
    }

    fun getAppUpdateInfo(versionName: String, apiResult: ApiResult<InAppUpdateResponse>) {
        callAPI(apiResult) { appUpdateInfoRequest(versionName) }
    }

    fun getQuickNotificationTemplates(apiResult: ApiResult<List<QuickNotification>>) {
        callAPI(apiResult) { requestQuickNotificationTemplates() }
    }

    fun getQnTriggers(userId: String, apiResult: ApiResult<List<QuickNotification>>) {
        callAPI(apiResult) { qnTriggersRequest(userId) }
    }

    fun createQnTrigger(request: CreateQnRequest, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { createQnTriggerRequest(request) }
    }

    fun editQnTrigger(data: CreateQnRequest, apiResult: ApiResult<Any>) {
        callAPI(apiResult) { editQnTriggerRequest(data) }
    }

    fun deleteQnTrigger(userId: String, triggerId: String, apiResult: ApiResult<Any>) {
        // Both ids go into the request object, which is then invoked.
        callAPI(apiResult) { DeleteQnTriggerRequest(userId, triggerId)() }
    }

    /**
     * The caller provides the full url, so this request does not depend on a fixed endpoint path.
     */
    fun getWeatherConditions(url: String, apiResult: ApiResult<List<ConditionWeather>>) {
        callAPI(apiResult) { fetchWeatherConditions(url) }
    }

    /**
     * The coordinates are Floats here, while getWeatherByLatLng takes Strings.
     */
    fun getPlaces(query: String, lat: Float, lng: Float, apiResult: ApiResult<PlaceSearchResponse>) {
        callAPI(apiResult) { fetchPlaces(query, lat, lng) }
    }

    fun logout(userId: String, apiResult: ApiResult<UserDto?>) {
        callAPI(apiResult) { logoutRequest(userId) }
    }

    fun delete(userId: String, apiResult: ApiResult<UserDto?>) {
        callAPI(apiResult) { deleteAccountCall(userId) }
    }


    fun headerApi(apiResult: ApiResult<HashMap<String,String>?>) {
        callAPI(apiResult) { HeaderApiRequest().invoke() }
    }

    fun sentimentApi(sentimentRequest: AlertSentimentRequest, apiResult: ApiResult<Any?>) {
        // appWebService is read when the block runs, so this call uses the service from the most
        // recent getRetrofit.
        callAPI(apiResult) { appWebService.updateAlertSentiment(sentimentRequest) }
    }

    /**
     * The packages are looked up by the cell number alone.
     */
    fun getPackages(cellNo: String, apiResult: ApiResult<PackagesResponse>) {
        callAPI(apiResult) { GetPackagesRequest(cellNo)() }
    }



    /**
     * network_type defaults to null and carrier to an empty string, so callers can leave out both.
     */
    fun changePackage(
        cellNo: String, prevPackage: Int,
        newPackage: Int, network_type: Int? = null,
        carrier:String = "",
        apiResult: ApiResult<UserResponse>
    ) {
        // userID comes from the cache rather than from the caller and is an empty string when no
        // user is cached.
        val cp = ChangePackage(
            cellno = cellNo,
            previousPackage = prevPackage,
            newPackage = newPackage,
            network_type = network_type,
            userID = CacheManager.userId().orEmpty(),
            carrier = carrier
        )
        callAPI(apiResult) { ChangePackageCall(cp)() }
    }


}
