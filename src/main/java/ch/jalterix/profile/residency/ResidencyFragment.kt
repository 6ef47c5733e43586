/*
 * Shows the form for creating or editing one residency and keeps it in sync with an
 * activity-scoped ResidencyDetailViewModel. The residency comes from arguments or saved state and
 * seeds the view model once in onViewCreated. After that, every change to the view model's
 * residency is pushed to the host through ResidencyListener. Field input flows through RxBinding
 * streams started in onResume, while LiveData observers tied to the view lifecycle write
 * view-model values back into the widgets via helper listener classes. All view access goes
 * through the nullable binding, which is set only between onCreateView and onDestroyView.
 */
package ch.jalterix.profile.residency

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.lottie.ViewUtils
import app.profile.handlers.PasswordConfirmFieldLambda
import app.profile.handlers.ProfileFieldUpdateLambda
import app.registration.ui.LocaleApplication
import app.residency.ui.CharSequenceToStringMapper
import app.residency.ui.DeleteResidencyClickListener
import app.residency.ui.OpenCitySearchClickListener
import app.residency.ui.ProgressVisibilityUpdater
import app.residency.ui.ResidencyClickListener
import app.residency.ui.ResidencyDetailViewModel
import app.residency.ui.ResidencyInputUpdater
import app.residency.ui.ResidencyRefreshClickListener
import app.residency.ui.StreetConsumer
import app.residency.ui.TextToStringMapper
import app.ui.BundleUtils

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.detailfloatingbutton.OnClickDispatcher

import app.residency.ui.ResidencyNameConsumer

import com.yc.weatheralarm.databinding.FragmentResidencyBinding

import app.lifecycle.disposables.addTo
import app.profile.extensions.lifecycleDisposables

import com.jakewharton.rxbinding4.widget.textChanges

class ResidencyFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; the safe calls on it do nothing while the fragment
     * is detached.
     */
    var listener: ResidencyListener? = null
    /**
     * Scoped to the activity rather than the fragment, so other fragments of the same activity
     * share this instance and its residency value.
     */
    internal val viewModel: ResidencyDetailViewModel by lazy {
        ViewModelProvider(requireActivity())[ResidencyDetailViewModel::class.java]
    }

    lateinit var residency: Residency
    /**
     * Non-null only between onCreateView and onDestroyView; every !! access relies on running
     * inside that window.
     */
    var binding: FragmentResidencyBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement ResidencyListener; otherwise attaching fails with a
        // RuntimeException.
        if (context is ResidencyListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same key that onSaveInstanceState writes, with an empty Residency() passed as
        // the default.
        residency = BundleUtils.getParcelable(
            savedInstanceState,
            arguments,
            "extras_residency",
            Residency()
        ) as Residency

        (activity?.application as? LocaleApplication)?.setLocale(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResidencyBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment instance itself stays alive.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Each text emission is validated before the consumer sees it, so the name error label
        // updates on every keystroke; the subscription is added to lifecycleDisposables().
        val nameDisposable = binding!!.etResidencyName
            .textChanges()
            .map(CharSequenceToStringMapper)
            .doOnNext { input ->
                validateResidencyName(input)
            }
            .subscribe(ResidencyNameConsumer().apply { fragment = this@ResidencyFragment })
        nameDisposable.addTo(lifecycleDisposables())

        val streetDisposable = binding!!.etLocationStreetName
            .textChanges()
            .map(TextToStringMapper)
            .doOnNext { input ->
            }
            .subscribe(StreetConsumer(this))
        streetDisposable.addTo(lifecycleDisposables())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current residency, not the residency field, so edits made through
        // the view model survive recreation under the key onCreate reads.
        outState.putParcelable("extras_residency", viewModel.residency.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tvOpenResidencies.let {
            it.paintFlags = it.paintFlags + Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener(DeleteResidencyClickListener(this))
            // The delete link shows only for a residency that already has an id; a residency
            // without one hides it with GONE.
            it.visibility = if (residency.residencyId != null) View.VISIBLE else View.GONE
        }

        // Reads the bundle_address_update flag from saved state or arguments: true labels the
        // button with the save-confirmation title, false with Next.
        binding!!.btnNext.text = if (BundleUtils.getBoolean(
                savedInstanceState,
                arguments,
                "bundle_address_update"
            )
        ) getString(R.string.Form_Alert_SaveConfirmation_Title) else getString(R.string.Form_Button_Next)
        binding!!.btnNext.setOnClickListener(OnClickDispatcher(1, this))

        viewModel.isLoading.observe(
            viewLifecycleOwner
        ) { loading ->
            activity?.let { activity ->
                if (LocationUtils.isSystemLocationPermissionGranted(activity) && loading) {
                    binding!!.locateMeButton.visibility = View.VISIBLE
                    binding!!.locateMeButton.setOnClickListener(ResidencyRefreshClickListener(this))
                } else {
                    binding!!.locateMeButton.visibility = View.INVISIBLE
                }
            }
        }

        binding!!.tvcityCode.setOnClickListener(OpenCitySearchClickListener(this))

        // A main residency gets the main-state look and no click listener on its row; any other
        // residency row is tappable via ResidencyClickListener.
        if (residency.main) {
            showMainResidencyState()
        } else {
            binding!!.llMainResidency.setOnClickListener(ResidencyClickListener(this))
        }

        // Seeds the shared view model only when it is empty, so a residency already held by the
        // activity-scoped model wins over this fragment's copy.
        if (viewModel.residency.value == null) {
            viewModel.residency.value = residency
        }

        viewModel.residencyName.observe(
            viewLifecycleOwner,
            Observer(ResidencyInputUpdater(this))
        )
        viewModel.name.observe(
            viewLifecycleOwner,
            Observer(PasswordConfirmFieldLambda(1, this))
        )
        viewModel.zipCodeAndCity.observe(
            viewLifecycleOwner,
            Observer(ProfileFieldUpdateLambda(1, this))
        )
        viewModel.showProgress.observe(
            viewLifecycleOwner,
            Observer(ProgressVisibilityUpdater(this))
        )
        // Every residency value, including the seed above, is forwarded to the host while the view
        // is active; after onDetach the null listener turns this into a no-op.
        viewModel.residency.observe(
            viewLifecycleOwner,
            { listener?.onResidencyReady(it) })
    }

    internal fun showMainResidencyState() {
        binding!!.llMainResidency.background = null
        binding!!.tvOpenResidencies.visibility = View.GONE
        binding!!.tvMainResidency.text = getString(R.string.Residency_Main_Text)
    }

    /**
     * A null text counts as empty. Null or "" sets the error state, shows the label and returns
     * false, while "Home" clears both and returns true; whitespace-only text passes.
     */
    fun validateResidencyName(text: String?): Boolean {
        val name = text ?: ""
        val isValid = name.isNotEmpty()
        binding!!.etResidencyName.let {
            if (isValid) {
                ViewUtils.clearErrorState(it)
                binding!!.tvResidencyNameErrorLabel.visibility = View.GONE
            } else {
                ViewUtils.setErrorState(it)
                binding!!.tvResidencyNameErrorLabel.visibility = View.VISIBLE
            }
        }
        return isValid
    }

    /**
     * Same rule as validateResidencyName, applied to the city-code field and its zip error label.
     */
    fun validateCityCode(text: String?): Boolean {
        val cityCode = text ?: ""
        val isValid = cityCode.isNotEmpty()
        binding!!.tvcityCode.let {
            if (isValid) {
                ViewUtils.clearErrorState(it)
                binding!!.tvZipErrorLabel.visibility = View.GONE
            } else {
                ViewUtils.setErrorState(it)
                binding!!.tvZipErrorLabel.visibility = View.VISIBLE
            }
        }
        return isValid
    }


    /**
     * Callbacks the host activity must implement; this fragment calls onResidencyReady from its
     * residency observer.
     */
    interface ResidencyListener {
        fun onResidencyPrompted(residency: Residency)

        fun onResidencyConfirmed(residency: Residency)

        fun onResidencyReady(residency: Residency)
    }
}
