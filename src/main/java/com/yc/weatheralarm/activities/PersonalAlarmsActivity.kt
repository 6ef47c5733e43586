/*
 * Hosts the personal-alarm screens inside a navigation host and keeps the toolbar's title, up icon
 * and close action in step with the current destination. onCreate reads the launch intent into
 * flags, and those flags decide whether up, back and discard move within the graph or finish the
 * activity. Public methods give other callers shared alert dialogs, the week-day label, a
 * deep-link error check and a way to mark the dashboard for refresh. That mark becomes RESULT_OK
 * when the activity finishes. The view model's showDialog LiveData can also trigger the
 * no-selection alert.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import app.ui.PreferenceHelper
import app.ui.ViewClickHelper
import com.yc.weatheralarm.R
import com.yc.weatheralarm.WaterLocationViewModel
import com.yc.weatheralarm.core.R.string
import com.yc.weatheralarm.fragments.personal_alarms.getDayString
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.ToolbarUtil

class PersonalAlarmsActivity : AppCompatActivity() {
    private val viewModel: PersonalAlarmsViewModel by viewModels<PersonalAlarmsViewModel>()
    private val waterLocationViewModel: WaterLocationViewModel by viewModels<WaterLocationViewModel>()
    /**
     * Allows the not-found dialog to be shown only once per activity instance; it is a plain
     * field, so it starts again at false when the activity is recreated.
     */
    private var deepLinkErrorDialogShown = false

    /**
     * Set in onCreate to true only when the launch intent carries a PersonalAlarm under
     * "bundle_pa_detail", which startDetailScreen adds only for a non-null alarm.
     */
    var isFromDashboard = false
    /**
     * When true, the toolbar navigation click and the discard button finish the activity instead
     * of navigating inside the graph.
     */
    var isDeepLinkFlow = false
    /**
     * Set through shouldUpdateDashboard() and read only by finish(), which turns it into
     * RESULT_OK.
     */
    var shouldUpdateDashboard = false

    companion object {
        /** Start PersonalAlarmsActivity at dashboard level, optionally with an alarm to show. */
        @JvmStatic
        fun startDetailScreen(ctx: Context, alarm: PersonalAlarm?) {
            // The cast below requires ctx to be a DashboardActivity, so any other context throws
            // ClassCastException; the result arrives there with request code 29.
            val intent = Intent(ctx, PersonalAlarmsActivity::class.java)
            alarm?.let {
                intent.putExtra("bundle_pa_detail", it)
            }
            (ctx as DashboardActivity).startActivityForResult(intent, 29)
        }

        /** Start PersonalAlarmsActivity for result and mark the personal alarm flow as started. */
        @JvmStatic
        fun startForResult(ctx: Activity) {
            // The preference is written before launch, so it is set even if the activity never
            // gets as far as finishing; the result uses request code 30.
            PreferenceHelper.putBoolean(ctx, "personal_alarm_flow_started", true)
            ctx.startActivityForResult(Intent(ctx, PersonalAlarmsActivity::class.java), 30)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // ignore font scaling from device settings
        val configuration = newBase.resources.configuration
        // Sets fontScale on the incoming context's current configuration object before
        // LocaleHelper wraps that context.
        configuration.fontScale = 1.0f
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_alarms_activity)
        // If extras are null, the safe call yields null, and null != null gives false.
        isFromDashboard = intent.extras?.getParcelable<PersonalAlarm?>("bundle_pa_detail") != null
        // Comparing with true turns a null from missing extras into false.
        isDeepLinkFlow = intent.extras?.getBoolean("bundle_deep_link_flow", false) == true

        // Only NO_SELECTION_DIALOG produces an alert; null values and every other dialog type are
        // ignored.
        viewModel.showDialog.observe(this, Observer {
            if (it != null) {
                when (it) {
                    PersonalAlarmDialogType.NO_SELECTION_DIALOG -> {
                        showNoSelectionAlert()
                    }
                    else -> { // do nothing
                    }
                }
            }
        })

        // This must come after setContentView, because it looks up nav_host_fragment and toolbar
        // in the inflated layout.
        connectToolbarToNavigationGraph()
    }

    override fun onResume() {
        super.onResume()
        // The locale and toolbar colour are applied again on every resume, not only at creation.
        LocaleHelper.setLocale(this)
        refreshToolbarColor()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.toolbarClose -> {
                findViewById<View>(R.id.toolbarClose).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Returning true consumes the close item so the superclass does not handle it.
                showCloseDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun connectToolbarToNavigationGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Only the graph's start destination counts as top-level, and the fallback lambda returns
        // false, so navigateUp never falls back to other up handling.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                // Top level destinations
                navController.graph.findStartDestination().id
            )
        ) { false }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Custom action bar up button
        navController.addOnDestinationChangedListener { _, destination, _ ->
            handleStartDestinationUpIcon(destination, toolbar)
        }

        // Action bar up button will close nav graph, not activity
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Close or back calls must be handled individually for deeplink or list/detail flow
        toolbar.setNavigationOnClickListener {
            // This listener is set after setupWithNavController, so it replaces the navigation
            // click handling that call installed; the order matters.
            if (isDeepLinkFlow) {
                finish()
            } else {
                // On the form, type-selection and detail screens, up goes through onBackPressed so
                // the activity's back handling applies; every other destination uses navigateUp.
                if (shouldUseOnBackPressedAction(navController)) {
                    onBackPressed()
                } else {
                    navController.navigateUp(appBarConfiguration)
                }
            }
        }

        // Toolbar title depends on the current destination
        navController.addOnDestinationChangedListener(object :
            NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val curFragment = navHostFragment.childFragmentManager.fragments.last()

                // The intro and list screens share the plural title; every other destination,
                // forms and detail included, gets the singular title.
                when (destination.id) {
                    R.id.personalAlarmsIntroFragment -> {
                        toolbar.setTitle(string.DrawerMenuItem_PersonalAlarms)
                    }
                    R.id.personalAlarmsAlarmListFragment -> {
                        toolbar.setTitle(string.DrawerMenuItem_PersonalAlarms)
                    }
                    else -> {
                        toolbar.setTitle(string.PersonalAlarm_Singular)
                    }
                }
            }
        })
    }

    private fun handleStartDestinationUpIcon(
        destination: NavDestination,
        toolbar: Toolbar
    ) {
        // Custom up icon on the alarm list screen
        if (destination.id == R.id.personalAlarmsAlarmListFragment) {
            // A progress of 1 draws the drawable in its arrow shape rather than the hamburger.
            val drawerArrow = DrawerArrowDrawable(this)
            drawerArrow.progress = 1f
            supportActionBar?.setHomeAsUpIndicator(drawerArrow)
            // Adjust padding of the toolbar up icon
            val childCount = toolbar.childCount
            // The range is inclusive, so the last index is one past the final child; getChildAt
            // returns null there, and the nullable is-check below skips it.
            for (i in 0..childCount) {
                val view: View? = toolbar.getChildAt(i)
                // Every image view in the toolbar that has a drawable is treated as the up icon,
                // gets new padding and gets a click handler.
                if (view is AppCompatImageView && view.drawable != null) {
                    // Remove left padding of the up icon
                    view.setPadding(
                        /* left = */ 0,
                        /* top = */ resources.getDimensionPixelSize(R.dimen.up_icon_top_bottom_padding),
                        /* right = */ resources.getDimensionPixelSize(R.dimen.up_icon_right_padding),
                        /* bottom = */ resources.getDimensionPixelSize(R.dimen.up_icon_top_bottom_padding)
                    )
                    // On the list screen, clicking the icon finishes the whole activity instead of
                    // popping the graph.
                    ViewClickHelper.setOnClickListener(view) {
                        finish()
                    }
                }
            }
        } else { // Reset drawer arrow to default
            // Passing null restores the theme's default up indicator on screens other than the
            // list.
            supportActionBar?.setHomeAsUpIndicator(null)
        }
    }

    private fun refreshToolbarColor() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarUtil.refreshToolbarColor(toolbar, this)
    }

    private fun shouldUseOnBackPressedAction(navController: NavController): Boolean {
        // If currentDestination is null, every comparison is false, so the caller falls back to
        // navigateUp.
        return navController.currentDestination?.id == R.id.personalAlarmsForecastCriteriaFormFragment ||
            navController.currentDestination?.id == R.id.personalAlarmWaterCriteriaFormFragment ||
            navController.currentDestination?.id == R.id.personalAlarmTypeSelectionFragment ||
            navController.currentDestination?.id == R.id.personalAlarmsAlarmDetailFragment
    }

    private fun showCloseDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(R.string.AddAlarmsCloseAlert_Title)
            setMessage(R.string.AddAlarmsCloseAlert_Text)
            setPositiveButton(
                R.string.AddAlarmCloseDiscardButtonTitle
            ) { dialog, _ ->
                dialog.dismiss()
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                // In a deep-link flow, discarding closes the activity; otherwise it returns to the
                // alarm list.
                if (isDeepLinkFlow) {
                    finish()
                } else {
                    // With inclusive set to false, the list stays on screen; if the list is not on
                    // the back stack, nothing is popped.
                    navController.popBackStack(R.id.personalAlarmsAlarmListFragment, false)
                }
            }
            // Dismiss dialog
            setNegativeButton(R.string.AddAlarmCloseKeepButtonTitle) { dialog, _ -> dialog.dismiss() }
        }

        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
    }

    /**
     * Single-button alert; OK only dismisses it, and it takes no further action.
     */
    fun showRequiredFieldMissingAlert() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(string.PersonalAlarm_Singular)
            setMessage(R.string.PersonalAlarmRequiredFieldMissingText)
            // Dismiss dialog
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
    }

    fun showNoSelectionAlert() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(string.PersonalAlarm_Singular)
            setMessage(R.string.SelectionCriteriaNoItemSelectedError)
            // Dismiss dialog
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
    }

    fun showNoRunTimeSelectionAlert() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(string.PersonalAlarm_Singular)
            setMessage(string.PersonalAlarm_RunTime_ValidationError_NoneSelected)
            // Dismiss dialog
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
    }

    /**
     * The discard button title is reused as the only button here, and that button only dismisses
     * the dialog.
     */
    fun showNoConnectionDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(R.string.AlarmNetworkRequiredNoNetworkTitle)
            setMessage(R.string.AlarmNetworkRequiredNoNetworkText)
            // Dismiss dialog
            setPositiveButton(R.string.AddAlarmCloseDiscardButtonTitle) { dialog, _ -> dialog.dismiss() }
        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
    }

    override fun finish() {
        if (shouldUpdateDashboard) {
            // Without the flag no result is set, so the caller gets the default RESULT_CANCELED.
            setResult(AppCompatActivity.RESULT_OK)
        }
        super.finish()
    }

    fun shouldUpdateDashboard() {
        shouldUpdateDashboard = true
    }

    /**
     * Splits the day numbers into runs of consecutive values and formats them with getDayString,
     * feeding each call the label built so far. Example: [1,2,3,5] collects 1,2,3, then 5 breaks
     * the run, so [1,2,3] is formatted; the final call adds [5]. The input must be ascending,
     * because [3,2] differs by -1 and splits into two runs. An empty list skips the loop and calls
     * getDayString with an empty list and "".
     */
    fun getWeekDaysLabel(list: List<Int>): String {
        var weekDaysLabel = ""

        val tmpArr = java.util.ArrayList<Int>()

        var label = ""
        list.forEachIndexed { index, i ->
            if (index == 0 || list[index] - list[index - 1] == 1) {
                tmpArr.add(i)
            } else {
                val dayi = getDayString(tmpArr, label, this)
                label = dayi
                // The same list object is reused for every run, so it is cleared only after
                // getDayString has returned the label for the previous run.
                tmpArr.clear()
                tmpArr.add(i)
            }
        }

        // The loop only formats a run when the next run starts, so this call adds the last run, or
        // the only one.
        weekDaysLabel = getDayString(tmpArr, label, this)

        return weekDaysLabel
    }

    fun handleDeepLinkError() {
        // Does nothing unless the intent data describes a failed deep link.
        if (!isDeepLinkError()) {
            return
        }
        showDeepLinkErrorDialog()
    }

    private fun showDeepLinkErrorDialog() {
        if (deepLinkErrorDialogShown) {
            return
        }
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.run {
            setTitle(string.PersonalAlarm_Singular)
            setMessage(string.PersonalAlarm_NotFoundAlert_Text)
            setPositiveButton(R.string.AddAlarmCloseDiscardButtonTitle) { dialog, _ -> dialog.dismiss() }
        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.showWithDisabledOutsideTouch()
        // The flag is set after showing, so later calls return early while the activity lives.
        deepLinkErrorDialogShown = true
    }

    fun isDeepLinkError(): Boolean {
        // An error needs all three: a deep-link flow, no alarm under "bundle_deep_link_pa", and
        // "bundle_deep_link_no_params" present as false. If extras are null, getBoolean yields
        // null, null == false is false, and no error is reported.
        if (isDeepLinkFlow &&
            intent.extras?.getParcelable<PersonalAlarm?>("bundle_deep_link_pa") == null &&
                intent.extras?.getBoolean("bundle_deep_link_no_params") == false
            ) {
            return true
        }
        return false
    }

}
