/*
 * Declares the Retrofit service for the app's backend. Each suspend method returns a Response
 * wrapping a BaseResponse envelope. The two non-suspend methods return Call objects, which the
 * caller must execute or enqueue. Paths resolve against the Retrofit base URL, with two
 * exceptions: the @Url methods take the address from the caller, and appUpdate's leading slash
 * resolves against the host root, dropping any base path.
 */
package com.torsatro.pakweather.weathertoday.network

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
import com.torsatro.pakweather.weathertoday.network.requests.LatLngRequest
import com.torsatro.pakweather.weathertoday.network.requests.RefreshTokenRequest
import com.torsatro.pakweather.weathertoday.network.requests.ScriptRequest
import com.torsatro.pakweather.weathertoday.network.requests.UpdateLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.BaseNotification
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.ScriptResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.network.response.WeatherNotification

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface WebServices {

    // User URLS

    @POST("auth/login-otp")
    suspend fun generateOTP(@Body request: RequestOTP): Response<BaseResponse<ResponseOTP>>

    /**
     * BaseResponse<Any> leaves the payload untyped, so callers of this and the other Any endpoints
     * must cast it or ignore it.
     */
    @POST("users/googleLogin")
    suspend fun googleLogin(@Body body: GoogleLoginRequest): Response<BaseResponse<Any>>

    /**
     * A successful verification carries a PackagesResponse, the same payload type that getPackages
     * returns.
     */
    @POST("auth/verify-otp")
    suspend fun verifyOTP(@Body request: RequestVerifyOTP): Response<BaseResponse<PackagesResponse>>

    /**
     * cellno is sent as a query parameter, so the number appears in the request URL.
     */
    @GET("package/get")
    suspend fun getPackages(@Query("cellno") cellNo: String): Response<BaseResponse<PackagesResponse>>

    /**
     * The envelope's payload is declared nullable, so a success status does not guarantee a
     * UserResponse.
     */
    @POST("package/subscription")
    suspend fun changePackage(@Body request: ChangePackage): Response<BaseResponse<UserResponse?>>

    @FormUrlEncoded
    @POST("auth/register-guest")
    suspend fun registerGuest(@Field("uid") uid: String): Response<BaseResponse<UserResponse?>>

    /**
     * lat and long are sent as Float, so coordinates keep only about seven significant digits.
     * Both the envelope and the place results may be null.
     */
    @FormUrlEncoded
    @POST("geo-staging/search/byWord")
    suspend fun getPlaces2(
        @Field("searchWord") query: String,
        @Field("lat") lat: Float,
        @Field("long") lng: Float
    ): Response<BaseResponse<PlaceSearchResponse?>?>

    @GET
    suspend fun headerAPI(@Url url: String): Response<BaseResponse<HashMap<String, String>?>?>

    /**
     * PATCH sends the toggle request as a serialized body to update the notification setting.
     */
    @PATCH("mobile/generic-notifications")
    suspend fun toggleNotification(@Body body: ToggleNotifReq): Response<BaseResponse<Any>>


    /**
     * This is not a suspend method; the returned Call does nothing until execute or enqueue is
     * called on it.
     */
    @POST("weatherReporting/scripts/get-script")
    fun getScript(@Body body: ScriptRequest?): Call<ScriptResponse?>


    /**
     * This shares its path with getNotifications but sends the id as a form field and expects
     * WeatherNotification items. Both the Call and its envelope are nullable.
     */
    @FormUrlEncoded
    @POST("ww-alert/get-user-notifications")
    fun getUserNotifications(@Field("id") id: String): Call<BaseResponse<List<WeatherNotification>?>?>?

    @POST("ww-alert/get-user-notifications")
    suspend fun getNotifications(@Body id: Id): Response<BaseResponse<List<BaseNotification>>>


    /**
     * The saved location comes back as a WeatherLocationDTO inside the envelope.
     */
    @POST("location/add-favourite-location")
    suspend fun saveFavLocation(@Body body: FavLocationRequest): Response<BaseResponse<WeatherLocationDTO>>

    /**
     * Deletion returns an untyped payload, so success is judged from the status and envelope only.
     */
    @POST("location/delete-favourite-location")
    suspend fun deleteFavLocation(@Body body: DeleteFavLocationRequest): Response<BaseResponse<Any>>


    /**
     * The user id is posted as a form field, and the response holds a list of favourite-location
     * weather entries.
     */
    @FormUrlEncoded
    @POST("location/get-fav-locations-data")
    suspend fun getFavtLocations(@Field("id") id: String): Response<BaseResponse<List<WeatherLocationDTO>>>

    /**
     * PUT replaces the user's current location with the request body.
     */
    @PUT("location/update-current-location")
    suspend fun updateCurrentLocation(@Body body: UpdateLocationRequest): Response<BaseResponse<Any>>

    /**
     * Both the envelope and the weather payload are nullable for this lookup.
     */
    @POST("weatherInternal/byLatLong")
    suspend fun getWeatherByLatLng(@Body body: LatLngRequest): Response<BaseResponse<WeatherLocationDTO?>?>


    /**
     * Logout posts userID as a form field, and the envelope may carry an updated UserDto or null.
     */
    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@Field("userID") userID: String): Response<BaseResponse<UserDto?>?>

    /**
     * userId travels as a query parameter on a GET.
     */
    @GET("user/get-user-by-id")
    suspend fun getUser(@Query("userId") id: String): Response<BaseResponse<UserDto?>?>

    @GET("profession/get-all")
    suspend fun getProfessions(): Response<BaseResponse<List<Profession>>>

    @GET("youtube/all")
    suspend fun getYoutubeLinks(): Response<BaseResponse<List<YoutubeVideo>>>

    /**
     * The FCM update request is posted as a serialized body with an untyped reply.
     */
    @POST("user/update-fcm")
    suspend fun updateFCM(@Body body: UpdateFcmReq): Response<BaseResponse<Any>>


    @PUT("user/edit-user")
    suspend fun editUser(@Body body: EditUserRequest): Response<BaseResponse<UserDto?>?>

    /**
     * Account deletion posts userID to the user/unsub path.
     */
    @FormUrlEncoded
    @POST("user/unsub")
    suspend fun deleteAccount(@Field("userID") userID: String): Response<BaseResponse<UserDto?>?>

    //Alerts
    @GET("quick-alert/get-quick-notifications")
    suspend fun getQuickNotificationTemplates(): Response<BaseResponse<List<QuickNotification>>>

    /**
     * Returns the quick notifications set for the given id, whereas getQuickNotificationTemplates
     * takes no argument.
     */
    @GET("quick-alert/get-user-quick-notifications")
    suspend fun getQuickNotificationsTriggers(@Query("id") id: String): Response<BaseResponse<List<QuickNotification>>>

    /**
     * Creating and editing a trigger use the same CreateQnRequest body. Creation uses POST, while
     * editTrigger uses PUT on a different path.
     */
    @POST("quick-alert/set-quick-notification-status")
    suspend fun createQuickNotificationTrigger(@Body body: CreateQnRequest): Response<BaseResponse<Any>>

    @PUT("quick-alert/edit-user-quick-notification")
    suspend fun editQuickNotificationTrigger(@Body body: CreateQnRequest): Response<BaseResponse<Any>>

    /**
     * Both ids are form fields, so they are sent as url-encoded strings.
     */
    @FormUrlEncoded
    @POST("quick-alert/delete-user-quick-notification")
    suspend fun deleteQuickNotificationTrigger(
        @Field("userID") userId: String,
        @Field("notifID") notifId: String
    ): Response<BaseResponse<Any>>

    /**
     * The body is a raw string map, so the keys the server expects are not fixed by this
     * interface.
     */
    @POST("ww-alert/update-notification-status")
    suspend fun updateUserNotifications(@Body body: HashMap<String, String>): Response<BaseResponse<Any>>

    /**
     * This also takes a free-form string map, serialized as a body object.
     */
    @POST("ww-alert/delete-user-notification")
    suspend fun deleteUserNotifications(@Body body: HashMap<String, String>): Response<BaseResponse<Any>>

    /**
     * Takes a full URL like headerAPI, so the base URL is ignored for this call.
     */
    @GET
    suspend fun getWeatherConditions(@Url url: String): Response<BaseResponse<List<ConditionWeather>>>

    /**
     * The leading slash bypasses any path in the base URL. device defaults to "android", so
     * callers can pass only version.
     */
    @FormUrlEncoded
    @POST("/version/mobile/force-update")
    suspend fun appUpdate(
        @Field("version") version: String,
        @Field("device") device: String = "android"
    ): Response<BaseResponse<InAppUpdateResponse?>?>

    /**
     * Posts the user's sentiment about an alert, with an untyped reply.
     */
    @POST("ww-alert/update-notification-sentiment")
    suspend fun updateAlertSentiment(@Body request: AlertSentimentRequest): Response<BaseResponse<Any>>

    /**
     * Posts the feedback request body, with an untyped reply.
     */
    @POST("mobile/feedback")
    suspend fun sendFeedback(@Body body: FeedbackRequest): Response<BaseResponse<Any>>

    /**
     * The refreshed credentials come back as a RefreshTokenResponse inside the envelope.
     */
    @POST("auth/refresh-token")
    suspend fun refreshToken(
        @Body tokenRequest: RefreshTokenRequest
    ): Response<BaseResponse<RefreshTokenResponse>>

}
