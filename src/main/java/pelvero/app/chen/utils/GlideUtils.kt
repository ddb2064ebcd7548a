package pelvero.app.chen.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide

object GlideUtils {

    /**
     * Loads url into the view, showing a plain grey placeholder until it arrives.
     */
    fun loadDefaultImage(view: ImageView, url: String) {
        Glide.with(view).load(url).placeholder(ColorDrawable(Color.LTGRAY)).into(view)
    }
}
