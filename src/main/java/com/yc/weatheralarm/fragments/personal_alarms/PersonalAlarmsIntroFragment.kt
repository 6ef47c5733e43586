/*
 * Shows the personal alarms intro screen: an animated title and one button whose label and action
 * depend on whether the user is logged in. Logged-in users go straight to the criteria screen.
 * Everyone else is sent to the profile intro activity. A successful result there pops back to the
 * alarm list entry, which is flagged to open the template screen unless the activity is in its
 * deep-link flow. When the view is created, the previous non-graph back stack entry is marked with
 * SHOULD_CLOSE_ON_BACK, so that screen can read the flag from its own saved state.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraph
import com.yc.weatheralarm.R.id as ViewIds
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FragmentPersonalAlarmIntroBinding
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.InjectorUtils
import app.lottie.ViewUtils
import androidx.navigation.fragment.findNavController
import app.lottie.setLottieAnimation
import app.lottie.styleTitle
import app.ui.setOnSafeClick

class PersonalAlarmsIntroFragment : Fragment() {

    companion object {
        const val SHOULD_CLOSE_ON_BACK = "SHOULD_CLOSE_ON_BACK"
        const val SHOULD_GO_TO_TEMPLATE_SCREEN = "should_go_to_template_screen"
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var layoutBinding: FragmentPersonalAlarmIntroBinding? = null
    private val binding get() = layoutBinding!!
    /**
     * Set in onViewCreated to the previous destination's handle, not this fragment's own.
     */
    private lateinit var savedStateHandle: SavedStateHandle

    private val buttonLabelValue: String get() {
        return if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
                resources.getString(R.string.PersonalAlarms_Intro_GetStarted)
        } else {
                resources.getString(R.string.PersonalAlarms_Intro_Login)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 104 && resultCode == FragmentActivity.RESULT_OK) {
            (context as PersonalAlarmsActivity).shouldUpdateDashboard()
            val rootEntry =
                findNavController().getBackStackEntry(ViewIds.personalAlarmsAlarmListFragment)

            if (!(context as PersonalAlarmsActivity).isDeepLinkFlow) {
                // Written into the list entry's state before popping, so the list sees the flag
                // once it is on top again.
                rootEntry.savedStateHandle[SHOULD_GO_TO_TEMPLATE_SCREEN] = true
            }

            // With inclusive set to false, the list stays on the stack and everything above it,
            // including this fragment, is removed.
            findNavController().popBackStack(ViewIds.personalAlarmsAlarmListFragment, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(ViewIds.toolbarClose).isVisible = false
        menu.findItem(ViewIds.toolbarShare).isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        layoutBinding = FragmentPersonalAlarmIntroBinding.inflate(inflater, container, false)

        return layoutBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("personal_alarm_intro")
    }

    override fun onStart() {
        super.onStart()

        ViewUtils.setLottieAnimation(binding.introLottieAnimation, R.raw.profile_lottie)

        // Both strings are passed to styleTitle, together with the personalAlarm colour.
        val (commonTitle, textColorTitle) = Pair(
            resources.getString(R.string.common_app_name_variable),
            resources.getString(R.string.PersonalAlarms_Intro_Title),
        )

        ViewUtils.styleTitle(
            binding.introTitle,
            commonTitle,
            textColorTitle,
            requireActivity().getColor(R.color.personalAlarm),
        )
    }

    override fun onStop() {
        // Clears the animation before super.onStop, while the binding is still valid.
        binding.introLottieAnimation.clearAnimation()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Previous back stack entry that is not a navigation graph
        findNavController().backQueue
            .asReversed()
            .asSequence()
            .drop(1)
            .firstOrNull {
                it.destination !is NavGraph
            }
            .let {
                // Throws if this fragment has no earlier destination on the stack.
                it!!.run {
                    this@PersonalAlarmsIntroFragment.savedStateHandle = savedStateHandle
                }
            }

        savedStateHandle[SHOULD_CLOSE_ON_BACK] = true

        binding.introConfirmBtn.text = buttonLabelValue

        binding.introConfirmBtn.setOnSafeClick {
            activity?.trackEvent("personal_alarm_login_start")

            // Login state is checked again at click time, because it may have changed since the
            // label was set.
            if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
                findNavController().navigate(
                    PersonalAlarmsIntroFragmentDirections
                        .actionPersonalAlarmIntroFragmentToPersonalAlarmCriteriaFragment(),
                )
            } else {
                startActivityForResult(Actions.createProfileIntroIntent(), 104)
            }
        }

        (activity as PersonalAlarmsActivity).handleDeepLinkError()
    }
}

/** The whole back stack, graphs included (formerly NavController.backQueue). */
private val androidx.navigation.NavController.backQueue get() = currentBackStack.value
