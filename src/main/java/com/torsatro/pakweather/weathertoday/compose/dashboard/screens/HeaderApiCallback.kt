/*
 * When a call succeeds, takes the "msisdn" entry from the returned map, replaces its first two
 * characters with "0", and stores the result in Constants.msisdn if it is all digits.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.text.TextUtils

import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.network.BaseRepository

class HeaderApiCallback : BaseRepository.ApiResult<HashMap<String, String>?> {

    override fun onSuccess(data: HashMap<String, String>?, message: String?, success: Boolean?) {
        if (success == true) {
            data?.let {
                try {
                    // For example, "12345" becomes "0345". A value shorter than two characters
                    // throws, the catch swallows it, and Constants.msisdn keeps its previous
                    // value.
                    val msisdn: String? = data["msisdn"]?.let { "0" + it.substring(2) }
                    if (msisdn != null && TextUtils.isDigitsOnly(msisdn))
                        Constants.msisdn = msisdn
                } catch (e: java.lang.Exception) {

                }
            }
        }
    }
}
