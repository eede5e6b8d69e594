/*
 * Posts a Parcelable to receivers in this app's process through LocalBroadcastManager, using the
 * event name as the Intent action.
 */
package com.torsatro.pakweather.weathertoday.utills

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun <T: Parcelable> sendBroadcast(context: Context, eventName: String, data: T){
    Log.d("sender", "Broadcasting message")
    val intent = Intent(eventName)
    // Receivers find the payload under the key "data".
    intent.putExtra("data", data)
    intent.putExtra("triggered", true)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
