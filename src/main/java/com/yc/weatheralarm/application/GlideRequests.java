/*
 * Extends the Glide request manager so that its builder methods return GlideRequests and
 * GlideRequest instead of the base types, which lets callers chain calls without casting. Nearly
 * every override calls the superclass and casts the result. The exception is as, which builds a
 * GlideRequest directly, and the casts elsewhere rely on the superclass creating its requests
 * through that overridden as. Each public load overload forwards to the load_N method for the same
 * argument type, and that method casts the result to GlideRequest<Drawable>.
 */
package com.yc.weatheralarm.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import gif.GifResource;

import java.io.File;
import java.net.URL;

import manager.ChangeEmailViewModel;
import manager.NewAccountClickListener;

import request.FailureListener;

public class GlideRequests extends RequestManager {
    /**
     * All four arguments go straight to the RequestManager constructor. This class keeps no state
     * of its own and reads glide and context from the superclass.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull ChangeEmailViewModel requestManagerTreeNode, @NonNull NewAccountClickListener targetListener, @NonNull Context context) {
        super(glide, requestManagerTreeNode, targetListener, context);
    }

    @Override
    public void setRequestOptions(@NonNull FailureListener toSet) {
        // Options that are already GlideOptions are passed on unchanged. Any other FailureListener
        // is first applied onto a fresh GlideOptions, so the superclass receives the result of
        // GlideOptions.apply rather than the caller's object.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(request.RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull FailureListener requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request itself instead of calling super, passing this manager so that the new
        // GlideRequest is bound to it and uses the inherited glide and context.
        return new GlideRequest<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }


    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }


    @NonNull
    @Override
    public GlideRequest<GifResource> asGif() {
        return (GlideRequest<GifResource>) super.asGif();
    }

    @NonNull

    @Override
    public synchronized GlideRequests clearOnStop() {
        // The superclass result is cast back to GlideRequests so that this lifecycle setting can
        // be chained with other GlideRequests calls.
        return (GlideRequests) super.clearOnStop();
    }

    @NonNull
    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull FailureListener requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public Object load(Bitmap bitmap) {
        // Each public load overload routes its argument type to the matching load_N method, so the
        // returned Object is always a GlideRequest<Drawable> built from that model.
        return load_2(bitmap);
    }

    @NonNull
    @Override
    public Object load(Drawable drawable) {
        return load_3(drawable);
    }

    @NonNull
    @Override
    public Object load(Uri uri) {
        return load_5(uri);
    }

    @NonNull
    @Override
    public Object load(File file) {
        return load_6(file);
    }

    @NonNull
    @Override
    public Object load(Integer resourceId) {
        return load_7(resourceId);
    }

    @NonNull
    @Override
    public Object load(Object model) {
        // An argument whose static type is Object ends up here and goes to load_10, because
        // overload choice happens at compile time.
        return load_10(model);
    }

    @NonNull
    @Override
    public Object load(String string) {
        return load_4(string);
    }

    @Override
    @Deprecated
    public Object load(URL url) {
        return load_8(url);
    }

    @NonNull
    @Override
    public Object load(byte[] model) {
        return load_9(model);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_2(Bitmap bitmap) {
        // The result is typed as a Drawable request even though the source is a Bitmap.
        return (GlideRequest<Drawable>) super.load_2(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_3(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load_3(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_4(String string) {
        return (GlideRequest<Drawable>) super.load_4(string);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_5(Uri uri) {
        return (GlideRequest<Drawable>) super.load_5(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_6(File file) {
        return (GlideRequest<Drawable>) super.load_6(file);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_7(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load_7(resourceId);
    }


    @Override
    @Deprecated
    public GlideRequest<Drawable> load_8(URL url) {
        return (GlideRequest<Drawable>) super.load_8(url);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_9(byte[] model) {
        return (GlideRequest<Drawable>) super.load_9(model);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_10(Object model) {
        return (GlideRequest<Drawable>) super.load_10(model);
    }
}
