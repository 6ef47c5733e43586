/*
 * Collects the alarm's name as the last step of the personal-alarm form and saves the alarm held
 * in the activity-scoped PersonalAlarmsViewModel. The next button checks that the name is
 * non-empty and copies it into the shared current alarm. It then adds the alarm, or updates it by
 * id when editing, inside a lifecycle coroutine. On success it clears the shared location search
 * result, stores the alarm id if none is stored yet, and returns to the alarm list. On failure it
 * shows the no-connection dialog.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.setOnSafeClick
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmNameBinding
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.viewmodels.LocationViewModel
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PersonalAlarmsNameFormFragment : Fragment() {

    /**
     * Scoped to the host activity, so the alarm filled in by earlier form steps is the same
     * instance read here.
     */
    internal val viewModel by activityViewModels<PersonalAlarmsViewModel>()
    internal val locationViewModel by activityViewModels<LocationViewModel>()
    private val disposable = CompositeDisposable()

    /**
     * Set in onCreateView and nulled in onDestroyView; reading binding outside that window throws.
     */
    private var layoutBinding : FragmentPersonalAlarmNameBinding? = null
    private val binding get() = layoutBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutBinding = FragmentPersonalAlarmNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty name shows the required-field alert and saves nothing; the cast assumes the
        // host is PersonalAlarmsActivity.
        binding.nameNextBtn.setOnSafeClick {
            if (isFormValid()) {
                saveNameData()
            } else {
                (activity as PersonalAlarmsActivity).showRequiredFieldMissingAlert()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        layoutBinding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.toolbarClose).isVisible = true
        menu.findItem(R.id.toolbarShare).isVisible = false
    }

    private fun isFormValid(): Boolean {
        // Null text counts as length 0, so null and empty both fail; any single character, even a
        // space, passes.
        return binding.etAlarmName.text?.length ?: 0 > 0
    }

    private fun saveNameData() {
        viewModel.currentPersonalAlarm?.let {
            it.title = binding.etAlarmName.text.toString()
            updateAlarmData(it)
        }
    }

    private fun updateAlarmData(data: PersonalAlarm) {
        lifecycleScope.launch {
            // Editing needs the alarm's id converted to Int; a missing id yields an error
            // Resource, which takes the failure branch.
            val response = if (!viewModel.isEditing) {
                viewModel.addPersonalAlarm(data.buildPersonalAlarmRequest())
            } else {
                viewModel.currentPersonalAlarm.id?.let {
                    viewModel.updatePersonalAlarm(it.toInt(), data.buildPersonalAlarmRequest())
                } ?: Resource.error("", null)
            }
            response.handleResourceResponse(
                {
                    locationViewModel.searchResult.value = null
                    // An id already stored is kept, so later saves do not overwrite it.
                    if (viewModel.lastCreatedPersonalAlarmId == null) {
                        viewModel.lastCreatedPersonalAlarmId = response.data?.id
                    }
                    // Pops every destination above the alarm list while keeping the list itself,
                    // since inclusive is false.
                    findNavController().popBackStack(R.id.personalAlarmsAlarmListFragment, false)
                },
                {
                    (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setNameEditText()
    }

    private fun setNameEditText() {
        // Prefills only a non-empty title; a null or empty title leaves the field blank.
        if (viewModel.currentPersonalAlarm.title?.isEmpty() == false) {
            binding.etAlarmName.setText(Editable.Factory.getInstance().newEditable(viewModel.currentPersonalAlarm?.title))
        }
        binding.etAlarmName.requestFocus()
        activity?.apply {
            // Show the soft keyboard for the name field
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(binding.etAlarmName, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("personal_alarm_name")
    }
}
