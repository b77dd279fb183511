/*
 * Adds no behaviour of its own. The package-private constructor passes everything to
 * RequestBuilder, so only code in this package can create one, and every option set on it is
 * RequestBuilder's.
 */
package com.velvoto.titan.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type that {@link GlideRequests} hands out for each load; it builds requests as
 * Glide's own RequestBuilder does.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
