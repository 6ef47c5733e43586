/*
 * A process-wide singleton that owns the user's Session and links the backend API, an encrypted
 * and a plain key-value store, and the local favorites database. The Session is loaded lazily on
 * first read: a legacy copy in the plain store is moved to the secure store, then the secure JSON
 * is parsed with Gson. Every assignment through setSession writes the whole object back. Suspend
 * API methods mostly run on the IO dispatcher through withDispatchersIOContext and turn responses
 * into Resource through performApiRequest. Their onSuccess callbacks copy server changes into the
 * session, preferences or database, while the Rx and Flow getters expose the favorites DAO
 * directly.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.api.ApiInterface
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.logic.NotInitialisedSession
import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.logic.SessionHolder
import com.yc.weatheralarm.model.DeviceRequest
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.ProfileCompletenessState
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.UpdateFavoriteRequest
import com.yc.weatheralarm.model.UpdateDeviceResponse
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserWrapper
import com.yc.weatheralarm.model.trimLegacySessionData
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.withDispatchersIOContext
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyWrapper
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import com.yc.weatheralarm.model.serviceobjects.FavoritesBatchUpdateRequest
import com.yc.weatheralarm.model.serviceobjects.GoogleLoginRequest
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.interfaces.user.IAuthorizeRepository
import com.yc.weatheralarm.repository.interfaces.user.IEventRepository
import com.yc.weatheralarm.repository.interfaces.user.IFavoritesRepository
import com.yc.weatheralarm.repository.interfaces.user.IUserRepository
import com.yc.weatheralarm.repository.interfaces.weather.IPoiRepository
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.DeviceUtil
import com.yc.weatheralarm.util.InjectorUtils

import app.ui.BuildFlags

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmOverloads
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

private const val CODE_ALREADY_SUBSCRIBED = "already_subscribed"

/**
 * 用户相关 Repository。
 *
 * 上传头像 / 房源图片的接口接收 `MultipartBody.Part`，返回 [Resource]。
 */
object UserRepository : SessionHolder, IEventRepository, IFavoritesRepository, IUserRepository, IPoiRepository, IAuthorizeRepository {
    private val dataSource: KeyValueDataSource = InjectorUtils.getKeyValueDataSource()
    /**
     * Stores the serialised session under "session_object_secure"; the plain dataSource keeps only
     * the legacy "session_object" entry until migrateSession moves it.
     */
    private val secureDataSource: KeyValueDataSource = InjectorUtils.getSecureKeyValueDataSource()
    val apiInterface: ApiInterface = InjectorUtils.getApiInterface()
    /**
     * Collects the subscriptions created by clearFavorites.
     */
    private val compositeDisposable = CompositeDisposable()

    val userDataSource: UserDataSource = InjectorUtils.getUserDatabase()

    /**
     * Sentinel meaning "not loaded yet"; getSession replaces it on first access, and nothing else
     * sets it back.
     */
    private var sessionInternal: Session = NotInitialisedSession

    /**
     * Residency waiting to be sent; flushPendingResidencySaveTransformer posts it, and
     * clearSessionRelatedData resets it to null.
     */
    internal var residencyToSave: Residency? = null

    /**
     * Built only on the first language change and given updateDeviceLanguageAsObservable as its
     * function; dispatchLanguageChange passes each new language string to it.
     */
    private val languageChangeDispatcher : StringDispatcher<UpdateDeviceResponse> by lazy {
        StringDispatcher(::updateDeviceLanguageAsObservable)
    }

    init {
        Timber.d("Created repo: $this")
        // Reading the property calls getSession, so migration and restore happen when the object
        // is created rather than on a later first access.
        session // Load session

        // In debug builds every push token emitted is printed to stdout, and errors are logged;
        // completion is ignored.
        if (BuildFlags.isDebugBuild()) {
            PushTokenHelper.pushTokenObservable
                .subscribe(
                    Consumer {
                        println(it)
                    },
                    {
                        Timber.e(it)
                    },
                    {
                    })
        }

        // The emitted value is discarded; subscribing only makes the deferred read of
        // session.residencies run on an IO thread.
        getResidenciesLocal().subscribeOn(Schedulers.io()).subscribe()
    }

    fun dispatchLanguageChange(newLanguage: String) {
        languageChangeDispatcher.consume(newLanguage)
    }

    override fun getSession(): Session {
            // Only the sentinel triggers loading, so migrate and restore run once; later calls
            // return the cached object.
            if (sessionInternal is NotInitialisedSession) {
                // Must come before restoreSession so that a legacy plain-store session is already
                // in the secure key when it is read.
                migrateSession()

                sessionInternal = restoreSession()
            }
            return this.sessionInternal
        }

    /**
     * Each assignment persists synchronously, so code that mutates the session in place with apply
     * must assign it back to get the change stored.
     */
    override fun setSession(value: Session) {
            sessionInternal = value
            persistSession(sessionInternal)
        }

    /**
     * Defer moves the read to subscription time; a session without residencies yields an empty
     * Residencies instead of null.
     */
    fun getResidenciesLocal(): Single<Residencies> = Single.defer {
        Single.just(session.residencies ?: Residencies(ArrayList()))
    }

    /**
     * Emits the first residency with main set and completes empty when there is none; for
     * [A(main=false), B(main=true)] it emits B.
     */
    fun getMainResidencyLocal(): Maybe<Residency> = getResidenciesLocal().flatMapObservable {
        Observable.fromIterable(it.residencies)
    }.filter{
        it.main
    }.doOnError{
        Timber.e(it)
    }.firstElement()

    /**
     * clearFavorites subscribes without a scheduler, so its delete runs here on the calling
     * thread; it removes personal_alarms_list only in its completion block, which is skipped if
     * the delete fails, so this second removal still clears the key then.
     */
    fun clearUserData() {
        clearFavorites()
        clearPersonalAlarmData()
    }

    /**
     * Serialises the whole session with Gson; failures are logged and swallowed, so the in-memory
     * session can then differ from what is stored. The elapsed time is logged in every case.
     */
    private fun persistSession(session: Session) {
        val start = System.currentTimeMillis()

        try {
            val sessionAsString = InjectorUtils.buildGson().toJson(session)
            secureDataSource.setValue("session_object_secure", sessionAsString)
        } catch (e: Exception) {
            Timber.e(e, "Error while storing session")
        } finally {
            Timber.d("Session persisted for ${System.currentTimeMillis() - start}ms")
        }
    }

    /**
     * Copies the legacy plain-store session, passed through trimLegacySessionData, into the secure
     * key, overwriting any value there. It then removes the plain key, so later calls do nothing.
     */
    private fun migrateSession() {
        if (dataSource.hasKey("session_object")) {
            val sessionAsString =
                dataSource.getValue("session_object", "") as String
            secureDataSource.setValue(
                "session_object_secure",
                trimLegacySessionData(sessionAsString)
            )
            dataSource.removeKey("session_object")
        }
    }

    /**
     * Falls back to a new Session() when the secure value is missing, empty or fails to parse;
     * parse errors are logged, not thrown.
     */
    private fun restoreSession(): Session {
        val start = System.currentTimeMillis()
        var sessionObject: Session? = null
        try {
            // The String? cast accepts a null from the store; the null-safe isNotEmpty check below
            // skips parsing in that case.
            val sessionHolderAsString = secureDataSource.getValue("session_object_secure", "") as String?
            if (sessionHolderAsString?.isNotEmpty() == true) {
                sessionObject = InjectorUtils.buildGson().fromJson(sessionHolderAsString, Session::class.java)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while restoring session")
        } finally {
            Timber.d("Session restored for ${System.currentTimeMillis() - start}ms")
        }

        return sessionObject ?: Session()
    }

    /**
     * Only a valid response changes state: apiKey and deviceId are written into the session and
     * persisted by the assignment. An invalid one just logs a warning.
     */
    internal fun processLoginResponse(loginResponse: AuthoriseResponse) {
        Timber.d("processLoginResponse :$loginResponse")
        if (loginResponse.isValid) {
            session = session.apply {
                apiKey = loginResponse.apiKey
                this.deviceId = loginResponse.deviceId
            }

            // The device id is also kept by LoginHelper, separately from the session copy.
            LoginHelper.storeDeviceId(loginResponse.deviceId)

            // Fire-and-forget: the returned Disposable is not kept.
            if (Constants.PARAM_USE_DEVICET_TOKEN_FILE_LOGIN) {
                updateDeviceTokenIfNeeded().subscribe()
            }

            DeviceUtil.printSession()
            if (BuildFlags.isDebugBuild()) {
                // Debug builds announce the successful login with an internal broadcast.
                InjectorUtils.getAppContext().sendBroadcast(Actions.internalIntent(
                    InjectorUtils.getAppContext(),
                    "device_login_success"
                ))
            }

        } else {
            Timber.w(RuntimeException("Login call failed!"))
        }
    }

    /**
     * Builds the preference key from a per-type prefix plus the entity id, e.g. EVENT with id 42
     * removes "data.event42". Both location tile states share the "poi_info" prefix, and other
     * types leave preferences untouched.
     */
    internal fun removeFavoriteDataFromSharedPrefs(entityId: Int, type: Tile.Type) {
        when (type) {
            Tile.Type.LOCATION_NORMAL_STATE,
            Tile.Type.LOCATION_ALARM_STATE ->
                dataSource.removeKey("poi_info" + entityId)

            Tile.Type.EVENT ->
                dataSource.removeKey("data.event" + entityId)

            Tile.Type.WATER ->
                dataSource.removeKey("water_station_info" + entityId)

            Tile.Type.PERSONAL_ALARM ->
                dataSource.removeKey("personal_alarm_info" + entityId)

            else -> {}
        }
    }

    override suspend fun getPoiCoroutine(poiId: Int) : Resource<PoiInfo> {
        return withDispatchersIOContext {
            apiInterface.getPoiInfoV8Coroutine(poiId).performApiRequest()
        }
    }

    /**
     * A non-location request or an id of 0 or below returns a successful empty PoiInfo without a
     * request. An id already in poiInfoList is served from it; otherwise the fetched data is
     * stored there. With the default argument the map is new on each call, so reuse needs a
     * caller-supplied shared map.
     */
    suspend fun getPoiInfoCoroutine(poiId: Int, isLocation: Boolean = true, poiInfoList: ConcurrentHashMap<Int, PoiInfo> = ConcurrentHashMap()): Resource<PoiInfo> {
        if (!isLocation || poiId <= 0) {
            return Resource.success(PoiInfo())
        }
        poiInfoList[poiId]?.let {
            return Resource.success(it)
        }
        val item = getPoiCoroutine(poiId)
        item.data?.let { poiInfoList[poiId] = it } // build the local cache for this call
        return item
    }

    /**
     * Bridges getPoiInfoCoroutine into Rx with rxSingle; each subscription runs one new call
     * without a shared map and emits a single Resource.
     */
    fun getPoiInfoObservable(
            poiId: Int,
            isLocation: Boolean = true,
            forceFetch: Boolean = false,
            isSingleResponseValue: Boolean = false
    ): Observable<Resource<PoiInfo>> {

        val observable = rxSingle { getPoiInfoCoroutine(poiId, isLocation) }
                .toObservable()
        return observable
    }

    fun updateDeviceTokenIfNeeded(): Observable<Resource<String>> {
        // A mutable holder, initially empty, handed to UpdateDeviceTokenNetworkResource together
        // with the emitter.
        val newToken = Ref.ObjectRef<String>().apply { element = "" }
        // The network resource compares the current push token with the stored one and sends it
        // to the server only when it changed.
        return Observable.create { emitter ->
            UpdateDeviceTokenNetworkResource(emitter, newToken)
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument overload; the work starts once per
     * subscription because of Single.create.
     */
    @JvmOverloads
    fun updateDevice(newLanguage: String? = null): Single<Resource<UpdateDeviceResponse>> =
        Single.create { emitter ->
            UpdateDeviceNetworkCall(emitter, newLanguage)
        }

    /**
     * Adapts the Single to the Observable signature that languageChangeDispatcher was built with.
     */
    fun updateDeviceLanguageAsObservable(newLanguage: String): Observable<Resource<UpdateDeviceResponse>> =
        updateDevice(newLanguage).toObservable()

    /**
     * Removes the same key that clearFavorites removes on completion, through a data source
     * fetched from InjectorUtils.
     */
    private fun clearPersonalAlarmData() {
        InjectorUtils.getKeyValueDataSource().removeKey("personal_alarms_list")
    }

     suspend fun getAllFavoritesCoroutine() = userDataSource.favoriteDao.getAllFavoritesCoroutine()

    /**
     * Simply deletes all records from `residency` and `favorite` table
     */
    fun deleteFavoritesLocally() {
        this.userDataSource.deleteAllData()
    }

    /**
     * Gets [Flowable] containing all favorites from database. At any time when data in database changed,
     * the Flowable will be notified about changes.
     */
    fun getAllFavoritesAsFlowable(): Flowable<List<FavoriteComposite>> = this.userDataSource.favoriteDao.getAllFavoritesFlowable()

    /**
     * Gets [Maybe] containing all favorites from database.
     */
    fun getAllFavoritesAsMaybe(): Maybe<List<FavoriteComposite>> = this.userDataSource.favoriteDao.getAllFavorites()

    fun getAllFavoritesFlow(): Flow<List<FavoriteComposite>> = this.userDataSource.favoriteDao.getAllFavoritesFlow()

    /**
     * Returns the [Observable] of favorite with a specific ID in database.
     * This method does not check if the returned favorite or event is null.
     *
     * @param favoriteId
     *
     * @see FavoriteDao.getFavorite
     */
    fun getFavorite(favoriteId: Int): Observable<FavoriteComposite> = Observable.defer {
        // Defer makes the DAO query be built separately for each subscription.
        this.userDataSource.favoriteDao.getFavorite(favoriteId).toObservable()
    }

    suspend fun getFavoriteCoroutine(favoriteId: Int) = this.userDataSource.favoriteDao.getFavoriteCoroutine(favoriteId)

    suspend fun getFavoriteForEntityIdAsCoroutine(entityId: Int, entityType: EntityTypes) = this.userDataSource.favoriteDao.getFavoriteForEntityIdAsCoroutine(entityId, entityType)

    /**
     * Returns a [Flowable] of [FavoriteComposite] objects for an specific entity id. If changes in db appears,
     * Flowable will be notified.
     *
     * @param entityId
     * @param entityType
     *
     * @see FavoriteDao.getFavoriteForEntityIdAsFlowable
     */
    fun getFavoriteForEntityIdAsFlowable(entityId: Int, entityType: EntityTypes): Flowable<List<FavoriteComposite>> =
            this.userDataSource.favoriteDao.getFavoriteForEntityIdAsFlowable(entityId, entityType)

    fun getFavoriteForEntityIdAsFlow(entityId: Int, entityType: EntityTypes): Flow<List<FavoriteComposite>> =
            this.userDataSource.favoriteDao.getFavoriteForEntityIdAsFlow(entityId, entityType)

    /**
     * Returns the [Maybe] of favorites with a specific entity ID in database.
     * This method does not check if the returned favorite or event is null.
     *
     * @param entityId
     * @param entityType
     *
     * @see FavoriteDao.getFavoriteForEntityIdAsMaybe
     */
    fun getFavoriteForEntityIdAsMaybe(entityId: Int, entityType: EntityTypes): Maybe<List<FavoriteComposite>> =
            this.userDataSource.favoriteDao.getFavoriteForEntityIdAsMaybe(entityId, entityType)

    /**
     * Get the count of favorites from database.
     */
    fun getFavoritesCount() = this.userDataSource.favoriteDao.getFavoritesCount()

    /**
     * Gets the list of favorites ID from database.
     */
    fun getFavoritesFavoriteIds() = this.userDataSource.favoriteDao.getFavoritesFavoriteIds()

    /**
     * Returns the first unmet step in a fixed order: email confirmation, then main residency
     * attributes, then street address. A null registrationState counts as unconfirmed and a null
     * residency fails both later checks. For example, a confirmed email and a residency with
     * attributes but a blank streetAddress gives PROFILE_CURRENT_HAS_NO_ADDRESS.
     */
    fun calculateProfileCurrentState(user: User, mainResidency: Residency?): ProfileCompletenessState {
        val registrationState = user.registrationState
        var state: ProfileCompletenessState? = if (registrationState?.isEmailConfirmedState != true) {
            ProfileCompletenessState.PROFILE_CURRENT_EMAIL_UNCONFIRMED
        } else {
            null
        }
        val hasAttributes = mainResidency != null && mainResidency.hasAttributes()
        if (!hasAttributes && state == null) {
            state = ProfileCompletenessState.PROFILE_CURRENT_MAIN_RESIDENCE_UNCOMPLETED
        }
        val hasAddress = !mainResidency?.streetAddress.isNullOrBlank()
        if (!hasAddress && state == null) {
            state = ProfileCompletenessState.PROFILE_CURRENT_HAS_NO_ADDRESS
        }
        return state ?: ProfileCompletenessState.PROFILE_COMPLETED
    }

    /**
     * Only residency types other than NO and UNKNOWN use the weighted score: registered 30,
     * confirmed email 20, attributes 30, address 20. A registered, confirmed user with an address
     * but no attributes gets 70. An unregistered but confirmed user starts at 0 and reaches 20.
     * All other users get 100 or 50 depending on email confirmation alone.
     */
    fun calculateUserProfilePercentageCompleted(user: User, mainResidency: Residency?): Int {
        val registered = user.isRegistered
        val emailConfirmedState = user.registrationState?.isEmailConfirmedState ?: false
        val hasAttributes = mainResidency != null && mainResidency.hasAttributes()
        val hasAddress = !mainResidency?.streetAddress.isNullOrBlank()

        var percentage = 0
        if (user.hasSwissResidency() != User.SwissResidencyType.NO
            && user.hasSwissResidency() != User.SwissResidencyType.UNKNOWN) {
            if (registered) {
                percentage = 30
            }
            if (emailConfirmedState) {
                percentage += 20
            }
            if (hasAttributes) {
                percentage += 30
            }
            if (hasAddress) {
                percentage += 20
            }
        } else {
            percentage = if (emailConfirmedState) 100 else 50
        }
        return percentage
    }

    /**
     * Fetches the user so the session is refreshed by UserCoroutineLambda, then passes the input
     * through unchanged whatever the fetch returned.
     */
    suspend fun <T> createFetchUserSingleTransformer(input: Resource<T>): Resource<T> {
        getUserCoroutine()
        return input
    }

    /**
     * Posts the pending residency if one is set and returns the input unchanged whatever that post
     * returned.
     */
    suspend fun <T> flushPendingResidencySaveTransformer(input: Resource<T>): Resource<T> = withDispatchersIOContext {
        residencyToSave?.let { addResidencyWithValidationOrDelay(it) }
        input
    }

    /**
     * The session changes only when the edited data carries an email; then both loginEmail and
     * user are replaced. Without an email the response is returned and the session is left as it
     * was.
     */
    override suspend fun updateUserProfileCoroutine(editedUserData: User) = withDispatchersIOContext {
        apiInterface.registerUserCoroutine(UserWrapper(editedUserData))
            .performApiRequest(onSuccess = { registerResponse ->
                editedUserData.email?.let {
                    session = session.apply {
                        loginEmail = it
                        user = registerResponse.user
                    }
                }
                registerResponse
            })
    }

    /**
     * On success the favorites database is wiped with clearSessionData=false, so the session is
     * kept and then gets the new user. userId changes only when the returned id is not null.
     */
    override suspend fun googleLogin(idToken: String) = withDispatchersIOContext {
        apiInterface.googleLogin(GoogleLoginRequest(idToken))
            .performApiRequest(onSuccess = {
                clearFavorites(false)
                session = session.apply {
                    user = it
                    it.id?.let { id -> userId = id }
                }
                it
            })
    }

    /**
     * A successful response goes through processLoginResponse, which stores apiKey and deviceId
     * only when the response is valid.
     */
    override suspend fun authorize(authoriseData: AuthoriseRequest) = withDispatchersIOContext {
        apiInterface.authorise(DeviceRequest(authoriseData))
            .performApiRequest(onSuccess = {
                processLoginResponse(it)
                it
            })
    }

    /**
     * Returns the raw API result: no performApiRequest wrapping into Resource and no session
     * update here.
     */
    override suspend fun loginUser(user: User) = withContext(Dispatchers.IO) {
        apiInterface.loginUser(UserWrapper(user))
    }

    /**
     * The !! throws before any request when the residency has no residencyId; the local copy is
     * removed only after the server confirms.
     */
    override suspend fun deleteResidency(residency: Residency) = withDispatchersIOContext {
        apiInterface.deleteResidency(residency.residencyId!!)
            .performApiRequest(onSuccess = {
                removeResidencyLocally(residency)
                it
            })
    }

    override suspend fun deleteResidencyPhoto(residencyId: String) = withDispatchersIOContext {
        apiInterface.deleteResidencyPhoto(residencyId)
            .performApiRequest()
    }

    override suspend fun deleteUserPhoto() = withDispatchersIOContext {
        apiInterface.deleteUserPhoto()
            .performApiRequest()
    }

    /**
     * After a successful delete, both the favorites and the personal alarms list are cleared
     * locally.
     */
    override suspend fun deleteUserProfile() = withDispatchersIOContext {
        apiInterface.deleteUserProfile()
            .performApiRequest(onSuccess = {
                clearUserData()
                it
            })
    }

    override suspend fun getEventForId(id: Int) = withDispatchersIOContext {
        apiInterface.getEventForId(id)
            .performApiRequest()
    }

    /**
     * On success the returned credentials go through processLoginResponse, as they do in
     * authorize.
     */
    override suspend fun recoveryUserRequest(userRecoveryData: UserRecoveryData) = withDispatchersIOContext {
        apiInterface.userRecovery(userRecoveryData)
            .performApiRequest(retryCount = 0, onSuccess = { // a refused recovery ends here (the caller re-authorises)
                processLoginResponse(it)
                it
            })
    }

    suspend fun getAllFavorites() = withDispatchersIOContext {
        apiInterface.getAllFavoritesCoroutine()
            .performApiRequest()
    }

    override suspend fun updateFavorite(item: WOFavoriteItem, favoriteId: Int) = withDispatchersIOContext {
        apiInterface.updateFavoriteCoroutine(favoriteId, UpdateFavoriteRequest(item))
            .performApiRequest()
    }

    /**
     * On success only the preference cache for the entity is removed; the favorite row in the
     * database is not touched here.
     */
    override suspend fun deleteFavoriteCoroutine(tileType: Tile.Type, favoriteIdentifier: Int, entityId: Int) = withDispatchersIOContext {
        apiInterface
            .deleteFavoriteCoroutine(favoriteIdentifier)
            .performApiRequest(onSuccess = {
                removeFavoriteDataFromSharedPrefs(entityId, tileType)
                it
            })
    }

    override suspend fun addFavoriteCoroutine(requestData: AddFavoriteRequest) = withDispatchersIOContext {
        apiInterface.addFavoriteCoroutine(requestData)
            .performApiRequest()
    }

    /**
     * The local order and sizes are rewritten only after the server accepts the batch.
     */
    override suspend fun favoritesBatchUpdate(requestData: List<TileUpdate>) = withDispatchersIOContext {
        apiInterface.favoritesBatchUpdate(FavoritesBatchUpdateRequest(requestData))
            .performApiRequest(onSuccess = {
                saveTilesChangesToDb(requestData)
                it
            })
    }

    override suspend fun checkEmailAvailability(email: String) = withDispatchersIOContext {
        apiInterface.checkEmailAvailability(email)
            .performApiRequest()
    }

    override suspend fun getResidenciesCoroutine(): Resource<Residencies> = withDispatchersIOContext {
        apiInterface.getResidenciesCoroutine()
            .performApiRequest(
                onSuccess = ResidenciesCoroutineLambda(this@UserRepository)
            )
    }

    override suspend fun getUserCoroutine(forceFetch: Boolean) = withDispatchersIOContext {
        apiInterface.getUserCoroutine()
            .performApiRequest(onSuccess = UserCoroutineLambda(this@UserRepository))
    }

    override suspend fun resetUserPassword(email: String) = withDispatchersIOContext {
        apiInterface.resetUserPassword(User(email = email))
            .performApiRequest()
    }

    /**
     * Local favorites and session data are cleared only after the server confirms the logout.
     */
    override suspend fun logoutUser() = withDispatchersIOContext {
        apiInterface.logoutUser().performApiRequest(onSuccess = {
            clearUserData()
            it
        })
    }

    /**
     * Replaces the local copy by removing it by id and appending the server's version, so the
     * residency moves to the end of the list.
     */
    override suspend fun updateResidency(residency: Residency) = withDispatchersIOContext {
        apiInterface.updateResidency(residency.residencyId!!, ResidencyWrapper(residency))
            .performApiRequest(onSuccess = { updatedResidency ->
                removeResidencyLocally(updatedResidency)
                addResidencyLocally(updatedResidency)
                updatedResidency
            })
    }

    override suspend fun resendConfirmationEmail() = withDispatchersIOContext {
        apiInterface.resendConfirmationEmail()
            .performApiRequest()
    }

    /**
     * The server's returned residency, not the argument, is added to the session.
     */
    override suspend fun addResidencyWithValidationOrDelay(residency: Residency) = withDispatchersIOContext {
        apiInterface.addResidencyCoroutine(ResidencyWrapper(residency))
            .performApiRequest(onSuccess = {
                addResidencyLocally(it)
                it
            })
    }

    /**
     * Unlike the path-based overload, this runs in the caller's context without switching to the
     * IO dispatcher.
     */
    suspend fun uploadResidencyPhoto(residencyId: String, body: MultipartBody.Part) =
        apiInterface.uploadResidencyPhoto(residencyId, body).performApiRequest()

    /**
     * On success the user is copied with the new picture URL and the session is reassigned so the
     * change is persisted; a null user stays null.
     */
    suspend fun uploadUserPhoto(body: MultipartBody.Part) =
        apiInterface.uploadUserPhoto(body).performApiRequest(
            onSuccess = { result ->
                // 更新当前会话中用户的头像地址
                val currentSession = session
                currentSession.user = currentSession.user?.copy(picture = result.imageUrl)
                session = currentSession
                result
            }
        )

    /**
     * The multipart part named "image" is built on the caller's thread; OkHttp reads the file only
     * when the body is written during the request.
     */
    override suspend fun uploadResidencyPhoto(residencyId: String, imagePath: String): Resource<UploadImageResponse> {
        val file = File(imagePath)
        val requestBody = file.asRequestBody("images/*".toMediaTypeOrNull())
        val imagePart = MultipartBody.Part.createFormData("image", file.name, requestBody)
        return withDispatchersIOContext {
            apiInterface.uploadResidencyPhoto(residencyId, imagePart)
                .performApiRequest()
        }
    }

    /**
     * Unlike the MultipartBody.Part overload, a successful upload here does not update the user's
     * picture in the session.
     */
    override suspend fun uploadUserPhoto(imagePath: String): Resource<UploadImageResponse> {
        val file = File(imagePath)
        val requestBody = file.asRequestBody("images/*".toMediaTypeOrNull())
        val imagePart = MultipartBody.Part.createFormData("image", file.name, requestBody)
        return withDispatchersIOContext {
            apiInterface.uploadUserPhoto(imagePart)
                .performApiRequest()
        }
    }

    /**
     * Assigns order numbers 1..n in list order and copies each tileSize. Ids missing from the
     * database are skipped without using a number: [A, X(missing), B] gives A=1, B=2. The DAO
     * calls block the current thread and run on IO when called from favoritesBatchUpdate.
     */
    fun saveTilesChangesToDb(requestData: List<TileUpdate>) {

        val orderIndex = AtomicInteger(0)

        requestData.forEach { favorite ->
            val updatedFavoriteEntity = this.userDataSource.favoriteDao.getFavForId(favorite.id)
            updatedFavoriteEntity?.let { favoriteEntity ->
                this.userDataSource.favoriteDao.updateItem(favoriteEntity.copy(orderNumber = orderIndex.incrementAndGet(), tileSize = favorite.tileSize))
            }
        }
    }

    /**
     * Without subscribeOn, the delete and the completion block run on the calling thread inside
     * subscribe.
     */
    fun clearFavorites(clearSessionData: Boolean = true) {
        compositeDisposable.add(
                Observable.fromCallable {
                    userDataSource.deleteAllData()
                }
                        .doOnError {
                            Timber.e(it)
                        }
                        .subscribe(
                                {
                                    // intentional NO-OP
                                },
                                { error ->
                                    Timber.e(error)
                                },
                                {
                                    // Reached only after a successful delete; googleLogin passes
                                    // false so the session it is about to fill survives.
                                    if (clearSessionData) {
                                        clearSessionRelatedData()
                                    }

                                    dataSource.setValue("user.favorites_timestamp", Integer.MAX_VALUE.toLong())

                                    dataSource.removeKey("personal_alarms_list")

                                    Timber.i("Clearing user data successful")
                                }
                        ))
    }

    /**
     * Clears the session through the holder returned by InjectorUtils and also drops any pending
     * residency.
     */
    private fun clearSessionRelatedData() {
        InjectorUtils.getSessionHolder().clearSession()

        residencyToSave = null
    }

    /**
     * Removes every entry sharing the residencyId and persists through the reassignment. The cast
     * requires a mutable list, such as the ArrayList addResidencyLocally creates. When residencies
     * is null, nothing is changed or persisted.
     */
    internal fun removeResidencyLocally(residency: Residency) {
        val currentSession = session
        currentSession.residencies?.let {
            (it.residencies as MutableList<Residency>).removeAll { r ->
                r.residencyId == residency.residencyId
            }
            session = currentSession
        }
    }

    /**
     * Creates and attaches an empty Residencies when none exists, appends without checking for
     * duplicates, and reassigns the session so it is persisted.
     */
    internal fun addResidencyLocally(residency: Residency) {
        session.apply {
            ((residencies ?: Residencies(ArrayList()).also { residencies = it }).residencies as MutableList<Residency>).add(residency)
        }.let {
            session = it
        }
    }

    /**
     * Returns null for a non-2xx response, an empty body or any exception. Unlike
     * getResidenciesCoroutine, it neither updates the session nor switches dispatcher.
     */
    suspend fun fetchResidencies(): Residencies? {
        try {
            val response = apiInterface.getResidenciesCoroutine()

            if (response.isSuccessful) {
                response.body()?.let {
                    return it
                }
            }
        } catch (ex: Exception) {
            return null
        }
        return null
    }
}
