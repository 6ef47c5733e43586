/*
 * Dialog that asks the user to recommend the app. The positive button opens the share flow, the
 * negative button just closes it, and the neutral button stores a don't-show-again flag in the
 * key-value store before closing. Callers create it with newInstance and show it through
 * showRecommendationDialog.
 */
package com.yc.weatheralarm.fragments.dashboard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.shareHelper.ShareHelper
import com.yc.weatheralarm.util.InjectorUtils

class RecommendationDialogFragment : DialogFragment() {

    companion object {
        /**
         * Key under which the neutral button stores true.
         */
        private const val DONT_SHOW_AGAIN_DATA_KEY = "app_recommend_dont_show_again"

        fun newInstance() = RecommendationDialogFragment()
    }

    private fun setDontShowAgainData() {
        InjectorUtils.getKeyValueDataSource().setValue(DONT_SHOW_AGAIN_DATA_KEY, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity(), R.style.Alert)
            .setTitle(R.string.DrawerMenuItem_Recommend)
            .setMessage(R.string.Alert_Recommend_Text)
            .setPositiveButton(R.string.App_Recommend_Confirm){ _, _ ->
                ShareHelper.shareApp(requireContext())
                dismiss()
            }
            .setNegativeButton(R.string.App_Recommend_Cancel) { _, _ -> dismiss() }
            .setNeutralButton(R.string.Service_Dialog_DontShow) { _, _ ->
                setDontShowAgainData()
                dismiss()
            }.create().apply {
                // Only outside touches are blocked, so the back button can still cancel the
                // dialog.
                setCanceledOnTouchOutside(false)
            }
    }

    fun showRecommendationDialog(fragmentActivity: FragmentActivity) {
        // Showing is skipped while the activity is finishing, so no dialog is attached to an
        // activity that is being torn down.
        if(!fragmentActivity.isFinishing)
            show(fragmentActivity.supportFragmentManager, null)
    }
}
