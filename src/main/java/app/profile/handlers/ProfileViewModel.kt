/*
 * Holds the profile screen's state in LiveData and fills it through the user use cases inside
 * viewModelScope. loadProfile fetches the user and then the residencies, and each fetch posts its
 * own LiveData from handleResourceResponse's first callback. It then posts a Profile built from
 * both responses' data, either of which may be null. Photo uploads are exposed as Rx Singles, and
 * the subscription made by startObserving is cleared in onCleared.
 */
package app.profile.handlers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.Profile
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import com.yc.weatheralarm.usecases.user.GetUserUseCase
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase
import kotlinx.coroutines.launch
import java.util.Objects
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.logic.login.RegisterResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    val errorLiveData: MutableLiveData<Resource<Error>> = MutableLiveData()
    val profileLiveData: MutableLiveData<Profile> = MutableLiveData()
    val userLiveData: MutableLiveData<Resource<User?>> = MutableLiveData()
    val residenciesLiveData: MutableLiveData<Resource<Residencies?>> = MutableLiveData()
    val disposables = CompositeDisposable()
    /**
     * Empty until it is set. ProfileRefreshObserver reads it for uploads, and picturePath returns
     * it.
     */
    var claimUrl: String = ""
    var lastResidencyId: Int? = null

    /** Path of the photo file that the camera writes or the picked photo is copied to: [claimUrl], set by createImageFile. */
    val picturePath: String get() = claimUrl
    val residenciesList = MutableLiveData<List<Residency>?>()

    private suspend fun fetchUser(): Resource<User?> {
        val response = GetUserUseCase().invoke()
        // Only the first callback is given. The response is returned in every case so that
        // loadProfile can read its data.
        response.handleResourceResponse({ userLiveData.postValue(response) })
        return response
    }

    private suspend fun fetchResidencies(): Resource<Residencies?> {
        val response = GetResidenciesUseCase().invoke()
        response.handleResourceResponse({ onResidenciesFetched(response) })
        return response
    }

    /**
     * Posts the raw response, then posts only the residencies where isOwner is true; three
     * residencies with one owned give a one-element list. When the data or its list is null,
     * residenciesList keeps its old value.
     */
    fun onResidenciesFetched(response: Resource<Residencies?>) {
        residenciesLiveData.postValue(response)
        val residencies = response.data?.residencies ?: return
        val mutableList = mutableListOf<Residency>()
        residencies.forEach {
            if (it.isOwner()) {
                mutableList.add(it)
            }
        }
        residenciesList.postValue(mutableList.toMutableList())
    }

    /**
     * Error callback for startObserving. It only logs the throwable through Timber.
     */
    private object ErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    // Runs the background task on the scheduler; failures are only logged.
    fun startObserving() {
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // CacheFileDeleter runs on the IO scheduler. ResetFilePathRunnable runs only after it
        // completes without error, still on that thread, because there is no observeOn.
        val completable: Completable = Completable.fromAction(CacheFileDeleter(this)).subscribeOn(scheduler)
        val disposable = completable.subscribe(ResetFilePathRunnable(this), ErrorLogger)
        // Kept so that onCleared can dispose of it together with any others.
        disposables.add(disposable)
    }

    /**
     * Reads the current value of residenciesList, so it returns an empty list until owned
     * residencies have been posted. Null and empty claim URLs are skipped.
     */
    fun getClaimUrls(): ArrayList<String> {
        val urls = ArrayList<String>()
        residenciesList.value?.forEach { 
            it.getResidencyInsuranceClaimUrl()?.let { claimUrl ->
                if (claimUrl.isNotEmpty()) {
                    urls.add(claimUrl)
                }
            }
        }
        return urls
    }

    fun loadProfile(forceRefresh: Boolean) {
        // One coroutine runs fetchUser and then fetchResidencies in sequence, and the Profile
        // waits for both.
        viewModelScope.launch {
            val user = fetchUser()
            val residencies = fetchResidencies()
            profileLiveData.postValue(
                Profile(
                    user.data,
                    residencies.data
                )
            )
        }
    }

    suspend fun updateUserProfile(user: User): RegisterResponse? {
        // The status is dropped, so the caller sees only the data, which may be null.
        val response = UpdateUserProfileUseCase().invoke(user)
        return response.data
    }

    fun reloadUser() {
        viewModelScope.launch { fetchUser() }
    }

    /** Fetches the residencies again; only the server holds them. */
    fun loadResidencies(fromServer: Boolean) {
        viewModelScope.launch { fetchResidencies() }
    }

    fun residencyList(): List<Residency>? = residenciesList.value

    fun uploadUserPhoto(filename: String): Single<Resource<*>> =
        rxSingle { UploadUserPhotoSuspendLambda(filename).run() as Resource<*> }

    fun uploadResidencyPhoto(residencyId: Int, filename: String): Single<Resource<*>> =
        rxSingle { UploadResidencyPhotoSuspendLambda(residencyId, filename).run() as Resource<*> }

    override fun onCleared() {
        super.onCleared()
        // Disposes of the collected subscriptions and leaves the container usable.
        disposables.clear()
    }
}
