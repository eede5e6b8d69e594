// Backend stand-in for tests and the README's start command (not the real backend): the endpoints
// the app calls (network/WebServices.kt and the calls around it), keyed "METHOD /path" without the
// app hosts' "/appv8" prefix (each is served with and without it). Request keys are those of the
// app's request models; where the app's call sites use other names, those are read too.
package backend

private val PHONE = Regex("^03[0-5][0-9]{8}$") // the app's own check (VmcLogin.isValidPhoneNumber)

/**
 * Carrier from the number prefix: 030x is Jazz, every other prefix is reported as "others". For
 * "others" login-otp returns the OTP in its answer and the app shows it (VmVerifyOTP.initData);
 * for Jazz it would come by SMS (tests read it with BackendStandIn.otpFor).
 */
internal fun carrierOf(phone: String) = if (phone.startsWith("030")) "jazz" else "others"
private fun networkTypeOf(phone: String) = if (carrierOf(phone) == "jazz") 1 else 0

private fun compareVersions(a: String, b: String): Int {
    fun parts(v: String) = v.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val (x, y) = parts(a) to parts(b)
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}

internal fun BackendStandIn.routes(): Map<String, (Req) -> Reply> {
    val routes = HashMap<String, (Req) -> Reply>()
    fun on(vararg keys: String, handler: (Req) -> Reply) = keys.forEach { routes[it] = handler }
    fun user(r: Req, vararg keys: String) = r.s(*keys)?.let { usersById[it] }
    fun noUser() = fail("User not found")
    val templates = maps(catalog["templates"])
    val professions = maps(catalog["professions"])
    // What a user sets on a trigger; the rest (title, body, type, pc_icon, hasTime...) stays the template's.
    val triggerKeys = setOf("fields", "time", "date", "location", "isEnabled")
    fun MutableMap<String, Any?>.setFrom(obj: Map<String, Any?>) = obj.filter { it.key in triggerKeys && it.value != null }.let(::putAll)

    // A number's user: "premium" with its package if markPaid was called for it, else "restricted".
    fun bindPhone(u: User, phone: String) {
        u.phone = phone; u.carrier = carrierOf(phone); u.network_type = networkTypeOf(phone)
        u.package_type = paid[phone]; u.status = if (phone in paid) "premium" else "restricted"
    }
    // PackagesResponse: package_type is the number's current package (null = none, so the app shows the plans).
    fun packagesFor(phone: String) = mapOf("network_name" to carrierOf(phone), "newtork_type" to networkTypeOf(phone),
        "package_type" to paid[phone], "packages" to catalog["packages"])

    // Session and account
    on("POST /auth/register-guest") { r ->
        val uid = r.s("uid") ?: return@on fail("uid is required")
        val u = usersById.values.find { it.uid == uid } ?: User(newId("user"), uid).also { usersById[it._id] = it }
        ok(issueTokens(u), "Guest registered")
    }
    on("POST /auth/refresh-token") { r ->
        val userId = r.p.values.firstNotNullOfOrNull { refreshTokens[it.toString()] } ?: return@on fail("Invalid refresh token", 401)
        val token = newId("tok").also { tokens[it] = userId }
        ok(mapOf("token" to token), "Token refreshed")
    }
    on("POST /auth/login-otp") { r ->
        val phone = r.s("phone", "phone_number", "number", "msisdn").orEmpty()
        if (!PHONE.matches(phone)) return@on fail("Please enter a valid mobile number")
        val otp = (1000..9999).random().toString()
        otps[phone] = otp; otpAttempts[phone] = 0
        val carrier = carrierOf(phone)
        ok(mapOf("otp" to (if (carrier == "others") otp.toInt() else null), "token" to newId("otp"), "carrier" to carrier,
            "network_type" to networkTypeOf(phone)), "OTP sent to $phone")
    }
    on("POST /auth/verify-otp") { r ->
        val phone = r.s("phone", "number", "phone_number").orEmpty()
        val expected = otps[phone] ?: return@on fail("No OTP was sent to this number, please resend")
        if (r.s("submittedOTP", "otp") != expected) {
            val n = (otpAttempts[phone] ?: 0) + 1
            otpAttempts[phone] = n
            if (n >= 4) otps.remove(phone)
            return@on fail(if (n >= 4) "Too many wrong attempts, please resend the OTP" else "Invalid OTP")
        }
        otps.remove(phone)
        val u = user(r, "id", "device_id", "userId", "userID") ?: usersById.values.find { it.phone == phone }
            ?: User(newId("user"), null).also { usersById[it._id] = it }
        usersById.values.filter { it.phone == phone && it !== u }.forEach { it.phone = null; it.status = "restricted"; it.package_type = null }
        bindPhone(u, phone)
        ok(packagesFor(phone), "OTP verified")
    }
    on("GET /package/get") { r -> r.s("cellno")?.let { ok(packagesFor(it)) } ?: fail("cellno is required") }
    on("POST /package/subscription") { r ->
        val phone = r.s("cellno", "cell_no").orEmpty()
        val pkg = r.i("newPackage", "new_package") ?: return@on fail("newPackage is required")
        val u = user(r, "userID", "userId") ?: usersById.values.find { it.phone == phone } ?: return@on noUser()
        // Carrier billing stand-in: nothing is charged, so only a number marked paid by a test subscribes.
        if (phone !in paid) return@on fail("Subscription not activated: the carrier did not confirm the payment")
        paid[phone] = pkg
        bindPhone(u, phone)
        ok(issueTokens(u), "You have successfully subscribed")
    }
    on("GET /user/get-user-by-id") { r -> user(r, "userId", "id", "userID")?.let { ok(it) } ?: noUser() }
    on("PUT /user/edit-user") { r ->
        val u = user(r, "id", "userId", "userID", "_id") ?: return@on noUser()
        // The app's video profile sends a missing profession as the text "null": no profession then.
        r.s("profession_id", "professionId")?.takeIf { it != "null" }?.let { pid -> u.profession = professions.find { it["_id"] == pid } ?: return@on fail("Unknown profession") }
        r.s("name")?.let { u.name = it }
        r.s("gender")?.let { u.gender = it }
        r.s("personalityType")?.let { u.personalityType = it }
        r.s("language")?.let { u.language = it }
        ok(u, "Profile updated")
    }
    on("POST /user/logout") { r ->
        val u = user(r, "userID", "userId", "id") ?: return@on noUser()
        u.phone = null; u.carrier = null; u.network_type = null; u.package_type = null; u.status = "restricted"
        ok(u, "Logged out")
    }
    on("POST /user/unsub") { r ->
        val u = user(r, "userID", "userId", "id") ?: return@on noUser()
        u.phone?.let { paid.remove(it) }
        u.package_type = null; u.status = "restricted"
        ok(u, "Unsubscribed")
    }
    on("POST /user/update-fcm") { r ->
        val id = r.s("id", "userId") ?: return@on fail("id is required")
        fcm[id] = r.s("fcm", "firebaseToken", "token") ?: return@on fail("fcm is required")
        ok(null, "FCM token updated")
    }
    on("PATCH /mobile/generic-notifications") { r ->
        val phone = r.s("phone") ?: return@on fail("phone is required")
        genericNotif[phone] = r.s("gNotif")?.toBooleanStrictOrNull() ?: return@on fail("gNotif is required")
        ok(null, "Notification setting updated")
    }
    on("PUT /location/update-current-location") { r ->
        val id = r.s("id", "userId") ?: return@on noUser()
        if (id !in usersById) return@on noUser()
        currentLocations[id] = r.p
        ok(null, "Location updated")
    }
    on("GET /getMsisdn") { r ->
        (r.headers.getFirst("msisdn") ?: headerMsisdn)?.let { ok(mapOf("msisdn" to it)) } ?: fail("MSISDN not available on this network")
    }
    on("POST /version/mobile/force-update") { r ->
        val version = r.s("version") ?: return@on fail("version is required")
        reportedAppVersion = version
        val allowed = compareVersions(version, minAppVersion) >= 0
        ok(mapOf("isOptional" to false, "isAllowedVersion" to allowed, "isMaintenance" to false,
            "title" to (if (allowed) "Up to date" else "Update required"),
            "body" to (if (allowed) "" else "Please update the app to version $minAppVersion or later")))
    }

    // Weather, places and favourites
    on("POST /weatherInternal/byLatLong") { r ->
        val lat = r.d("lat", "latitude"); val lng = r.d("long", "lng", "longitude")
        if (lat == null || lng == null) return@on fail("lat and long are required")
        weather.at(lat, lng, r.obj("locality"))?.let { ok(it) } ?: fail(Weather.OUTSIDE)
    }
    on("POST /geo-staging/search/byWord") { r ->
        val word = r.s("searchWord", "word").orEmpty()
        ok(mapOf("searchWork" to word, "response" to weather.places(word, r.d("lat") ?: 33.65875017, r.d("long", "lng") ?: 73.05349535)))
    }
    fun favWeather(f: Favourite) = weather.at(f.lat, f.long, f.locality)?.plus("_id" to f.locationID)
    on("POST /location/add-favourite-location") { r ->
        val id = r.s("id", "user", "userId")?.takeIf { it in usersById } ?: return@on noUser()
        val lat = r.d("lat"); val lng = r.d("long", "lng")
        if (lat == null || lng == null) return@on fail("lat and long are required")
        val list = favs.getOrPut(id) { mutableListOf() }
        val fav = Favourite(r.s("locationID", "tag") ?: "$lat$lng", lat, lng, r.obj("locality", "placeResponse"))
        if (list.any { it.locationID == fav.locationID }) return@on fail("This location is already in your favourites")
        val dto = favWeather(fav) ?: return@on fail(Weather.OUTSIDE)
        list += fav
        ok(dto, "Location added")
    }
    on("POST /location/get-fav-locations-data") { r ->
        val id = r.s("id", "userId")?.takeIf { it in usersById } ?: return@on noUser()
        ok(favs[id].orEmpty().mapNotNull(::favWeather))
    }
    on("POST /location/delete-favourite-location") { r ->
        val locId = r.s("locationID")
        val removed = favs[r.s("id", "userId")]?.removeIf { it.locationID == locId || "${it.lat}${it.long}" == locId } == true
        if (removed) ok(null, "Location deleted") else fail("Location not found")
    }

    // Quick-notification templates and the user's triggers
    on("GET /quick-alert/get-quick-notifications") { ok(templates) }
    on("GET /quick-alert/get-weather-conditions") { ok(catalog["conditions"]) } // the templates' dropDownApi
    on("GET /quick-alert/get-user-quick-notifications") { r ->
        val id = r.s("id", "userId")?.takeIf { it in usersById } ?: return@on noUser()
        ok(triggerMap[id].orEmpty())
    }
    on("POST /quick-alert/set-quick-notification-status") { r ->
        val uid = r.s("user_id", "user", "userId")?.takeIf { it in usersById } ?: return@on noUser()
        val obj = r.obj("obj", "notifications", "notification") ?: return@on fail("obj is required")
        val tid = r.s("notification_id", "template", "id") ?: obj["_id"]?.toString()
        val template = templates.find { it["_id"] == tid } ?: return@on fail("Quick notification template not found")
        val trigger = LinkedHashMap(template).apply { setFrom(obj) }
        trigger["_id"] = newId("trigger"); trigger["oid"] = tid; trigger["isEnabled"] = obj["isEnabled"] ?: true
        triggerMap.getOrPut(uid) { mutableListOf() } += trigger
        ok(trigger, "Quick notification created")
    }
    on("PUT /quick-alert/edit-user-quick-notification") { r ->
        val list = triggerMap[r.s("user_id", "user", "userId")].orEmpty()
        val obj = r.obj("obj", "notifications", "notification") ?: return@on fail("obj is required")
        val key = r.s("notification_id", "template", "id")
        val t = list.find { it["_id"] == key || it["_id"] == obj["_id"] } ?: list.find { it["oid"] == key }
            ?: return@on fail("Quick notification not found")
        t.setFrom(obj) // edit, and enable/disable through isEnabled
        ok(t, "Quick notification updated")
    }
    on("POST /quick-alert/delete-user-quick-notification") { r ->
        val removed = triggerMap[r.s("userID", "userId")]?.removeIf { it["_id"] == r.s("notifID", "notifId") } == true
        if (removed) ok(null, "Quick notification deleted") else fail("Quick notification not found")
    }

    // Weather alerts. The JSON call (getNotifications) gets them grouped by date (BaseNotification, date "MM/dd/yyyy" as ScreenNotifications parses it);
    // the form call (getUserNotifications) gets a flat WeatherNotification list.
    on("POST /ww-alert/get-user-notifications") { r ->
        val uid = r.s("id", "userId")?.takeIf { it in usersById } ?: return@on noUser()
        val mine = alerts.filter { it.userId == uid }.sortedByDescending { it.posted }
        if (r.isForm) ok(mine.map { it.json() })
        else ok(mine.groupBy { fmt(it.posted, "MM/dd/yyyy") }.map { (date, l) -> mapOf("date" to date, "notifications" to l.map { it.json() }) })
    }
    fun alert(r: Req) = alerts.find { it.id == r.s("notificationID", "notificationId") && it.userId == r.s("id", "userID", "userId") }
    on("POST /ww-alert/update-notification-status") { r -> alert(r)?.let { it.status = "Viewed"; ok(null, "Marked as read") } ?: fail("Notification not found") }
    on("POST /ww-alert/delete-user-notification") { r -> alert(r)?.let { alerts.remove(it); ok(null, "Notification deleted") } ?: fail("Notification not found") }
    on("POST /ww-alert/update-notification-sentiment") { r ->
        alert(r)?.let { it.sentiment = r.s("sentiment").orEmpty(); ok(null, "Thank you for your feedback") } ?: fail("Notification not found")
    }

    // Lists, feedback and video scripts
    on("GET /profession/get-all", "GET /professions") { ok(professions) } // not in WebServices.kt yet: path chosen here
    on("GET /youtube/all") { ok(catalog["youtube"]) }
    on("POST /mobile/feedback") { r -> feedbackList += r.p; ok(null, "Thank you for your feedback") }
    // ScriptResponse is not wrapped in BaseResponse: {success, script: {part1..part4: {text, keys: [{placeholder: value}]}}}.
    on("POST /weatherReporting/scripts/get-script") { r ->
        val lat = r.d("lat") ?: 33.65875017; val lng = r.d("long") ?: 73.05349535
        val urdu = r.s("language").equals("Urdu", ignoreCase = true)
        val place = r.obj("locality")?.let { it["address"] ?: it["city"] } ?: weather.nearest(lat, lng).first["name"]
        val keys = listOf("{name}" to r.s("name").orEmpty(), "{place}" to place.toString(),
            "{condition}" to weather.condition(r.i("pc") ?: 1, urdu), "{min}" to "%.0f".format(r.d("minTemp") ?: 0.0),
            "{max}" to "%.0f".format(r.d("maxTemp") ?: 0.0)).map { mapOf(it) }
        @Suppress("UNCHECKED_CAST") val texts = (catalog["scripts"] as Map<String, List<String>>)[if (urdu) "Urdu" else "English"]!!
        Reply(200, mapOf("success" to true, "script" to texts.mapIndexed { i, t -> "part${i + 1}" to mapOf("text" to t, "keys" to keys) }.toMap()))
    }
    return routes
}
