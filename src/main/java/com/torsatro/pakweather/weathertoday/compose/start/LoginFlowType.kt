/*
 * Models which login-related flow just finished and builds its confirmation text; a companion
 * holds one shared current flow that callers set, read and clear.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import com.torsatro.pakweather.weathertoday.utills.CacheManager

sealed class LoginFlowType {
    /**
     * Maps 1, 2 and 3 to plan names; any other value, such as 0 or 4, gives an empty string.
     */
    fun packageName(packageType: Int): String = when (packageType) {
        1 -> "Daily"
        2 -> "Weekly"
        3 -> "Monthly"
        else -> ""
    }

    val description: String
        get() = when (this) {
            is ChangeNumber -> "Your number has been changed successfully."
            is ChangePackage -> "You have successfully changed to the ${packageName()} plan!"
            is Subscribe -> when {
                // One fixed account number always gets the plain login message
                CacheManager.userResponse?.user?.phone == "03000000000" -> "You have successfully logged in"
                // A null packageType falls back to 1, so a fresh number with no type reads Daily.
                isFreshNumber -> "You have successfully changed to the ${packageName(packageType ?: 1)} plan!"
                else -> "You have successfully logged in."
            }
        }

    class ChangeNumber(val message: String = "") : LoginFlowType()
    class ChangePackage(val packageType: Int, val message: String = "") : LoginFlowType() {
        fun packageName(): String = when (packageType) {
            1 -> "Daily"
            2 -> "Weekly"
            3 -> "Monthly"
            else -> ""
        }
    }

    class Subscribe(val isFreshNumber: Boolean = false, val packageType: Int? = null) : LoginFlowType()


    companion object {
        /**
         * Single shared slot; the last set or setFlow call wins, and it holds until clear.
         */
        private var LOGIN_FLOW: LoginFlowType? = null


        fun clear() {
            LOGIN_FLOW = null
        }

        /**
         * Extension form of setFlow, callable as flow.set() inside the companion's scope.
         */
        fun LoginFlowType.set() {
            LOGIN_FLOW = this
        }

        fun setFlow(flow: LoginFlowType) {
            LOGIN_FLOW = flow
        }

        fun flowType(): LoginFlowType? = LOGIN_FLOW
    }
}
