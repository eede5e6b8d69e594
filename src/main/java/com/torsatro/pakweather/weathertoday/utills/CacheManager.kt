/*
 * Keeps the app's state in one private SharedPreferences file through the put/get helpers
 * inherited from BasePreferences. Flags and counters are stored as primitives, and model objects
 * (locations, professions, settings, login and user responses, credentials) are stored as Gson
 * JSON strings. init must run before any other member, since it assigns the prefs and editor this
 * object overrides, and both stay null until then. Many readers come in pairs: a synchronous
 * getter, and a DataListener or lambda variant that reads on Dispatchers.IO and answers on
 * Dispatchers.Main. Saving the user response or settings also updates fields on Constants, and
 * userId reads that field before it falls back to storage.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsatro.pakweather.weathertoday.base.BasePreferences
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.models.LocationX
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.models.Settings
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.network.requests.LoginRequest
import com.torsatro.pakweather.weathertoday.network.response.LoginResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CacheManager : BasePreferences() {
    override var prefs: SharedPreferences? = null
    override var editor: SharedPreferences.Editor? = null

    override fun init(context: Context) {
        prefs = context.getSharedPreferences("com.weather.weatherwala", Context.MODE_PRIVATE)
        // One editor is created here and reused for every later write; prefs cannot be null at
        // this point because it was assigned on the line above.
        editor = prefs!!.edit()
    }

    fun setIntro(value: Boolean) {
        putBoolean("intro", value)
    }

    fun getIntro(): Boolean {
        return getBoolean("intro", false)
    }

    // token
    fun setToken(value: String?) {
        putString("key_token", value)
    }

    fun getToken(): String? {
        return getString("key_token", null)
    }
    /**
     * Returns before the stored count changes: on an IO coroutine, the increment reads through the
     * locPermReqCount getter and then writes through its setter.
     */
    fun incrementLocPermCount() {
        CoroutineScope(Dispatchers.IO).launch {
            locPermReqCount += 1
        }
    }

    /**
     * Stored under "locPermCount" and reads as 0 until something has been written.
     */
    var locPermReqCount: Int
        get() = getInt("locPermCount", 0)
        set(value) = putInt("locPermCount", value)

    var isRationaleDialogShown: Boolean
        get() = getBoolean("locRationaleShown", false)
        set(value) = putBoolean("locRationaleShown", value)

    fun setLocDialogCount(value: Int) {
        putInt("locDlgCount", value)
    }

    fun getLocDialogCount(): Int {
        return getInt("locDlgCount", 0)
    }

    fun setCameraPermReqCount(value: Int) {
        putInt("camPermCount", value)
    }

    fun getCameraPermReqCount(): Int {
        return getInt("camPermCount", 0)
    }

    /** Property form of the two functions above, for the callers that count with it. */
    var cameraPermReqCount: Int
        /**
         * Without these JvmName annotations, the property accessors would compile to
         * getCameraPermReqCount and setCameraPermReqCount and clash with the functions of the same
         * JVM signature above.
         */
        @JvmName("cameraPermReqCount") get() = getCameraPermReqCount()
        @JvmName("cameraPermReqCount") set(value) = setCameraPermReqCount(value)
    fun setFcmtoken(value: String?) {
        putString("fcm_token", value)
    }

    fun getFcmtoken(): String? {
        return getString("fcm_token", null)
    }

    // desktop
    fun setDesktop(value: String?) {
        putString("key_desktop", value)
    }

    fun getDesktop(): String? {
        return getString("key_desktop", null)
    }

    // permanentlyDenied
    fun setPermanentlyDenied(value: Boolean) {
        putBoolean("key_permanentlyDenied", value)
    }

    fun getPermanentlyDenied(): Boolean {
        return getBoolean("key_permanentlyDenied", false)
    }

    // deniedCount
    fun setDeniedCount(value: Int) {
        putInt("key_denied_count", value)
    }

    fun getDeniedCount(): Int {
        return getInt("key_denied_count", 0)
    }

    // phone
    fun setPhone(value: String?) {
        putString("phone", value)
    }

    /**
     * Falls back to an empty string when nothing is stored, where getToken and getFcmtoken fall
     * back to null.
     */
    fun getPhone(): String? {
        return getString("phone", "")
    }

    // password
    fun setPassword(value: String?) {
        putString("password", value)
    }

    fun getPassword(): String? {
        return getString("password", "")
    }

    // freshInstall
    fun setFreshInstall(value: Int) {
        putInt("key_fresh", value)
    }

    /**
     * Returns the stored Int flag as is, or 0 if it was never set.
     */
    fun isFreshInstall(): Int {
        return getInt("key_fresh", 0)
    }

    fun saveObj(key: String, obj: Any) {
        putString(key, Gson().toJson(obj))
    }

    /**
     * A missing key parses "{}", so Gson returns an instance of type with no fields filled in
     * rather than null.
     */
    fun <T> getObj(key: String, type: Class<T>): T {
        val json = getString(key, "{}")
        return Gson().fromJson(json, type)
    }

    fun saveFavLocations(locations: Map<String, WeatherLocationDTO>) {
        putString("flocs", Gson().toJson(locations))
    }

    /**
     * Serialization and the write both happen later on an IO coroutine, so the list is read after
     * this call has returned. Any exception is swallowed, and the stored value then stays as it
     * was.
     */
    @Synchronized fun saveLocations(locations: List<WeatherDetails>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                putString("LOCATIONS", Gson().toJson(locations))
            } catch (e: Exception) {
            }
        }
    }

    fun saveProfessions(professions: List<Profession>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                putString("PROFESSIONS", Gson().toJson(professions))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Loads the list, removes one entry and saves it again. An out-of-range index throws inside
     * the try and nothing is saved; for example, with 3 stored locations, index 5 leaves storage
     * unchanged.
     */
    fun removeLocation(index: Int) {

        getLocations().apply {
            try {
                removeAt(index)
                saveLocations(this)
            } catch (e: java.lang.Exception) {
            }
        }

    }

    /**
     * Runs the whole load, remove and save of removeLocation on an IO thread, so the caller does
     * not wait for it.
     */
    fun removeLocationApply(key: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            removeLocation(key)
        }
    }

    /**
     * With a null index the value is appended. An index inside the list replaces that entry, and
     * any other index throws before anything is saved. For example, with 2 stored entries, index 1
     * replaces the second entry and index 2 throws.
     */
    @Throws(Exception::class)
    fun addLocation(index: Int? = null, value: WeatherDetails) {
        getLocations().apply locations@{
            index?.apply {
                if (this in this@locations.indices) {
                    this@locations[this] = value
                } else throw Exception("can't add location to db, because index was not in bound")
            } ?: this@locations.add(value)
            saveLocations(this)
        }
    }

    /**
     * An empty string is what every favourites reader treats as "no data", so they yield an empty
     * map afterwards.
     */
    fun clearFavLocations() {
        putString("flocs", "")
    }

    fun clearLocations() {
        putString("LOCATIONS", "")
    }

    /**
     * Reads and parses on IO. The listener is always called on the main thread, with an empty map
     * when nothing is stored.
     */
    fun getFavLocations(listener: DataListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val json = getString("flocs", "")
            if (json.isNullOrEmpty()) withContext(Dispatchers.Main) {
                listener.onFavLocations(mutableMapOf())
            } else {
                // A TypeToken keeps the generic key and value types, which a plain Class object
                // cannot carry, so Gson builds WeatherDetails-style typed values instead of raw
                // maps.
                val type = object : TypeToken<MutableMap<String, WeatherLocationDTO>>() {}.type
                val res = Gson().fromJson<MutableMap<String, WeatherLocationDTO>>(json, type)
                withContext(Dispatchers.Main) {
                    listener.onFavLocations(res)
                }
            }
        }
    }

    fun getLocations(listener: DataListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val json = getString("LOCATIONS", "")
            if (json.isNullOrEmpty()) withContext(Dispatchers.Main) {
                listener.onLocations(arrayListOf())
            } else {
                val type = object : TypeToken<MutableList<WeatherDetails>>() {}.type
                val res = Gson().fromJson<MutableList<WeatherDetails>>(json, type)
                withContext(Dispatchers.Main) {
                    listener.onLocations(res)
                }
            }
        }
    }

    /**
     * Synchronous variant that runs on the caller's thread. It returns a fresh mutable list that
     * callers such as removeLocation and addLocation edit and then pass back to saveLocations.
     */
    fun getLocations(): MutableList<WeatherDetails> {
        val json = getString("LOCATIONS", "")
        return if (json.isNullOrEmpty()) arrayListOf()
        else {
            val type = object : TypeToken<MutableList<WeatherDetails>>() {}.type
            Gson().fromJson<MutableList<WeatherDetails>>(json, type)
        }
    }

    /** Property form of [getLocations]. */
    val locations: MutableList<WeatherDetails>
        /**
         * JvmName keeps the getter from clashing with the getLocations() function, which already
         * has that JVM signature.
         */
        @JvmName("locations") get() = getLocations()

    /**
     * Parsed again from storage on every access, and an empty list when nothing has been saved.
     */
    val professions: MutableList<Profession>
        get() {
        val json = getString("PROFESSIONS", "")
        return if (json.isNullOrEmpty()) arrayListOf()
        else {
            val type = object : TypeToken<MutableList<Profession>>() {}.type
            Gson().fromJson<MutableList<Profession>>(json, type)
        }
    }

    fun getFavLocations(): MutableMap<String, WeatherLocationDTO> {
        val json = getString("flocs", "")
        return if (json.isNullOrEmpty()) mutableMapOf()
        else {
            val type = object : TypeToken<MutableMap<String, WeatherLocationDTO>>() {}.type
            Gson().fromJson<MutableMap<String, WeatherLocationDTO>>(json, type)
        }
    }

    var location: LocationX
        get() {
        val gson = Gson()
        val json = getString("location", "")
        // Only an exact empty string selects the built-in coordinates with LocationStatus.FINE;
        // any other stored text is parsed as a LocationX.
        return if (json == "") LocationX(33.65875017, 73.05349535, LocationStatus.FINE)
        else gson.fromJson(json, LocationX::class.java)
    }
        set(locationX) {
        val gson = Gson()
        putString("location", gson.toJson(locationX))
    }

    /**
     * Unlike the location property, this passes null to the listener when nothing is stored
     * instead of supplying default coordinates.
     */
    fun getLocation(listener: DataListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val gson = Gson()
            val json = getString("location", "")
            withContext(Dispatchers.Main) {
                if (json.isNullOrEmpty()) listener.onGetLocation(null)
                else listener.onGetLocation(gson.fromJson(json, LocationX::class.java))
            }

        }
    }

    fun saveLoginResponse(response: LoginResponse?) {
        val gson = Gson()
        // A null response is stored as an empty string, which getLoginResponse then reads back as
        // null.
        if (response == null) putString("login", "")
        else putString("login", gson.toJson(response))
    }

    fun clearLoginResponse() {
        putString("login", "")
    }

    fun saveUserResponse(response: UserResponse?) {
        val gson = Gson()
        if (response == null) putString("userR", "")
        else putString("userR", gson.toJson(response))
        // Constants.userId becomes null when either the response or its user is null.
        Constants.userId = response?.user?._id
    }

    fun clearUserResponse() {
        putString("userR", "")
    }

    fun clearCredentials() {
        putString("creds", "")
    }

    fun getLoginResponse(): LoginResponse? {
        val gson = Gson()
        val json = getString("login", "")
        // Gson returns null for an empty string, so a missing or cleared login gives null.
        return gson.fromJson(json, LoginResponse::class.java)
    }

    /** Property form of [getUserResponse]. */
    val userResponse: UserResponse?
        @JvmName("userResponse") get() = getUserResponse()

    /**
     * With nothing stored, Gson yields null and the dereference of user throws. The catch then
     * clears Constants.userId and returns null, so every caller gets null rather than an
     * exception.
     */
    fun getUserResponse(): UserResponse? {
        return try {
            val json = getString("userR", "")
            val mjson = Gson().fromJson(json, UserResponse::class.java)
            Constants.userId = mjson.user?._id
            mjson

        } catch (e: Exception) {
            Constants.userId = null
            null
        }


    }

    fun getLoginResponse(listener: DataListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val gson = Gson()
            val json = getString("login", "")
            val res = gson.fromJson(json, LoginResponse::class.java)
            withContext(Dispatchers.Main) {
                // The listener receives only the record of the stored login response, or null when
                // there is none.
                if (res == null) listener.onData(null)
                else listener.onData(res.record)
            }
        }
    }

    /**
     * Runs the synchronous getUserResponse on IO, which also refreshes Constants.userId, and
     * passes its result to the lambda on the main thread; the default lambda ignores it.
     */
    fun getUserResponse(result: (UserResponse?) -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            val userResponse = getUserResponse()
            withContext(Dispatchers.Main) {
                result(userResponse)
            }
        }
    }

    /**
     * Uses the in-memory Constants.userId when it is set. Only a null value triggers a read of the
     * stored user response, and the result is cached back, so with no stored user every call reads
     * storage again.
     */
    fun userId(): String? {
        var userId = Constants.userId
        if (userId == null) {
            userId = getUserResponse()?.user?._id
            Constants.userId = userId
        }
        return userId
    }

    fun saveSettings(settings: Settings?) {
        val gson = Gson()
        if (settings == null) putString("settings", null)
        else putString("settings", gson.toJson(settings))
        // Constants.settings is only updated for a non-null value, so saving null leaves the
        // previous in-memory settings in place.
        settings?.let { Constants.settings = settings }
    }

    /**
     * Both a null and an empty stored string give a default Settings(), so this getter never
     * returns null.
     */
    val settings: Settings
        get() {
        val gson = Gson()
        val json = getString("settings", null)
        json?.let {
            if (json.isNullOrEmpty()) return Settings()
            else return gson.fromJson(json, Settings::class.java)
        }
        return Settings()
    }

    fun getSettings(listener: DataListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val gson = Gson()
            val json = getString("settings", null)
            json?.let {
                // An empty stored string makes Gson return null, and the elvis below then falls
                // back to Settings().
                val res = gson.fromJson(json, Settings::class.java)
                withContext(Dispatchers.Main) {
                    listener.onGetSettings(res ?: Settings())
                }
            } ?: withContext(Dispatchers.Main) {
                listener.onGetSettings(Settings())
            }
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones its call
     * delivers.
     */
    interface DataListener {
        fun onLocations(favLocations: List<WeatherDetails>) {}
        fun onFavLocations(favLocations: Map<String, WeatherLocationDTO>) {}
        fun onData(data: UserResponse?) {}
        fun onUserResponse(userResponse: UserResponse?) {}
        fun onGetLocation(locationX: LocationX?) {}
        fun onGetSettings(data: Settings) {}
    }

    fun saveCredentials(response: LoginRequest?) {
        val gson = Gson()
        // A null request is stored as an empty string, and getCredentials reads that back as null.
        if (response == null) putString("creds", "")
        else putString("creds", gson.toJson(response))
    }


    fun getCredentials(): LoginRequest? {
        val gson = Gson()
        val json = getString("creds", "")
        return gson.fromJson(json, LoginRequest::class.java)
    }

    fun saveMainLocation(it: WeatherLocationDTO) {
        putString("main", Gson().toJson(it))
    }

    /**
     * Returns null both when the key is missing and when it holds an empty string, and otherwise a
     * parsed WeatherLocationDTO.
     */
    fun getMainLocation(): WeatherLocationDTO? {
        val json = getString("main", "")
        return json?.let {
            if (it.isEmpty()) null
            else Gson().fromJson(json, WeatherLocationDTO::class.java)
        }
    }

}
