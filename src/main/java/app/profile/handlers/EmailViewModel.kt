/*
 * View model that holds the email being edited and wraps the availability check as an Rx Single.
 */
package app.profile.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.usecases.user.CheckEmailAvailabilityUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class EmailViewModel : ViewModel() {
    /**
     * LiveData holding the most recent address passed to updateEmail.
     */
    val emailLiveData = MutableLiveData<String>()

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    fun updateEmail(email: String) {
        emailLiveData.value = email
    }

    /** Checks that [email] is still free; the result arrives on the main thread. */
    fun changeEmail(email: String): Single<Resource<*>> =
        rxSingle<Resource<*>> { CheckEmailAvailabilityUseCase().invoke(email) }
            .observeOn(AndroidSchedulers.mainThread())
}
