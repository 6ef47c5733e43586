/*
 * Renders the signed-in user's profile screen: name, email, photo, completeness charts, the sorted
 * residency cards and a sponsor and report area whose visibility depends on the Swiss residency
 * answer. Data comes first from the session in onViewCreated and onResume, then from
 * ProfileViewModel's profileLiveData after loadProfile in onStart, and both paths end in the same
 * visibility helpers. The user, profile and residencies fields, the nullable binding and
 * progressDialog are shared by all of these steps. Choosing a photo stores lastResidencyId in the
 * view model, and createImageFile sets claimUrl; uploadPicture later uses lastResidencyId to
 * decide whether the user or a residency gets the picture. A yes or no dialog asks about Swiss
 * residency when the answer is still UNKNOWN.
 */
package ch.jalterix.profile.profil

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.R
import ch.jalterix.profile.residency.ResidencyActivity
import com.bumptech.glide.Glide
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.ChromeTabsHelper
import com.yc.weatheralarm.helpers.SharingHelper
import com.yc.weatheralarm.helpers.optimizeNavigationForAndroidQ
import com.yc.weatheralarm.model.Profile
import com.yc.weatheralarm.model.ProfileCompletenessState
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.User.SwissResidencyType
import com.yc.weatheralarm.model.getDrawableCompat
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.databinding.FragmentProfileBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.registration.ui.LocaleApplication
import app.profile.handlers.ErrorDialogRunnable
import app.profile.handlers.OwnerResidencyClickListener
import app.profile.handlers.ProfileClickListener2
import app.profile.handlers.ProfileDialogDismissListener
import app.profile.handlers.ProfileErrorHandler
import app.profile.handlers.ProfileCallbackHost
import app.profile.handlers.ProfileLoadResultHandler
import app.profile.handlers.ProfileViewModel
import app.profile.handlers.ResidencyComparator
import app.profile.handlers.ResidencyPhotoErrorHandler
import app.profile.handlers.ResidencyPhotoPickerClickListener
import app.profile.handlers.ResidencyPhotoUploadHandler
import app.profile.handlers.SponsorLogosObserver
import app.profile.extensions.disposeBy
import app.profile.extensions.lifecycleDisposables
import timber.log.Timber
import app.lottie.ViewUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileOverviewFragment : Fragment(), ResidencyView.Callback, SponsorLogosContainer.LogoClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below assumes the view
     * exists, so a call made after onDestroyView throws NullPointerException.
     */
    var binding: FragmentProfileBinding? = null

    val viewModel by viewModels<ProfileViewModel>()

    /**
     * Last known user. It is taken from the session in onResume, then replaced by loaded profiles
     * and by updateUserInfo. The visibility logic reads it to get the Swiss residency state.
     */
    var user: User? = null

    /**
     * Session residencies captured when the view is created, so a first render can happen before
     * the view model delivers a profile.
     */
    var residencies: Residencies? = null

    var profile: Profile? = null

    var callback: ProfileCallbackHost? = null

    var progressDialog: ProgressDialog? = null

    /**
     * Starts as true. updateUserInfo resets it from whether unconfirmedEmail is non-blank, and the
     * value picks both the email text color and which address is shown.
     */
    var isEmailUnconfirmed = true

    /**
     * One listener instance is shared by every header and button view wired in onViewCreated, and
     * it receives this fragment to act on.
     */
    val clickListener = ProfileClickListener2(this)

    /**
     * Runs after onViewCreated, so binding is non-null here. invalidate asks the sponsor logo row
     * to redraw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.reportHolder.sponsorLogosLayout.invalidate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ProfileCallbackHost, or this cast throws
        // ClassCastException when the fragment attaches.
        callback = context as ProfileCallbackHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null for any other application type, so the locale step is skipped
        // instead of throwing.
        val app = activity?.application as? LocaleApplication
        app?.setLocale(requireContext())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated and then bound, so binding and the returned root are one view
        // tree.
        val root = inflater.inflate(R.layout.fragment_profile, container, false)
        binding = FragmentProfileBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view tree while the fragment instance itself can
        // live on, for example in the back stack.
        binding = null
    }

    override fun onDeleteResidency(residency: Residency) {
        // This fragment deletes nothing itself; it only starts ResidencyActivity with the chosen
        // residency.
        ResidencyActivity.start(requireActivity(), residency)
    }

    override fun onEditResidency(residency: Residency) {
        // Editing from a residency card means choosing its photo, and the residency's id is kept
        // for the later upload.
        pickResidencyPhoto(residency)
    }

    override fun onLogoClick(sponsor: ISponsor) {
        // The URL opens only while a context exists. Tracking goes through activity?., so when the
        // fragment is detached the event is skipped as well.
        val url = sponsor.url
        context?.let { ChromeTabsHelper.openUrl(it, url) }
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "account")
        bundle.putString("sponsor", sponsor.name)
        activity?.trackEvent("sponsor_open", bundle)
    }

    override fun onResume() {
        super.onResume()
        // The session user is read again on every resume so that changes from other screens show.
        // withLoad is false because onStart already requests a profile.
        val session = InjectorUtils.getSession()
        val sessionUser = session.user
        user = sessionUser
        sessionUser?.let { updateUserInfo(it, false) }
        // The screen name is logged only when the fragment is actually visible.
        if (isVisible) {
            val activity = activity
            activity?.trackScreenName("account")
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start. The result comes back through the profileLiveData observer
        // registered in onViewCreated.
        viewModel.loadProfile(true)

        // A hard cast: the host must be a ProfileActivity, on top of implementing
        // ProfileCallbackHost as onAttach requires, or a ClassCastException is thrown.
        val profileActivity = activity as ProfileActivity
        optimizeNavigationForAndroidQ(
                profileActivity.binding.rootView,
                binding!!.bottomLinkText
        )
    }

    override fun onStop() {
        super.onStop()
        progressDialog?.dismiss()
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        residencies = InjectorUtils.getSession().residencies
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // matching the point where binding is cleared.
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer(::profileLoadedHandler))
        // The emitted error value is ignored; any emission shows the generic error dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { showError() })

        // Changes to the view model's residency list reach SponsorLogosObserver, which is given
        // this fragment.
        viewModel.residenciesList
                .observe(viewLifecycleOwner, SponsorLogosObserver(this))

        // The user field is still null on the first creation because onResume has not run yet. It
        // is set only when the view is recreated while the fragment is kept.
        user?.let { updateUserInfo(it, false) }
        residencies?.let { showResidencies(it) }
        // A Profile built from session data feeds the progress charts until the load completes.
        profile = Profile(user, residencies)
        updateProfileProgress(profile!!)

        binding!!.bottomHolder.visibility = View.VISIBLE

        binding!!.profileImage.setOnClickListener(clickListener)
        binding!!.headerLayout.setOnClickListener(clickListener)
        binding!!.settingsButton.setOnClickListener(clickListener)
        binding!!.completionButton.setOnClickListener(clickListener)
        binding!!.residencyLayout.setOnClickListener(clickListener)
        binding!!.editButton.setOnClickListener(clickListener)
        binding!!.bottomLinkText.setOnClickListener(clickListener)

        // The residency question appears when the answer is UNKNOWN and newUser is true or null.
        // The != false test treats null as new, so only an explicit false suppresses the dialog.
        val sessionUser = InjectorUtils.getSession().user
        if (sessionUser?.hasSwissResidency()
                == User.SwissResidencyType.UNKNOWN &&
                ((InjectorUtils.getSession().user?.newUser != false))
        ) {
            showResidenceDialog()
        }
    }

    /**
     * Only expanding reacts. Collapsing leaves the views as they are, and each of the five views
     * animates in with the same resource duration.
     */
    override fun onExpandedChanged(isExpanded: Boolean) {
        if (isExpanded) {
            ViewUtils.show(binding!!.reportLayout, resources.getInteger(CoreR.integer.profile_animation_duration))
            ViewUtils.show(binding!!.reportHolder.insuranceHolder, resources.getInteger(CoreR.integer.profile_animation_duration))
            ViewUtils.show(binding!!.bottomHolder, resources.getInteger(CoreR.integer.profile_animation_duration))
            ViewUtils.show(binding!!.reportHolder.sponsorLogosLayout, resources.getInteger(CoreR.integer.profile_animation_duration))
            ViewUtils.show(binding!!.reportHolder.profileReportButtonHolder, resources.getInteger(CoreR.integer.profile_animation_duration))
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // A prefix of the form JPEG_yyyyMMdd_HHmmss_ is used. createTempFile appends its own
        // unique part and the .jpg suffix, so two calls in the same second still get distinct
        // files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = SharingHelper.getSharableFolder(requireContext())
        // The mkdirs result is ignored; if the folder still can't be used, createTempFile throws
        // the declared IOException.
        storageDir.mkdirs()
        val image =
            File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, storageDir /* directory */)
        // The absolute path is stored in the view model so the photo can be found after the camera
        // returns.
        viewModel.claimUrl = image.absolutePath
        return image
    }

    fun pickResidencyPhoto(residency: Residency?) {
        // A null value means the user's own photo. uploadPicture reads this later to route the
        // upload.
        viewModel.lastResidencyId = residency?.residencyId
        // Without any camera feature no dialog appears at all, so the gallery option is not
        // offered either.
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true) {
            val items: Array<String>?
            items =
                if (residency == null) {
                    // For the user's own photo the session user must exist; !! throws otherwise.
                    if (TextUtils.isEmpty(InjectorUtils.getSession().user!!.picture)) {
                        arrayOf<String>(
                                getResources().getString(CoreR.string.Profile_Dialog_Take_Photo),
                                getResources().getString(CoreR.string.Profile_Dialog_Pick_Gallery)
                        )
                    } else {
                        arrayOf<String>(
                                getResources().getString(CoreR.string.Profile_Dialog_Take_Photo),
                                getResources().getString(CoreR.string.Profile_Dialog_Pick_Gallery),
                                getResources().getString(CoreR.string.Profile_Dialog_Delete)
                        )
                    }
                } else {
                    if (TextUtils.isEmpty(residency.picture)) {
                        arrayOf<String>(
                                getResources().getString(CoreR.string.Profile_Dialog_Take_Photo),
                                getResources().getString(CoreR.string.Profile_Dialog_Pick_Gallery)
                        )
                    } else {
                        arrayOf<String>(
                                getResources().getString(CoreR.string.Profile_Dialog_Take_Photo),
                                getResources().getString(CoreR.string.Profile_Dialog_Pick_Gallery),
                                getResources().getString(CoreR.string.Profile_Dialog_Delete)
                        )
                    }
                }
            val builder = AlertDialog.Builder(getActivity() as FragmentActivity, R.style.AlertDialogStyle)
            builder.setItems(items, ResidencyPhotoPickerClickListener(this, residency))
            builder.create().show()
        }
    }

    /**
     * Keeps the loaded profile, updates the charts, redraws the residency cards and then reapplies
     * user info and residency visibility.
     */
    private fun profileLoadedHandler(profile: Profile) {
        this.profile = profile
        updateProfileProgress(profile)
        // The list is copied before rendering, and it is this copy that decides the report
        // visibility below.
        val residenceList = profile.residencies?.residencies?.toMutableList()
        showResidencies(profile.residencies)
        // A profile without a user keeps the previously known user instead of clearing it.
        profile.user?.let { user = it }
        user?.let { updateUserInfo(it, false) }
        updateResidencyVisibility(
                user?.hasSwissResidency() ?: User.SwissResidencyType.UNKNOWN, residenceList
        )
    }

    fun updateProfileProgress(profile: Profile) {
        try {
            // A null percentage counts as 0. At 100 the large chart is hidden and the small one is
            // shown; for example, at 80 the large one shows and the small one is gone.
            val percentage = profile.profilePercentageCompleted ?: 0
            val profileCompletenessState = profile.profileCompletenessValue
            binding!!.progressChart.setChartProgress(percentage)
            binding!!.smallProgressChart.setChartProgress(percentage)
            updateCompletenessState(profileCompletenessState)
            val completeProfile =
                    percentage == 100
            val residencyFullyFilled =
                    percentage == 100
            binding!!.progressChart.visibility =
                    if (completeProfile) View.GONE else View.VISIBLE
            binding!!.smallProgressChart.visibility =
                    if (residencyFullyFilled) View.VISIBLE else View.GONE
        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
    }

    /**
     * A null state changes nothing. Each known state sets the completion button's text and
     * visibility and hides the progress spinner.
     */
    fun updateCompletenessState(profileCompletenessState: ProfileCompletenessState?) {
        if (profileCompletenessState != null) {
            when (profileCompletenessState) {
                ProfileCompletenessState.PROFILE_CURRENT_HAS_NO_ADDRESS -> {
                    binding!!.completionProgress.setVisibility(View.GONE)
                    // For enum constants !== compares identity, which matches equality. A null
                    // user also counts as not YES, so the button is hidden.
                    if (user?.hasSwissResidency()
                            !== User.SwissResidencyType.YES
                    ) {
                        binding!!.completionButton.setVisibility(View.GONE)
                    } else {
                        binding!!.completionButton.setText(CoreR.string.Profile_Label_Record_Residential_Profile_Adresse)
                        binding!!.completionButton.setVisibility(View.VISIBLE)
                    }
                }
                // Both the unconfirmed-email state and the in-registration state show the same
                // mail confirmation button.
                ProfileCompletenessState.PROFILE_CURRENT_EMAIL_UNCONFIRMED, ProfileCompletenessState.PROFILE_CURRENT_IN_REGISTRATION -> {
                    binding!!.completionButton.setText(CoreR.string.Profile_Overview_CompletionState_Button_MailConfirmed)
                    binding!!.completionButton.setVisibility(View.VISIBLE)
                    binding!!.completionProgress.setVisibility(View.GONE)
                }
                ProfileCompletenessState.PROFILE_COMPLETED -> {
                    binding!!.completionButton.setVisibility(View.GONE)
                    binding!!.completionProgress.setVisibility(View.GONE)
                }
                ProfileCompletenessState.PROFILE_CURRENT_MAIN_RESIDENCE_UNCOMPLETED -> {
                    binding!!.completionProgress.setVisibility(View.GONE)
                    if (user?.hasSwissResidency()
                            !== User.SwissResidencyType.YES
                    ) {
                        binding!!.completionButton.setVisibility(View.GONE)
                    } else {
                        binding!!.completionButton.setText(CoreR.string.Profile_Label_Record_Residential_Profile)
                        binding!!.completionButton.setVisibility(View.VISIBLE)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With YES, the report shows only if the passed list has at least one entry, while the divider
     * follows the view model's loaded profile instead. NO hides all three views. UNKNOWN hides
     * only the report.
     */
    fun updateResidencyVisibility(
            swissResidency: SwissResidencyType, residencies: List<Residency>?
    ) {
        when (swissResidency) {
            User.SwissResidencyType.YES -> {
                if ((residencies?.size ?: 0) > 0) {
                    binding!!.reportLayout.visibility = View.VISIBLE
                } else {
                    binding!!.reportLayout.visibility = View.GONE
                }
                binding!!.residencyLayout.visibility = View.VISIBLE
                val profile = viewModel.profileLiveData.value
                // Hidden only when the loaded profile has an empty residency list
                if (profile?.residencies?.residencies?.isEmpty() == true) {
                    binding!!.residencyDivider.visibility = View.GONE
                } else {
                    binding!!.residencyDivider.visibility = View.VISIBLE
                }
            }
            User.SwissResidencyType.NO -> {
                binding!!.reportLayout.visibility = View.GONE
                binding!!.residencyLayout.visibility = View.GONE
                binding!!.residencyDivider.visibility = View.GONE
            }
            User.SwissResidencyType.UNKNOWN -> {
                binding!!.reportLayout.visibility = View.GONE
                binding!!.residencyLayout.visibility = View.VISIBLE
                binding!!.residencyDivider.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * While loading, the completion button is disabled and its spinner is shown; both revert when
     * loading is false.
     */
    fun setButtonsEnabled(loading: Boolean) {
        binding!!.completionButton.setEnabled(!loading)
        binding!!.completionProgress.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    fun updateUserInfo(data: User, withLoad: Boolean) {
        // The work is queued on the main thread through lifecycleScope, so callers on any thread
        // can use this.
        lifecycleScope.launch(Dispatchers.Main) {
            // For such users the view stays untouched and no profile load happens, even when
            // withLoad is true.
            if (data.isUserWithoutData) {
                return@launch
            }
            isEmailUnconfirmed = !data.unconfirmedEmail.isNullOrBlank()
            if (isEmailUnconfirmed) {
                val color = CoreR.color.red
                activity?.getColor(color) ?.let { binding!!.emailText.setTextColor(it) }
            } else {
                val color = CoreR.color.textPrimary
                activity?.getColor(color) ?.let { binding!!.emailText.setTextColor(it) }
            }
            // Missing names become empty strings. With only a first name, the text is that name
            // followed by a space.
            val text = TextUtils.concat(
                    data.firstName ?: "",
                    " ",
                    data.lastName ?: ""
            )
            binding!!.nameText.text = text
            binding!!.emailText.text =
                    if (isEmailUnconfirmed) data.unconfirmedEmail else data.email
            user = data
            // The sponsor area is judged on the view model's current residency list, which may
            // still be null before any load.
            updateReportVisibility(viewModel.residenciesList.value)
            val swissResidencyType =
                    user?.hasSwissResidency() ?: SwissResidencyType.UNKNOWN
            // Before any profile has loaded this is empty, so a YES user sees the report hidden.
            val residencySum = viewModel.profileLiveData.value?.residencies?.residencies ?: listOf()
            updateResidencyVisibility(swissResidencyType, residencySum.toMutableList())
            // Without a picture nothing is loaded, and the image view keeps whatever it showed
            // before.
            if (!data.picture.isNullOrBlank()) {
                Glide.with(requireContext())
                        .load(data.picture)
                        .placeholder(InjectorUtils.getAppContext().getDrawableCompat(R.drawable.ic_default_profile))
                        .circleCrop()
                        .into(binding!!.profileImage)
            }
            // Or-ing keeps the existing paint flags and only adds the underline, so repeated calls
            // change nothing further.
            binding!!.bottomLinkText.paintFlags = binding!!.bottomLinkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // A non-YES user gets the house list and the completion controls hidden. A YES user
            // gets the completeness state of the latest loaded profile applied again.
            if (data.hasSwissResidency() !== SwissResidencyType.YES) {
                binding!!.houseContainer.visibility = View.GONE
                binding!!.completionProgress.visibility = View.GONE
                binding!!.completionButton.visibility = View.GONE
            } else {
                binding!!.houseContainer.visibility = View.VISIBLE
                updateCompletenessState(viewModel.profileLiveData.value?.profileCompletenessValue)
            }
            // True after a residency answer, so the screen refreshes from a new profile load.
            if (withLoad) {
                viewModel.loadProfile(true)
            }
        }
    }

    /**
     * If a dialog is already stored it is returned as is, with its old message and without being
     * shown again. A new dialog can't be cancelled by touch or back, and its dismiss listener
     * receives this fragment.
     */
    fun showProgressDialog(@StringRes resId: Int): ProgressDialog {
        var dialog = progressDialog
        if (dialog == null) {
            dialog = ProgressDialog(requireActivity(), R.style.AlertDialogStyle)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setMessage(getString(resId))
            dialog.setOnDismissListener(ProfileDialogDismissListener(this))
            dialog.show()
        }
        return dialog
    }

    /**
     * Each button sets has_swiss_residency on the session user, sends it through the view model
     * and, on success, stores it and refreshes the screen with a reload.
     */
    fun showResidenceDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle(CoreR.string.Profile_ResidenceInSwitzerland_Title)
        builder.setMessage(CoreR.string.Profile_ResidenceInSwitzerland_Description)
        builder.setPositiveButton(
                CoreR.string.Profile_ResidenceInSwitzerland_Yes
        ) { _, _ ->
            val sessionUser = InjectorUtils.getSession().userNonNull
            // lifecycleScope runs on the main dispatcher, and progressJob is a child coroutine, so
            // cancelling it stops the pending dialog.
            lifecycleScope.launch {
                // The loading dialog only appears if the update takes longer than half a second
                val progressJob = launch {
                    delay(500L)
                    withContext(Dispatchers.Main) {
                        progressDialog = showProgressDialog(CoreR.string.General_Loading)
                    }
                }
                // The answer is sent with the user. The session is stored again only after
                // updateUser returned a non-null result. A null result shows the error dialog.
                sessionUser.has_swiss_residency = User.SwissResidencyType.YES
                viewModel.updateUserProfile(sessionUser)?.let {
                    // The returned value is only checked for null. The session's current user is
                    // what gets the flag again and is stored.
                    val updatedUser = InjectorUtils.getSession().userNonNull
                    updatedUser.has_swiss_residency = User.SwissResidencyType.YES
                    InjectorUtils.getSession().setUser(updatedUser)
                    updateUserInfo(updatedUser, true)
                } ?: showError()
                // Cancelling comes before dismissing: if the 500 ms have not passed yet, no dialog
                // is ever created, and dismiss covers the case where one is already shown.
                progressJob.cancel()
                progressDialog?.dismiss()
            }
        }
        builder.setNegativeButton(
                CoreR.string.Profile_ResidenceInSwitzerland_No
        ) { _, _ ->
            val sessionUser = InjectorUtils.getSession().userNonNull
            lifecycleScope.launch {
                // The loading dialog only appears if the update takes longer than half a second
                val progressJob = launch {
                    delay(500L)
                    // No withContext here, but the child coroutine inherits lifecycleScope's main
                    // dispatcher, so the dialog is still created on the main thread.
                    progressDialog = showProgressDialog(CoreR.string.General_Loading)
                }
                sessionUser.has_swiss_residency = User.SwissResidencyType.NO
                viewModel.updateUserProfile(sessionUser)?.let {
                    val updatedUser = InjectorUtils.getSession().userNonNull
                    updatedUser.has_swiss_residency = User.SwissResidencyType.NO
                    InjectorUtils.getSession().setUser(updatedUser)
                    updateUserInfo(updatedUser, true)
                } ?: showError()
                progressJob.cancel()
                progressDialog?.dismiss()
            }
        }
        builder.create().showWithDisabledOutsideTouch()
    }

    /**
     * A null argument is a no-op, and an empty list only clears the cards. Otherwise a sorted copy
     * is rendered, and the report button gets a listener holding the full Residencies.
     */
    fun showResidencies(residencies: Residencies?) {
        if (residencies == null) {
            return
        } else {
            val residenciesList = residencies.residencies.toMutableList()
            if (residenciesList == null || residenciesList.isEmpty()) {
                binding!!.houseContainer.removeAllViews()
                return
            }
            // Sorts a copy; the list held by the passed Residencies keeps its order.
            residenciesList.sortWith(ResidencyComparator())
            binding!!.houseContainer.removeAllViews()
            val container = binding!!.houseContainer
            if (residenciesList.isNotEmpty()) {
                container.removeAllViews()
                // Main residencies without attributes are skipped. The remaining ones are added in
                // comparator order.
                for (residency in residenciesList) {
                    // A main residency is only listed once it has attributes
                    if (residency.main && !residency.hasAttributes()) {
                        continue
                    }
                    // The view is inflated without attaching and then added explicitly, so each
                    // card is added exactly once.
                    val residencyView = LayoutInflater.from(container.context)
                            .inflate(R.layout.view_residency, container, false) as ResidencyView
                    // Delete and edit actions on the card call back into onDeleteResidency and
                    // onEditResidency here.
                    residencyView.callback = this
                    residencyView.setResidency(residency)
                    container.addView(residencyView)
                }
            }
            binding!!.reportHolder.profileReportButtonHolder.setOnClickListener(OwnerResidencyClickListener(residencies, this))
            val swissResidencyType =
                    user?.hasSwissResidency() ?: SwissResidencyType.UNKNOWN
            // The unfiltered list is passed, so a skipped main residency still counts. A YES user
            // whose only residency is an attribute-less main one sees no card but a visible
            // report.
            updateResidencyVisibility(swissResidencyType, residencies.residencies)
        }
    }

    /**
     * runOnUiThread lets Rx handlers and coroutines on any thread call this.
     */
    fun showError() {
        val activity = activity
        activity?.runOnUiThread(ErrorDialogRunnable(activity))
    }

    /**
     * With no residency id the user photo is uploaded and the results are delivered on the main
     * thread. Otherwise the residency upload handlers run on whatever thread the source emits on.
     * Both subscriptions are disposed through lifecycleDisposables.
     */
    fun uploadPicture(filename: String) {
        if (viewModel.lastResidencyId == null) {
            viewModel.uploadUserPhoto(filename)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ProfileLoadResultHandler(this), ProfileErrorHandler(this)
                    )
                    .disposeBy(lifecycleDisposables())
        } else {
            val residencyId = viewModel.lastResidencyId
            // let only narrows the nullable id for the call.
            residencyId?.let { nativeId ->
                viewModel.uploadResidencyPhoto(nativeId, filename)
                        .subscribe(
                                ResidencyPhotoUploadHandler(this), ResidencyPhotoErrorHandler(this)
                        )
                        .disposeBy(lifecycleDisposables())
            }
        }
    }

    fun updateReportVisibility(residencies: List<Residency>?) {
        // The area is absent for a null or empty list, or for a single residency that is not SO
        // canton and whose sponsor is a KGSponsor with an empty canton. Example: one residency,
        // isSOCanton false, KGSponsor with canton "" gives false; two residencies always give
        // true.
        val hasSponsorArea = !(residencies == null || residencies.isEmpty() ||
                residencies.size == 1 && residencies.firstOrNull()?.isSOCanton() != true &&
                residencies[0].getResidencySponsorValue() is KGSponsor &&
                (residencies[0].getResidencySponsorValue() as KGSponsor).canton.isEmpty())

        // The area also needs a YES answer; otherwise the sponsor logos, the insurance text and
        // the report button are all hidden.
        if (hasSponsorArea && user?.hasSwissResidency() == SwissResidencyType.YES) {
            binding!!.reportHolder.sponsorLogosLayout.visibility = View.VISIBLE
            binding!!.reportHolder.insuranceText.visibility = View.VISIBLE
            binding!!.reportHolder.profileReportButtonHolder.setProfileButtonVisibility(true)
            binding!!.residencyDivider.visibility = View.VISIBLE
            return
        }

        binding!!.reportHolder.sponsorLogosLayout.visibility = View.GONE
        binding!!.reportHolder.insuranceText.visibility = View.GONE
        binding!!.reportHolder.profileReportButtonHolder.setProfileButtonVisibility(false)

        // The divider falls back to the same rule as updateResidencyVisibility: it is hidden only
        // when the loaded profile's residency list is empty.
        val profile = viewModel.profileLiveData.value
        if (profile?.residencies?.residencies?.isEmpty() == true) {
            binding!!.residencyDivider.visibility = View.GONE
        } else {
            binding!!.residencyDivider.visibility = View.VISIBLE
        }
    }
}
