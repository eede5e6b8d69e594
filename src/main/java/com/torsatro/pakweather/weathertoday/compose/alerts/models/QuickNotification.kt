package com.torsatro.pakweather.weathertoday.compose.alerts.models

import android.os.Parcelable
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickNotification(
    var _id: String? = "",
    var oid: String? = "",
    val body: String? = "",
    val date: String = "",
    val time: String = "",
    val fields: List<FieldRequest> = listOf(),
    val isEnabled:Boolean? = null,
    val location: Location? = null,
    val pc_icon:Int = -1,
    val subTitle: String = "",
    val title: String = "",
    val type: String = "",
    val footer: String = "",
    val hasTime: Boolean? = false,
    /** Set only on requests built from a user-edited form (FormUi); null is left out of the JSON. */
    val isCustomized: Boolean? = null,
    /** Weather type of the trigger, one of the StaticData.TRIGGER_ codes. */
    val triggerType: Int = 0,
) : Parcelable {
    fun isNotifyQuick(): Boolean {
        // Only an exact, case-sensitive match of "notifyQuick" counts.
        return type == "notifyQuick"
    }

    /**
     * A null _id becomes the literal id "null". The embedded copy sets oid to _id and turns a null
     * body into "", leaving this instance unchanged.
     */
    fun toQuickNotificationRequest() : CreateQnRequest{
        return CreateQnRequest(
            notification_id = _id.toString(),
            user_id = CacheManager.userId().toString(),
            obj = this.copy(oid = _id, body = body ?: "")
        )
    }
}
