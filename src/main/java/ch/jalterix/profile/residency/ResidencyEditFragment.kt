/*
 * Edits a residency's construction year and insurance number. The hosting context must implement
 * ResidencyEditListener. onAttach stores the host as the listener, and onCreateView inflates the
 * binding and applies the application's locale. onViewCreated loads the residency under
 * "extras_residency" and fills the two fields. onSaveInstanceState writes the field text back
 * before storing the residency under that key. The binding is non-null only between onCreateView
 * and onDestroyView.
 */
package ch.jalterix.profile.residency

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.databinding.ResidencyBinding
import app.ui.BundleUtils
import app.profile.handlers.ProfileClickListener
import app.registration.ui.LocaleApplication
import app.lottie.ViewUtils

class ResidencyEditFragment : Fragment() {


    /**
     * Assigned in onViewCreated, and any read before that throws because it is lateinit.
     */
    lateinit var residency: Residency
    var listener: ResidencyEditListener? = null
    var binding: ResidencyBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement ResidencyEditListener makes this cast throw
        // ClassCastException.
        listener = context as ResidencyEditListener?
    }


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = ResidencyBinding.inflate(inflater, parent, false)
        (activity?.application as? LocaleApplication)?.run { setLocale(requireContext()) }
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, a later onSaveInstanceState skips copying the fields and
        // saves the residency as it stands.
        binding = null
    }


    /**
     * While the view exists, the fields are copied back into the residency before it is saved, so text typed but not yet
     * submitted survives recreation under the same "extras_residency" key that onViewCreated
     * reads.
     */
    override fun onSaveInstanceState(state: Bundle) {

        binding?.let {
            residency.constructionYear = ViewUtils.text(it.etConstructionYear)
            residency.insuranceNumber = ViewUtils.text(it.etInsuranceNumber)
        }
        state.putParcelable("extras_residency", residency)
        super.onSaveInstanceState(state)
    }


    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // Both the saved state and the arguments are handed to BundleUtils, with a fresh
        // Residency() passed as the default value.
        residency = BundleUtils.getParcelable(state, arguments, "extras_residency", Residency()) as Residency
        // A residency that already has an id gets the save label, while a new one keeps the
        // button's layout text.
        if(residency.residencyId != null) {
            binding!!.btnNext.setText(R.string.UserEditProfileform_SaveText)
        }
        // Null fields show as empty text rather than the string "null".
        binding!!.etConstructionYear.setText(residency.constructionYear ?: "")
        binding!!.etInsuranceNumber.setText(residency.insuranceNumber ?: "")

        // Clicks go to a ProfileClickListener built with the constant 1 and this fragment.
        binding!!.btnNext.setOnClickListener(
            ProfileClickListener(
                1,
                this
            )
        )
    }


    /**
     * Implemented by the host, as the cast in onAttach requires.
     */
    interface ResidencyEditListener {
        fun onResidencyEdited(fragment: Fragment,  state: String?,insuranceNumber: String?)
    }


}
