/*
 * Routes a view click by its integer type: type 0 forwards it to a FireMapAlarmLayout's close
 * handler, and any other value treats the owner as a ResidencyFragment and checks its residency
 * name and city code fields. If either check fails, a required-field error dialog is shown;
 * otherwise the view model's current residency is passed to the fragment's listener.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.jalterix.profile.residency.ResidencyFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import app.profile.handlers.DialogDismissListener

/**
 * A class dispatching clicks either to the fire map alarm layout or to the residency form's
 * validation
 */
class OnClickDispatcher (val type: Int, val owner: Any) : View.OnClickListener {

  /**
   * A method calling the corresponding OnClickListener according to the dispatcher's type
   */
  override fun onClick(v: View) {
    when (type) {
      0 -> (owner as FireMapAlarmLayout).onCloseClicked(v)
      else  -> {
        val residencyFragment = owner as ResidencyFragment
        // The `!!` throws a NullPointerException if the fragment's binding is null when the click
        // arrives.
        val binding = residencyFragment.binding!!
        val residencyName = binding.etResidencyName.text.toString()
        val cityCode = binding.tvcityCode.text.toString()
        // If the activity is null, nothing is shown and the listener is not called either.
        if (!residencyFragment.validateResidencyName(residencyName) || !residencyFragment.validateCityCode(cityCode)) residencyFragment.activity?.let {
          val builder =
              AlertDialog.Builder(it, 2132082698)
          builder.setTitle(R.string.Registration_Residency_Title)
          builder.setMessage(R.string.Form_ValidationError_RequiredFieldMissing)
          builder.setPositiveButton(
              R.string.All_OkText, DialogDismissListener(1))
          val dialog = builder.create()
          dialog.showWithDisabledOutsideTouch()
        }
        else residencyFragment.viewModel.residency.value?.let {
          residencyFragment.listener?.onResidencyPrompted(it)
        }
      }
    }
  }
}
