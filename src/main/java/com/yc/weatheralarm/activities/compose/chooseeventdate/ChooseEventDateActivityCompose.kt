/*
 * Lets the user pick dates for a favorite's event and save them, returning a result to the
 * activity that launched it. onCreate reads the favorite id and optional event from the intent
 * extras, closes if no id came, seeds the view model, subscribes to its save outcome and then
 * builds the Compose UI. Tapping done shows a progress dialog and asks the view model to save; on
 * success the screen sets a result and finishes, while on failure it stays open and shows an
 * error. The observeAsState helper turns the view model's LiveData into Compose state for the list
 * and toolbar.
 */
@file:JvmName("ChooseEventDateActivityComposeHelpers")

package com.yc.weatheralarm.activities.compose.chooseeventdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.yc.weatheralarm.ChooseEventDateViewModel
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.TimeUtil
import java.util.Date

class ChooseEventDateActivityCompose : BasicActivity() {

    companion object {
        /**
         * The extra keys must match those read in parseBundle; the caller later receives request
         * code 16 and, after a successful save, result code 1001.
         */
        fun startActivityForResult(ctx: Activity, favoriteId: Int, event: WOEvent?) {
            val intent = Intent(ctx, ChooseEventDateActivityCompose::class.java).apply {
                putExtra("bundle_favorite_id", favoriteId)
                putExtra("bundle_favorite_event", event)
            }
            ctx.startActivityForResult(intent, 16)
        }
    }

    private var alert: AlertDialog? = null
    /**
     * Int.MAX_VALUE is a sentinel for no id passed, so onCreate closes the screen while it
     * remains.
     */
    private var favoriteId: Int = Int.MAX_VALUE
    private var event: WOEvent? = null
    private var eventDates: List<Pair<Date, Boolean>>? = null
    private val viewModel: ChooseEventDateViewModel by viewModels()

    private fun addDatesToChooseFrom() {
        viewModel.eventDatesToChooseFrom.clear()
        viewModel.eventDatesToChooseFrom.addAll(eventDates ?: emptyList())
    }

    private fun parseBundle() {
        favoriteId = intent.getIntExtra("bundle_favorite_id", Int.MAX_VALUE)
        event = intent.getParcelableExtra("bundle_favorite_event")
        // Gives an empty list when there is no event; otherwise it takes the event's eventDates,
        // which may be null and is then turned into an empty list by addDatesToChooseFrom.
        eventDates = if (event != null) event?.eventDates else ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parseBundle()

        // Without a favorite id there is nothing to save for, so the screen closes before any
        // observer or UI is set up.
        if (this.favoriteId == Int.MAX_VALUE) {
            finish()
            return
        }

        event?.let {
            viewModel.setEventData(it)
        }

        addDatesToChooseFrom()
        viewModel.setFavoriteId(this.favoriteId)

        val sendingDateSuccessful = viewModel.savedSuccessful
        // Hides the progress dialog that performDoneAction opened, then returns the result and
        // closes.
        sendingDateSuccessful.observe(this, {
            hideProgressDialog()
            setResult(1001)
            finish()
        })

        val failedSendingSingleDate = viewModel.savedFailed
        // On failure the screen stays open, so the user can press done again.
        failedSendingSingleDate.observe(this, {
            hideProgressDialog()
            showErrorDialog()
        })

        setContent {
            val dates by viewModel._availableDates.observeAsState(initial = emptyList())
            val datesChanged by viewModel.datesChanged.observeAsState(initial = false)

            JalterixTheme() {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            ChooseEventDateToolbar(datesChanged, {
                                // Calls the superclass back handling directly, skipping any
                                // override in this class.
                                super.onBackPressed()
                            }) {
                                performDoneAction()
                            }
                        }
                    },
                    content = { innerPadding ->
                        Surface(
                            color = colorResource(id = R.color.backgroundPrimary),
                            modifier = Modifier.padding(innerPadding)
                        ) {
                            // Taps on null items, header rows or dates before today are ignored;
                            // any other item goes to viewModel.selectDate.
                            ChooseEventDateList(dates) { item ->
                                if (item != null && item.type != ChooseEventDateViewModel.ListItemType.LIST_ITEM_HEADER) {
                                    if (!TimeUtil.isBeforeToday(item.date)) {
                                        viewModel.selectDate(item)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "event_dates")
    }

    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.Event_ChooseDate_FailedSendingDateText)
        builder.setPositiveButton(2132017222) { di, _ -> di.dismiss() }
        alert = builder.create()
        alert?.showWithDisabledOutsideTouch()
    }

    override fun performDoneAction() {
        super.performDoneAction()
        showProgressDialog(R.string.Event_ChooseDate_WaitSendingDateText)

        // The progress dialog stays up until one of the two save observers in onCreate hides it.
        viewModel.saveProgress()
    }
}

/**
 * The LiveData's value as compose state, starting at [initial] and updated while the composition's
 * lifecycle owner is started.
 */
@androidx.compose.runtime.Composable
private fun <R, T : R> androidx.lifecycle.LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    // Because of remember, the same state object survives recomposition, so initial is used only
    // on the first composition.
    val state = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(initial) }
    // Keyed on this LiveData and the owner, so if either changes, or the composable leaves the
    // composition, the old observer is removed before any new one is added.
    androidx.compose.runtime.DisposableEffect(this, lifecycleOwner) {
        val observer = androidx.lifecycle.Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
