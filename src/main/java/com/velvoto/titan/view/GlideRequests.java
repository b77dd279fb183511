/*
 * Glide request manager that narrows every request builder it returns to GlideRequest and keeps
 * its stored request options as GlideOptions. The as() override is the factory that the asBitmap,
 * asDrawable, load and download overloads reach through RequestManager, which is what makes their
 * casts to GlideRequest hold. The remaining overrides only retype results so that call chains keep
 * the subclass types.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

@SuppressLint("CheckResult")
public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide,
                @NonNull Lifecycle lifecycle,
                @NonNull RequestManagerTreeNode treeNode,
                @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Every typed request starts here; the manager passes itself so the request is tied to this
    // manager's lifecycle.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * Keeps the stored default options a GlideOptions, whatever subtype of RequestOptions the caller
   * passes.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // If someone upcasts a GlideOptions instance, handle the "normal path" by
      // cloning the options and the applying as usual.
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the given options into the current defaults; the cast only retypes the result for
    // chaining.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Replaces the current defaults rather than merging into them.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds because the parent builds this request through the as() override above.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(Bitmap resourceId) {
    // Like the other load overloads, this starts a Drawable request and sets the given model on
    // it.
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(Uri resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(File resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(URL resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(byte[] resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object object) {
    // The model is typed as Object, so this overload covers any model type without a dedicated
    // one.
    return (GlideRequest<Drawable>) super.load(object);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object object) {
    // Builds a request whose result is a File for the given model rather than a decoded image.
    return (GlideRequest<File>) super.download(object);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

}
