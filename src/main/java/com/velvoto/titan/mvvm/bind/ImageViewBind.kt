/*
 * Data-binding adapters that load a URL into an ImageView through GlideUtils as a plain, circular
 * or rounded-corner image, with a fallback image. A null URL is passed on as an empty string.
 */
package com.velvoto.titan.mvvm.bind

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.velvoto.titan.R
import com.velvoto.titan.utils.GlideUtils

/**
 * With requireAll = false, the adapter runs when any of the listed attributes is set.
 */
@BindingAdapter(value = ["bind_img_url", "bind_img_default"], requireAll = false)
fun setImageSrc(imageView: ImageView, url: String? ,defaultImg: Drawable?) {
    GlideUtils.loadImageView(imageView.context, url?:"" ,imageView, defaultImg)
}

@BindingAdapter(value = ["bind_img_url_c", "bind_img_default"], requireAll = false)
fun setImageSrcCricle(imageView: ImageView, url: String ?,defaultImg: Int = R.color.text_color_activity_setting) {
    GlideUtils.loadCircleImageView(imageView.context, url?:"" ,imageView,defaultImg)
}

@BindingAdapter(value = ["bind_img_url_r", "bind_img_default","bind_img_radius"], requireAll = false)
fun setImageSrcRound(imageView: ImageView, url: String?,defaultImg: Int = R.color.text_color_activity_setting,radius:Int = 50) {
    // Data binding passes 0 for unset int attributes rather than using the Kotlin defaults, so a
    // zero radius becomes 50 and a zero fallback becomes the setting text color.
    GlideUtils.loadRoundedCornersImageView(imageView.context, url?:"" ,imageView,if (defaultImg == 0) R.color.text_color_activity_setting else defaultImg,if (radius == 0) 50 else radius)
}
