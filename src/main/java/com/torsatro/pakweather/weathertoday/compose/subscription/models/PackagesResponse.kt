/*
 * Holds one network's package list and an optional package_type, parcels them between Android
 * components, and turns them into card data for the subscription screen. The list is written as a
 * count followed by each Package's own parcel form, so the reader loops over that count and
 * delegates to Package.CREATOR. toState marks the package whose package_type equals the response's
 * package_type as current and formats every other package as a plain offer.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.models

import android.os.Parcel
import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData

data class PackagesResponse(
    val network_name: String,
    val newtork_type: Int,
    val package_type: Int? = null,
    val packages: List<Package>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(network_name)
        parcel.writeInt(newtork_type)
        if (package_type == null) {
            parcel.writeInt(0) // индикатор для nullable значения
        } else {
            parcel.writeInt(1) // индикатор для nullable значения
            parcel.writeInt(package_type)
        }
        parcel.writeInt(packages.size)
        for (pkg in packages) {
            pkg.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackagesResponse> {
        override fun createFromParcel(parcel: Parcel): PackagesResponse {
            return PackagesResponse(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                mutableListOf<Package>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        val pkg = Package.CREATOR.createFromParcel(parcel)
                        add(pkg)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PackagesResponse?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * A null package_type counts as 0, so both null and 0 give false and any other value gives
     * true.
     */
    fun hasAnyPackage(): Boolean =
        (package_type ?: 0) != 0

    fun toState(): List<SubscriptionCardData> =
        packages.map { pkg ->
            if (package_type != null && package_type == pkg.package_type) {
                // For the current plan the fields shift: price holds the name without "Prepaid "
                // and duration holds the price text. For example, "Prepaid Weekly" at 10.0 gives
                // price "Weekly" and duration "Rs 10.0 +Tax". A null name becomes the text "null".
                SubscriptionCardData(
                    name = "Current Plan",
                    price = pkg.name.toString().replace("Prepaid ",""),
                    duration = "Rs ${pkg.price} +Tax",
                    current = true,
                    packageType = pkg.package_type
                )
            }
            else {
                SubscriptionCardData(
                    name = pkg.name.toString().replace("Prepaid ",""),
                    price = "Rs ${pkg.price}",
                    duration = "+Tax",
                    current = false,
                    packageType = pkg.package_type
                )
            }
        }
}
