/*
 * Gives callers one eagerly built shared instance that forwards to the application's Volley
 * ImageLoader.
 */
package com.velvoto.titan.volley;

import com.android.volley.toolbox.ImageLoader;
import com.velvoto.titan.application.TTApplication;

public class VolleyImageLoader {

	public static final VolleyImageLoader vImageLoader = new VolleyImageLoader();

	public static VolleyImageLoader getInstance() {
		return vImageLoader;
	}

	private VolleyImageLoader() {

	}

	/**
	 * Looks the loader up on each call rather than caching it here.
	 */
	public ImageLoader getVolleyImgLoader() {
		return TTApplication.getSingleApplication().getVolleyImgLoader();
	}
}
