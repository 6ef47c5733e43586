/*
 * A grab-bag of top-level helpers that the rest of the model and UI code calls. They cover view
 * effects, distance from the device's current location, filtering and ranking alarms, and RxJava
 * and LiveData plumbing. They also convert between search, favorite and entity types, round
 * numbers, and read or write preference flags that drive badges. Several functions share state
 * through preference keys: setLatestBlogArticleViewed and setBlogArticleToggle write the values
 * that isBlogArticleBadgeVisible and isBlogArticleToggleEnabled read back. Ranking goes through
 * sortAlarms, which reorders the caller's list in place, so the list handed to it must be mutable
 * at runtime. Distance and favorite conversions rely on the null-skipping multi-argument let
 * overloads defined further down.
 */
@file:JvmName("CoreExtensions")
@file:JvmMultifileClass

package com.yc.weatheralarm.model

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.GeoUtil
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.TimeUtil
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import app.ui.PreferenceHelper
import androidx.core.widget.NestedScrollView
import timber.log.Timber
import com.yc.weatheralarm.util.CollectionUtils

/**
 * Shows the view with a fade-in animation
 */
fun View.animateViewShowing() {
    // Visibility is set first and alpha reset to 0 so the view appears fully transparent, then the
    // fade to opaque runs over 300 ms.
    visibility = View.VISIBLE
    alpha = 0f
    animate().run {
        alpha(1f)
        setDuration(300)
        start()
    }
}

/**
 * Measures from the location provider's current location to the given point. The four-argument let
 * skips the block when any coordinate is null, including when no current location is known, so 0.0
 * is returned then as well as for a true zero distance.
 */
fun calculateDistance(latitude: Double?, longitude: Double?): Double {
    val currentLocation = InjectorUtils.getLocationProvider().currentLocation
    var distance = 0.0
    let(
        latitude,
        longitude,
        currentLocation?.latitude,
        currentLocation?.longitude
    ) { latStart, lonStart, lat2, lng2 ->
        distance =
            GeoUtil.distanceInMetersUsingLocationDistanceBetween(
                latStart,
                lonStart,
                lat2,
                lng2
            )
    }
    return distance
}

/**
 * Same calculation as calculateDistance, but the second point is passed in rather than taken from
 * the location provider. Any null argument leaves the result at 0.0.
 */
fun calculateDistanceForFixedPosition(
    latitude: Double?,
    longitude: Double?,
    currentLat: Double?,
    currentLong: Double?
): Double {
    var distance = 0.0
    let(
        latitude,
        longitude,
        currentLat,
        currentLong
    ) { latStart, lonStart, lat2, lng2 ->
        distance =
            GeoUtil.distanceInMetersUsingLocationDistanceBetween(
                latStart,
                lonStart,
                lat2,
                lng2
            )
    }
    return distance
}

/**
 * Only country code, postal code, locality, latitude and longitude carry over into a new Address
 * built with Locale.US. Address lines, country name and the source's locale are not copied.
 */
fun Address.copy(): Address =
    Address(Locale.US).apply {
        val copy = this@copy
        countryCode = copy.countryCode
        postalCode = copy.postalCode
        locality = copy.locality
        latitude = copy.latitude
        longitude = copy.longitude
    }

private fun createDecimalFormatSymbol(): DecimalFormatSymbols {
    val decimalFormatSymbols = DecimalFormatSymbols()
    decimalFormatSymbols.decimalSeparator = '.'
    return decimalFormatSymbols
}

/**
 * The result has coordinates 0.0/0.0 and an empty first address line. Its postal code is left
 * unset, so isValidPostalCode is false for it.
 */
fun createEmptyAddress(): Address = Address(Locale.US).apply {
    latitude = 0.0
    longitude = 0.0
    setAddressLine(0, "")
}

/**
 * Null coordinates become 0.0 on the result, but the distance is computed from the original
 * nullable values, so such an item also gets distance 0.0. The type is overridden only for livecam
 * points; otherwise the type the SearchResult constructor chose stays.
 */
fun SearchItems.createFromEntityInfo(isNearby: Boolean = false): SearchResult {
    val searchResult = SearchResult(entityInfo)
    searchResult.isNearbyItem = isNearby
    searchResult.detailsInfo = detailsInfo
    searchResult.setStartdate(startDate)
    searchResult.endDate = endDate
    searchResult.latitude = latitude ?: 0.0
    searchResult.longitude = longitude ?: 0.0
    val currentDistance = calculateDistance(latitude, longitude)
    searchResult.distance = currentDistance
    searchResult.favourite = favourite ?: false
    if (kind == PointOfInterestKind.livecam) {
        searchResult.type = SearchEntityType.LiveCam
    }

    return searchResult
}

/**
 * Logs completion, success, disposal and subscription of a Maybe; errors pass through without a
 * log entry here.
 */
fun <T : Any> createTimberLoggingMaybe(): MaybeTransformer<T, T> =
    MaybeTransformer { upstream ->
        upstream.doOnComplete { Timber.d("onComplete") }
            .doOnSuccess { Timber.d("onSuccess") }
            .doOnDispose { Timber.i("onDisposed") }
            .doOnSubscribe { Timber.d("onSubscribe") }
    }

/**
 * Logs every Observable event, with errors logged as exceptions. onTerminate fires on both
 * completion and error, so each of those produces two log lines.
 */
fun <T : Any> createTimberLoggingObservable(): ObservableTransformer<T, T> =
    ObservableTransformer { upstream ->
        upstream.doOnComplete { Timber.d("onComplete") }
            .doOnNext { Timber.d("onNext") }
            .doOnError { Timber.e(it) }
            .doOnDispose { Timber.i("onDisposed") }
            .doOnTerminate { Timber.i("onTerminate") }
            .doOnSubscribe { Timber.d("onSubscribe") }
    }

/**
 * Only success and error are logged for a Single; subscription and disposal are not.
 */
fun <T : Any> createTimberLoggingSingle(): SingleTransformer<T, T> =
    SingleTransformer { upstream ->
        upstream.doOnSuccess { Timber.d("onSuccess") }
            .doOnError { Timber.e(it) }
    }

/**
 * Passes on the latest value of the source only after no new value arrived for the given duration
 */
fun <T> LiveData<T>.debounce(duration: Long = 0L): MediatorLiveData<T> =
    MediatorLiveData<T>().also { mld ->
        val source = this
        // The handler is bound to the main looper so the delayed runnable runs on the main thread,
        // where setting a MediatorLiveData value is allowed.
        val handler = Handler(Looper.getMainLooper())
        // The value is read from the source when the runnable fires, not captured from the
        // emission that scheduled it, so the newest value wins.
        val runnable = Runnable {
            mld.value = source.value
        }
        // Each source change cancels the pending runnable and schedules it again. With duration
        // 300 and changes at 0, 100 and 200 ms, only one value is published, at 500 ms. With the
        // default 0, changes made within the same main-thread message still collapse into one.
        mld.addSource(source) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, duration)
        }
    }

/**
 * Debounces the first item emitted from the source observable
 *
 * @param duration duration valid to the provided time unit
 * @param unit the type of time you're providing (e.g. seconds, milliseconds)
 */
fun<T : Any> debounceFirst(duration: Long, unit: TimeUnit): ObservableTransformer<T, T> {
    // publish shares one upstream subscription between the timer branch and the item branch.
    // switchMap restarts a timer of the given length on every item, and takeUntil ends the current
    // pass once a timer completes with no newer item. repeatWhen then subscribes to the shared
    // stream again for the next burst.
    return ObservableTransformer { upstream ->
        upstream.publish { shared: Observable<T> ->
            shared.takeUntil(
                shared.switchMap { _ ->
                    Single.timer(duration, unit)
                        .toObservable()
                }
            ).repeatWhen { t ->
                t.flatMap { Observable.just(1) }
            }
        }
    }
}

/**
 * Work is posted to the parent so it runs after layout, when hit rectangles are set. The child's
 * hit rectangle, in parent coordinates, is grown by the offsets, with null treated as 0; for
 * example, left 10 with leftOffset 8 becomes 2. A parent holds a single TouchDelegate, so a later
 * call for another child of the same parent replaces this one. Nothing happens when the parent is
 * not a View.
 */
fun View.expandViewHitArea(leftOffset: Int? = null, topOffset: Int? = null, rightOffset: Int? = null, bottomOffset: Int? = null) {
    val parentView = this.parent as? View ?: return
    parentView.post {
        val rect = Rect()
        val delegate = Rect()
        parentView.getHitRect(rect)
        getHitRect(delegate)
        delegate.left -= leftOffset ?: 0
        delegate.top -= topOffset ?: 0
        delegate.right += rightOffset ?: 0
        delegate.bottom += bottomOffset ?: 0

        parentView.touchDelegate = TouchDelegate(delegate, this)
    }
}

/**
 * A null or empty receiver yields an empty list; otherwise the result keeps the alarms whose
 * pointOfInterestIds contain poiId, in their original order.
 */
fun <T : IAlarm> List<T>?.getAlarmsForPoi(poiId: Int): List<T> =
    this?.takeIf { it.isNotEmpty() }
        ?.filter { it.pointOfInterestIds.contains(poiId) }
        ?: emptyList()

/**
 * Like getAlarmsForPoi, but only Alarm instances are kept before the poiId filter, so other IAlarm
 * types drop out.
 */
fun List<IAlarm>?.getAlarmsForPoiAndCastToAlarms(poiId: Int): List<Alarm> =
    this?.takeIf { it.isNotEmpty() }
        ?.filterIsInstance<Alarm>()
        ?.filter { it.pointOfInterestIds.contains(poiId) }
        ?: emptyList()

/**
 * Like getAlarmsForPoi, but restricted to WOFloodAlarm instances.
 */
fun List<IAlarm>?.getAlarmsForPoiAndCastToFloodAlarms(poiId: Int): List<WOFloodAlarm> = 
    this?.takeIf { it.isNotEmpty() }
        ?.filterIsInstance<WOFloodAlarm>()
        ?.filter { it.pointOfInterestIds.contains(poiId) }
        ?: emptyList()

/**
 * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and returns null when the
 * resource yields no drawable. Bitmap.createBitmap rejects non-positive sizes, so the drawable
 * needs a positive intrinsic width and height.
 */
fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {

    return getDrawable(drawableId)?.let { drawable ->
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}

/**
 * Draws the view into a bitmap, measuring it first if it has not been measured yet
 */
@JvmOverloads
fun getBitmapFromView(view: View, config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    // The view is measured only if it has no positive measured width yet, so a view that has
    // already been laid out keeps its measured size.
    if (view.measuredWidth <= 0) {
        val specWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        view.measure(specWidth, specWidth)
    }
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, config)
    val canvas = Canvas(bitmap)
    // When the view has no background, the canvas is first filled with backgroundSecondary, so
    // transparent areas come out in that color instead of transparent pixels.
    val background = view.background
    if (background != null) {
        background.draw(canvas)
    } else {
        canvas.drawColor(view.context.getColor(R.color.backgroundSecondary))
    }
    view.draw(canvas)
    return bitmap
}

/**
 * A plain pass-through to Context.getDrawable, kept so callers share one entry point.
 */
fun Context.getDrawableCompat(res: Int): Drawable? {
    return getDrawable(res)
}

/**
 * Returns null for an empty list. Otherwise sortAlarms reorders the caller's list in place, and
 * the first element after sorting is returned, so the list must be mutable.
 */
fun getHighestAlarmForFavorite(alarms: List<IAlarm>): IAlarm? {
    if (CollectionUtils.isNullOrEmpty(alarms)) {
        return null
    }
    sortAlarms(alarms)
    return alarms.getOrNull(0)
}

/**
 * Only alarms active on the current date are considered. If any of them is not a fire alarm, the
 * top non-fire alarm after sorting a filtered copy is returned, and fire alarms are ignored.
 * Otherwise the fire alarms are sorted in a local list and the first is returned only when its
 * alarmLevelInt is at least 3; a top level of 2 gives null. Unlike getHighestAlarmForFavorite, the
 * caller's list is not reordered.
 */
fun getHighestAlarmForLivecamWidget(alarms: List<IAlarm>): IAlarm? {
    if (CollectionUtils.isNullOrEmpty(alarms)) {
        return null
    }
    val activeAlarms = mutableListOf<IAlarm>()
    alarms.forEach {
        if (it.isActiveForDay(Date())) {
            activeAlarms.add(it)
        }
    }

    if (activeAlarms.isNotEmpty()) {
        if (activeAlarms.any { it.isFireAlarm.not() }) {
            val nonFireAlarms = activeAlarms.filter { it.isFireAlarm.not() }.toMutableList()
            sortAlarms(nonFireAlarms)
            return nonFireAlarms.getOrNull(0)
        }
    }

    if (!activeAlarms.all { it.isFireAlarm }) {
        return null
    }

    sortAlarms(activeAlarms)
    val maybeAlarm = activeAlarms.getOrNull(0)
    if ((maybeAlarm?.alarmLevelInt ?: 0) >= 3) {
        return activeAlarms.getOrNull(0)
    }
    return null
}


/**
 * Walks up the parent chain until it reaches a ScrollView, a NestedScrollView or null. Both scroll
 * types extend FrameLayout, so the cast at the end succeeds, and null comes back when no scroll
 * ancestor exists.
 */
fun getParentScrollView(viewParent: ViewParent?): FrameLayout? {
    return if (viewParent != null && viewParent !is ScrollView && viewParent !is NestedScrollView) {
        getParentScrollView(viewParent.parent)
    } else {
        viewParent as FrameLayout?
    }
}

/**
 * Prefers the platform's status_bar_height dimension. The fallback reads the top of the decor
 * view's visible display frame, which only holds a useful value once the window has been laid out.
 */
fun getStatusBarHeight(ctx: Activity): Int {
    val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return ctx.resources.getDimensionPixelSize(resourceId)
    } else {
        val rectangle = Rect()
        val window = ctx.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }
}


/**
 * Gets string text from a stringResource from a string.xml file by name
 * @param context context to use -> application or activity
 */
fun String?.getStringFromStringXmlName(context: Context): String {
    // A null receiver gives "". Otherwise the string resource with this name in the app package is
    // returned. If the lookup throws, for example because no such name exists, the error is logged
    // and the name itself is returned: "foo_bar" comes back as "foo_bar". The inner return leaves
    // the whole function.
    return this?.run {
        try {
            return (context.resources.getString(
                context.resources.getIdentifier(
                    this,
                    "string",
                    context.packageName
                )
            ))
        } catch (e: Exception) {
            Timber.e(e)
        }
        this
    } ?: run {
        ""
    }
}

/**
 * Buckets users by the last decimal digit of userId, so non-negative ids fall into 0 to 9; 1234
 * gives 4. A negative id gives a negative bucket, because % keeps the dividend's sign.
 */
fun Session.getUserGroup(): Int {
    return (userId % 10)
}

/**
 * The badge shows only while the toggle is on, the remote timestamp is within 7 days by
 * TimeUtil.isOlderThen, and the stored viewed timestamp differs from it. A missing stored value
 * reads as 0. setLatestBlogArticleViewed stores the current remote timestamp, which hides the
 * badge until a new timestamp arrives.
 */
fun isBlogArticleBadgeVisible(): Boolean {
    val blogArticleTimestamp = RemoteConfig.blogArticleTimestamp
    val lastArticleViewedTimestamp =
        PreferenceHelper.getPreferences(InjectorUtils.getAppContext()).getLong(
            "bundle_blog_article_view_timestamp",
            0
        )

    return isBlogArticleToggleEnabled()
            && !TimeUtil.isOlderThen(blogArticleTimestamp, TimeUnit.DAYS.toMillis(7))
            && lastArticleViewedTimestamp != blogArticleTimestamp
}

/**
 * Defaults to true when setBlogArticleToggle has never written the key.
 */
fun isBlogArticleToggleEnabled(): Boolean {
    return PreferenceHelper.getBoolean(
        InjectorUtils.getAppContext(),
        "bundle_blog_article_toggle_enabled", true
    )
}

/**
 * The flag comes from a boolean resource, so it follows whatever resource qualifiers select
 * R.bool.isClassicTheme.
 */
fun isClassicTheme(context: Context): Boolean {
    return context.resources.getBoolean(R.bool.isClassicTheme)
}

/**
 * Checking if data loading exception is a fis auth error
 */
fun Throwable.isFisAuthError(): Boolean = this.message?.contains("FIS_AUTH_ERROR") ?: false

/**
 * A null id is never the latest. Otherwise the id counts as latest when it is at least the stored
 * one: with 5 stored, 5 and 6 pass and 4 fails. With nothing stored the default is -1, so any id
 * of -1 or more passes.
 */
fun isLastPushId(context: Context, id: Int?) = when (id) {
    null -> false
    else -> id >= PreferenceHelper.getInt(-1, context, "last_personal_alarm_push_id")
}

/**
 * Returns the negation of the stored flag: true while personal_alarm_flow_started is false or
 * missing, and false once it has been stored as true.
 */
fun isPersonalAlarmFlowStarted(context: Context): Boolean {
    return PreferenceHelper.getBoolean(
        context,
        "personal_alarm_flow_started",
        false
    ).not()
}

/**
 * Any exact 0 for accuracy, latitude or longitude marks the location invalid, so a fix lying
 * exactly on the equator or prime meridian is rejected too.
 */
fun Location.isValid(): Boolean = this.accuracy != 0f && this.latitude != 0.0 && this.longitude != 0.0

/**
 * True only for a non-null address whose postal code is present and non-empty.
 */
val Address?.isValidPostalCode
    get() = this?.postalCode?.isNotEmpty() == true

/**
 * Only values above zero count as a zip code; -1 is the value toZipCode returns for a missing or
 * non-numeric postal code.
 */
fun Int.isValidZip(): Boolean {
    return (this != -1 && this > 0)
}

/**
 * A null zip is never valid.
 */
val Int?.isValidZip
    get() = this?.isValidZip() ?: false


/**
 * Builds a new mutable list with all of the first list, then all of the second. Duplicates are
 * kept, and the result can be passed to sortAlarms.
 */
fun joinAlarmLists(t: Pair<List<IAlarm>, List<IAlarm>>): List<IAlarm> =
    mutableListOf<IAlarm>().apply {
        addAll(t.first)
        addAll(t.second)
    }

/**
 * Runs block only when every argument is non-null and otherwise returns null. Because block may
 * also return null, a null result does not show which case happened; the overloads below follow
 * the same rule for three, four and five arguments.
 */
fun <T1: Any, T2: Any, R: Any> let(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1: Any, T2: Any, T3: Any, R: Any> let(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> let(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}
fun <T1: Any, T2: Any, T3: Any, T4: Any, T5: Any, R: Any> let(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
}

/**
 * Swaps the items at fromPosition and toPosition within the list
 * @param toItemCheckPredicate check the item at toPosition has to pass for the swap to happen
 *
 * returns true if the items swapped successfully, otherwise false
 */
fun <T> List<T>.moveItemsWithinList(
    fromPosition: Int,
    toPosition: Int,
    toItemCheckPredicate: (T) -> Boolean = { item ->
        when (item) {
            is Searchable -> !item.searchResult.isHeader
            else -> true
        }
    }
): Boolean {
    // Moving an item onto its own position is reported as no swap and leaves the list untouched.
    if (fromPosition == toPosition) return false

    // The synchronized wrapper writes through to the receiver itself, so a successful swap changes
    // the caller's list.
    Collections.synchronizedList(this).also { synchList ->
        synchronized(synchList) {
            val fromItem: T? = synchList.getOrNull(fromPosition)
            val toItem: T? = synchList.getOrNull(toPosition)

            // An index out of range, or a null element at either index, aborts the swap. Only the
            // target item is checked: the default predicate rejects a Searchable header there, so
            // moving an item onto a header at 0 returns false.
            if (fromItem == null || toItem == null || !toItemCheckPredicate(toItem)) {
                return false
            }

            Timber.d("From position: %d, to position: %d", fromPosition, toPosition)
            // If the list refuses the write, the exception is logged and false is returned; no
            // retry is made.
            try {
                synchList[fromPosition] = toItem
                synchList[toPosition] = fromItem

                return true
            } catch (e: Exception) {
                Timber.e(e, "Error swapping items")
                return false
            }
        }
    }
}

/**
 * Counts the Searchable items whose searchResult is not a header.
 */
fun List<Searchable>.numberOfNonHeaderItems(): Int = this.count { !it.searchResult.isHeader }


/**
 * Registers a broadcast receiver for the given action and emits every received intent.
 * The receiver is unregistered when the subscription is disposed.
 *
 * @param action the action the receiver listens to
 */
fun Context.observeBroadcasts(action: String): Observable<Intent> {
    return observeBroadcasts(IntentFilter(action))
}

private fun Context.observeBroadcasts(
    intentFilter: IntentFilter
): Observable<Intent> {
    // Each subscriber gets its own receiver. The disposable is set before registration, so
    // disposing always unregisters that receiver. The stream never completes on its own and emits
    // every matching intent until it is disposed.
    return Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent)
            }
        }

        emitter.setDisposable(
            Disposable.fromRunnable {
                unregisterReceiver(receiver)
            }
        )

        // On API 26 and above, registration goes through ReceiverRegistrar; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverRegistrar.registerReceiver(this, receiver, intentFilter)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(receiver, intentFilter)
        }
    }
}


/**
 * Formats the address for logs. If building the string throws, the error is logged as a warning
 * and an empty string is returned.
 */
fun Address.print(): String = try {
    "Latitude: $latitude" +
            ", Longitude: $longitude" +
            ", Country: $countryName" +
            ", Postal code: $postalCode" +
            ", Locality: $locality" +
            ", AddressLine: ${getAddressLine(0)}"
} catch (e: Exception) {
    Timber.w(e)
    ""
}

/**
 * Cuts the string at its last dot, so "3.12.4" becomes "3.12". A string with no dot makes
 * substring throw, which is logged, and the input is returned unchanged.
 */
fun String.removeBuildNumberFromAppVersion(): String =
    try {
        substring(0, lastIndexOf("."))
    } catch (e: Exception) {
        Timber.e(e)
        this
    }

/**
 * Rounds half-up to at most five decimals by formatting to a string and parsing back: 47.3769876
 * becomes 47.37699. The '#' pattern drops trailing zeros.
 */
fun Double.roundLocationTo(): Double {
    val df = DecimalFormat("#.#####")
    df.decimalFormatSymbols = createDecimalFormatSymbol()
    df.roundingMode = RoundingMode.HALF_UP
    df.format(this)
    val roundedValue = df.format(this)
    return roundedValue.toDouble()
}

/**
 * Rounds a float to a given value
 * @param numberOfDecimals number of decimals to round to
 */
fun Float.roundTo(numberOfDecimals: Int = 1): Float {
    // The pattern starts with one decimal place and gains one '#' per extra decimal, so 3 gives
    // "#.###". Any numberOfDecimals below 2 leaves the loop empty and still rounds to one decimal,
    // including 0.
    var pattern = "#.#"
    for (i in 2..numberOfDecimals) pattern = "$pattern#"
    val df = DecimalFormat(pattern)
    df.decimalFormatSymbols = createDecimalFormatSymbol()
    // HALF_DOWN sends an exact tie downward: 2.25f at one decimal becomes 2.2.
    df.roundingMode = RoundingMode.HALF_DOWN
    df.format(this)
    val roundedValue = df.format(this)
    return roundedValue.toFloat()
}

/**
 * Writes the key that isBlogArticleToggleEnabled reads.
 */
fun setBlogArticleToggle(value: Boolean) {
    PreferenceHelper.setBoolean(
        InjectorUtils.getAppContext(),
        "bundle_blog_article_toggle_enabled",
        value
    )
}

/**
 * Marks the current remote article as seen, which makes isBlogArticleBadgeVisible false until
 * RemoteConfig reports a different timestamp.
 */
fun setLatestBlogArticleViewed() {
    val blogArticleTimestamp = RemoteConfig.blogArticleTimestamp
    PreferenceHelper.setLong(
        InjectorUtils.getAppContext(),
        "bundle_blog_article_view_timestamp",
        blogArticleTimestamp
    )
}

fun setLeftHandeModeToggle(value: Boolean) {
    PreferenceHelper.setBoolean(
        InjectorUtils.getAppContext(),
        "bundle_left_hand_mode_toggle_enabled",
        value
    )
}

/**
 * Animates the background color between transparent and black_80 over 300 ms. ObjectAnimator
 * drives the "backgroundColor" property, and ArgbEvaluator blends each color channel.
 */
fun ViewGroup.setMenuBackground(showBg: Boolean, shouldChangeVisibility: Boolean = false) {
    if (showBg) {
        // Clickable while shown, so the dimmed backdrop takes touches instead of letting them
        // reach views beneath it.
        this.isClickable = true
        val objectAnimator = ObjectAnimator.ofObject(
            this,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColor(R.color.transparent),
            context.getColor(R.color.black_80)
        )
        objectAnimator.duration = 300

        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Visibility changes when the animation starts, so the fade-in is visible from its
                // first frame.
                if (shouldChangeVisibility) visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })

        objectAnimator.start()
    } else {
        this.isClickable = false
        val objectAnimator = ObjectAnimator.ofObject(
            this,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColor(R.color.black_80),
            context.getColor(R.color.transparent)
        )
        objectAnimator.duration = 300

        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                // Hiding waits for the end of the animation, so the fade-out completes before the
                // view is removed from layout.
                if (shouldChangeVisibility) visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationStart(p0: Animator) {}
        })
        objectAnimator.start()
    }
}

fun showPersonalAlarmBadge(context: Context): Boolean {
    // Show if the flow has not been started or if an unread personal alarm push exists
    return isPersonalAlarmFlowStarted(context) || unreadPersonalAlarmPushExists(context)
}

/**
 * Sorts alarm list in reverse order
 * @see AlarmComparator
 */
fun sortAlarms(alarms: List<IAlarm>) {
    // Sorts the caller's list in place in the reverse of AlarmComparator's order, so the list must
    // be mutable. The sort is stable, so alarms the comparator treats as equal keep their relative
    // order.
    if (CollectionUtils.isNullOrEmpty(alarms)) return
    java.util.Collections.sort(alarms, Collections.reverseOrder(AlarmComparator()))
}

/**
 * Canton is copied only when non-null, so the request keeps its own value otherwise. Entity info
 * and zip code are always overwritten from the search result.
 */
fun SearchResult.toAddFavoriteRequest(): AddFavoriteRequest =
    AddFavoriteRequest(entityInfo.toFavoriteData()).apply {
        this@toAddFavoriteRequest.canton?.let {
            this.canton = it
        }
        this.entityInfo = this@toAddFavoriteRequest.entityInfo
        this.zipCode = this@toAddFavoriteRequest.zipCode
    }

/**
 * Helper to create a bulleted string
 */
fun List<String>.toBulletedString(): CharSequence =
    StringBuilder().apply {
        // Every item gets a bullet. All but the last end with a blank line, and the last ends with
        // a single newline: ["a","b"] gives "• a\n\n• b\n". An empty list gives an empty sequence.
        this@toBulletedString.forEachIndexed { index, text ->
            if (index == this@toBulletedString.size -1) append("\u2022 $text\n")
            else append("\u2022 $text\n\n")
        }
    }

fun SearchEntityType.toEntityType(): EntityTypes? = when (this) {
    // Current location, livecam and plain location all map to a point of interest, so mapping back
    // with toSearchEntityType yields Location for all three.
    SearchEntityType.CurrentLocation,
    SearchEntityType.LiveCam,
    SearchEntityType.Location -> EntityTypes.PointOfInterest
    SearchEntityType.Event -> EntityTypes.Event
    SearchEntityType.WaterMeasurementStation -> EntityTypes.WaterMeasurementStation
    SearchEntityType.Map -> EntityTypes.Map
    SearchEntityType.None -> null
}

fun EntityInfo.toFavoriteData(): FavoriteData {
    // Only points of interest get the default warn types and SEVERE level; other entity types send
    // nulls for both.
    val warnTypes = if (entityType.isPointOfInterest()) defaultWarnTypes else null
    val warnLevel = if (entityType.isPointOfInterest()) WarnLevel.SEVERE else null
    return FavoriteData(entityType, entityId, warnLevel, warnTypes)
}

fun EntityTypes.toSearchEntityType(): SearchEntityType =
    when (this) {
        // Any entity type without its own branch also maps to Location.
        EntityTypes.PointOfInterest -> SearchEntityType.Location
        EntityTypes.WaterMeasurementStation -> SearchEntityType.WaterMeasurementStation
        EntityTypes.Event -> SearchEntityType.Event
        EntityTypes.Map -> SearchEntityType.Map
        else -> SearchEntityType.Location
    }

/**
 * A null results list yields an empty list. Each item gets a distance from the current location
 * through createFromEntityInfo, plus the copied region, time zone and language fields.
 */
fun SearchResponse.toSearchResult(isNearby: Boolean = false): List<SearchResult> = results.orEmpty()
    .map { items ->
        items.createFromEntityInfo(isNearby).apply {
            canton = items.canton
            zipCode = items.zipValue
            timeZone = items.timeZone
            de = items.de
            fr = items.fr
            it = items.it
            en = items.en
            isInternational = items.isInternational
        }
    }

/**
 * Returns an empty string for a null location.
 */
fun Location?.toStringText(): String =
    if (this == null) ""
    else "Latitude: $latitude, Longitude: $longitude, provider: $provider, accuracy: $accuracy"

@Deprecated("Migrate to SearchResult.toAddFavoriteRequest", ReplaceWith("toAddFavoriteRequest()"))
fun SearchResult.toWOFavoriteItem(): WOFavoriteItem = this.entityInfo.toWOFavoriteItem()

fun EntityInfo.toWOFavoriteItem(): WOFavoriteItem {
    // Unlike toFavoriteData, non-POI entities get an empty warn type list rather than null, and
    // the level is always SEVERE.
    val warnTypes = if (entityType.isPointOfInterest()) defaultWarnTypes else emptyList()
    val warnLevel = WarnLevel.SEVERE
    return WOFavoriteItem(
        entityId = entityId,
        entityType = entityType,
        warnLevel = warnLevel,
        warnTypes = warnTypes
    )
}

/**
 * Rebuilds entity info from the favorite, carrying its labelsHolder along.
 */
fun WOFavoriteItem.toEntityInfo(): EntityInfo = EntityInfo(
    this.entityType,
    this.entityId,
    this.labelsHolder
)

/**
 * Returns the postal code as an Int, or -1 when the address is null, the code is empty, or it is
 * not numeric: "8001" gives 8001, and "SW1A" gives -1.
 */
fun Address?.toZipCode(): Int = when {
    this.isValidPostalCode -> this?.postalCode?.toIntOrNull() ?: -1
    else -> -1
}

/**
 * Forwards to FirebaseAnalyticsHelper.trackFirebaseEvent. JvmOverloads gives Java callers a form
 * without the bundle.
 */
@JvmOverloads
fun Activity.trackEvent(value: String, bundle: Bundle? = null) =
    FirebaseAnalyticsHelper.trackFirebaseEvent(value, bundle)

@JvmOverloads
fun trackEvent(value: String, bundle: Bundle? = null) =
    FirebaseAnalyticsHelper.trackFirebaseEvent(value, bundle)

/**
 * Convenience method for tracking screen names
 * Will call FirebaseAnalyticsHelper.trackScreenName and, if shouldTrackAdobe is set, trackAdobeScreen
 */
@JvmOverloads
fun Activity.trackScreenName(
    @FirebaseAnalyticsHelper.ScreenName value: String,
    additionalAnalyticsInfo: Map<String, String>? = null,
    shouldTrackAdobe: Boolean = true
) {
    FirebaseAnalyticsHelper.trackScreenName(this, value)
    if (shouldTrackAdobe) {
        FirebaseAnalyticsHelper.trackAdobeScreen(value, additionalAnalyticsInfo)
    }
}



/**
 * Removes the frame lists from the maps data of legacy session JSON;
 * returns the input unchanged if that fails
 */
fun trimLegacySessionData(legacyJsonData: String?): String? {
    // Removes the frameList key from each mapsData entry and returns the re-serialized JSON. Any
    // failure, such as a missing mapsData array or an entry that is not an object, is logged and
    // the original string is returned. Partial edits are never returned.
    try {
        val jsonObject = JSONObject(legacyJsonData)
        val mapDatas = jsonObject.get("mapsData") as JSONArray
        val length = mapDatas.length()
        for (i in 0 until length) {
            val frameList = mapDatas.get(i)
            val frameObject = frameList as JSONObject
            frameObject.remove("frameList")
        }
        return jsonObject.toString()
    } catch (e: Exception) {
        Timber.w(e)
    }
    return legacyJsonData
}

/**
 * An unread push is assumed whenever a personal alarm push id has been stored, meaning the value
 * differs from the default -1.
 */
fun unreadPersonalAlarmPushExists(context: Context) =
    PreferenceHelper.getInt(-1, context, "last_personal_alarm_push_id") != -1

/**
 * Lists each tile as key=resourceStatus in List.toString form, for example "[a=LOADED, b=FAILED]".
 */
fun List<Tile>.print(): String =
    this.map { it.key + "=" + it.resourceStatus }
        .toString()
