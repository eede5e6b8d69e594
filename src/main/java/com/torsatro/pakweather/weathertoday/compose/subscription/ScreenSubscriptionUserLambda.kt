/*
 * Applies a fetched user response to the view model: it sets the user, the current package and the
 * selected package, and then fills the package list.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse

class ScreenSubscriptionUserLambda(
    private val viewModel: VmSubscription,
    private val data: PackagesResponse?
) : (UserResponse?) -> Unit {
    override fun invoke(response: UserResponse?) {
        viewModel.setUser(response?.user)

        // Entry from FROM_NAV uses the user's package_type, and any other entry uses its num. A
        // null entry or a missing value gives 0, so FROM_LOCK also gives 0.
        viewModel.setCurrentPackage(
            if (SubscriptionEntry.SUBSCRIPTION_ENTRY == SubscriptionEntry.FROM_NAV)
                response?.user?.package_type ?: 0
            else
                SubscriptionEntry.SUBSCRIPTION_ENTRY?.num ?: 0
        )

        viewModel.selectedPackage = response?.user?.package_type

        // Packages passed in are reused, and a null data makes getPackages fetch them instead.
        data
            ?.let {
                viewModel.setPackagesList(it)
            } ?: viewModel.getPackages()
    }
}
