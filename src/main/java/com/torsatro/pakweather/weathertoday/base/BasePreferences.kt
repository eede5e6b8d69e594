/*
 * Wraps SharedPreferences with typed get/put helpers and stores objects as Gson JSON strings.
 * Subclasses must assign prefs and editor in init(context) before any other call, because the
 * accessors dereference them with !! and throw otherwise. Writes use apply(), which commits
 * asynchronously. Serialized objects share the key space with plain strings.
 */
package com.torsatro.pakweather.weathertoday.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

abstract class BasePreferences {
    abstract var prefs: SharedPreferences?
    abstract var editor: SharedPreferences.Editor?
    private val gson = Gson()

    abstract fun init(context: Context)

    private fun validate() {
        prefs
    }

    /**
     * Public, unlike the other typed helpers, which only subclasses can call.
     */
    fun putString(key: String, value: String?) {
        validate()
        editor!!.putString(key, value)
        editor!!.apply()
    }

    fun getString(key: String, defValue: String?): String? {
        validate()
        return prefs!!.getString(key, defValue)
    }

    protected fun putInt(key: String, value: Int) {
        validate()
        editor!!.putInt(key, value)
        editor!!.apply()
    }

    protected fun getInt(key: String, defValue: Int): Int {
        validate()
        return prefs!!.getInt(key, defValue)
    }

    protected fun putBoolean(key: String, value: Boolean) {
        validate()
        editor!!.putBoolean(key, value)
        editor!!.apply()
    }

    protected fun getBoolean(key: String, defValue: Boolean): Boolean {
        validate()
        return prefs!!.getBoolean(key, defValue)
    }


    protected fun <T> getSerializable(key: String, jsonClass: Class<T>): T {
        validate()
        // When the key is absent, getString returns null, and Gson returns null for null JSON, so
        // callers can receive null here.
        return gson.fromJson(getString(key, null), jsonClass)
    }

    protected fun <T> putSerializable(key: String, value: T) {
        validate()
        putString(key, gson.toJson(value))
    }

    protected fun clearAll() {
        // The safe call makes this a no-op before init, unlike the other methods.
        editor?.clear()?.apply()
    }
}
