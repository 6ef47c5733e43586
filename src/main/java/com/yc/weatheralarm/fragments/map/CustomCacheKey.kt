/*
 * Hashes the id into Glide's cache key; being a data class, its equals and hashCode also follow
 * the id, as Glide keys require.
 */
package com.yc.weatheralarm.fragments.map

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide signature that ties a cached image to the given id (the image URL), so a new URL is loaded anew.
 */
data class CustomCacheKey(val uuid: String) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(uuid.toByteArray(Key.CHARSET))
    }
}
