/*
 * Runs an account through the app's use cases against the backend: register on an authorised
 * device, confirm by opening the mailed link, log out, authorise again without a user, then log in
 * with the same password. Each suspend use case is called from Java through runBlocking, whose
 * lambda passes the continuation c as the last argument. The final check on the first name shows
 * that the profile sent at registration is what the login returns.
 */
package com.yc.weatheralarm.account;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.User;
import com.yc.weatheralarm.model.serviceobjects.LoginResponse;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;
import com.yc.weatheralarm.usecases.user.LoginUserUseCase;
import com.yc.weatheralarm.usecases.user.LogoutUserUseCase;
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase;
import com.yc.weatheralarm.util.InjectorUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

import retrofit2.Response;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;

/** Registration, confirmation, logout and login through the app's own use cases and repository (issue 5). */
public class AccountRoundTripTest extends AppTest {

    @Test
    public void registerThenLogIn() throws Exception {
        deviceAuthorised();
        User user = new User();
        user.setEmail("runde@example.ch");
        user.setPassword("Rundlauf1");
        user.setFirstName("Rita");
        user.setLastName("Runde");
        // The result's message is the assertion text, so a failed registration reports the reason
        // it carries.
        Resource<?> registered = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new UpdateUserProfileUseCase().invoke(user, c));
        assertTrue(String.valueOf(registered.getMessage()), registered.getStatus().isSuccess());

        // The mail is the last one sent to that address; opening its link confirms the address
        // before the logout.
        openMailLink(lastMail(backend, "runde@example.ch"));
        Resource<?> loggedOut = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new LogoutUserUseCase().invoke(c));
        assertTrue(loggedOut.getStatus().isSuccess());
        // After the logout the device is authorised again without a user, and isUserLoggedIn must
        // then be false.
        Resource<?> anonymous = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), c));
        assertTrue(anonymous.getStatus().isSuccess());
        assertFalse(InjectorUtils.getUserRepository().isUserLoggedIn());

        Response<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new LoginUserUseCase().invoke("runde@example.ch", "Rundlauf1", c));
        assertTrue(login.isSuccessful());
        assertTrue(login.body().isValid());
        assertEquals("Rita", login.body().getUser().getFirstName());
    }
}
