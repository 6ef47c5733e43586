/*
 * Base activity for the screens that extend it. It wraps each subclass layout in a shared template
 * with a toolbar, turns app-wide broadcasts into overridable hooks, and runs shared dialogs such
 * as rating, no-connection and progress. setContentView inflates either the drawer template or the
 * plain template, adds the subclass content to the wrapper frame, then sets up the toolbar. The
 * toolbar helpers depend on that order because they dereference toolbar, wrapper and the logo
 * view. The main receiver is registered in onResume and dropped in onPause, while the locale
 * receiver lives from onCreate to onDestroy. Every dialog is shown under the tag "dialog", which
 * isDialogShowing and hideDialogFragment look up, and dialog buttons report back by numeric id to
 * doPositiveClick and its siblings.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.app.DialogFragment
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import app.ui.PreferenceHelper
import app.ui.StringUtils
import app.ui.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.adobe.marketing.mobile.MobileCore
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.URLConstants
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.AppVersionCodes
import com.yc.weatheralarm.fragments.GeneralDialogFragment
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.SupportErrorDialogFragment
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.helpers.broadcastReceivers.MapsShareReceiver
import com.yc.weatheralarm.location.LocationServiceStatus
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.navigation.UpdateAware
import com.yc.weatheralarm.receivers.NotificationHelper
import com.yc.weatheralarm.sponsor.SponsorViewModel
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.util.ToolbarUtil
import timber.log.Timber
import androidx.core.content.ContextCompat
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import java.io.File

/**
 * Subclasses supply their layout through setContentView and override the open hooks such as
 * onSettingsChanged, performDoneAction and shouldInflateNavigationDrawer; the defaults are either
 * no-ops or the shared behavior defined here.
 */
abstract class BasicActivity : AppCompatActivity() {

    /**
     * True between onResume and onPause, so it reports whether this activity is currently in the
     * foreground.
     */
    protected var isShowing = false

    /**
     * Stays null until one of the sponsor-logo toolbar helpers inflates
     * actionbar_with_sponsor_logo and looks up icn_sponsors.
     */
    protected var ab_sponsors: ImageView? = null
    /**
     * Only addSponsorLogoInDetailToolbar assigns this and makes it visible; the other toolbar
     * variants leave it null.
     */
    var details_share: ImageView? = null
    protected var doneEditButton: ImageView? = null

    private var sponsorsBarHeight = 0
    /**
     * System UI visibility flags captured at the end of onCreate; setStatusBar writes them back on
     * every onResume and configuration change, undoing any immersive flags set in between.
     */
    private var statusBarInitialState: Int = 0
    /**
     * Cached measured toolbar height; 0 means it has not been measured yet, and getToolbarHeight
     * fills it on first use.
     */
    private var toolbarHeight: Int = 0
    /**
     * Starts true and is flipped only by setToolbarVisibility, which keeps it in step with the
     * toolbar's actual visibility so repeated show or hide requests become no-ops.
     */
    private var isShownToolbar: Boolean = true
    /**
     * Found in initToolbar; addViewInActionBar and hideToolbar dereference it with !!, so they
     * must run only after setContentView has set up the toolbar.
     */
    private var waLogo: View? = null
    /**
     * Assigned in onCreate from this activity's ViewModelStore, so reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var sponsorViewModel: SponsorViewModel

    /**
     * Filled from the launching intent, from saved state, or from a SHOW_ALERT broadcast;
     * resetPush clears it.
     */
    var pushMessage: PushMessage? = null
    /**
     * The idWrapper frame that holds the subclass content; animateChanges sets its top padding to
     * the toolbar height so content sits below a visible toolbar.
     */
    var wrapper: FrameLayout? = null
    var toolbar: Toolbar? = null

    /**
     * Set in onCreateOptionsMenu; changeDoneItemEnabled uses !! on it, so that method must not be
     * called before the menu exists.
     */
    internal var optionsMenu: Menu? = null
    /**
     * Read by onPrepareOptionsMenu to decide whether the done item is visible.
     */
    private var showDoneButtonInMenu: Boolean = false
    /**
     * hideToolbar records the logo state here before hiding, and setToolbarVisible restores it so
     * a logo that was hidden stays hidden after the toolbar returns.
     */
    internal var wasLogoVisible: Boolean = false
    /**
     * Holds the insets controller's systemBarsBehavior saved by hideNavigationBar on API 30+, so
     * showNavigationBar can put the original behavior back.
     */
    internal var behavior = 0

    /**
     * Holds the last progress dialog shown, so hideProgressDialog can dismiss it later.
     */
    protected var progressDialogFragment: GeneralDialogFragment? = null

    /**
     * Registered for ACTION_LOCALE_CHANGED in onCreate; a system language change triggers a fresh
     * remote config fetch.
     */
    private val languageReceiver = object  : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            RemoteConfig.fetchRemoteConfigData()
        }
    }

    /**
     * Maps app broadcast actions onto the overridable hooks. It is registered with priority 999 on
     * each onResume, so for ordered broadcasts it runs before lower-priority receivers and can
     * abort SHOW_ALERT.
     */
    private var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.d("intent: %s", intent)

            intent?.let {
                val action = intent.action
                // A null or empty action stops processing here, so none of the when branches run.
                if (TextUtils.isEmpty(action)) {
                    Timber.d("Action is empty! Do nothing!")
                    return
                }
                when (action) {
                    "action_settings_changed" -> onSettingsChanged(false)
                    "action_appearance_settings_changed" -> onSettingsChanged(true)

                    "action_master_data_updated" ->
                        onMasterDataUpdateFinished()

                    "com.yc.weatheralarm.action_gcm_registered" ->
                    onGCMRegistered()

                    "activation_code_received" ->
                        activationCodeReceived(intent.getStringExtra("activation_code"))

                    "com.yc.weatheralarm.alert.SHOW_ALERT" -> {
                        // If the parcelable extra is missing, message is null and the let block
                        // below is skipped entirely.
                        val message = intent.getParcelableExtra<PushMessage>("bundle_push_message")

                        // Any failure while reading the shortLink extra becomes null, so the alert
                        // can still be shown without a link.
                        val shortLinkString = try {
                            intent.getStringExtra("shortLink")
                        } catch (e: Exception) {
                            null
                        }

                        message?.let {
                            // Outside InfoAlarmActivity the ordered broadcast is aborted so
                            // lower-priority receivers don't also handle it, and a notification is
                            // posted; InfoAlarmActivity only stores the message.
                            if (context !is InfoAlarmActivity) {
                                abortBroadcast()
                                pushMessageReceived(message, shortLinkString)
                            }
                            // The message is stored in both cases, so isPushMessageAvailable turns
                            // true.
                            pushMessage = message
                        }
                    }

                    "action_authorisation_failed" ->
                        onDeviceLoginFailed()

                    "device_login_success" ->
                        onDeviceLogin()

                    "no_internet_connection_dialog" ->
                        if (!isDialogShowing()) {
                            // Shown only when no dialog tagged "dialog" is resumed, so repeated
                            // broadcasts don't stack no-connection dialogs.
                            showNoConnectionDialog()
                        }

                    "action_refresh_drawer",
                    "action_remote_config_changed" ->
                        if (context is DashboardActivity) {
                            // Only DashboardActivity responds to drawer-refresh and remote-config
                            // broadcasts; every other activity ignores them.
                            context.updateDrawer()
                        }
                }
            }
        }

    }

    /**
     * Inflates the given layout into the toolbar at full width. For the sponsor-logo layout it
     * also shows the logo and makes it open RecommendActivity; this requires initToolbar to have
     * found icn_logowa, otherwise the !! throws.
     */
    private fun addViewInActionBar(@LayoutRes viewId: Int) {
        toolbar?.let {
                val view = LayoutInflater.from(this).inflate(viewId, it, false)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.addView(view, layoutParams)

                if (viewId == R.layout.actionbar_with_sponsor_logo) {
                    waLogo!!.let { wa ->
                        wa.visibility = View.VISIBLE

                        wa.setOnClickListener {
                            ViewUtils.disableClickBriefly(it)
                            // A request code of -1 makes startActivity(cls, requestCode) use a
                            // plain start with FLAG_ACTIVITY_CLEAR_TOP instead of a result
                            // request.
                            startActivity(RecommendActivity::class.java, -1)
                        }
                    }

                    // findViewById searches the whole window, so it finds the ids inside the view
                    // just added to the toolbar.
                    ab_sponsors = findViewById(R.id.icn_sponsors)
                    doneEditButton = findViewById(R.id.idEditModeLabel)
                }

            }
    }

    /**
     * Detail-screen variant: adds the view with the toolbar's default layout params and, for the
     * sponsor layout, shows the share button; it does not wire the logo click.
     */
    private fun addViewInDetailActionBar(@LayoutRes viewId: Int) {
        toolbar?.let {
                val view = LayoutInflater.from(this).inflate(viewId, it, false)
                it.addView(view)

                if (viewId == R.layout.actionbar_with_sponsor_logo) {
                    ab_sponsors = findViewById(R.id.icn_sponsors)
                    details_share = findViewById(R.id.details_screen_share_button)
                    details_share!!.visibility = View.VISIBLE
                    doneEditButton = findViewById(R.id.idEditModeLabel)
                }

            }
    }

    /**
     * Water-detail variant: it only looks up the sponsor icon and edit label, leaving both the
     * logo and the share button untouched.
     */
    private fun addViewInWaterDetailActionBar(@LayoutRes viewId: Int) {
        toolbar?.let { toolbar ->
            val view = LayoutInflater.from(this).inflate(viewId, toolbar, false)
            toolbar.addView(view)

            if (viewId == R.layout.actionbar_with_sponsor_logo) {
                ab_sponsors = findViewById(R.id.icn_sponsors)
                doneEditButton = findViewById(R.id.idEditModeLabel)
            }
        }
    }

    /**
     * Only sets the flag; the done item becomes visible the next time the options menu is
     * prepared.
     */
    fun addDoneButtonInToolbar() {
        showDoneButtonInMenu = true
    }

    fun addSearchViewInToolbar() {
        addViewInActionBar(R.layout.actionbar_customview_search)
    }

    fun addSponsorLogoInToolbar() {
        addViewInActionBar(R.layout.actionbar_with_sponsor_logo)
    }

    fun addSponsorLogoInWaterDetailToolbar() {
        addViewInWaterDetailActionBar(R.layout.actionbar_with_sponsor_logo)
    }

    fun addSponsorLogoInDetailToolbar() {
        addViewInDetailActionBar(R.layout.actionbar_with_sponsor_logo)
    }

    open fun setSponsorHeaderVisible(visible: Boolean) {}

    /**
     * A show slides the toolbar down from minus its height only when animated, while a hide always
     * slides it up. Either way, visibility, the logo and the wrapper's top padding switch
     * immediately. Example: with a measured height of 56 px, showing sets the wrapper padding top
     * to 56 and hiding sets it to 0. Both toolbar and wrapper must be non-null.
     */
    open fun animateChanges(shouldShow: Boolean, isAnimated: Boolean) {
        if (shouldShow) {
            if (isAnimated) {
                moveViewVertically(toolbar!!, -getToolbarHeight().toFloat(), 0f)
            }
        } else {
            moveViewVertically(toolbar!!, 0f, -getToolbarHeight().toFloat())
        }

        toolbar!!.visibility = if (shouldShow) View.VISIBLE else View.GONE
        setWaLogoVisibility(shouldShow)

        val paddingTop = (if (shouldShow) getToolbarHeight() else 0)
        wrapper!!.setPadding(
            wrapper!!.paddingLeft,
            paddingTop,
            wrapper!!.paddingRight, wrapper!!.paddingBottom
        )
    }

    /**
     * Forces the font scale to 1.0 and makes scaledDensity equal density, so the user's system
     * font size setting has no effect on text. Example: density 2.75 with a user scale of 1.3
     * gives scaledDensity 2.75 instead of 3.575. The configuration is changed in place on
     * newBase's resources before the context is wrapped with the app locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        configuration.fontScale = 1.0f
        val displayMetrics = newBase.resources.displayMetrics
        (newBase.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density
        newBase.resources.updateConfiguration(configuration, displayMetrics)
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    /**
     * For rating dialog 30, "dislike" marks the rating flow finished and opens dialog 32, which
     * asks whether the user wants to send feedback.
     */
    open fun doNegativeClick(dialogId: Int) {
        Timber.d("dialog id: %d", dialogId)
        when (dialogId) {
            30 -> {
                saveRateAppCounter(true)

                showFragmentDialog(
                    32,
                    getString(CoreR.string.RateApp_Alert_Dislike_Message),
                    getString(CoreR.string.RateApp_Alert_Dislike_Action_Yes),
                    getString(CoreR.string.RateApp_Alert_Dislike_Action_No))
            }
        }
    }

    open fun doNeutralClick(dialogId: Int) {
        Timber.d("dialog id: %d", dialogId)
        when (dialogId) {
            // The neutral answer on the rating dialog saves the counter with isFinished false, the
            // same as dismissing it.
            30 -> saveRateAppCounter(false)
        }
    }

    /**
     * Positive answers: on dialog 30 it opens the store page and marks rating finished, and on
     * dialog 32 it opens a feedback email; any other id is only logged.
     */
    open fun doPositiveClick(dialogId: Int) {
        Timber.d("dialog id: %d", dialogId)
        when (dialogId) {
            30 -> {
                openGooglePlayDetailPage()
                saveRateAppCounter(true)
            }
            32 -> sendNegativeRate()
            else -> Timber.d("Dialog id: %d not handled", dialogId)
        }
    }

    override fun finish() {
        super.finish()
        Timber.d("finish %s", javaClass.simpleName)
    }

    open fun onDeviceLogin() {}

    open fun onDeviceLoginFailed() {}

    /**
     * Dismissing rating dialog 30 counts as "not finished", the same as the neutral button.
     */
    open fun onDismissDialog(dialogId: Int) {
        Timber.d("dialog id: %d", dialogId)
        if (dialogId == 30) {
            saveRateAppCounter(false)
        }
    }

    open fun onGCMRegistered() {}

    open fun onMasterDataUpdateFinished() {}

    /**
     * Called by registerNetworkObservable only for connectivity changes after the first value; the
     * default just logs.
     */
    open fun onNetworkStatusChanged(isConnected: Boolean) {
        Timber.d("is connected: %s", isConnected)
    }

    open fun onUserDataCleared() {}
    open fun activationCodeReceived(code: String?) {}

    open fun onSelectedItem(dialogId: Int, selectedIndex: Int) {
        Timber.d("dialog id: %d, selected index: %d", dialogId, selectedIndex)
    }

    @Deprecated("")
    private fun printAllActivityButtonIndexes() {
        try {
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            for (i in info.activities!!.indices) {
                val intent = Intent(this, Class.forName(info.activities!![i].name))
                Timber.d("Activity %s, button index: %d",
                    info.activities!![i].name,
                    resolveIntentButtonIndex(intent))
            }
        } catch (e: Exception) {
            Timber.d(e, "Error")
        }
    }

    /**
     * Opens a text/plain share chooser. The chooser's IntentSender is a broadcast PendingIntent to
     * MapsShareReceiver carrying map_type, so that receiver hears back when a target is picked.
     * FLAG_MUTABLE lets the system add the chosen component to it, and FLAG_CANCEL_CURRENT
     * replaces any earlier pending intent with request code 0, so the new map_type extra takes
     * effect.
     */
    open fun shareDynamicLink(map: String, sb: String, sb2: String) {
        val request = Intent()
        request.action = Intent.ACTION_SEND
        request.putExtra(Intent.EXTRA_SUBJECT, sb)
        request.putExtra(Intent.EXTRA_TEXT, sb2)
        request.type = "text/plain"

        val pendingShareIntent = PendingIntent.getBroadcast(
            this, 0,
            Intent(this, MapsShareReceiver::class.java)
                .putExtra("map_type", map),
            PendingIntent.FLAG_CANCEL_CURRENT or
            PendingIntent.FLAG_MUTABLE)

        startActivity(Intent.createChooser(
            request, getString(CoreR.string.Alarm_Share_Title),
            pendingShareIntent.intentSender))
    }

    private fun inflateContentIntoWrapper(context: Activity, wrapperId: Int, resource: Int) {
        // Inflating with a null parent drops the resource's root layout params, so the view is
        // added with FrameLayout's defaults, which match the parent in both directions.
        val view = LayoutInflater.from(context).inflate(resource, null)
        val wrapperLayout = context.findViewById<FrameLayout>(wrapperId)

        wrapperLayout.addView(view)
    }

    private fun inflateContentLayout() {
        // Calls super.setContentView directly because this class overrides setContentView, and
        // calling the override here would recurse.
        if (shouldInflateNavigationDrawer())
            super.setContentView(R.layout.navigation_drawer)
        else
            super.setContentView(R.layout.template)
    }

    /**
     * Skipped entirely while isShownToolbar is false; that field starts true, so the first
     * setContentView always gets here.
     */
    private fun initToolbar() {
        if (!isShownToolbar) {
            return
        }

        waLogo = findViewById(R.id.icn_logowa)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        this.toolbar = toolbar
        // Child views added to the toolbar are clipped to its bounds.
        toolbar.clipChildren = true

        this.setSupportActionBar(toolbar)
        // supportActionBar is non-null right after setSupportActionBar with a toolbar, which is
        // why !! is used on these calls.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setHomeButtonEnabled(true)
        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setDisplayShowTitleEnabled(true)
        this.supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Replaces the window background with the bottom_line drawable for every activity that
        // sets content through this class.
        val drawable = getDrawable(R.drawable.bottom_line)
        window.setBackgroundDrawable(drawable)
    }

    /**
     * First tries the Play Store app through a market URI. If nothing handles it, it falls back to
     * the web store page with the app language as hl, and starts that only if some activity
     * resolves it; otherwise nothing happens.
     */
    private fun openGooglePlayDetailPage() {
        val language = WeatherAlarmApplication.appLanguage

        try {
            startActivity(
                Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.yc.weatheralarm"))
            )
        } catch (noMarketIntentException: ActivityNotFoundException) {
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("http://play.google.com/store/apps/details?id=com.yc.weatheralarm&hl=$language")
            )

            intent.takeIf { it.resolveActivity(packageManager) != null }
                ?.let { webGooglePlayIntent ->
                    startActivity(webGooglePlayIntent)
                }
        }
    }

    fun clearAllActivities() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        finishAffinity()
    }

    /**
     * Returns true only when the old path exists as a directory. In that case each direct child
     * entry is deleted first, because File.delete cannot remove a non-empty directory, and then
     * the directory itself is deleted.
     */
    private fun renameDir(old: String, new: String): Boolean {
        var success = false
        val oldDir = File(old)
        if (oldDir.exists() && oldDir.isDirectory) {
            success = true
            val children = oldDir.list()
            for (i in children.indices) {
                File(oldDir, children[i]).delete()
            }
            oldDir.delete()
        }
        return success
    }

    private fun deleteOldExternalOverlaysDir() {
        // Deletes the overlays directory and everything in it, but only when it exists and is a
        // directory; deleteRecursively returns a result that is ignored here.
        File(URLConstants.sdPathOverlaysOldDir).takeIf { it.exists() && it.isDirectory }
            ?.run {
                deleteRecursively()
            }
    }

    @Deprecated("")
    private fun resolveIntentButtonIndex(intent: Intent?): Int {
        if (intent == null) {
            return ACTIVITY_LOCATION
        }

        try {
            val parentIntent = NavUtils.getParentActivityIntent(this, intent.component!!)
            if (parentIntent != null) {
                return resolveIntentButtonIndex(parentIntent)
            }

            if (intent.component!!.className == PreventionTipsActivity::class.java.name) {
                return ACTIVITY_PREVENTION_TIPS
            }

            return if (intent.component!!.className == DashboardActivity::class.java.name)
                ACTIVITY_LOCATION
            else
                ACTIVITY_MAP
        } catch (exception: PackageManager.NameNotFoundException) {
            Timber.d(exception, "dComponent name not found")
            return ACTIVITY_LOCATION
        }
    }

    /**
     * Passes 0 and the finished flag to the application's setRateAppCounter; like and dislike on
     * dialog 30 pass true, while neutral and dismiss pass false.
     */
    private fun saveRateAppCounter(isFinished: Boolean) {
        val applicationFirstRatingStep = WeatherAlarmApplication.instance
        applicationFirstRatingStep.setRateAppCounter(0, isFinished)
    }

    /**
     * Sends an ACTION_SEND carrying the recipient, subject and push token, with a mailto
     * ACTION_SENDTO selector so only email apps are offered while the extras are kept. If no email
     * app exists, the error is only logged.
     */
    private fun sendNegativeRate() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")

        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(CoreR.string.Feedback_Mail_MailTo)))
            putExtra(Intent.EXTRA_SUBJECT, getString(CoreR.string.Feedback_Mail_Subject))
            putExtra(
                Intent.EXTRA_TEXT,
                "Token: " + PushTokenHelper.pushToken)
            selector = emailIntent
        }

        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception.message)
        }
    }

    /**
     * Set action bar title from manifest label property.
     *
     */
    private fun setActivityTitleFromManifestLabel() {
        // Reads this activity's manifest labelRes; 0 means the label is not a string resource or
        // is absent, and then the title is left unchanged.
        try {
            val packageManager = applicationContext.packageManager
            val applicationInfo: ActivityInfo = packageManager.getActivityInfo(
                componentName, PackageManager.GET_META_DATA)

            val labelRes = applicationInfo.labelRes

            if (labelRes != 0) {
                setActionBarTitle(labelRes)
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            Timber.d(ignored, "Error obtaining activity info")
        }
    }

    /**
     * Fallback immersive mode used when no insets controller is available. Below API 30 it also
     * sets FLAG_FULLSCREEN on the window; with SYSTEM_UI_FLAG_IMMERSIVE the bars come back on a
     * swipe from the edge.
     */
    private fun setNoBarsSystemUiVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    private fun setStatusBar() {
        // Writes back the flags captured in onCreate, undoing anything hideNavigationBar set.
        window.decorView.systemUiVisibility = statusBarInitialState
    }

    private fun setUpToolbar() {
        // The order matters: initToolbar assigns toolbar and the action bar, which the color
        // refresh, the title and the !! on the last line all need.
        initToolbar()
        refreshToolbarColor()
        setupSponsorBar()
        setActivityTitleFromManifestLabel()
        toolbar!!.setTitleTextAppearance(this, 2132083000)
    }

    private fun setupBroadcastReceivers() {
        val filter = IntentFilter()
        // Priority 999 only affects ordered broadcasts and places this receiver ahead of
        // lower-priority ones, which is what lets SHOW_ALERT be aborted.
        filter.priority = 999
        filter.addAction("action_settings_changed")
        filter.addAction("action_master_data_updated")
        filter.addAction("com.yc.weatheralarm.action_gcm_registered")
        filter.addAction("activation_code_received")
        filter.addAction("com.yc.weatheralarm.alert.SHOW_ALERT")
        filter.addAction("device_login_success")
        filter.addAction("no_internet_connection_dialog")
        filter.addAction("action_alarms_changed")
        filter.addAction("action_remote_config_changed")
        filter.addAction("action_appearance_settings_changed")

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions. This runs on every
        // onResume, so onPause has to unregister the receiver each time before it is registered
        // again.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun setupSponsorBar() {
        // Only resolves the wrapper frame; animateChanges later adjusts its padding.
        wrapper = findViewById(R.id.idWrapper)
    }

    /**
     * Shows rating dialog 30 with like, dislike and a neutral button. It then sets should_show to
     * false, so handleGooglePlayRateDialog won't pick it up again without a forced call, and logs
     * a rate_app event with the calling screen.
     */
    private fun showRatingDialog() {
        showFragmentDialog(
            30,
            CoreR.string.RateApp_Alert_Title,
            getString(CoreR.string.RateApp_Alert_Message),
            CoreR.string.RateApp_Alert_Action_Like,
            2132017216,
            CoreR.string.RateApp_Alert_Action_Dislike)
        PreferenceHelper.setBoolean(
            this, "bundle_google_play_rate_app_dialog_should_show", false)

        // Example: called from RecommendActivity, it tracks app.linkpagename as "recommend"; any
        // screen other than Dashboard or Recommend reports "info_navigation".
        val pageFrom = when (this) {
            is DashboardActivity -> "dashboard"
            is RecommendActivity -> "recommend"
            else -> "info_navigation"
        }

        Bundle().apply {
            putString("app.linkpagename", pageFrom)
        }.let {
            trackFirebaseEvent("rate_app", it)
        }
    }

    private fun startRatingFlow() {
        // Records the current time as the first-showing date, so the months-based check in
        // handleGooglePlayRateDialog counts from the most recent rating prompt.
        PreferenceHelper.setLong(
            this, "bundle_google_play_rate_dialog_date_of_first_showing",
            System.currentTimeMillis())
        showRatingDialog()
    }

    private fun unregisterAllReceivers() {
        unregisterReceiver(languageReceiver)
    }

    private fun validatePushMessage(savedInstanceState: Bundle?) {
        // A push message in the launching intent takes precedence; saved state is consulted only
        // when the intent has none and the field is still null.
        if (intent.getParcelableExtra<PushMessage>("bundle_push_message") != null)
            pushMessage = intent.getParcelableExtra("bundle_push_message")

        if (pushMessage == null && savedInstanceState != null) {
            pushMessage = savedInstanceState.getParcelable("bundle_push_message")
        }

        if (isPushMessageAvailable()) {
            Timber.d("Push message content found: %s", pushMessage)
        }
    }

    /**
     * The done icon is fully opaque (255) when enabled and half transparent (128) when disabled.
     * This requires the options menu to exist and done_item to have an icon, otherwise the !!
     * throws.
     */
    fun changeDoneItemEnabled(show: Boolean) {
        when (show) {
            true -> {
                optionsMenu!!.findItem(R.id.done_item).icon!!.alpha = 255
            }
            false -> {
                optionsMenu!!.findItem(R.id.done_item).icon!!.alpha = 128
            }
        }
        optionsMenu!!.findItem(R.id.done_item).isEnabled = show
    }

    open fun checkConnectivity() {
        // When offline it shows dialog id 10, with no title and a single button.
        if (!ConnectivityHelper.isConnected()) {
            showFragmentDialog(10, CoreR.string.General_ErrorNoConnection)
        }
    }

    @Suppress("SameParameterValue")
    fun createCustomDialog(
        type: Tile.Type,
        dialogContent: Int,
        image: Int,
        isDoneAddService: Boolean,
        isFinishAffinity: Boolean
    ) {
        // Builds the services alert. When isDoneAddService is true both buttons are hidden and a
        // touch outside may cancel it; when false, outside touches do not cancel and the buttons
        // drive it.
        val dialogView = layoutInflater.inflate(R.layout.alert_services_dialog, null, false)
        val builder = AlertDialog.Builder(this, 2132082698)
            .setView(dialogView)

        val bellIcon = dialogView.findViewById<ImageView>(R.id.bellIcon)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.idLocationTextItemTitle)
        val buttonCancel = dialogView.findViewById<Button>(R.id.btnCancel)
        val buttonDone = dialogView.findViewById<Button>(R.id.btnDone)

        if (isDoneAddService) {
            buttonCancel.visibility = View.GONE
            buttonDone.visibility = View.GONE
        }

        dialogTitle.text = getString(dialogContent)
        bellIcon.setImageResource(image)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isDoneAddService)

        val ctx = this

        val onClick = View.OnClickListener { view ->
            ViewUtils.disableClickBriefly(view)
            when (view.id) {
                R.id.btnCancel -> {
                    // Cancel closes the dialog and refreshes the underlying screen on Detail or
                    // Dashboard; other activities just dismiss.
                    dialog.cancel()
                    when (ctx) {
                        is DetailActivity -> ctx.updateUI()
                        is DashboardActivity -> ctx.updateUI()
                        else -> dialog.dismiss()
                    }
                }
                R.id.btnDone -> {
                    // Done acts only for push-service header tiles: it closes the dialog and opens
                    // the system notification settings. For any other tile type it does nothing
                    // and the dialog stays open.
                    if (type == Tile.Type.TYPE_PUSHSERVICE_HEADER) {
                        dialog.dismiss()
                        goToDeviceNotificationSettings()
                    }
                }
            }
        }

        buttonCancel.setOnClickListener(onClick)
        buttonDone.setOnClickListener(onClick)

        dialog.showWithDisabledOutsideTouch()
    }

    fun getHandler(): Handler? {
        // Returns the companion's shared handler, which each onCreate replaces, so it belongs to
        // the most recently created BasicActivity.
        return handler
    }

    fun getSelectedLocale(): String? {
        val defaultLang = getString(2132017460)
        // Mode 0 is MODE_PRIVATE; "WALANGUAGE" falls back to the string resource default when the
        // user has not chosen a language.
        return getSharedPreferences(getString(R.string.preference), 0)
            .getString("WALANGUAGE", defaultLang)
    }

    fun getRequestCode(): Int {
        // The request_code extra is stamped by the startActivityForResult override; -1 means the
        // activity was not started for a result.
        return intent.getIntExtra("request_code", -1)
    }

    fun getRootView(): View? {
        return findViewById(R.id.root)
    }

    fun getSponsorBarHeight(): Int {
        return sponsorsBarHeight
    }

    /**
     * Measures the toolbar once with UNSPECIFIED specs and caches the result. The value stays 0 if
     * there is no toolbar, and a measured height of 0 leads to another measurement on the next
     * call.
     */
    fun getToolbarHeight(): Int {
        toolbar?.let {
            if (toolbarHeight == 0) {
                it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                toolbarHeight = it.measuredHeight
            }
        }
        return toolbarHeight
    }

    fun getWeatherAlarmApplication(): WeatherAlarmApplication {
        return applicationContext as WeatherAlarmApplication
    }

    fun goToDeviceNotificationSettings() {
        val intent = Intent()
        // Sets both the platform EXTRA_APP_PACKAGE key and the older app_package and app_uid keys,
        // since different Android versions read different extras; request 109 goes through the
        // startActivityForResult override.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        startActivityForResult(intent, 109)
    }

    fun goToDeviceSettings() {
        // Opens the system app-details page for this package, where the user can change
        // permissions.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Decides whether to prompt for a rating. A forced call always starts the flow. Otherwise it
     * needs should_show to be true and the prompt to be either never shown or due again, measured
     * from the first-showing date plus a remote-config month count. Example: with 3 months and a
     * first showing at time T, the prompt reappears on the first call after T plus 3 months. An
     * already-shown flag blocks all non-forced calls.
     */
    fun handleGooglePlayRateDialog(forceRate: Boolean) {
        val alreadyShown = getSharedPreferences(getString(R.string.preference), 0)
            .getBoolean("bundle_google_play_rate_app_dialog_already_shown_to_user", false)

        if (alreadyShown && !forceRate) return

        if (forceRate) {
            startRatingFlow()
        } else if (getSharedPreferences(getString(R.string.preference), 0)
                .getBoolean("bundle_google_play_rate_app_dialog_should_show", false)) {
            val dateOfFirstShowing = getSharedPreferences(getString(R.string.preference), 0)
                .getLong("bundle_google_play_rate_dialog_date_of_first_showing", 0L)
            if (dateOfFirstShowing <= 0L) {
                startRatingFlow()
            } else {
                val isTimePeriodPassed = TimeUtil.getNMonthsInFutureFromDate(
                    UrlUtil.getRemoteConfigAppRatingInMonths().toInt(),
                    dateOfFirstShowing)

                if (TimeUtil.isTimePeriodInMonthsPassed(isTimePeriodPassed)) {
                    startRatingFlow()
                }
            }
        }
    }

    fun hideAllDialogFragments() {
        hideProgressDialog()
        hideDialogFragment()
    }

    fun hideDialogFragment() {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
        // state is saved, and any other exception is swallowed, so calling this with no dialog up
        // is harmless.
        try {
            val fragment = fragmentManager.findFragmentByTag("dialog")

            if (isDialogShowing() && fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        } catch (_: Exception) { }
    }

    @Suppress("DEPRECATION")
    fun hideNavigationBar() {
        when {
            // On API 30+ it saves the current bar behavior, lets bars reappear transiently on
            // swipe, and hides both status and navigation bars; a null insets controller or an
            // older API falls back to the flag-based version.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.insetsController?.let {
                    behavior = it.systemBarsBehavior
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    it.hide(WindowInsets.Type.systemBars())
                } ?: setNoBarsSystemUiVisibility()
            }

            else -> setNoBarsSystemUiVisibility()
        }
    }

    fun hideProgressDialog() {
        progressDialogFragment?.let {
            // The field is not cleared after dismissing, so a later call dismisses the same
            // fragment again, inside the try.
            try {
                it.dismissAllowingStateLoss()
            } catch (_: Exception) { }
        }
    }

    fun hideToolbar(isAnimated: Boolean) {
        // The logo state must be read before setToolbarVisibility runs, because animateChanges
        // hides the logo; waLogo must exist or the !! throws.
        wasLogoVisible = waLogo!!.visibility == View.VISIBLE

        setToolbarVisibility(false, isAnimated)

        // Activities without a support action bar stop after hiding the toolbar view.
        supportActionBar ?: return

        supportActionBar!!.hide()
    }

    fun invokeWebView(title: String, url: String) {
        UrlUtil.loadUrl(this, url, title)
    }

    fun isDialogShowing(): Boolean {
        // Both managers are checked because the framework manager holds the app's dialogs while
        // the Play Services error dialog goes to the support manager; a dialog counts only while
        // it is resumed.
        val frag = supportFragmentManager.findFragmentByTag("dialog")
        val fragment = fragmentManager.findFragmentByTag("dialog")

        return (fragment != null && fragment.isResumed) ||
                (frag != null && frag.isResumed)
    }

    val isGooglePlayServiceAvailable: Boolean
        get() {
            // A result of 0 is ConnectionResult.SUCCESS. When location services are disallowed it
            // also returns true, without prompting. Otherwise it shows Google's resolution dialog,
            // when one exists for the error, under the "dialog" tag and returns false.
            val googleAPI = GoogleApiAvailability.getInstance()
            val resultCode = googleAPI.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)

            if (resultCode == 0) {
                return true
            }

            if (LocationUtils.getLocationServiceStatus(this) == LocationServiceStatus.DISSALLOWED) {
                return true
            }

            googleAPI.getErrorDialog(this, resultCode, 0, null)?.let {
                val errorFragment = SupportErrorDialogFragment.newInstance(it)
                errorFragment.show(supportFragmentManager, "dialog")
            }

            return false
        }

    fun isLandscape(): Boolean {
        return resources.getBoolean(R.bool.is_landscape)
    }

    fun isPushMessageAvailable(): Boolean {
        return pushMessage != null
    }

    fun isShownToolbar(): Boolean {
        return isShownToolbar
    }

    fun moveViewVertically(view: View, fromY: Float, toY: Float) {
        val animation = TranslateAnimation(0f, 0f, fromY, toY)
        // A 50 ms translation that only moves the drawing: the view's layout position is
        // unchanged, and without fillAfter it snaps back when the animation ends.
        animation.duration = 50L
        view.startAnimation(animation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult: requestCode: %s, resultCode: %s, data: %s",
                 requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        // For request 28, an OK result notifies an UpdateAware activity, while any other result
        // finishes every activity in the task's affinity.
        if (requestCode == 28) {
            Timber.d("Update screen changes accepted: %s", resultCode == RESULT_OK)
            if (resultCode == RESULT_OK) {
                (this as? UpdateAware)?.onUpdateFinishedSuccessfully()
            } else {
                clearAllActivities()
            }
        }

        // Result code 107 triggers onUserDataCleared whatever request produced it.
        if (resultCode == 107) {
            onUserDataCleared()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Restores the captured UI flags before super handles the new configuration.
        setStatusBar()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate %s", javaClass.simpleName)

        // This receiver lives for the whole activity instance and is unregistered in onDestroy
        // through unregisterAllReceivers.
        ContextCompat.registerReceiver(
            this, languageReceiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Handler() binds to the calling thread's looper, here the main thread, and overwrites the
        // shared companion handler.
        handler = Handler()

        InjectorUtils.getLocaleContext(this)       // <-- This is used only for side effects

        validatePushMessage(savedInstanceState)

        registerNetworkObservable()
        // These directory cleanups run synchronously on the main thread in every onCreate; once
        // the old directories are gone they only check existence.
        renameDir(URLConstants.sdBackgroundsOldDir, URLConstants.sdBackgrounds)
        deleteOldExternalOverlaysDir()

        // Only UpdateAware activities check for a required update; the update screen's result
        // comes back through onActivityResult.
        if (this is UpdateAware && AppVersionCodes.isUpdateRequired()) {
            AppStartActivity.startUpdateActivityForResult(this)
        }

        // The view model is scoped to this activity's store, so it survives configuration changes
        // and is cleared when the activity finishes.
        sponsorViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras)[SponsorViewModel::class]

        // Captured after super.onCreate, before any subclass changes the flags, so it becomes the
        // baseline that setStatusBar restores.
        statusBarInitialState = window.decorView.systemUiVisibility

        AymoHelper.initAymoSDK()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Every subclass gets menu_done; its done item stays hidden unless addDoneButtonInToolbar
        // was called.
        menuInflater.inflate(R.menu.menu_done, menu)
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy %s", javaClass.simpleName)
        // Only the locale receiver is unregistered here; the main receiver was already dropped in
        // onPause.
        unregisterAllReceivers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up/home acts as back, and the done item delegates to performDoneAction, which subclasses
        // override.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item.itemId == R.id.done_item) {
            performDoneAction()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    open fun performCancelAction() {
    }

    open fun performDoneAction() {

    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause %s, isFinishing=%s", javaClass.simpleName, isFinishing)

        try {
            // Pairs with the registration done in every onResume, so the receiver is never
            // registered twice.
            unregisterReceiver(receiver)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // A pending push message is cleared on pause only for UpdateAware activities whose
        // shouldContinueFlow returns true.
        if (isPushMessageAvailable() &&
            this is UpdateAware && this.shouldContinueFlow() ) {
            resetPush()
        }

        isShowing = false

        try {
            // Pairs with the Adobe MobileCore lifecycleStart in onResume; failures are logged so
            // they can't crash the pause.
            MobileCore.lifecyclePause()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Assumes the menu was inflated from menu_done; a null menu or a missing done_item throws.
        menu!!.findItem(R.id.done_item).isVisible = showDoneButtonInMenu
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume %s", javaClass.simpleName)

        // The app locale is reapplied and the flags restored on every resume, before receivers
        // register and the toolbar color refreshes.
        LocaleHelper.setLocale(this)
        setStatusBar()
        setupBroadcastReceivers()

        isShowing = true

        refreshToolbarColor()

        try {
            MobileCore.setApplication(application)
            MobileCore.lifecycleStart(null)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    open fun onSettingsChanged(forAppearance: Boolean) {
        // Finishes every activity in the affinity, then starts the settings screen on top of its
        // manifest parent stack, so back leads to the parent screen rather than leaving the app.
        clearAllActivities()

        val intent: Intent = if (forAppearance) {
            Intent(this, AppearanceSettingsActivityCompose::class.java)
        } else {
            Intent(this, ServiceSettingsActivity::class.java)
        }

        TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(intent).startActivities()
    }

    override fun onStart() {
        super.onStart()
        // Each onStart tells the application an activity started and each onStop reports the
        // matching termination, so the two calls stay balanced.
        val applicationFirstRatingStep = getWeatherAlarmApplication()
        applicationFirstRatingStep.activityStarted()
        Timber.d("onStart %s", javaClass.simpleName)
    }

    override fun onStop() {
        super.onStop()
        val applicationFirstRatingStep = getWeatherAlarmApplication()
        applicationFirstRatingStep.activityTerminated()
    }

    /**
     * The default turns a received push alert into a notification carrying the optional short
     * link.
     */
    open fun pushMessageReceived(message: PushMessage, url: String?) {
        NotificationHelper.createAlertNotification(this, message, url)
    }

    /**
     * Called from setUpToolbar and again on each resume so that color changes in settings show up
     * when the user returns.
     */
    open fun refreshToolbarColor() {
        ToolbarUtil.refreshToolbarColor(toolbar, this)
    }

    fun registerNetworkObservable() {
        // distinctUntilChanged runs before skip(1), so the first value is dropped and later
        // repeats of it are ignored. Example: true, true, false delivers only false. Disposal
        // follows this activity's lifecycle.
        ConnectivityHelper
            .getNetworkObservable()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)
            .subscribe { isConnected -> onNetworkStatusChanged(isConnected) }
            .addTo(lifecycleDisposable())
    }

    fun resetPush() {
        // Clearing it makes isPushMessageAvailable false.
        pushMessage = null
    }

    fun setActionBarTitle(resId: Int) {
        setActionBarTitle(getString(resId))
    }

    @Suppress("RedundantVisibilityModifier")
    public open fun setActionBarTitle(title: String) {
        try {
            supportActionBar?.let {
                it.setTitle(title)
            }
        } catch (e: Exception) {
            Timber.d(e, "Error adding action bar title")
        }
    }

    override fun setContentView(@LayoutRes resource: Int) {
        // Subclass layouts end up inside the template's idWrapper, not at the window root; the
        // toolbar is set up only after the content exists.
        inflateContentLayout()
        inflateContentIntoWrapper(this, R.id.idWrapper, resource)
        setUpToolbar()
    }

    override fun setContentView(view: View?) {
        // Same flow as the resource version, except that the given view is added directly with the
        // wrapper's default layout params.
        inflateContentLayout()
        val wrapperLayout = findViewById<FrameLayout>(R.id.idWrapper)
        wrapperLayout.addView(view)
        setUpToolbar()
    }

    open fun setToolbarVisibility(shouldShow: Boolean, isAnimated: Boolean) {
        // No toolbar, for example before setContentView, means no visibility change and no
        // animation.
        if (toolbar == null) {
            return
        }

        if (isShownToolbar == shouldShow) { // If the action bar is already in the desired state, do nothing
            return
        }

        isShownToolbar = shouldShow

        animateChanges(shouldShow, isAnimated)
    }

    fun setToolbarVisible(isAnimated: Boolean) {
        // animateChanges shows the logo along with the toolbar, and the last line puts back the
        // state recorded by hideToolbar; without an action bar it returns before that, leaving the
        // logo shown.
        setToolbarVisibility(true, isAnimated)

        supportActionBar ?: return

        supportActionBar!!.show()

        setWaLogoVisibility(wasLogoVisible)
    }

    fun setWaLogoVisibility(isVisible: Boolean) {
        waLogo?.apply {
            if (isVisible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    fun showFragmentDialog(dialogId: Int, title: String, message: String, negative: String, positive: String) {
        // The String overloads call show without a try, so exceptions such as showing after state
        // is saved reach the caller; the resource-id overloads below log and swallow them.
        GeneralDialogFragment.newInstance(dialogId, title, message, negative, positive).show(fragmentManager, "dialog")
    }

    fun showFragmentDialog(dialogId: Int, message: String, negative: String, positive: String) {
        GeneralDialogFragment.newInstance(dialogId, null, message, negative, positive).show(fragmentManager, "dialog")
    }

    fun showFragmentDialog(dialogId: Int, titleId: Int, messageId: Int) {
        try {
            GeneralDialogFragment.newInstance(dialogId, titleId, messageId, 2132017222)
                .show(fragmentManager, "dialog")
        } catch (exception: Exception) {
            Timber.d(exception, "Error creating fragment dialog")
        }
    }

    fun showFragmentDialog(dialogId: Int, titleId: Int, messageId: Int, negativeId: Int, positiveId: Int) {
        try {
            GeneralDialogFragment.newInstance(dialogId, titleId, messageId, negativeId, positiveId)
                .show(fragmentManager, "dialog")
        } catch (e: Exception) {
            Timber.d(e, "Error showing progress dialog")
        }
    }

    fun showFragmentDialog(dialogId: Int, messageId: Int) {
        try {
            GeneralDialogFragment.newInstance(dialogId, 2132017223, messageId, 2132017222)
                .show(fragmentManager, "dialog")
        } catch (exception: Exception) {
            Timber.d(exception, "Error creating fragment dialog")
        }

    }

    /**
     * Three-button form, used by the rating dialog 30 for like, dislike and the neutral choice.
     */
    fun showFragmentDialog(
        dialogId: Int,
        titleId: Int,
        message: String,
        negativeId: Int,
        positiveId: Int,
        neutralId: Int
    ) {
        try {
            GeneralDialogFragment.newInstance(dialogId, titleId, message, negativeId, positiveId, neutralId)
                .show(fragmentManager, "dialog")
        } catch (e: Exception) {
            Timber.d(e, "Error showing three buttons dialog")
        }
    }

    /**
     * On API 30+ it restores the behavior saved by hideNavigationBar, shows both bars and applies
     * the given flags; a null controller means nothing changes. Older APIs clear FLAG_FULLSCREEN
     * and set the flags.
     */
    open fun showNavigationBar(uiVisibility: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.insetsController?.let {
                    it.systemBarsBehavior = behavior
                    it.show(WindowInsets.Type.systemBars())
                    window.decorView.systemUiVisibility = uiVisibility
                }
            }

            else -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.decorView.systemUiVisibility = uiVisibility
            }
        }
    }

    open fun showNoConnectionDialog() {
        // Dialog id 4 uses the same text for both title and message.
        showFragmentDialog(
            4,
            CoreR.string.All_NoInternetText,
            CoreR.string.All_NoInternetText)
    }

    /**
     * Tagged "dialog" like the others, so isDialogShowing counts it and the no-connection
     * broadcast won't stack on top of it.
     */
    fun showProgressDialog(contentId: Int) {
        try {
            progressDialogFragment = GeneralDialogFragment.progressDialogFragmentInstance(contentId)
            progressDialogFragment!!.show(fragmentManager, "dialog")
        } catch (exception: Exception) {
            Timber.d(exception, "Error showing progress dialog")
        }

    }

    fun startActivity(cls: Class<out Activity>, requestCode: Int) {
        val newIntent = Intent(this, cls)
        // With CLEAR_TOP, an existing instance of cls in the task is brought forward and the
        // activities above it are finished.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (requestCode != -1) {
            startActivityForResult(newIntent, requestCode)
        } else {
            startActivity(newIntent)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Every result request, including the settings intents and the one from startActivity(cls,
        // requestCode), carries its request code as an extra, which getRequestCode reads in the
        // started activity.
        intent.putExtra("request_code", requestCode)
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * These wrappers let subclasses and callers log analytics events and screen names without
     * calling the model extensions directly.
     */
    fun trackFirebaseEvent(eventName: String, bundle: Bundle) {
        trackEvent(eventName, bundle)
    }

    fun trackFirebaseScreenName(activity: Activity, screenName: String) {
        activity.trackScreenName(screenName)
    }

    fun trackFirebaseEvent(eventName: String) {
        trackEvent(eventName)
    }

    fun trackFirebaseScreenName(activity: Activity, customName: String, screenChange: Boolean) {
        activity.trackScreenName(customName, null, screenChange)
    }

    fun trackFirebaseScreenName(
        activity: Activity,
        customName: String,
        paramsMap: Map<String, String>?
    ) {
        activity.trackScreenName(customName, paramsMap)
    }

    open fun fetchUser() {

    }

    open fun onDrawerEditSelected() {

    }

    /**
     * Returning true makes setContentView use the navigation_drawer template instead of the plain
     * template.
     */
    open fun shouldInflateNavigationDrawer(): Boolean {
        return false
    }

    companion object {
        /**
         * Values returned by resolveIntentButtonIndex; any activity without a parent resolves to
         * MAP unless it is Dashboard (LOCATION) or PreventionTips.
         */
        const val ACTIVITY_LOCATION: Int = 0
        const val ACTIVITY_MAP: Int = 1
        const val ACTIVITY_PREVENTION_TIPS: Int = 2

        protected const val debug = false

        @JvmField
        var handler: Handler? = null

        @JvmStatic
        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun toastNotYetImplemented() {
            Toast.makeText(
                InjectorUtils.getAppContext(),
                "Not yet implemented.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

}
