/*
 * Loads an image URL into an ImageView through GlideUtils, passing the view's own context and
 * R.drawable.placeholder as the placeholder image.
 */
package com.velvoto.titan.mvvm.util;

import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.GlideUtils;

public class MediaLoader {

    public void load(ImageView imageView ,String url){
        GlideUtils.loadImageView(imageView.getContext(),url,imageView,R.drawable.placeholder);
    }

    public void load(ImageView imageView){

    }
}
