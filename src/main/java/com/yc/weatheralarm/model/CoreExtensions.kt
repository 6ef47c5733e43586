@file:JvmName("CoreExtensions")
@file:JvmMultifileClass

package com.yc.weatheralarm.model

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
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.yc.weatheralarm.R
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import mm.c0_2
import mm.k_2
import mm.o_2
import mm.u_2

import timber.log.Timber

/**
 * Apply animation to view
 */
fun View.animateViewShowing() {
    // Alpha is zeroed before the view becomes visible, so it never shows at full opacity before
    // the fade-in starts.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}

/**
 * Calculates the distance (in meters) from the last known location to the given position.
 */
fun calculateDistance(destinationLat: Double?, destinationLng: Double?): Double {
    val lastLocation = AppPreferences.lastKnownLocation
    return calculateDistanceForFixedPosition(
        lastLocation?.latitude,
        lastLocation?.longitude,
        destinationLat,
        destinationLng
    )
}

/**
 * Calculate distance (in meters) with passing all params.
 */
fun calculateDistanceForFixedPosition(
    startLat: Double?,
    startLng: Double?,
    destinationLat: Double?,
    destinationLng: Double?
): Double {
    // Any missing coordinate gives -1.0, so callers must treat a negative result as unknown
    // distance rather than zero meters.
    if (startLat == null || startLng == null || destinationLat == null || destinationLng == null) {
        return -1.0
    }
    val results = FloatArray(1)
    // Only the distance is needed, so a one-element array is enough; results[0] holds meters.
    Location.distanceBetween(startLat, startLng, destinationLat, destinationLng, results)
    return results[0].toDouble()
}

fun Address.copy(): Address {
    return Address(locale).also {
        // maxAddressLineIndex is -1 when there are no lines, so this range is then empty.
        for (index in 0..maxAddressLineIndex) {
            it.setAddressLine(index, getAddressLine(index))
        }
        it.featureName = featureName
        it.adminArea = adminArea
        it.subAdminArea = subAdminArea
        it.locality = locality
        it.subLocality = subLocality
        it.thoroughfare = thoroughfare
        it.subThoroughfare = subThoroughfare
        it.postalCode = postalCode
        it.countryCode = countryCode
        it.countryName = countryName
        // Setting latitude marks it as present, so the guard keeps an unset coordinate unset on
        // the copy.
        if (hasLatitude()) {
            it.latitude = latitude
        }
        if (hasLongitude()) {
            it.longitude = longitude
        }
        it.extras = extras
    }
}

fun createEmptyAddress(): Address {
    return Address(Locale.getDefault())
}

fun SearchItems.createFromEntityInfo(isFavorite: Boolean = false): SearchResult {
    return SearchResult(
        latitude = latitude,
        longitude = longitude,
        zip = zip,
        label = name,
        kind = type.toSearchEntityType(),
        entityWeatherId = weatherId,
        isFavorite = isFavorite
    )
}

fun <T> createTimberLoggingMaybe(): k_2<T, T> {
    // Logs each error; the error is not consumed here.
    return k_2 { upstream -> upstream.doOnError { Timber.e(it) } }
}

fun <T> createTimberLoggingObservable(): u_2<T, T> {
    return u_2 { upstream -> upstream.doOnError { Timber.e(it) } }
}

fun <T> createTimberLoggingSingle(): c0_2<T, T> {
    return c0_2 { upstream -> upstream.doOnError { Timber.e(it) } }
}

/**
 * Emits the latest value only after no new value has arrived for [duration] milliseconds.
 */
fun <T> LiveData<T>.debounce(duration: Long = 300L): MediatorLiveData<T> {
    // Each source change cancels the pending post and restarts the wait. With a 300 ms wait and
    // changes at 0, 100 and 250 ms, one value is emitted at 550 ms.
    return MediatorLiveData<T>().also { mediator ->
        val handler = Handler(Looper.getMainLooper())
        // Reads the source value when it fires, so the latest value is emitted and not the one
        // that scheduled it.
        val runnable = Runnable { mediator.value = this.value }
        mediator.addSource(this) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, duration)
        }
    }
}

fun <T> debounceFirst(time: Long, unit: TimeUnit): u_2<T, T> {
    // Lets the first item through and drops the rest within the window.
    return u_2 { upstream -> upstream.throttleFirst(time, unit) }
}

/**
 * Enlarges the touchable area of the view by the given amounts (in pixels).
 */
fun View.expandViewHitArea(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val parentView = parent as? View ?: return
    // Posted so the hit rect is read after layout. Null amounts count as 0, so a hit rect of
    // (100,100,140,140) grown by 20 on every side becomes (80,80,160,160).
    parentView.post {
        val hitRect = Rect()
        getHitRect(hitRect)
        hitRect.left -= left ?: 0
        hitRect.top -= top ?: 0
        hitRect.right += right ?: 0
        hitRect.bottom += bottom ?: 0
        // A parent holds one touch delegate, so a later call for a sibling replaces this one.
        parentView.touchDelegate = TouchDelegate(hitRect, this)
    }
}

fun <T : IAlarm> List<T>?.getAlarmsForPoi(poiId: Int): List<T> {
    // A null list gives an empty result.
    return this?.filter { it.poiId == poiId } ?: emptyList()
}

fun List<IAlarm>?.getAlarmsForPoiAndCastToAlarms(poiId: Int): List<Alarm> {
    // Alarms of other IAlarm types are dropped, not cast.
    return getAlarmsForPoi(poiId).filterIsInstance<Alarm>()
}

fun List<IAlarm>?.getAlarmsForPoiAndCastToFloodAlarms(poiId: Int): List<WOFloodAlarm> {
    return getAlarmsForPoi(poiId).filterIsInstance<WOFloodAlarm>()
}

fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
    val drawable = getDrawableCompat(drawableId) ?: return null
    // The bitmap takes the drawable's intrinsic size, and the bounds fill the whole canvas.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

@JvmOverloads
fun View.getBitmapFromView(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    // Needs a laid-out view, because createBitmap rejects a zero width or height.
    val bitmap = Bitmap.createBitmap(width, height, config)
    draw(Canvas(bitmap))
    return bitmap
}

fun Context.getDrawableCompat(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableId)
}

fun List<IAlarm>.getHighestAlarmForFavorite(): IAlarm? {
    // Returns null for an empty list, and the first of several alarms with the same top level.
    return maxByOrNull { it.level }
}

fun List<IAlarm>.getHighestAlarmForLivecamWidget(): IAlarm? {
    return maxByOrNull { it.level }
}

/**
 * Returns the closest scrolling parent in the view hierarchy, or null if there is none.
 */
fun ViewParent?.getParentScrollView(): FrameLayout? {
    // The receiver itself is checked first, so pass view.parent to skip the view. Both scroll
    // types are FrameLayouts, which allows the return type.
    return when (this) {
        null -> null
        is ScrollView -> this
        is NestedScrollView -> this
        else -> parent.getParentScrollView()
    }
}

fun Activity.getStatusBarHeight(): Int {
    val visibleFrame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    return visibleFrame.top
}

/**
 * Looks up a string resource by its name in strings.xml.
 */
fun String?.getStringFromStringXmlName(context: Context): String {
    // Null and empty names give an empty string.
    if (this.isNullOrEmpty()) {
        return ""
    }
    val resourceId = context.resources.getIdentifier(this, "string", context.packageName)
    // getIdentifier returns 0 for an unknown name, and then the name itself is returned as a
    // readable fallback.
    return if (resourceId != 0) context.getString(resourceId) else this
}

fun Session.getUserGroup(): Int {
    return userGroupId
}

/**
 * Returns true if the menu should have blog article promo banner.
 */
fun isBlogArticleBadgeVisible(): Boolean {
    return isBlogArticleToggleEnabled() && !AppPreferences.latestBlogArticleViewed
}

fun isBlogArticleToggleEnabled(): Boolean {
    return AppPreferences.blogArticleToggleEnabled
}

fun Context.isClassicTheme(): Boolean {
    return AppPreferences.isClassicTheme(this)
}

fun Throwable.isFisAuthError(): Boolean {
    // A throwable without a message never matches.
    return message?.contains("FIS_AUTH_ERROR") == true
}

fun Context.isLastPushId(pushId: Int?): Boolean {
    // A null pushId never matches a stored id.
    return pushId != null && AppPreferences.getLastPushId(this) == pushId
}

fun Context.isPersonalAlarmFlowStarted(): Boolean {
    return AppPreferences.isPersonalAlarmFlowStarted(this)
}

fun Location.isValid(): Boolean {
    // Exactly (0.0, 0.0) is treated as no position. (0.0, 5.0) is still valid.
    return !latitude.isNaN() && !longitude.isNaN() && (latitude != 0.0 || longitude != 0.0)
}

/**
 * If zip is null or blank, return true.
 */
fun Address?.isValidPostalCode(): Boolean {
    // A null address, or a postal code that is missing or not numeric, counts as valid.
    return this?.postalCode?.toIntOrNull().isValidZip()
}

/**
 * Returns true if the zip has 5 digits.
 */
fun Int.isValidZip(): Boolean {
    // A negative number fails because of the minus sign. 12345 passes, 1234 fails, and -1234
    // fails.
    return this.toString().matches("^\\d{5}+\$|^$".toRegex())
}

/**
 * Returns true if there is no zip or the zip has 5 digits.
 */
fun Int?.isValidZip(): Boolean {
    return this == null || this.isValidZip()
}

fun Pair<List<IAlarm>, List<IAlarm>>.joinAlarmLists(): List<IAlarm> {
    // Entries of first come before entries of second.
    return first + second
}

/**
 * Invokes [block] only when all the given values are non-null.
 */
inline fun <T1 : Any, T2 : Any, R : Any> let(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // The block may itself return null, so a null result does not prove an argument was null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> let(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> let(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R?
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> let(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    p5: T5?,
    block: (T1, T2, T3, T4, T5) -> R?
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) {
        block(p1, p2, p3, p4, p5)
    } else {
        null
    }
}

/**
 * Moves an item within the list by exchanging its position with the neighbouring items.
 * @param startFromIndex index of the item to move
 * @param exchangeDirection number of the positions the item is moved; negative values move it towards the start.
 * @param isItemPinned returns true if item is pinned and therefore doesn't need to be moved.
 * @return true if position of the item is moved successfully
 */
fun <T> List<T>.moveItemsWithinList(
    startFromIndex: Int,
    exchangeDirection: Int,
    isItemPinned: (T) -> Boolean = { false }
): Boolean {
    // A zero move succeeds without checking the indices, even on an empty list.
    if (exchangeDirection == 0) {
        return true
    }
    val exchangeTo = startFromIndex + exchangeDirection
    // Both indices are checked before any swap, so a false result leaves the list unchanged.
    if (startFromIndex !in indices || exchangeTo !in indices) {
        return false
    }

    // Move in the direction that increases or decreases the list index.
    val step = if (exchangeDirection > 0) 1 else -1
    // Only the items the moved item passes are checked, destination included. The moved item's own
    // pin is not checked. Start 1 with direction 2 checks indices 2 and 3.
    val exchangeRange = if (step > 0) startFromIndex + 1..exchangeTo else startFromIndex - 1 downTo exchangeTo
    if (exchangeRange.any { index -> isItemPinned(get(index)) }) {
        return false
    }

    var index = startFromIndex
    while (index != exchangeTo) {
        // Swaps in place, so the list must be mutable at runtime. Items in between shift one
        // place. For [A,B,C,D], moving from 0 by 2 gives [B,C,A,D].
        Collections.swap(this, index, index + step)
        index += step
    }
    return true
}

fun List<Searchable>.numberOfNonHeaderItems(): Int {
    return count { it !is CategoryHeader }
}

/**
 * Emits every broadcast with the given action while subscribed.
 */
fun Context.observeBroadcasts(action: String): o_2<Intent> {
    // Each subscription registers its own receiver, and it stays registered until that
    // subscription is disposed.
    return o_2.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent)
            }
        }
        registerReceiver(receiver, IntentFilter(action))
        // Unregisters on dispose so the receiver does not outlive its subscriber.
        emitter.setCancellable { unregisterReceiver(receiver) }
    }
}

fun Address.print(): String {
    // Null fields print as the text "null".
    return "$featureName, $postalCode $locality, $countryCode"
}

fun List<Tile>.print(): String {
    return joinToString()
}

fun String.removeBuildNumberFromAppVersion(): String {
    // "1.2.3 (456)" becomes "1.2.3". A string without a space is returned whole.
    return substringBefore(" ")
}

/**
 * Returns the coordinate with reduced precision.
 */
fun Double.roundLocationTo(): Double {
    // Keeps three decimals, so 48.137154 becomes 48.137.
    return Math.round(this * 1000.0) / 1000.0
}

fun Float.roundTo(decimals: Int = 1): Float {
    val factor = Math.pow(10.0, decimals.toDouble())
    // 2.36f with one decimal gives 23.6, rounded to 24, then 2.4.
    return (Math.round(this * factor) / factor).toFloat()
}

fun setBlogArticleToggle(enabled: Boolean) {
    AppPreferences.blogArticleToggleEnabled = enabled
}

fun setLatestBlogArticleViewed() {
    AppPreferences.latestBlogArticleViewed = true
}

fun setLeftHandeModeToggle(enabled: Boolean) {
    AppPreferences.leftHandModeEnabled = enabled
}

fun ViewGroup.setMenuBackground(isSelected: Boolean = false, isDarkMode: Boolean = false) {
    setBackgroundResource(
        when {
            // Selection wins over dark mode.
            isSelected -> R.drawable.bg_menu_selected
            isDarkMode -> R.drawable.bg_menu_dark
            else -> R.drawable.bg_menu
        }
    )
}

fun Context.showPersonalAlarmBadge(): Boolean {
    // The badge shows until the flow has started, and afterwards whenever an unread push exists.
    return !isPersonalAlarmFlowStarted() || unreadPersonalAlarmPushExists()
}

fun List<IAlarm>.sortAlarms() {
    // Sorts in place with a stable sort, so alarms of equal level keep their order. The list must
    // be mutable at runtime.
    Collections.sort(this, compareByDescending<IAlarm> { it.level })
}

/**
 * Applies the search result to the SearchResultEntityInfo object to get an AddFavoriteRequest object
 */
fun SearchResult.toAddFavoriteRequest(): AddFavoriteRequest {
    return AddFavoriteRequest(
        SearchResultEntityInfo(
            WOLocation(Wia(this.latitude), Wia(this.longitude)),
            Wia(this.zip),
            Wia(this.label),
            null,
            Wia(this.kind.toEntityType()),
            Wia(SearchResultLocationDetails(entityWeatherId = this.entityWeatherId)),
            locator = Wia(false),
            marine = Wia(false)
        )
    )
}

fun List<String>.toBulletedString(): CharSequence {
    val builder = SpannableStringBuilder()
    forEachIndexed { index, line ->
        val start = builder.length
        // The span covers only the line, and the newline is appended after it. No newline follows
        // the last line, and an empty list gives an empty text.
        builder.append(line)
        builder.setSpan(BulletSpan(), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (index < lastIndex) {
            builder.append("\n")
        }
    }
    return builder
}

/**
 * Converts a WOFavoriteItem object into an EntityInfo object.
 */
fun WOFavoriteItem.toEntityInfo(): EntityInfo {
    return EntityInfo(
        favoriteId = this.marker?.info?.value?.zip?.value,
        name = this.marker?.info?.value?.name?.value,
        countryCode = null,
        category = this.marker?.info?.value?.entity?.value?.toSearchEntityType(),
        location = null,
        locator = null,
        marine = null
    )
}

/**
 * Translates a SearchEntityType object into an EntityType object
 */
fun SearchEntityType.toEntityType(): EntityTypes? {
    // Matches by constant name and returns null when EntityTypes has no such name.
    return EntityTypes.values().firstOrNull { it.name == name }
}

/**
 * Translates an EntityType object into a SearchEntityType object
 */
fun EntityTypes.toSearchEntityType(): SearchEntityType {
    // valueOf throws when SearchEntityType has no constant of the same name.
    return SearchEntityType.valueOf(name)
}

/**
 * Applies the EntityInfo to a WOFavoriteItem object.
 */
fun EntityInfo.toWOFavoriteItem(): WOFavoriteItem {
    // Coordinates and weatherId are fixed at zero; only zip, name and type carry over.
    return WOFavoriteItem(
        marker = WOFavoriteItemMarker(
            info = Wia(WOFavoriteItemInfo(
                latitude = Wia(0.0),
                longitude = Wia(0.0),
                zip = Wia(favoriteId),
                name = Wia(name),
                selectType = Wia(category?.toEntityType()),
                weatherId = Wia(0)
            ))
        )
    )
}

@Deprecated("Migrate to SearchResult.toAddFavoriteRequest", ReplaceWith("toAddFavoriteRequest()"))
fun SearchResult.toWOFavoriteItem(): WOFavoriteItem {
    // weatherId is always 0; entityWeatherId is not carried over.
    return WOFavoriteItem(
        WOFavoriteItemMarker(
            Wia(
                WOFavoriteItemInfo(
                    latitude = Wia(this.latitude),
                    longitude = Wia(this.longitude),
                    zip = Wia(this.zip),
                    name = Wia(this.label),
                    selectType = Wia(this.kind.toEntityType()),
                    weatherId = Wia(0)
                )
            )
        )
    )
}

/**
 * Applies the EntityInfo to a FavoriteData object
 */
fun EntityInfo.toFavoriteData(): FavoriteData {
    return FavoriteData(
        favoriteId = this.favoriteId,
        name = this.name,
        countryCode = null,
        category = this.category?.toEntityType()
    )
}

fun SearchResponse.toSearchResult(isFavorite: Boolean = false): List<SearchResult> {
    // A null item list gives an empty result.
    return items.orEmpty().map { it.createFromEntityInfo(isFavorite) }
}

fun Location?.toStringText(): String {
    return "lat: ${this?.latitude} - log: ${this?.longitude} - time: ${this?.time}"
}

/**
 * Returns the zip code of the address as an Int, or -1 if it is missing or not a number.
 */
fun Address?.toZipCode(): Int {
    val zipCode = this?.postalCode
    return zipCode.toIntOrDefault()
}

/**
 * Parses this string as an Int, or returns [default] if it is null or not a valid number.
 */
private fun String?.toIntOrDefault(default: Int = -1): Int {
    // Overflow also lands here, so "12345" gives 12345, while "12a45" and "99999999999" give -1.
    val integer: Int? = try {
        this?.toInt()
    } catch (exception: Exception) {
        null
    }

    return integer ?: default
}

/**
 * Tracks an event on Firebase
 */
@JvmOverloads
fun Activity.trackEvent(
    eventName: String,
    customProps: Bundle? = null
) {
    FirebaseAnalyticsHelper(this).trackEvent(eventName, customProps)
}

/**
 * Function that tracks the current screen name on Firebase
 */
@JvmOverloads
fun Activity.trackScreenName(
    @FirebaseAnalyticsHelper.ScreenName screenName: String,
    customProps: Map<String, String>? = null, isOneView: Boolean = false
) {
    FirebaseAnalyticsHelper(this).trackScreenName(screenName, customProps, isOneView)
}

@JvmOverloads
fun trackEvent(
    eventName: String,
    customProps: Bundle? = null
) {
    FirebaseAnalyticsHelper.trackEvent(eventName, customProps)
}

fun String?.trimLegacySessionData(): String? {
    // Null stays null.
    return this?.trim()
}

fun Context.unreadPersonalAlarmPushExists(): Boolean {
    return AppPreferences.hasUnreadPersonalAlarmPush(this)
}
