/*
 * Loads the session user and the locally stored main residency on io threads, publishes the user
 * through userLiveData, and exposes its fields as mapped LiveData. currentUser is the editable
 * copy: the load sets it, setHasSwissResidency replaces it with changed copies, and
 * hasEmailChanged compares it with the session user. The load subscription sits in disposables
 * until the view model is cleared.
 */
package app.profile.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import timber.log.Timber
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class UserProfileViewModel : ViewModel() {

    val disposables = CompositeDisposable()
    val userLiveData = MutableLiveData<User>()
    /**
     * Null names map to empty strings, so observers never receive null text.
     */
    val firstNameData: LiveData<String> = userLiveData.map { it.firstName ?: "" }
    val lastNameData: LiveData<String> = userLiveData.map { it.lastName ?: "" }
    val swissResidencyData: LiveData<User.SwissResidencyType> = userLiveData.map { it.hasSwissResidency() }
    /**
     * A pending unconfirmed address wins over the confirmed one. For example, email a with
     * unconfirmed b shows b, and both null shows an empty string.
     */
    val emailData: LiveData<String> = userLiveData.map { it.unconfirmedEmail ?: it.email ?: "" }
    val confirmationPendingData: LiveData<Boolean> = userLiveData.map { it.isEmailConfirmationPending }

    var currentUser = User()

    init {
        userLiveData.map { it.authProvider?.isGoogle() == true }
        val userSingle = Single.fromCallable { InjectorUtils.getSession().userNonNull }
                .subscribeOn(Schedulers.io())
        val mainLocalSingle = InjectorUtils.getUserRepository().getMainResidencyLocal()
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(Residency.buildEmptyMainResidency())
                .defaultIfEmpty(Residency.buildEmptyMainResidency())
        val combined = Single.zip(userSingle, mainLocalSingle, ProfileResidencyCombiner)
        // Because no observeOn is applied, this callback runs off the main thread, which is why
        // postValue is used. It also overwrites currentUser, replacing any change made before the
        // load finished.
        disposables.add(combined.subscribe({
            it?.first?.let {
                userLiveData.postValue(it)
                currentUser = it
            }
        }, ProfileErrorLogger))
    }

    /** True when the loaded user signed in with Google. */
    fun isGoogleLogin(): Boolean = userLiveData.value?.isGoogleLogin == true

    /**
     * Returns true only when no address of the session user equals any address of currentUser. For
     * example, session email a against current unconfirmed a gives false.
     */
    fun hasEmailChanged(): Boolean {
        val sessionUser = InjectorUtils.getSession().userNonNull
        return (sessionUser.email != currentUser.email) && (sessionUser.email != currentUser.unconfirmedEmail) && (sessionUser.unconfirmedEmail != currentUser.email) && (sessionUser.unconfirmedEmail != currentUser.unconfirmedEmail)
    }

    /**
     * Only currentUser changes here, while userLiveData and swissResidencyData keep the loaded
     * value.
     */
    fun setHasSwissResidency(hasSwissRes: User.SwissResidencyType) {
        if (currentUser.has_swiss_residency != hasSwissRes) {
            currentUser = currentUser.copy(has_swiss_residency = hasSwissRes)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a load still in flight, so it cannot post into a cleared view model.
        disposables.clear()
    }

    companion object Companion {
        /**
         * The residency is paired only to satisfy zip, and the subscriber reads just the user.
         */
        private val ProfileResidencyCombiner = BiFunction<User, Residency, Pair<User, Residency>> { user, main -> Pair(user, main) }
        /**
         * Load failures, including a failing session user read, are only logged, and userLiveData
         * then gets no value.
         */
        private val ProfileErrorLogger = Consumer<Throwable> { Timber.e(it) }
    }
}
