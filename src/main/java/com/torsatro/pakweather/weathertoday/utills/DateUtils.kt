/*
 * Converts date-time text and instants to formatted strings and back, building a fresh formatter
 * in each call. Failure handling differs per method: it may return null, the input text, a fixed
 * message or a clock-hour guess, and stringToCalendar throws. formatDate chains the extensions,
 * parsing with toDate's default pattern and writing with formatString.
 */
package com.torsatro.pakweather.weathertoday.utills

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    fun getFormattedDateAndTime(): String {
        val sdf = SimpleDateFormat("EEEE','dd MMMM")

        var date: Date? = null
        date = Date()

        return sdf.format(date)
    }

    fun getDay(datetxt: String): String {
        // Parses a full weekday name in the default locale and writes it back in short form, for
        // example Monday to Mon in English.
        val sdf0 = SimpleDateFormat("EEEE", Locale.getDefault())
        val date0: Date?
        date0 = try {
            sdf0.parse(datetxt)
        } catch (e: ParseException) {
            e.printStackTrace()
            // On a parse failure date0 is null, and the text is returned as it came.
            null
        }
        val sdf1 = SimpleDateFormat("EEE", Locale.getDefault())
        return date0?.let { sdf1.format(it) } ?: datetxt
    }


    fun getCurrentDate(
        instant: Instant = Instant.now(),
        format: String = "yyyy-MM-dd HH:mm:ss"
    ): String {
        // An Instant has no calendar fields of its own, so the zone is required; without it,
        // patterns with year or hour fields fail to format.
        return DateTimeFormatter.ofPattern(format).withZone(ZoneId.systemDefault())
            .format(instant)
    }

    fun getClientDate(
        format: String = "yyyy-MM-dd HH:mm:ss",
        calendar: Calendar = Calendar.getInstance()
    ): String {

        // The formatter uses the default time zone, not the calendar's own zone.
        val curDate = calendar.time
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(curDate)
    }

    fun stringToStringDate(
        dateString: String,
        inputPattern: String = "yyyy-MM-dd'T'HH:mm:ssZ",
        outPattern: String = "dd MMM yyyy",
        locale: Locale = Locale.getDefault()
    ): String {
        return try {
            var date: Date? = null
            val outFormat: SimpleDateFormat

            val inputFormat = SimpleDateFormat(inputPattern, locale)

            try {
                date = inputFormat.parse(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            outFormat = SimpleDateFormat(outPattern, Locale.getDefault())

            // If parsing failed, date is null, so format throws and the outer catch returns "Date
            // Error". The output always uses the default locale.
            outFormat.format(date)
        } catch (ex: Exception) {
            "Date Error"
        }
    }

    fun stringToCalendar(
        dateString: String,
        inputPattern: String = "yyyy-MM-dd'T'hh:mm:ssZ",
        outPattern: String = "dd MMM yyyy",
        locale: Locale = Locale.getDefault()
    ): Calendar {
        // Parse errors are not caught here and reach the caller.
        val date = SimpleDateFormat(inputPattern, locale).parse(dateString)
        return SimpleDateFormat(inputPattern, Locale.getDefault()).calendar.apply { time = date }
    }

    fun isDay(sunrise:String,sunset:String):Boolean{
        return try {
            val currentTime = Calendar.getInstance()
            val star = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ssZ", Locale.ENGLISH)
            val date = sdf.parse(sunrise)
            star.time = date;

            val end = Calendar.getInstance()
            val date2 = sdf.parse(sunset)
            end.time = date2;

            // LongRange includes both ends. If sunset parses earlier than sunrise, the range is
            // empty and the result is false.
            LongRange(star.timeInMillis,end.timeInMillis).contains(currentTime.timeInMillis)
        }catch (ex:Exception){

            // Any parse failure falls back to the local hour, where hours 5 through 18 count as
            // day. So 18:59 is day and 19:00 is night.
            val timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            IntRange(5,18).contains(timeOfDay)
        }
    }

    fun String.toDate(pattern: String? = "yyyy-MM-dd'T'HH:mm:ssZ"): Date? {
        return try {
            // Parses in the default locale. A null pattern or unmatched text ends as null.
            SimpleDateFormat(pattern).parse(this)
        } catch (e: Exception) {
            null
        }
    }

    fun Date.formatString(format: String = "yyyy-MM-dd'T'HH:mm:ssZ"): String? {
        return SimpleDateFormat(
            format,
            Locale.getDefault()
        ).format(this).toString()
    }

    fun String.formatDate(format: String = "yyyy-MM-dd'T'HH:mm:ssZ"): String? {
        return try {
            // The format argument shapes only the output. The input must match toDate's default
            // pattern, and a null from toDate also yields null here.
            this.toDate()?.formatString(format) ?: throw Exception("error")
        } catch (ex: Exception) {
            null
        }
    }

    fun getCurrentDateFormatted():String{
        // The 'Z' here is a literal letter, so the time is written in UTC.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }

    fun unixTimeStamp():Long{
        // Integer division drops the milliseconds, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000
    }
}
