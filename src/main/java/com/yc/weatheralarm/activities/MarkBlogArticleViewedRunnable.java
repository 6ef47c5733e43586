package com.yc.weatheralarm.activities;

import com.yc.weatheralarm.model.CoreExtensions;

/**
 * Runnable that records, through CoreExtensions, that the latest blog article was viewed.
 */
public final class MarkBlogArticleViewedRunnable implements Runnable {
    @Override
    public final void run() {
        CoreExtensions.setLatestBlogArticleViewed();
    }
}
