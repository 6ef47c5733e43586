/*
 * Lets the user turn weather alarms on or off for one saved favorite, identified by an id read
 * from saved state or from the launching intent. Once the ViewModel publishes that favorite, the
 * list is built with a master-switch header, one row per warning type, and a footer holding the
 * level checkbox, the legend and the personal-alarms button. Row checkboxes write their state
 * straight into the ViewModel's AlarmListItem objects. Done passes the master-switch and level
 * states to the ViewModel to save, and a successful save closes the screen with RESULT_OK. Leaving
 * with unsaved changes first asks whether to save.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.ui.DisplayUtils.dpToPx
import app.ui.ViewUtils.disableClickBriefly

import com.yc.weatheralarm.AlarmSetupCallback
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.logic.ResultCallbackKt
import com.yc.weatheralarm.model.AlarmListItem
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.view.FloodLegendWidget

open class AlarmSetupActivity : BasicActivity(), AlarmSetupCallback {
    /**
     * These tags mark the inflated header and footer, so a later build can find and remove the
     * earlier view before adding a new one.
     */
    private val HEADER_TAG = "header_wa"
	private val FOOTER_TAG = "footer_wa"
	/**
	 * Int.MAX_VALUE means no favorite id was supplied, and onCreate finishes the activity while
	 * the field still holds it.
	 */
	private var favoriteId = Int.MAX_VALUE
    private var pageTitle: String? = null
    private lateinit var viewModel: AlarmSetupViewModel
    private lateinit var adapter: AlarmListAdapter
    private lateinit var footerView: View
    private lateinit var listView: ListView
    private var mainSwitchCheckBox: CompoundButton? = null
    /**
     * The starting states are recorded when each checkbox is set up. shouldSaveChanges compares
     * them with the current states to spot unsaved edits.
     */
    private var mainSwitchCheckBoxInitialState = false
    private var levelCheckBox: CompoundButton? = null
    private var levelCheckBoxInitialState = false
    /**
     * This is filled once, right after the list is first built, and shouldSaveChanges compares it
     * element by element with the ViewModel's current items.
     */
    private val initialAlarmList = java.util.ArrayList<AlarmListItem>()

    /**
     * Hides the flood legend's level-0 row and its divider, and takes the checkbox in the level-1
     * row as levelCheckBox. That checkbox starts checked only when the favorite has a subscription
     * with level 1. With no subscription it keeps the layout's state, and its recorded initial
     * state stays false. The favorite must already be loaded, or the !! throws.
     */
    private fun addListFooter() {
        listView.removeFooterView(listView.findViewWithTag(FOOTER_TAG))
        footerView = LayoutInflater.from(this).inflate(R.layout.location_alarm_settings_footer, listView, false)
        footerView.tag = FOOTER_TAG

        with(footerView) {
            findViewById<View>(R.id.paBtn)!!.setOnClickListener { v ->
                disableClickBriefly(v)
                PersonalAlarmsActivity.startForResult(this@AlarmSetupActivity)
            }

            val legendWidget = findViewById<FloodLegendWidget>(R.id.idFloodLegendWidget)!!
            legendWidget.getLevelView(R.id.idAlarmItemLevel0).visibility = View.GONE
            findViewById<View>(R.id.alarmLevel1Divider)!!.visibility = View.GONE
            levelCheckBox = legendWidget.getLevelView(R.id.idAlarmItemLevel1)
                .findViewById<CompoundButton>(R.id.idAlarmCheckBox)!!.apply {
                    isVisible = true
                    val favoriteItem = getFavoriteItem()!!
                    if (favoriteItem.wOSubscription != null) {
                        levelCheckBoxInitialState = favoriteItem.wOSubscription?.level == 1
                        isChecked = levelCheckBoxInitialState
                    }
                }
        }
        listView.addFooterView(footerView)
    }

    /**
     * This pairs with the slide-in started in onCreate: the screen slides out at the bottom while
     * the screen beneath stays in place.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(CoreR.anim.activity_stay, CoreR.anim.slide_out_to_bottom)
    }

    private fun generateAlarmSettingsTitles(): Array<String> {
        return resources.getStringArray(R.array.location_alarm_list_items)
    }

    /**
     * warnTypeName must be an exact WarnType constant name, as stored in each row checkbox's tag.
     * WarnType.valueOf throws IllegalArgumentException for any other string.
     */
    private fun getAlarmListItem(warnTypeName: String): AlarmListItem {
        return viewModel.getAlarmListItem(WarnType.valueOf(warnTypeName))
    }

    private fun getFavoriteItem(): WOFavoriteItem? {
        return viewModel.favoriteItem.value
    }

    private fun initUI() {
        // initUI runs on every favoriteItem emission, but builds the list only once per activity:
        // it skips while there is no item or after this activity has its master switch (the
        // ViewModel and its items outlive a recreated activity, which builds its own list).
        if (getFavoriteItem() == null || mainSwitchCheckBox != null) {
            return
        }

        // add footer (legend and personal alarms button)
        listView = findViewById(R.id.idAlarmList)!!
        // The footer and the adapter must both exist before updateUI runs at the end. updateUI
        // sets the footer's visibility and notifies the adapter.
        addListFooter()

        // add header (master switch) to list view
        setupMasterSwitch()

        //set list items
        viewModel.setAlarmList(generateAlarmSettingsTitles())
        initialAlarmList.addAll(viewModel.alarmListItems)
        // ArrayAdapter works on the list it is given, so clearing or refilling the ViewModel's
        // list and then notifying the adapter changes the rows shown.
        adapter = AlarmListAdapter(this, viewModel.alarmListItems)
        listView.adapter = adapter

        // hide levels/personal alarms footer if no alarm is subscribed
        updateUI(getFavoriteItem()!!.hasAlarmSubscription())
    }

    /**
     * While changes are pending, back shows the dialog instead of leaving. The dialog's negative
     * button later calls the parent back handling to leave without saving.
     */
    override fun onBackPressed() {
        if (shouldSaveChanges()) {
            showSaveConfirmationDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_setup)
        overridePendingTransition(CoreR.anim.slide_in_from_bottom, CoreR.anim.activity_stay)

        // setupViewModel registers the favoriteItem observer, which calls initUI each time a
        // favorite is published.
        setupViewModel()
        addDoneButtonInToolbar()

        parseBundle(savedInstanceState)
        // Neither saved state nor the intent gave an id, so the screen closes at once. The return
        // keeps setData from being called with Int.MAX_VALUE.
        if (favoriteId == Int.MAX_VALUE) {
            finish();
            return
        }

        viewModel.setData(favoriteId)

        setActionBarTitle(pageTitle.orEmpty())

        // A successful save ends the screen with RESULT_OK for the caller that started it for a
        // result. A failure reports the message, hides the progress dialog and keeps the screen
        // open.
        viewModel.alarmFavoriteUpdatedSuccessfully.observe(this) { _ ->
            hideProgressDialog()
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.alarmFavoriteUpdatedFailed.observe(this) { s ->
            ResultCallbackKt.onFail(s)
            hideProgressDialog()
        }
    }

    override fun onInfoButtonClickAction(type: WarnType) {
        AlarmThresholdDetailActivity.start(this, type)
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "alarm_settings")
    }

    override fun performCancelAction() {
        finish()
    }

    /**
     * Saving needs both checkboxes, and they exist only after initUI has built the list. Before
     * that, Done runs only the parent action. The per-type choices are not passed here; the row
     * listener has already written them into the ViewModel's items.
     */
    override fun performDoneAction() {
        super.performDoneAction()
        val mainSwitchCb = mainSwitchCheckBox
        val levelCb = levelCheckBox
        if (mainSwitchCb != null && levelCb != null) {
            showProgressDialog(CoreR.string.Search_LoadingText)
            viewModel.saveFavoriteSubscription(
                mainSwitchCb.isChecked,
                levelCb.isChecked)
        }
    }

    /**
     * Copies the master-switch state to every row and to the level checkbox. For example, turning
     * the master on refills the list in updateUI first, and then this checks every row. Turning it
     * off finds the list already emptied, so only the level box changes.
     */
    private fun setAll(isChecked: Boolean) {
        for (i in 0 until adapter!!.count) {
            (adapter!!.getItem(i) as AlarmListItem).checked = isChecked
        }
        adapter!!.notifyDataSetChanged()
        levelCheckBox!!.isChecked = isChecked
    }

    /**
     * The header reuses the row layout, with both icons hidden, a bold title and a height of 80
     * dp. Its checkbox starts from whether the favorite has any alarm subscription, and changes to
     * it go to mainSwitchListener.
     */
    private fun setupMasterSwitch() {
        listView!!.removeHeaderView(listView!!.findViewWithTag(HEADER_TAG))
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.item_location_alarm_list_item, listView, false)
        headerView.tag = HEADER_TAG
        headerView.layoutParams.height = dpToPx(80)
        val holder = ViewHolder(headerView)
        mainSwitchCheckBox = holder.checked
        mainSwitchCheckBoxInitialState = getFavoriteItem()!!.hasAlarmSubscription()
        mainSwitchCheckBox!!.isChecked = mainSwitchCheckBoxInitialState
        mainSwitchCheckBox!!.setOnCheckedChangeListener(mainSwitchListener)
        holder.icon.visibility = View.GONE
        holder.infoIcon.visibility = View.GONE
        holder.text.setText(CoreR.string.AlarmSettings_MainSwitch_Title)
        holder.text.setTypeface(holder.text.typeface, Typeface.BOLD)
        listView!!.addHeaderView(headerView)
    }

    private fun setupViewModel() {
        // The ViewModel is taken from the activity's store, so a recreated activity gets the same
        // instance with its already loaded favorite.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(AlarmSetupViewModel::class.java)

        viewModel.favoriteItem.observe(this) { woFavoriteItem -> initUI() }
    }

    /**
     * Returns true when the item list, the level checkbox or the master switch differs from its
     * starting value. A checkbox that has not been created yet counts as unchanged, so before
     * initUI only a difference in the list can ask for saving.
     */
    private fun shouldSaveChanges(): Boolean {
        if (initialAlarmList == viewModel.alarmListItems && (levelCheckBox == null || levelCheckBoxInitialState == levelCheckBox!!.isChecked) && (mainSwitchCheckBox == null || mainSwitchCheckBoxInitialState == mainSwitchCheckBox!!.isChecked)) return false
        return true
    }

    private fun showSaveConfirmationDialog() {
        // dialog theme, title, message and button texts are given as raw resource ids
        val builder = AlertDialog.Builder(this, 2132082698)
        builder.setTitle(2132017386)
        val message = getString(2132017385)
        builder.setMessage(message)
        // The positive button saves through performDoneAction, and the screen then closes only
        // when the save succeeds.
        builder.setPositiveButton(2132017413) { dialog, _ ->
            dialog.dismiss()
            performDoneAction()
        }
        builder.setNegativeButton(2132017409) { dialog, _ ->
            dialog.dismiss()
            super.onBackPressed()
        }
        builder.create().showWithDisabledOutsideTouch()
    }

    /**
     * With isChecked true, the footer shows and the list is rebuilt from the title array. With
     * false, the footer hides and the shared list is emptied, so only the master-switch header
     * remains.
     */
    private fun updateUI(isChecked: Boolean) {
        //show / hide levels/personal alarms button
        footerView.visibility = if (isChecked) View.VISIBLE else View.GONE

        //fill / empty the list
        if (isChecked) viewModel.setAlarmList(generateAlarmSettingsTitles()) else viewModel.alarmListItems
            .clear()

        //update list UI
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Saved state is read first. If it lacks either the id or the title, both are read again from
     * the launching intent, which overrides both. For example, saved state with id 5 and no title
     * takes the id and title from the intent, and an intent without the id key leaves favoriteId
     * at Int.MAX_VALUE.
     */
    private fun parseBundle(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pageTitle = savedInstanceState.getString("bundle_page_title")
            favoriteId = savedInstanceState.getInt("bundle_favorite_id", Int.MAX_VALUE)
        }
        if (favoriteId == Int.MAX_VALUE || pageTitle == null) {
            val intent = intent
            val bundle = intent.extras
            if (bundle != null) {
                pageTitle = bundle.getString("bundle_page_title")
                favoriteId = bundle.getInt("bundle_favorite_id", Int.MAX_VALUE)
            }
        }
    }

    /**
     * Each row checkbox finds its item through the WarnType name stored in its tag and writes the
     * new state into that item.
     */
    private val checkBoxChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            val alarmItem = getAlarmListItem(compoundButton.tag as String)
            alarmItem.checked = b
        }

    @JvmField
    var mainSwitchListener = CompoundButton.OnCheckedChangeListener { compoundButton, b ->
        handler!!.post {
            updateUI(b)
            setAll(b)
        }
    }

    /**
     * Rows are built from AlarmListItem values. The context must implement AlarmSetupCallback, or
     * the cast in init throws ClassCastException.
     */
    inner class AlarmListAdapter(context: Context, list: List<AlarmListItem>) :
        ArrayAdapter<AlarmListItem?>(context, 0, list) {
        override fun getView(position: Int, cView: View?, parent: ViewGroup): View {
            var alarmListItem: AlarmListItem? = null
            val itemView: View
            var holder: ViewHolder?
            val i = position
            // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
            // once for each inflated row.
            if (cView == null) {
                itemView = inflater.inflate(R.layout.item_location_alarm_list_item, parent, false)
                holder = ViewHolder(itemView)
                itemView.tag = holder
            } else {
                itemView = cView
                holder = itemView.tag as ViewHolder
            }

            alarmListItem = getItem(i)
            val container: View
            if (alarmListItem != null) {
                val imageId: Int = alarmListItem.imageId
                // An imageId of -1 means no icon is set for that item.
                if (imageId != -1) {
                    container = itemView
                    holder.icon.setImageDrawable(container.context.getDrawable(imageId))
                }
                val item: AlarmListItem? = alarmListItem
                holder.infoIcon.setOnClickListener { v ->
                    disableClickBriefly(v)
                    callback.onInfoButtonClickAction(item!!.warnType)
                }

                // The listener is removed before isChecked is set, so binding a recycled row does
                // not write this row's state into the item the view showed before.
                holder.checked.setOnCheckedChangeListener(null)
                holder.text.setText(alarmListItem.text)
                holder.checked.isChecked = alarmListItem.checked
                holder.checked.tag = alarmListItem.warnType.name
                holder.checked.setOnCheckedChangeListener(checkBoxChangeListener)
            }
            return itemView
        }

        private val inflater: LayoutInflater
        private val callback: AlarmSetupCallback

        init {
            callback = context as AlarmSetupCallback
            inflater = LayoutInflater.from(getContext())
        }
    }

    /**
     * Finds the four views of one row once. Each id must exist in the inflated layout, or the !!
     * throws NullPointerException.
     */
    class ViewHolder(view: View) {
        var checked: CompoundButton
        var icon: ImageView
        var infoIcon: ImageView
        var text: TextView

        init {
            icon = view.findViewById(R.id.idAlarmIcon)!!
            infoIcon = view.findViewById(R.id.idInfoIcon)!!
            text = view.findViewById(R.id.idAlarmText)!!
            checked = view.findViewById(R.id.idAlarmCheckBox)!!
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, pageTitle: String, favoriteId: Int) {
            // Starts the screen for a result with request code 12. The title and the favorite id
            // go under the same keys that parseBundle reads.
            val intent = Intent(activity, AlarmSetupActivity::class.java)
            intent.action = "action.alarm_settings"
            intent.putExtra("bundle_page_title", pageTitle)
            intent.putExtra("bundle_favorite_id", favoriteId)
            activity.startActivityForResult(intent, 12)
        }
    }
}
