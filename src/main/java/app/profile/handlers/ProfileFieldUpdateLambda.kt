/*
 * A text callback that switches on kind. With kind 0, target must be a ChangePasswordActivity, and
 * the code shows or hides the password error according to the view model's password check. With
 * any other kind, target must be a ResidencyFragment, and the incoming value is mirrored into the
 * city code field, which is then validated.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ChangePasswordActivity
import ch.jalterix.profile.residency.ResidencyFragment

import app.lottie.clearError
import app.lottie.showError
import app.lottie.textValue

internal class ProfileFieldUpdateLambda(private val kind: Int, private val target: Any) : (String) -> Unit {
    override fun invoke(s: String) {

        when (kind) {

            0 -> {
                run {
                    val cpa = target as ChangePasswordActivity
                    // With kind 0 the argument s is not read; only the view model decides whether
                    // the error is shown.
                    val b = cpa.viewModel.isPasswordValid()
                    if (!b) {
                        val etPal = cpa.binding.etPasswordInput
                        val tvError = cpa.binding.tvPassError
                        val message = cpa.passwordError
                        etPal.showError()
                        tvError.setText(message)
                        tvError.visibility = 0 // тут View.VISIBLE(0) проставлен числом!
                    } else {
                        val eterrp = cpa.binding.etPasswordInput
                        val tverp = cpa.binding.tvPassError

                        eterrp.clearError()
                        tverp.visibility = android.view.View.GONE
                    }
                }
            }
            else -> {
                run {

                    val a = s
                    val pfa = target as ResidencyFragment
                    val b = pfa.binding!!.tvcityCode.textValue()
                    // Both setText and validateCityCode run only for a changed value. For example,
                    // "8000" arriving while the field already shows "8000" does nothing.
                    if (b != a) {
                        pfa.binding!!.tvcityCode.setText(a)
                        pfa.validateCityCode(a)

                    }

                }
            }
        }
    }

}
