/*
 * Models a received weather notification with a mutable view status and a sentiment. It converts
 * itself into a ReceivedNotification in Urdu or English and parcels itself. isViewed and read
 * share the status field: read stores "Viewed", which isViewed then matches. writeToParcel and
 * createFromParcel must keep the same field order and presence flags.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.models.ReceivedNotification

data class WeatherNotification(
    var id: String? = "",
    var notificationData: NotificationData? = null,
    var status: String? = "",
    val sentiment : String? = "",
    val isCurrentLocation : Boolean? = null,
    val location : String? = null,

) : Parcelable {

    fun isViewed() : Boolean {
        status?.let {
            // The comparison ignores case, so both "Viewed" and "viewed" count. A null status
            // falls through to false.
            return it.lowercase().equals("viewed")
        }

        return false


    }

    fun read(){
        this.status = "Viewed"
    }

    fun isLiked(): Boolean? {
        sentiment?.let {
            // The result has three states: "liked" gives true, "disliked" gives false, and any
            // other text or null gives null. This match is case-sensitive.
            return if (it == "liked") true else if (it == "disliked") false else null
        }
        return null
    }

    fun toReceivedNotification(isUrdu : Boolean) : ReceivedNotification{
        // Title and text come from the urdu or english branch of the body. A null anywhere along
        // that chain yields null rather than throwing.
        val subject = if(isUrdu) notificationData?.body?.urdu?.title else notificationData?.body?.english?.title
        val data = if(isUrdu) notificationData?.body?.urdu?.text else notificationData?.body?.english?.text
        return ReceivedNotification(title = subject , body = data , postedOn = notificationData?.postedOn, _id = id, severity = notificationData?.severity, polygon = notificationData?.polygon, sentiment = sentiment,hyperLink = notificationData?.hyper_link, isCurrentLocation = isCurrentLocation, location = location)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (notificationData == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notificationData?.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(sentiment)
        // A nullable Boolean takes two ints, a presence flag and then the value. For example,
        // false writes 1,0 and null writes only 0.
        if (isCurrentLocation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isCurrentLocation!!) 1 else 0 )
        }
        parcel.writeString(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherNotification> {
        override fun createFromParcel(parcel: Parcel): WeatherNotification {
            return WeatherNotification(
                parcel.readString(),
                if(parcel.readInt()==0) null else NotificationData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else (parcel.readInt() != 0),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WeatherNotification?> {
            return arrayOfNulls(size)
        }
    }
}
