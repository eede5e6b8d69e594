/*
 * Builds a vertical layout from option_view, inflates spinner_text into its content container, and
 * keeps the title and message text views that the setters write to.
 */
package com.torsatro.pakweather.weathertoday.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torsatro.pakweather.weathertoday.R

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val message: TextView
    private val title: TextView

    init {
        setOrientation(VERTICAL)
        inflate(context, R.layout.option_view, this)
        // Inflating with the container as root attaches the new view there, so the next line finds
        // it as child zero.
        inflate(context, R.layout.spinner_text, findViewById(R.id.content))
        // The cast throws during construction unless spinner_text's root is a TextView.
        message = findViewById<ViewGroup>(R.id.content)!!.getChildAt(0) as TextView
        title = findViewById(R.id.title)!!
    }

    fun setMessage(message: String) {
        this.message.setText(message)
    }

    fun setTitle(title: String) {
        this.title.setText(title)
    }

    fun setTitleAndMessage(title: String, message: String) {
        setTitle(title)
        setMessage(message)
    }
}
