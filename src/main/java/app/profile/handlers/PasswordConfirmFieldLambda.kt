/*
 * A text callback whose behaviour depends on kind. With kind 0, target must be a
 * ChangePasswordActivity, and the code shows or clears the confirm-password error based on the
 * view model's confirmation check. With any other kind, target must be a ResidencyFragment, and
 * the incoming text is copied into its street name field.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ChangePasswordActivity
import ch.jalterix.profile.residency.ResidencyFragment

import app.lottie.clearError
import app.lottie.showError
import app.lottie.textValue

internal class PasswordConfirmFieldLambda(private val kind: Int, private val target: Any) : (String?) -> Unit {
    override fun invoke(s: String?) {

        when (kind) {

            0 -> {
                run {
                    // With kind 0 the incoming text is ignored; validity comes only from the view
                    // model, and a target of another type throws ClassCastException.
                    val cpa = target as ChangePasswordActivity
                    val b = cpa.viewModel.isConfirmationValid()
                    if (!b) {
                        val message = cpa.confirmPasswordError
                        (cpa.binding.etPasswordConfirmInput).showError()
                        (cpa.binding.tvPasswordConfirmError).setText(message)
                        (cpa.binding.tvPasswordConfirmError).visibility = 0 // тут View.VISIBLE(0) проставлен числом!
                    } else {
                        val eterrp = cpa.binding.etPasswordConfirmInput
                        val tverp = cpa.binding.tvPasswordConfirmError
                        eterrp.clearError()
                        tverp.visibility = android.view.View.GONE
                    }
                }
            }
            else -> {
                run {

                    val a = s
                    val pfa = target as ResidencyFragment
                    val b = pfa.binding!!.etLocationStreetName.textValue()
                    // The field is written only when its text differs from the incoming value, so
                    // an equal value is never set again.
                    if (b != a) pfa.binding!!.etLocationStreetName.setText(a)
                }
            }
        }
    }

}
