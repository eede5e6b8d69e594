/*
 * Names the analytics events the app reports and sends each one to Firebase Analytics, Mixpanel
 * and the Timber debug log. Callers either call log() on an enum constant, which sends that
 * constant's value string as the event name, or call the companion log() with any name string.
 * Both paths default to the Context stored in Application's companion, so the default can only be
 * used after Application.onCreate has run. Neither path attaches event parameters.
 */
package com.torsatro.pakweather.weathertoday.analytics

import android.content.Context
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.torsatro.pakweather.weathertoday.base.Application
import timber.log.Timber

/**
 * value is the exact event name sent to every back end. The constant name is never sent, so only
 * edits to the string change what gets recorded.
 */
enum class AnalyticsType(val value:String) {

    // region Dock
    DOCK_HOME("Dock_home_screen_ww"),
    DOCK_FAVOURITE_LOCATIONS("Dock_favourite_locations_ww"),
    DOCK_NOTIFY_ME("Dock_Notifications_screen_ww"),
    DOCK_SIDE_MENU("Dock_side_menu_ww"),
    //endregion

    // region Home
    HOME_SCREEN("home_screen_ww"),
    HOME_ENABLE_LOCATION("Home_Enable_location_Click_ww"),
    DONT_SHARE_LOCATION("Home_Location_perm_denied_ww"),
    CARD_ADD_LOCATION("Weathercard_Add_location_ww"),
    HOME_FAV_LOCATION_LOCKED("Home_Scroll_fav_location_locked"),
    HOME_HOURLY_LOCKED("Home_Hourly_lock_icon"),
    HOME_WEEKLY_LOCKED("Home_Weekly_lock_icon"),
    HOME_DISMISS_LOCKED_FEATURE("Close_feature_locked_popup"),
    HOME_GPS_DISABLED_POPUP("Home_service_Enable_location_ww"),
    HOME_GPS_POPUP_DISMISS("dismiss_enableLocation_w"),
    HOME_FAV_UNLOCK("Home_Scroll_fav_location_unlock_feature_ww"),
    TODAY_FORECAST("Home_today_forecast_ww"),
    WEEKLY_FORECAST("Home_Weekly_forecast_ww"),
    DELETE_LOCATION_NO("Favourite_location_delete_no_ww"),
    SUN_RISE_SET_DETAILS("Home_sunrise_sunset_details_ww"),
    //endregion

    // region fav location
    SCREEN_FAV_LOCATIONS("favourite_locations_ww"),
    SCR_FAV_SEARCH_LOCATION("favourite_location_search_location_ww"),
    SCR_FAV_UNLOCK_DIALOG("Favourite_locations_unlock_feature_ww"),
    SCR_FAV_UNLOCK_CLICK("Favourite_locations_unlock_feature_click_ww"),
    SCR_FAV_SAVE_LOCATION("favourite_location_save_location_ww"),
    CLICK_FAV_LOCATION("Favourite_location_saved_location_weather_screen_ww"),
    SCR_FAV_REMOVE_LOCATION("Favourite_location_Remove_favourite_location_ww"),
    //endregion

    // region alerts
    MY_ALERT_UNLOCK("Myalert_unlock_feature_ww"),
    MY_ALERT_LOCK_CLOSE("Myalert_Close_feature_locked_popup"),

    QN_CREATE("MyAlert_create_notification_ww"),
    SCREEN_TRIGGERS("MyAlert_screen_ww"),
    COULDNT_LOCATE_OK("MyAlert_no_location_popup_okay_ww"),
    QN_COULDNT_LOCATE("MyAlert_no_location_popup_ww"),
    QN_CREATE_ERROR("Connection_error_tryagain_ww"),
    //endregion

    // region SIDE-NAV
    NAV_PROFILE_SETTINGS("SM_Edit_profile_screen_ww"),
    NAV_FAV_LOCATIONS("SM_Favourite_locations_ww"),
    NAV_ALERTS("SM_Notifications_screen_ww"),
    NAV_SHARE_SCREEN("SM_Share_screen_ww"),
    NAV_VIDEO_REPORTING("SM_Video_reporting_ww"),
    NAV_FEEDBACK("SM_Feedback_Screen_ww"),
    NAV_SUBSCRIPTION("SM_Subscription_Screen_ww"),
    NAV_TERMS_CONDITIONS("SM_Terms_condition_Screen_ww"),
    NAV_ABOUT_US("SM_About_us_screen_ww"),
    NAV_PRIVACY_POLICY("SM_Privacy_policy_screen_ww"),
    //endregion

    // region Video reporting
    WR_ALLOW_ALL("WR_Allowall_ww"),
    WR_BACK_CANCEL("WR_goback_cancel_ww"),
    WR_BACK_OK("WR_goback_ok_ww"),
    WR_BACK("WR_goback_ww"),
    WR_SHARE("WR_share_ww"),
    WR_RECORD("WR_Record_ww"),
    WR_SWITCH_CAM("WR_SwitchCam_ww"),
    WR_NAME("WR_Name_ww"),
    WR_GENDER_MALE("WR_Male_ww"),
    WR_GENDER_FEMALE("WR_Female_ww"),
    WR_GENDER_NOT_SAY("WR_Rathernotsay_ww"),
    WR_CASUAL_PERSON("WR_Casual_person_ww"),
    WR_FORMAL_PERSON("WR_Formal_person_ww"),
    WR_START("WR_Start_ww"),
    //endregion

    // region Phone Sign In
    SIGN_IN("Signin_ww"),
    INPUT_PHONE("Signin_enter_mob_no_ww"),
    SIGN_IN_CONTINUE("Signin_continue_ww"),
    VERITY_OTP("Signin_Verify_otp_ww"),
    RESEND_OTP("Signin_Resend_otp_ww"),
    SUCCESS_POPUP("Signin_Okay_ww"),
    //endregion

    // region Share Screen
    SHARE_SCR_PLAIN("SCS_ScrolltoPlain_WW"),
    SHARE_SCR_GRADIENT("SCS_ScrolltoGradient_WW"),
    SHARE_WITH_CAMERA("SCS_Share_With_Camera_ww"),
    SHARE_SCR_SHARE("SCS_Share_ww"),
    SHARE_CAMERA_TAKE_PHOTO("SCS_Take_photo_ww"),
    SHARE_CAMERA_SHARE_PHOTO("SCS_Share_clickedImage_ww"),
    //endregion

    // region Share WeakInternet Connection
    WEAK_INTERNET_REFRESH("Weakinternet_refresh_ww"),
    //endregion

    // region Alerts
    ALERTS_SCREEN("alerts_ww"),
    ALERTS_BACK("WWAlert_Main_goback_ww"),
    ALERTS_OPEN("WWAlert_openalert_ww"),
    ALERTS_SWIPE("WWAlert_swipealert_ww"),
    ALERTS_DELETE("WWAlert_deletealert_ww"),
    ALERTS_DELETE_CONFIRM("WWAlert_deletealert_confirm_ww"),
    ALERTS_DELETE_CANCEL("WWAlert_deletealert_no_ww"),
    ALERTS_DETAILS_BACK("WWAlert_Detail_goback_ww"),
    //endregion

    //region APIs
    API_TIME_OUT("Api_TimeOut_ww"),
    //endregion

    ;

    companion object {

        /**
         * Logs a free-form event name. A null event is not skipped: the string template turns it
         * into the event name "null" for Firebase and for the Timber line, while Mixpanel is
         * passed the null itself.
         */
        fun log(context: Context = Application.context!!, event: String? = null) {
            // A null Bundle logs the event with no parameters.
            Firebase.analytics.logEvent("$event", null)
            Timber.tag("Analytics -> ").d(event.toString())
            // The Mixpanel instance is looked up again on every call rather than kept in a field.
            val mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN",false)
            mixpanel.track(event)
        }
    }

    /**
     * Looks up the Mixpanel instance for the given context and the token literal on every call.
     * Only the instance log() uses it.
     */
    private fun mixpanel(context: Context): MixpanelAPI {
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
    }

    /**
     * Inside this method an unqualified value means the parameter, so the event name must be read
     * as this.value. Events go to Mixpanel first, then Firebase, then Timber.
     */
    fun log(
        context: Context = Application.context!!,
        value: String? = null
    ) {
        mixpanel(context).track(this.value.toString())
        Firebase.analytics.logEvent(this.value, null)
        Timber.tag("Analytics -> ").d(this.value.toString())
    }
}
