/*
 * Collects one residency step by step on a single fragment container and returns it to the caller.
 * The activity keeps the `residency` being built and the current topic. Each fragment reports back
 * through the listener callbacks, and the activity stores the residency it receives. It then moves
 * to the next step or saves. A save is an add or an update that runs in `lifecycleScope`. A delete
 * shows progress and then finishes with a null result or offers a retry. The residency and the
 * topic ordinal survive recreation through the saved state.
 */
package ch.jalterix.profile.residency

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.residency.ui.ResidencyDetailViewModel
import app.residency.ui.ResidencyDialogClickListener
import app.residency.ui.ResidencyDismissListener
import app.residency.ui.ResidencyExitClickListener
import app.residency.ui.addResidency
import app.residency.ui.updateResidency
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.model.LocationZip
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.usecases.user.DeleteResidencyUseCase
import com.yc.weatheralarm.model.residency.ResidencyTopic
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import com.yc.weatheralarm.model.residency.getTopicItemValue
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.launch
import residency.ui.ResidencyListItem
import app.residency.ui.ResidencyFragment as ResidencyTopicFragment

/**
 * Residency screen: the address form ([ResidencyFragment]) first, then one attribute list per
 * topic, then (for owners) the construction year and insurance form ([ResidencyEditFragment]).
 * The finished residency is added or updated on the server and handed back as the result.
 */
class ResidencyActivity : AppCompatActivity(), ResidencyFragment.ResidencyListener,
    ResidencyEditFragment.ResidencyEditListener {

    lateinit var residency: Residency

    /** The topic whose fragment was shown last. */
    var topic: ResidencyTopic = ResidencyTopic.first()

    var currentTopic: ResidencyTopic = ResidencyTopic.first()

    val topicItems = mutableListOf<ResidencyListItem>()

    val topicSelections = mutableListOf<ResidencyListItem>()

    var pendingFinish = false

    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reg_ui_activity_registration)
        setSupportActionBar(findViewById(R.id.toolbarLayout))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A saved residency means the activity is being recreated. Only the fields are restored
        // and no fragment is created, so the address form is not stacked over the restored
        // fragment.
        val saved = savedInstanceState?.getParcelable<Residency>(EXTRA_RESIDENCY)
        if (saved != null) {
            // The fragment manager restores the fragments themselves
            residency = saved
            // The topic is restored by its ordinal, so `ResidencyTopic` must keep its declaration
            // order between saving and restoring. An ordinal outside `values()` throws here.
            currentTopic = ResidencyTopic.values()[savedInstanceState.getInt(EXTRA_TOPIC, 0)]
            return
        }
        // With no residency in the intent, as when `start` gets null, the flow begins from an
        // empty main residency.
        val given = intent.getParcelableExtra<Residency>(EXTRA_RESIDENCY)
        initResidencyFragment(given ?: Residency.buildEmptyMainResidency(this), savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The `isInitialized` guard is needed because reading an unset lateinit property throws.
        // With nothing saved, the next `onCreate` falls back to the intent again.
        if (this::residency.isInitialized) {
            outState.putParcelable(EXTRA_RESIDENCY, residency)
        }
        outState.putInt(EXTRA_TOPIC, currentTopic.ordinal)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like back. It
        // pops a stacked topic fragment, or finishes the activity when the back stack is empty.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** Shows the address form for [residency]. */
    fun initResidencyFragment(residency: Residency, savedInstanceState: Bundle?) {
        this.residency = residency
        val fragment = ResidencyFragment()
        fragment.arguments = Bundle().apply {
            putParcelable(EXTRA_RESIDENCY, residency)
            putBoolean(EXTRA_ADDRESS_UPDATE, isAddressUpdate())
        }
        // The address form is never put on the back stack, so back from it leaves the activity.
        showFragment(fragment, false)
    }

    /** Shows the attribute list of [topic]. */
    fun showTopic(topic: ResidencyTopic) {
        currentTopic = topic
        val fragment = ResidencyTopicFragment()
        fragment.arguments = Bundle().apply {
            // The key is the same text as `EXTRA_TOPIC`. The fragment gets the residency as it
            // stands at the moment the topic is shown.
            putInt("extras_topic_type", topic.ordinal)
            putParcelable(EXTRA_RESIDENCY, residency)
        }
        // Only later topics are stacked. Example: first, second, third topic. Back from the third
        // shows the second, back again shows the first, and the next back closes the screen,
        // because the first topic replaced the unstacked address form.
        showFragment(fragment, topic != ResidencyTopic.first())
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // `replace` removes whatever fragment is in the container. `commit` only schedules the
        // change, and it throws if called after the activity state has been saved.
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.registration_containerView, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** True when every required topic has at least one selected item. */
    fun isCompleted(): Boolean {
        // Missing attributes count as not completed.
        val attributes = residency.attributes ?: return false
        // Optional topics are skipped, and `== true` treats a null item value as not selected.
        // Example: if two topics are required and only the first has an item set to true, the
        // result is false. If no topic is required and attributes exist, `all` over an empty list
        // gives true.
        return ResidencyTopic.values().filter { !it.isOptional() }.all { topic ->
            ResidencyTopicItem.values().any { it.topic == topic && attributes.getTopicItemValue(it) == true }
        }
    }

    /** Adds a new residency or updates an existing one; the result closes the screen. */
    fun completeResidency() {
        setProgressVisible(true)
        // The current reference is taken before launching, so a later reassignment of `residency`
        // does not change which object this save sends.
        val toSave = residency
        lifecycleScope.launch {
            // A null `residencyId` selects add; any id selects update.
            if (toSave.residencyId == null) {
                addResidency(toSave)
            } else {
                updateResidency(toSave)
            }
        }
    }

    fun triggerSave(dialog: DialogInterface) {
        // The dialog is dismissed before the save starts.
        dialog.dismiss()
        completeResidency()
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            // A dialog is built and shown only while the field is null. The dialog is not
            // cancelable, so back cannot close it while a request runs.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this).apply {
                    setMessage(getString(CoreR.string.General_Loading))
                    setCancelable(false)
                    setOnDismissListener(ResidencyDismissListener(this@ResidencyActivity))
                    show()
                }
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    fun finishWithResult(residency: Residency?) {
        // The cast selects the `Parcelable` overload of `putExtra` and lets null through.
        // `RESULT_OK` with a null residency is what a completed delete hands back.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESIDENCY, residency as Parcelable?))
        finish()
    }

    /** Offers to save again or to leave the screen. */
    fun showRetryDialog() {
        AlertDialog.Builder(this)
            .setTitle(CoreR.string.General_Error_Title)
            .setMessage(CoreR.string.All_Error_PleaseRetry)
            .setPositiveButton(CoreR.string.All_OkText, ResidencyDialogClickListener(this))
            .setNegativeButton(CoreR.string.All_CancelText, ResidencyExitClickListener(this))
            .create()
            .showWithDisabledOutsideTouch()
    }

    /** The profile opens this screen to change only the address of the main residency. */
    fun isAddressUpdate(): Boolean = intent.getBooleanExtra(EXTRA_ADDRESS_UPDATE, false)

    /** The address form is filled in: an address update is saved, otherwise the topics follow. */
    override fun onResidencyPrompted(residency: Residency) {
        this.residency = residency
        if (isAddressUpdate()) {
            // An address update skips the topic lists and saves the address straight away.
            completeResidency()
        } else {
            showTopic(ResidencyTopic.first())
        }
    }

    /** The deletion of [residency] is confirmed: it is deleted on the server and the screen closes. */
    override fun onResidencyConfirmed(residency: Residency) {
        setProgressVisible(true)
        // The progress dialog is hidden before the outcome is handled, so the retry dialog is not
        // shown under it.
        lifecycleScope.launch {
            val result = DeleteResidencyUseCase().invoke(residency)
            setProgressVisible(false)
            if (result.status.isSuccess) finishWithResult(null) else showRetryDialog()
        }
    }

    /** The city search (request 5) gives the zip code and city of the address form. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The zip is read before the request code is checked, and it is used only when the request
        // code, the result and the zip all match.
        val zip = data?.getParcelableExtra<LocationZip>("location_zip_search")
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && zip != null) {
            // `ViewModelProvider(this)` uses the activity as the owner, so this is the
            // activity-scoped view model. A fragment that takes it from its activity gets the same
            // instance. A null title becomes an empty city.
            ViewModelProvider(this)[ResidencyDetailViewModel::class.java].setZipCodeAndCity(zip.zip, zip.title.orEmpty())
        }
    }

    override fun onResidencyReady(residency: Residency) {
        // Keeps the activity's copy current, so the saved state and later saves use what the
        // fragment last reported.
        this.residency = residency
    }

    override fun onResidencyEdited(fragment: Fragment, state: String?, insuranceNumber: String?) {
        // The `state` argument is stored as the construction year. The fragment argument is not
        // used.
        residency.constructionYear = state
        residency.insuranceNumber = insuranceNumber
        completeResidency()
    }

    companion object Launcher {
        /**
         * The same key carries the residency into the activity, into its fragments, into the saved
         * state and back in the result.
         */
        const val EXTRA_RESIDENCY = "extras_residency"
        private const val EXTRA_TOPIC = "extras_topic_type"
        private const val EXTRA_ADDRESS_UPDATE = "bundle_address_update"

        /** Request code of the residency screen. */
        const val REQUEST_CODE = 108

        @JvmStatic
        fun start(activity: Activity, residency: Residency?) {
            val intent = Intent(activity, ResidencyActivity::class.java)
            // With no residency, no extra is set, and `onCreate` then starts from an empty main
            // residency.
            if (residency != null) {
                intent.putExtra(EXTRA_RESIDENCY, residency as Parcelable)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
