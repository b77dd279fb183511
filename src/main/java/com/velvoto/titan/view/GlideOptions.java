package com.velvoto.titan.view;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that {@link GlideRequests} stores; plain Glide RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
