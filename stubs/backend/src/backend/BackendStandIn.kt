// Backend stand-in for tests and the README's start command. It is NOT the real backend: a small
// in-memory HTTP server written from the app's own Retrofit calls and models, answering each
// endpoint with the app's JSON shapes. This file: server lifecycle, HTTP plumbing, auth, stored state
// and the read API for tests. Endpoints are in Routes.kt, weather and places in Weather.kt.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

internal val gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
internal val PKT: ZoneOffset = ZoneOffset.ofHours(5)
internal fun now(): ZonedDateTime = ZonedDateTime.now(PKT)
internal fun fmt(t: ZonedDateTime, pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(t)
internal fun newId(prefix: String) = prefix + "-" + UUID.randomUUID().toString().take(8)

/** Reads a data file shipped beside this code: from the classpath if copied there, else from the source folder. */
@Suppress("UNCHECKED_CAST")
internal fun loadJson(name: String): Map<String, Any?> {
    val text = BackendStandIn::class.java.getResource("/backend/$name")?.readText()
        ?: listOfNotNull(System.getProperty("backend.data"), "stubs/backend/src/backend", "src/backend", ".")
            .map { File(it, name) }.firstOrNull { it.isFile }?.readText()
        ?: error("backend stand-in: $name not found (run from the project folder or set -Dbackend.data=<folder>)")
    return gson.fromJson(text, Map::class.java) as Map<String, Any?>
}

/** One request: the JSON body, form fields and query parameters merged into [p]. */
internal class Req(val method: String, val path: String, val headers: Headers, val p: Map<String, Any?>, val isForm: Boolean) {
    fun s(vararg keys: String): String? = keys.firstNotNullOfOrNull { p[it]?.toString()?.takeIf(String::isNotEmpty) }
    fun d(vararg keys: String): Double? = s(*keys)?.toDoubleOrNull()
    fun i(vararg keys: String): Int? = d(*keys)?.toInt()
    @Suppress("UNCHECKED_CAST")
    fun obj(vararg keys: String): Map<String, Any?>? = keys.firstNotNullOfOrNull { p[it] as? Map<String, Any?> }
}

/** An answer: HTTP code and the object to serialise. */
internal class Reply(val code: Int, val body: Any?)

/** The app's BaseResponse envelope; the app reads `success`, `msg` (and `message`) and `record`. */
internal fun envelope(success: Boolean, msg: String, record: Any?) =
    linkedMapOf("success" to success, "message" to msg, "msg" to msg, "record" to record)
internal fun ok(record: Any?, msg: String = "Success") = Reply(200, envelope(true, msg, record))
/** Errors the app handles as such: HTTP 200 with success=false and a message (its `onSuccess(success=false)` path). */
internal fun fail(msg: String, code: Int = 200) = Reply(code, envelope(false, msg, null))

/** A user in the shape of the app's UserDto. */
class User(val _id: String, @Transient val uid: String?) {
    val __v = 0
    val regDate: String = fmt(now(), "yyyy-MM-dd'T'HH:mm:ssZ")
    var status = "free" // "free" guest, "restricted" logged in without a subscription, "premium" paid
    var phone: String? = null
    var name: String? = null
    var gender: String? = null
    var language: String? = null
    var personalityType: String? = null
    var profession: Map<String, Any?>? = null
    var carrier: String? = null
    var network_type: Int? = null
    var package_type: Int? = null
    var is_pkg_chng = false
}

/** A saved favourite location of a user. */
class Favourite(val locationID: String, val lat: Double, val long: Double, val locality: Map<String, Any?>?)

/** A weather alert held for a user (listed by ww-alert/get-user-notifications); tied to no location (isCurrentLocation null: the app then shows no location row). */
class Alert(val id: String, val userId: String, val title: String, val text: String, val severity: String,
            val polygon: List<Pair<Double, Double>>, val posted: ZonedDateTime = now(),
            val urduTitle: String = title, val urduText: String = text) {
    var status = "Not Viewed"
    var sentiment = ""
    internal fun json() = mapOf(
        "id" to id, "status" to status, "sentiment" to sentiment, "isCurrentLocation" to null, "location" to null,
        "notificationData" to mapOf(
            "__v" to 0, "_id" to id, "title" to title, "severity" to severity, "topic" to "ww-alert",
            "postedOn" to fmt(posted, "MM/dd/yyyy, hh:mm:ss a"), "hyper_link" to null,
            "body" to mapOf("English" to mapOf("title" to title, "text" to text), "Urdu" to mapOf("title" to urduTitle, "text" to urduText)),
            "polygon" to polygon.map { mapOf("lat" to it.first, "lng" to it.second) }))
}

/**
 * [logins]: the Basic-auth user names and passwords it accepts, by default the app's placeholders
 * (network.BasicLogins); a test that sets other values in the app gives the same ones here.
 */
class BackendStandIn(
    private var port: Int = 0,
    private val logins: Map<String, String> = mapOf(
        "weather" to "weather-secret", "geo" to "geo-secret", "conventional" to "conventional-secret", "app" to "app-secret"),
) {
    internal val lock = Any()
    private var server: HttpServer? = null
    internal val catalog = loadJson("catalog.json")
    internal val weather = Weather(loadJson("weather.json"), catalog)
    private val routes = routes()

    // State (guarded by lock). Tests read it through the copies below.
    internal val usersById = LinkedHashMap<String, User>()
    internal val tokens = HashMap<String, String>() // auth token -> user id
    internal val refreshTokens = HashMap<String, String>() // refresh token -> user id
    internal val otps = HashMap<String, String>() // phone -> pending OTP
    internal val otpAttempts = HashMap<String, Int>()
    internal val paid = HashMap<String, Int>() // phone -> package type, set only by markPaid
    internal val favs = LinkedHashMap<String, MutableList<Favourite>>() // user id -> favourites
    internal val triggerMap = LinkedHashMap<String, MutableList<MutableMap<String, Any?>>>() // user id -> triggers
    internal val alerts = ArrayList<Alert>()
    internal val feedbackList = ArrayList<Map<String, Any?>>()
    internal val fcm = LinkedHashMap<String, String>() // user id -> FCM token
    internal val genericNotif = LinkedHashMap<String, Boolean>() // phone -> on/off
    internal val currentLocations = LinkedHashMap<String, Map<String, Any?>>() // user id -> last update-current-location body
    private val log = ArrayList<String>()

    /** Base URL to put in place of each of the app's base URL scheme+host, e.g. http://127.0.0.1:41234 */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** MSISDN that getMsisdn reports (as a carrier's header enrichment would, e.g. "923001234567"); null = not on mobile data. */
    @Volatile var headerMsisdn: String? = null
    /** force-update answers isAllowedVersion=false for app versions below this one. */
    @Volatile var minAppVersion: String = "0"
    /** The app version the last force-update request reported. */
    @Volatile var reportedAppVersion: String? = null

    /** Binds 127.0.0.1 (on a free port the first time, on the same port after [stop]) and serves. */
    @Synchronized fun start(): BackendStandIn {
        if (server != null) return this
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        port = s.address.port
        server = s
        return this
    }

    /** Takes the server down; state is kept and [start] brings it back on the same port. */
    @Synchronized fun stop() {
        server?.stop(0)
        server = null
    }

    /** The only way a phone becomes paid: its user (now or when it logs in) is "premium" with [packageType]. */
    fun markPaid(phone: String, packageType: Int = 1) = synchronized(lock) {
        paid[phone] = packageType
        usersById.values.filter { it.phone == phone }.forEach { it.status = "premium"; it.package_type = packageType }
    }

    /**
     * Holds an alert for a user (its Urdu body the English one unless given), listed by
     * ww-alert/get-user-notifications. Returns its id: 24 hex digits like the real backend's ids,
     * as the app (VmViewNotification.init) keeps only hex digits.
     */
    fun addAlert(userId: String, title: String, text: String, severity: String = "medium",
                 polygon: List<Pair<Double, Double>> = emptyList(), urduTitle: String = title, urduText: String = text): String = synchronized(lock) {
        Alert(UUID.randomUUID().toString().replace("-", "").take(24), userId, title, text, severity, polygon, now(), urduTitle, urduText).also { alerts += it }.id
    }

    /** Makes every issued auth token invalid (refresh tokens stay valid), so the app's next call gets 401. */
    fun expireTokens() = synchronized(lock) { tokens.clear() }

    // Read access for tests (copies, taken under the lock).
    val users: List<User> get() = synchronized(lock) { usersById.values.toList() }
    fun userByPhone(phone: String): User? = synchronized(lock) { usersById.values.find { it.phone == phone } }
    fun userById(id: String): User? = synchronized(lock) { usersById[id] }
    /** The OTP issued to a phone and not yet used (the carrier would send it by SMS). */
    fun otpFor(phone: String): String? = synchronized(lock) { otps[phone] }
    val favourites: Map<String, List<Favourite>> get() = synchronized(lock) { favs.mapValues { it.value.toList() } }
    val triggers: Map<String, List<Map<String, Any?>>> get() = synchronized(lock) { triggerMap.mapValues { l -> l.value.map { it.toMap() } } }
    val notifications: List<Alert> get() = synchronized(lock) { alerts.toList() }
    val feedback: List<Map<String, Any?>> get() = synchronized(lock) { feedbackList.toList() }
    val fcmTokens: Map<String, String> get() = synchronized(lock) { fcm.toMap() }
    val genericNotifications: Map<String, Boolean> get() = synchronized(lock) { genericNotif.toMap() }
    val userLocations: Map<String, Map<String, Any?>> get() = synchronized(lock) { currentLocations.toMap() }
    /** Requests received, as "METHOD /path" (no query), oldest first. */
    val requests: List<String> get() = synchronized(lock) { log.toList() }

    /** Accepts Basic credentials matching one of [logins] (the app's basic-auth services) or a token this server issued. */
    private fun authorized(h: Headers): Boolean {
        val auth = (h.getFirst("Authorization") ?: h.getFirst("x-access-token") ?: h.getFirst("token"))?.trim() ?: return false
        if (auth.startsWith("Basic ", ignoreCase = true)) {
            val login = runCatching { String(java.util.Base64.getDecoder().decode(auth.substring(6).trim())) }.getOrNull() ?: return false
            return logins[login.substringBefore(':')] == login.substringAfter(':', "")
        }
        return auth.substringAfter(' ').trim() in tokens
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val route = if (path.startsWith("/appv8/")) path.removePrefix("/appv8") else path
            val text = ex.requestBody.readBytes().decodeToString()
            val isForm = ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("x-www-form-urlencoded")
            val params = LinkedHashMap<String, Any?>(parseForm(ex.requestURI.rawQuery))
            when {
                isForm -> params.putAll(parseForm(text))
                text.trimStart().startsWith("{") -> @Suppress("UNCHECKED_CAST") params.putAll(gson.fromJson(text, Map::class.java) as Map<String, Any?>)
            }
            synchronized(lock) {
                log += "${ex.requestMethod} $path"
                val handler = routes["${ex.requestMethod} $route"]
                when {
                    handler == null -> fail("No endpoint ${ex.requestMethod} $path", 404)
                    !authorized(ex.requestHeaders) -> fail("Unauthorized", 401)
                    else -> handler(Req(ex.requestMethod, route, ex.requestHeaders, params, isForm))
                }
            }
        } catch (e: Exception) {
            fail("Stand-in error: $e", 500)
        }
        val bytes = gson.toJson(reply.body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    // Helpers shared by the routes.
    internal fun issueTokens(user: User): Map<String, Any?> {
        val token = newId("tok"); val refresh = newId("ref")
        tokens[token] = user._id; refreshTokens[refresh] = user._id
        return mapOf("authToken" to token, "refreshToken" to refresh, "user" to user)
    }
}
