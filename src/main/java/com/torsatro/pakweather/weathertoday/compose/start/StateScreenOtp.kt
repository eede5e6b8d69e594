/*
 * Holds the immutable UI state of an OTP entry screen and derives each next state through
 * transitions that return copies. START begins with a 02:00 countdown, an empty pin and a verify
 * button. Typing, timer ticks, auto-fetch, expiry and failed verifications each map the current
 * state to a new one. A failure count runs down from four. Once it reaches zero the pin and timer
 * are removed, which turns later tick and expiry calls into no-ops.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.alertRedLight
import com.torsatro.pakweather.weathertoday.compose.ui.theme.primaryBlue2

data class StateScreenOtp(
    val timer: Timer?,
    val pinView: PinView?,
    val button: Button,
    val info: Info?,
    val ticker: Ticker?,
    val remainingAttempts: Int = 4,
) {
    companion object {
        /**
         * Initial state: remainingAttempts takes its default of 4, and info and ticker stay hidden
         * until a failure or an auto-fetch sets them.
         */
        val START = StateScreenOtp(
            timer = Timer(
                value = "02:00",
                labelId = R.string.new_otp_in,
                color = primaryBlue2
            ),
            pinView = PinView(value = "", isError = false),
            button = Button(textId = R.string.verify),
            info = null,
            ticker = null,
        )

    }


    /**
     * Replaces the pin value and clears its error flag but leaves info, ticker and the attempt
     * count as they were.
     */
    fun inputOtp(otp: String): StateScreenOtp {
        return copy(pinView = PinView(value = otp, isError = false))
    }

    fun updateTimer(timeStr: String): StateScreenOtp {
        // Timer is null only after the attempts run out, so ticks arriving then leave the
        // locked-out state intact.
        if (timer == null) return this
        return copy(timer = Timer(timeStr, R.string.new_otp_in, primaryBlue2))
    }

    fun decreaseAttempts(errorMessage: String): StateScreenOtp {
        // Branches key on the count after this failure. From the default 4, the first failure
        // lands on 3 and the ticker reads 3, so ticker text matches the stored count.
        val currentState = when (remainingAttempts - 1) {
            3 -> this.copy(
                pinView = pinView?.copy(isError = true),
                button = Button(R.string.verify),
                info = Info(
                    textId = R.string.otp_try_again,
                    text = errorMessage,
                    isError = true
                ),
                ticker = Ticker(
                    text = "Remaining Attempts: 3",
                    textColor = SpecialColor.ERROR,
                    bgColor = SpecialColor.NORMAL
                )
            )
            2 -> this.copy(
                pinView = pinView?.copy(isError = true),
                button = Button(R.string.verify),
                info = Info(
                    textId = R.string.otp_try_again,
                    text = errorMessage,
                    isError = true
                ),
                ticker = Ticker(
                    text = "Remaining Attempts: 2",
                    textColor = SpecialColor.ERROR,
                    bgColor = SpecialColor.NORMAL
                )
            )
            // On the last remaining try the ticker background also switches to the error colour,
            // unlike the 3 and 2 cases.
            1 -> this.copy(
                pinView = pinView?.copy(isError = true),
                button = Button(R.string.verify),
                info = Info(
                    textId = R.string.otp_try_again,
                    text = errorMessage,
                    isError = true
                ),
                ticker = Ticker(
                    text = "Remaining Attempts: 1",
                    textColor = SpecialColor.ERROR,
                    bgColor = SpecialColor.ERROR
                )
            )
            // Out of attempts: the button becomes resend, the info text is empty, and pin, timer
            // and ticker are all dropped.
            0 -> this.copy(
                button = Button(R.string.resend_otp),
                info = Info(
                    textId = R.string.no_otp_remaining_attempts,
                    text = "",
                    isError = true
                ),
                pinView = null,
                timer = null,
                ticker = null
            )
            else -> this
        }
        // The decrement runs on every branch, including else. Example: from 1, the 0 branch runs
        // and stores 0; a further call hits else and stores -1.
        return currentState.copy(remainingAttempts = remainingAttempts - 1)
    }

    /**
     * Fills the pin with the fetched code and clears info, without touching the attempt count or
     * the timer.
     */
    fun showAutoFetchedTicker(otp: String): StateScreenOtp {
        return this.copy(
            info = null, pinView = PinView(value = otp, isError = false),
            ticker = Ticker(
                text = "Your OTP has been auto fetched!",
                textColor = SpecialColor.SUCCESS,
                bgColor = SpecialColor.SUCCESS,
            )
        )
    }

    fun timerExpired(): StateScreenOtp {
        // A null pin means the attempts are exhausted, and returning early keeps that state from
        // being replaced by an expired-timer view.
        if (pinView == null) return this
        return copy(
            timer = Timer(value = "00:00", labelId = R.string.otp_expired, color = alertRedLight),
            button = Button(R.string.resend_otp),
            pinView = PinView(value = "", isError = false),
            ticker = null
        )
    }


    class Timer(val value: String, val labelId: Int,  val color: Color) {
        /**
         * Ignores the receiver's fields and returns a fresh timer equal to the one in START.
         */
        fun init(): Timer {
            return Timer("02:00", R.string.new_otp_in, primaryBlue2)
        }
    }

    data class PinView(val value: String, val isError: Boolean)

    class Button(val textId: Int)

    /**
     * Info and Ticker are inner classes, so each needs an enclosing StateScreenOtp instance; here
     * they are only built inside the transition methods.
     */
    inner class Info(val textId: Int, val text: String, val isError: Boolean)

    inner class Ticker(val text: String, val textColor: SpecialColor, val bgColor: SpecialColor)
}
