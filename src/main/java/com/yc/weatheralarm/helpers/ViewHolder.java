/*
 * Caches child-view lookups for a row view in a SparseArray stored as that row's tag. The first
 * get for an id calls findViewById and caches the result. Later calls for the same id return the
 * cached view. The row's tag must be unused or already this SparseArray, or the cast throws
 * ClassCastException.
 */
package com.yc.weatheralarm.helpers;

import android.util.SparseArray;
import android.view.View;

/**
 * Helper class to avoid boilerplate code in android.
 */
public class ViewHolder {

    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        // The first call on a row creates the cache and claims the row's tag for it.
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A lookup that found no view stores null, so the next call for that id searches again.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        // The cast is unchecked. Asking for the wrong view type fails only where the caller uses
        // the result.
        return (T) childView;
    }

}
