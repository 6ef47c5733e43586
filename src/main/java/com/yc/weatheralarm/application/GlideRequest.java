/*
 * Request builder typed to TranscodeType that extends l_2 and overrides the inherited option
 * methods only to narrow their return type, so chained calls stay on GlideRequest. Apart from
 * getDownloadOnlyRequest, each override passes its arguments to the superclass unchanged and casts
 * what comes back. Those casts hold only while the inherited methods return GlideRequest
 * instances; if one returned another l_2 subtype, the call would fail with ClassCastException.
 */
package com.yc.weatheralarm.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import ea.f_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import na.q_2;

import wa.a_2;

public class GlideRequest<TranscodeType> extends l_2<TranscodeType> implements Cloneable {
    /**
     * Builds a request bound to a Glide instance and request manager, decoding toward
     * transcodeClass; all setup happens in l_2.
     */
    public GlideRequest(@NonNull com.bumptech.glide.c_2 glide, @NonNull m_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Derives a request for transcodeClass from another l_2; getDownloadOnlyRequest uses it with
     * File.class and this request.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull l_2<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Creates a new File-typed request from this one and applies l_2.DOWNLOAD_ONLY_OPTIONS to that
     * new request.
     */
    @Override
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        return (GlideRequest<File>) new GlideRequest(File.class, this).apply(l_2.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Adds a listener to any already registered, whereas listener further down replaces them with
     * just the given one.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> addListener(wa.h_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Options from requestOptions are merged through l_2; the cast lets callers continue with
     * GlideRequest methods.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * The crop and fit options centerCrop, centerInside, circleCrop and fitCenter all forward
     * unchanged; what each transformation does is decided in l_2.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    /**
     * resourceClass is the class the loaded resource is decoded to before transcoding, passed on
     * as given.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull ga.l_2 strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * dontAnimate and dontTransform switch off animation and transformations respectively for this
     * request.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull q_2 strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * encodeFormat and encodeQuality shape how results are written to the cache; quality is not
     * range checked here.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Four error overloads take a drawable, a resource id, a whole request to run on failure, or
     * any model; each forwards unchanged.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(l_2<TranscodeType> errorBuilder) {
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(Object model) {
        return (GlideRequest<TranscodeType>) super.error(model);
    }

    /**
     * In Glide a fallback is shown when the model is null; both overloads forward as given.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull ea.b_2 format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * frameTimeMicros is passed through unconverted.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Replaces any listeners set earlier, unlike addListener, which appends.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> listener(wa.h_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The numbered load_ overloads take an Object, Bitmap, Drawable, String, Uri, File, Integer
     * resource id, URL or byte array; each returns this builder type so options can follow the
     * model.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_2(Object model) {
        return (GlideRequest<TranscodeType>) super.load_2(model);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_3(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load_3(bitmap);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_4(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load_4(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_5(String string) {
        return (GlideRequest<TranscodeType>) super.load_5(string);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_6(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load_6(uri);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_7(File file) {
        return (GlideRequest<TranscodeType>) super.load_7(file);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_8(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load_8(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load_9(URL url) {
        return (GlideRequest<TranscodeType>) super.load_9(url);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load_10(byte[] model) {
        return (GlideRequest<TranscodeType>) super.load_10(model);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * When true, the request is limited to cached results; the flag is forwarded as given.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * The optional variants mirror the crop and fit options above; in Glide they skip resources
     * the transformation does not support instead of failing.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Two optionalTransform forms exist: one binds a transformation to resourceClass through Y,
     * the other takes a Bitmap transformation.
     */
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull ea.m_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull ea.m_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * override(size) uses one value for both sides, while override(width, height) sets them
     * separately; no size check happens here.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * A placeholder is shown while the load runs; the drawable and resource id overloads both
     * forward unchanged.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * priority orders this load against others in Glide's queue.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull com.bumptech.glide.h_2 priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull f_2 key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * sizeMultiplier scales the target size; its range is not checked here.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Passing true keeps this load out of the memory cache.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Y ties option and value together, so a value of the wrong type for the option fails to
     * compile.
     */
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull ea.h_2<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * theme is used when resolving resource-based drawables for this request.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Deprecated thumbnail that scales this request by sizeMultiplier rather than taking a
     * separate request.
     */
    @Override
    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(l_2<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @SafeVarargs
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(l_2<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * List form of the varargs thumbnail overload above; the list is handed over as given.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(List<l_2<TranscodeType>> thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * timeoutMs is forwarded unchecked.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> timeout(int timeoutMs) {
        return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull ea.m_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Deprecated varargs form; transform(ea.m_2<Bitmap>...) further down takes the same arguments.
     */
    @Override
    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull ea.m_2<Bitmap>... transformation) {
        return (GlideRequest<TranscodeType>) super.transforms(transformation);
    }

    /**
     * Binds a transformation to resources of resourceClass, with Y making the two agree at compile
     * time.
     */
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull ea.m_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull ea.m_2<Bitmap>... transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * transitionOptions may target any supertype of TranscodeType, so a transition written for a
     * wider type can be reused.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull n_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * useAnimationPool and useUnlimitedSourceGeneratorsPool choose executor pools in Glide; both
     * flags forward unchanged.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
