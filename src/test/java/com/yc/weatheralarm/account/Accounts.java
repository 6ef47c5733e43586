/*
 * Helpers for account tests that act in two ways: through the app (a cleared session with device
 * login, and the login screen) and straight over HTTP against the backend, as a second device
 * would. The HTTP path runs call then send: send builds a JSON request to the backend's base URL
 * and, given a device object, adds its id and api_key as headers; call requires status 200 and
 * parses the body. otherDevice logs in to get such a device object, which the residency and email
 * helpers use; confirmedUser instead creates a fresh device and confirms the address by opening
 * the mailed link.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.util.InjectorUtils;

import ch.jalterix.profile.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import stubs.server.BackendStub;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Test set-up for the account tests: users in the backend stand-in, the app's device login, the login screen. */
final class Accounts {
    private Accounts() {
    }

    /** A fresh install (no session kept from an earlier test) and the device authorisation that the app start runs. */
    static void deviceAuthorised() {
        InjectorUtils.getSessionHolder().clearSession();
        // blockingFirst(false) waits for the first value of login and takes false if it completes
        // without one, so the assert fails when device authorisation does not succeed.
        assertTrue(((WeatherAlarmApplication) RuntimeEnvironment.getApplication()).login(false).blockingFirst(false));
    }

    /**
     * The view with this id must be an EditText, or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen, as the profile intro opens it. */
    static LoginActivity logInOnScreen(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmailLogin, email);
        type(login, R.id.etPasswordLogin, password);
        // idle() after the click lets the login request and its callbacks run before the activity
        // is handed back for checks.
        login.findViewById(R.id.btnLogin).performClick();
        AppTest.idle();
        return login;
    }

    /** A registered user whose address is confirmed, made on another device straight against the stand-in. */
    static void confirmedUser(BackendStub backend, String email, String password) throws Exception {
        // The residency answer is unknown.
        confirmedUser(backend, email, password, "unknown");
    }

    /** The same, with the answer to the Swiss residency question ("yes", "no", "unknown"). */
    static void confirmedUser(BackendStub backend, String email, String password, String swissResidency) throws Exception {
        // The new device's answer is passed on as the device for the PATCH, so it must hold id and
        // api_key for send's headers.
        JsonObject device = call(backend, "POST", "v7/device.json", null, "{\"device\":{\"language\":\"de\"}}");
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("first_name", "Eva");
        user.addProperty("last_name", "Berg");
        user.addProperty("has_swiss_residency", swissResidency);
        JsonObject body = new JsonObject();
        body.add("user", user);
        // The PATCH from that device makes the user that the following mail link confirms.
        call(backend, "PATCH", "v7/user.json", device, body.toString());
        openMailLink(lastMail(backend, email));
    }

    static Store.Mail lastMail(BackendStub backend, String to) {
        Store.Mail found = null;
        // Every mail is scanned and the last match kept, so with two mails to one address the
        // later is returned; case is ignored, and null comes back when nothing matches.
        for (Store.Mail m : backend.mails()) {
            if (m.to().equalsIgnoreCase(to)) found = m;
        }
        return found;
    }

    /** What a click on the link in a mail does. */
    static void openMailLink(Store.Mail mail) throws Exception {
        // A plain GET to the mail's link with a new HttpClient; the backend must answer 200.
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(mail.link())).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
    }

    /** The user as the stand-in keeps it, read by a login on another device. */
    static JsonObject backendUser(BackendStub backend, String email, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        // Only the user object of the login answer is returned.
        return call(backend, "POST", "v7/user/login.json", null, "{\"user\":" + user + "}").getAsJsonObject("user");
    }

    /** A login of the user on another device: its id and api key. */
    static JsonObject otherDevice(BackendStub backend, String email, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        JsonObject login = call(backend, "POST", "v7/user/login.json", null, "{\"user\":" + user + "}");
        JsonObject device = new JsonObject();
        // The login's device_id becomes the id that send puts in the Weal-Device-ID header; each
        // call logs in again and so gets a fresh device.
        device.addProperty("id", login.get("device_id").getAsInt());
        device.addProperty("api_key", login.get("api_key").getAsString());
        return device;
    }

    /** The residencies the stand-in keeps for the user, read by a login on another device. */
    static com.google.gson.JsonArray backendResidencies(BackendStub backend, String email, String password) throws Exception {
        JsonObject device = otherDevice(backend, email, password);
        // A GET with no body, signed by that device.
        return call(backend, "GET", "v7/residencies.json", device, null).getAsJsonArray("residencies");
    }

    /** The user asks for a new address on another device: it waits unconfirmed, and a confirmation mail goes out. */
    static void pendingEmail(BackendStub backend, String email, String password, String newEmail) throws Exception {
        JsonObject device = otherDevice(backend, email, password);
        // The new address is placed into the JSON text as given.
        call(backend, "PATCH", "v7/user.json", device, "{\"user\":{\"email\":\"" + newEmail + "\"}}");
    }

    /** A residency the user saved on another device. */
    static void addResidency(BackendStub backend, String email, String password, String residencyJson) throws Exception {
        JsonObject device = otherDevice(backend, email, password);
        // residencyJson must be the text of one JSON object; it becomes the residency field.
        call(backend, "POST", "v7/residencies.json", device, "{\"residency\":" + residencyJson + "}");
    }

    /** Whether the stand-in lets this email and password log in. */
    static boolean canLogIn(BackendStub backend, String email, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        // send is used rather than call, so a refused login gives false instead of a failed
        // assertion; a 200 without api_key is false as well.
        HttpResponse<String> r = send(backend, "POST", "v7/user/login.json", null, "{\"user\":" + user + "}");
        return r.statusCode() == 200 && JsonParser.parseString(r.body()).getAsJsonObject().has("api_key");
    }

    static JsonObject call(BackendStub backend, String method, String path, JsonObject device, String json) throws Exception {
        HttpResponse<String> r = send(backend, method, path, device, json);
        // The body is the assertion message, so a non-200 answer shows the backend's reason.
        assertEquals(r.body(), 200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private static HttpResponse<String> send(BackendStub backend, String method, String path, JsonObject device, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + "/" + path))
                .header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (device != null) {
            // The device's id and api_key go in the Weal-Device-ID and Weal-Api-Key headers;
            // without a device the request carries neither.
            b.header("Weal-Device-ID", device.get("id").getAsString()).header("Weal-Api-Key", device.get("api_key").getAsString());
        }
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }
}
