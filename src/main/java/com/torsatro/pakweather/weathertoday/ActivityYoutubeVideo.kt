/*
 * Displays a video entry passed in as a Parcelable YoutubeVideo, showing its province as the
 * toolbar title and closing on the back button. The companion open puts the data extra that
 * onCreate reads.
 */
package com.torsatro.pakweather.weathertoday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torsatro.pakweather.weathertoday.base.BaseBackNavActivity
import com.torsatro.pakweather.weathertoday.databinding.ActivityYoutubeVideoBinding
import com.torsatro.pakweather.weathertoday.models.YoutubeVideo
import java.util.regex.Pattern

class ActivityYoutubeVideo :
    BaseBackNavActivity<ActivityYoutubeVideoBinding>(ActivityYoutubeVideoBinding::inflate) {

    companion object {
        fun open(context: Context, data: YoutubeVideo) {
            val intent = Intent(context, ActivityYoutubeVideo::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the extra is missing, in which case the title is left as laid out.
        val data = intent.getParcelableExtra<YoutubeVideo>("data")
        data?.let {
            binding.toolbarInc.tvTitle.text = it.province
        }

        binding.toolbarInc.btnBack.setOnClickListener {
            finish()
        }
    }

    fun getVideoId(link:String):String?{
        // The lookbehind matches everything after "shorts/" up to the end of the line, so
        // ".../shorts/abc123?x=1" yields "abc123?x=1", query included. A link without "shorts/"
        // returns null.
        val pattern = Pattern.compile("(?<=shorts\\/)(.*)", Pattern.MULTILINE)
        val matcher = pattern.matcher(link)

        while (matcher.find()) {
            println("Full match: " + matcher.group(0))

            // The pattern has one group, so this loop returns on its first pass with the first
            // match's group.
            for (i in 1..matcher.groupCount()) {
                println("Group " + i + ": " + matcher.group(i))
                return matcher.group(i)
            }
        }
        return null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
