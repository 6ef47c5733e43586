/*
 * Static helpers that treat a null collection like an empty one, so callers need no null checks;
 * the private constructor prevents instances.
 */
package com.yc.weatheralarm.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection checks and copies.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * An alias of isEmpty with identical results.
     */
    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return isEmpty(collection);
    }

    /**
     * A new list with the same elements; an empty list for null.
     */
    public static <T> List<T> copyOf(@Nullable Collection<? extends T> collection) {
        // The copy is shallow: the new list shares its elements with the source, and changes to
        // either list don't affect the other.
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection);
    }

    /**
     * The values in iteration order; an empty array for null.
     */
    public static int[] toIntArray(@Nullable Collection<Integer> collection) {
        if (collection == null) {
            return new int[0];
        }
        int[] result = new int[collection.size()];
        int i = 0;
        for (Integer value : collection) {
            // Elements must be non-null, because unboxing a null Integer throws
            // NullPointerException; each element fills the next slot in iteration order.
            result[i++] = value;
        }
        return result;
    }
}
