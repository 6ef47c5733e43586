/*
 * Builds a dialog whose text and buttons depend on whether residencies were passed in, and stores
 * the user's choice in preferences with the current time. newInstance puts the list into the
 * arguments, and onCreate reads it back, so the list survives the fragment being recreated. Every
 * button goes through answer, which writes both preferences and dismisses. The listener is a plain
 * field, not restored on recreation, so navigation is skipped until it is set again.
 */
package com.yc.weatheralarm.fragments.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.PreferenceHelper
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.ResidencyUpdateDialogBinding
import com.yc.weatheralarm.model.residency.Residency

/**
 * Asks the user to check the residency data (or to enter a residency when there is none). The
 * answer sets when the dashboard asks again: "remind me later" and "nothing has changed" restart
 * the waiting time, "do not show anymore" stops the reminder.
 */
class ResidencyUpdateDialogFragment : DialogFragment() {

    private var residencies: List<Residency> = emptyList()

    private var listener: ResidencyUpdateDialogFragmentInterface? = null

    fun setResidencyUpdateDialogFragmentInterface(listener: ResidencyUpdateDialogFragmentInterface) {
        this.listener = listener
    }

    fun showRecommendationDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key gives an empty list, which selects the no-residency
        // texts and buttons.
        residencies = arguments?.getParcelableArrayList<Residency>(EXTRA_RESIDENCIES) ?: emptyList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ResidencyUpdateDialogBinding.inflate(layoutInflater)
        val hasResidency = residencies.isNotEmpty()
        if (hasResidency) {
            binding.alertTitle.setText(R.string.ResidencyReminder_Alert_ResidencySet_Title)
            binding.alertSubtitle.setText(R.string.ResidencyReminder_Alert_ResidencySet_Text)
        } else {
            binding.alertTitle.setText(R.string.ResidencyReminder_Alert_NoResidency_Title)
            binding.alertSubtitle.setText(R.string.ResidencyReminder_Alert_NoResidency_Text)
        }
        // With residencies, "check data" and "nothing has changed" are shown and "yes" is hidden;
        // with none, "yes" is the only one of these three shown.
        binding.btnYes.visibility = if (hasResidency) View.GONE else View.VISIBLE
        binding.btnCheckData.visibility = if (hasResidency) View.VISIBLE else View.GONE
        binding.btnNothingHasChanged.visibility = if (hasResidency) View.VISIBLE else View.GONE

        binding.btnYes.setOnClickListener { openResidencies() }
        binding.btnCheckData.setOnClickListener { openResidencies() }
        binding.btnNothingHasChanged.setOnClickListener { answer(PreferenceHelper.ResidencyAlertOption.REMIND_REPEAT) }
        binding.btnRemindMeLater.setOnClickListener { answer(PreferenceHelper.ResidencyAlertOption.REMIND_LATER) }
        binding.btnDoNotShowAnymore.setOnClickListener { answer(PreferenceHelper.ResidencyAlertOption.REMIND_NEVER) }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    /**
     * Opening the residencies also counts as REMIND_REPEAT. answer stores the time and dismisses
     * first, and only then is the listener given the fragment's list.
     */
    private fun openResidencies() {
        answer(PreferenceHelper.ResidencyAlertOption.REMIND_REPEAT)
        listener?.navigateToProperScreen(residencies)
    }

    private fun answer(option: PreferenceHelper.ResidencyAlertOption) {
        val context = requireContext()
        // The option is stored by its enum name, so renaming a constant changes what is written
        // and later read back.
        PreferenceHelper.putString(context, "residency_alert_preference", option.name)
        // Wall-clock milliseconds; every answer, REMIND_NEVER included, overwrites the previous
        // time.
        PreferenceHelper.putLong(context, "residency_alert_last_date", System.currentTimeMillis())
        dismiss()
    }

    companion object {
        private const val TAG = "residencyUpdateDialog"
        private const val EXTRA_RESIDENCIES = "extras_residencies"

        @JvmStatic
        fun newInstance(residencies: List<Residency>): ResidencyUpdateDialogFragment =
            ResidencyUpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(EXTRA_RESIDENCIES, ArrayList(residencies))
                }
            }
    }
}

/** The dashboard side of the residency reminder. */
interface ResidencyUpdateDialogFragmentInterface {
    fun navigateToProperScreen(residencies: List<Residency>)
}
