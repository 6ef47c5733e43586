package login

import android.util.Patterns

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.LoginResponse
import com.yc.weatheralarm.usecases.user.LoginUserUseCase
import com.yc.weatheralarm.util.InjectorUtils

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class LoginViewModel : ViewModel() {

    val email = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()

    // Logs in; on a successful and valid response the user is fetched and stored.
    suspend fun loginAndSync(): Response<LoginResponse> {
        // A missing email or password returns a 422 error response, as the server gives for wrong
        // credentials, without calling the use case.
        val email = email.value ?: return Response.error(422, "".toResponseBody(null))
        val password = password.value ?: return Response.error(422, "".toResponseBody(null))
        val useCase = LoginUserUseCase()
        val loginResponse = useCase(email, password)
        // Any failed, empty or invalid login response is handed back unchanged, so the user fetch
        // runs only for a valid body.
        val realm = loginResponse
            .takeIf { loginResponse.isSuccessful }?.body()
            ?.takeIf { it.isValid() }
            ?: return loginResponse
        val userRepo = InjectorUtils.getUserRepository()
        userRepo.createFetchUserSingleTransformer(Resource.success(realm))
            .let { InjectorUtils.getUserRepository().flushPendingResidencySaveTransformer(it) }
        // The original login response is returned even after the user fetch chain is built.
        return loginResponse
    }

    fun isEmailValid(): Boolean = !email.value.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(
        email.value
    ).matches()
}
