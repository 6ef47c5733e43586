/*
 * Lazily creates the process-wide ImageLoader and stores it in ImageLoader.singleton.
 * Double-checked locking on ImageLoader.class ensures only one thread builds it. The loader is
 * wired from a downloader, a memory cache, a three-thread executor fed by a priority queue, a
 * stats handler running on a background HandlerThread, and a dispatcher that shares the cache and
 * stats with the loader.
 */
package com.yc.weatheralarm.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import imaging.ImageDispatcher;
import imaging.ImageDownloader;
import imaging.ImageExecutorService;
import imaging.ImageLoader;
import imaging.ImageStats;
import imaging.ImageUtils;
import imaging.LeakFlushHandler;
import imaging.MemoryCache;
import imaging.SizedMemoryCache;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PicassoHelper {
    public static ImageLoader getPicasso() {
        if (ImageLoader.singleton == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.singleton == null) {
                    Context context = PicassoProvider.context;
                    // PicassoProvider.context must be set before the first call; otherwise this
                    // throws instead of building the loader.
                    if (context == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context applicationContext = context.getApplicationContext();
                    ImageDownloader downloader = new ImageDownloader(applicationContext);
                    int utilsInit = ImageUtils.initToken;
                    // Memory class values are in megabytes. For example, 256 gives 268,435,456
                    // bytes, which makes cacheSize 38,347,922.
                    ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
                    // 0x100000 is the large heap flag; the cache gets a seventh of the memory class in bytes
                    int cacheSize = (int) (((applicationContext.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
                    MemoryCache cache = new MemoryCache();
                    new SizedMemoryCache(cacheSize);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                    ImageUtils.LoaderThreadFactory threadFactory = new ImageUtils.LoaderThreadFactory();
                    // Core and maximum pool sizes are both 3 with zero keep-alive, so exactly
                    // three workers take tasks from the priority queue. The queue requires its
                    // tasks to be mutually comparable.
                    ImageExecutorService executorService = new ImageExecutorService(3, 3, 0L, unit, queue, threadFactory);
                    ImageStats stats = new ImageStats();
                    // Priority 10 is Android's background thread priority, which is used for the
                    // stats work.
                    HandlerThread thread = new HandlerThread("Picasso-Stats", 10);
                    // The thread must be started before getLooper, because getLooper returns null
                    // for a thread that is not alive.
                    thread.start();
                    Looper looper = thread.getLooper();
                    int utilsInitAgain = ImageUtils.initToken;
                    Handler handler = new LeakFlushHandler(looper);
                    // Posts an empty message to the LeakFlushHandler after one second on the stats
                    // thread.
                    handler.sendMessageDelayed(handler.obtainMessage(), 1000L);
                    Looper statsLooper = thread.getLooper();
                    new ImageStats.StatsHandler(statsLooper, stats);
                    Handler mainHandler = ImageLoader.mainHandler;
                    // The dispatcher receives the same cache and stats instances that the loader
                    // gets below.
                    ImageDispatcher dispatcher = new ImageDispatcher(applicationContext, executorService, mainHandler, downloader, cache, stats);
                    ImageLoader.singleton = new ImageLoader(applicationContext, dispatcher, cache, stats);
                }
            }
        }
        return ImageLoader.singleton;
    }
}
