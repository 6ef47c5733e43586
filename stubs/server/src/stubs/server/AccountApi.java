// Stand-in for the app's backend (test/dev only): device auth, user account and residency endpoints.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Pattern;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/** v7/device.json, v7/device_recovery.json, v7/user*, v7/residencies*, and the stored images. */
final class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("POST", "v7/device.json", r -> authorise(st, r));
        s.route("PATCH", "v7/device.json", r -> updateDevice(st, r));
        s.route("DELETE", "v7/device.json", r -> logout(st, r));
        s.route("POST", "v7/device_recovery.json", r -> recover(st, r));
        s.route("POST", "v7/user/email_availability.json", r -> emailAvailability(st, r));
        s.route("POST", "v7/user/login.json", r -> login(st, r));
        s.route("POST", "v7/user/google_logins.json", r -> googleLogin(st, r));
        s.route("POST", "v7/user/confirmation_mail.json", r -> confirmationMail(st, r));
        s.route("GET", "v7/user/confirmation.json", r -> confirm(st, r));
        s.route("POST", "v7/user/password_reset.json", r -> passwordReset(st, r));
        s.route("GET", "v7/user.json", r -> getUser(st, r));
        s.route("PATCH", "v7/user.json", r -> registerOrUpdate(st, r));
        s.route("DELETE", "v7/user.json", r -> deleteUser(st, r));
        s.route("POST", "v7/user/image.json", r -> uploadUserImage(st, r));
        s.route("DELETE", "v7/user/image.json", r -> deleteUserImage(st, r));
        s.route("GET", "v7/residencies.json", r -> residencies(st, r));
        s.route("POST", "v7/residencies.json", r -> addResidency(st, r));
        s.route("PATCH", "v7/residencies/{id}.json", r -> updateResidency(st, r));
        s.route("DELETE", "v7/residencies/{id}.json", r -> deleteResidency(st, r));
        s.route("POST", "v7/residencies/{id}/image.json", r -> uploadResidencyImage(st, r));
        s.route("DELETE", "v7/residencies/{id}/image.json", r -> deleteResidencyImage(st, r));
        s.route("GET", "images/{key}", r -> image(st, r));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) throw new ApiError(422, "validation_error");
        return e.getAsJsonObject();
    }

    // ---- device ----

    private static void applyDevice(Store.Device d, JsonObject dev) {
        if (str(dev, "app_version") != null) d.app_version = str(dev, "app_version");
        if (str(dev, "device_type") != null) d.device_type = str(dev, "device_type");
        if (str(dev, "language") != null) d.language = str(dev, "language");
        if (str(dev, "make") != null) d.make = str(dev, "make");
        if (str(dev, "model") != null) d.model = str(dev, "model");
        if (str(dev, "os_version") != null) d.os_version = str(dev, "os_version");
        if (str(dev, "push_id") != null) d.push_token = str(dev, "push_id");
        if (str(dev, "push_token") != null) d.push_token = str(dev, "push_token");
        if (str(dev, "notification_method") != null) d.notification_method = str(dev, "notification_method");
    }

    /** UpdateDeviceResponse declares its strings non-null, so unknown values go out as "". */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static JsonObject deviceJson(Store.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("api_key", d.api_key);
        o.addProperty("app_version", nz(d.app_version));
        o.addProperty("type", nz(d.device_type));
        o.addProperty("language", nz(d.language));
        o.addProperty("make", nz(d.make));
        o.addProperty("model", nz(d.model));
        o.addProperty("os_version", nz(d.os_version));
        o.addProperty("push_token", nz(d.push_token));
        o.addProperty("api_version", 7);
        return o;
    }

    /** POST v7/device.json {"device": AuthoriseRequest}: updates the device the headers name, else creates one. */
    private static Object authorise(Store st, Req r) {
        JsonObject dev = obj(r.json(), "device");
        Store.Device d = r.device;
        if (d == null) {
            d = new Store.Device();
            d.id = st.newId("device");
            d.api_key = st.token();
            d.device_type = "AndroidDevice";
            d.client_uuid = r.header("Weal-Client-UUID");
            st.devices.put(d.id, d);
        }
        applyDevice(d, dev);
        return deviceJson(d);
    }

    /** PATCH v7/device.json {"device": Device}: language, versions and push token. */
    private static Object updateDevice(Store st, Req r) {
        Store.Device d = r.requireDevice();
        applyDevice(d, obj(r.json(), "device"));
        return deviceJson(d);
    }

    /** DELETE v7/device.json: logs the user out of this device; the device stays anonymous. */
    private static Object logout(Store st, Req r) {
        r.requireDevice().userId = null;
        return BackendStub.ok();
    }

    /**
     * POST v7/device_recovery.json: the device named in auth_headers is given a new api key when its
     * old key or client uuid matches; the listed favourites of that device stay with it. Unknown: 404.
     */
    private static Object recover(Store st, Req r) {
        JsonObject body = r.json();
        JsonObject h = obj(body, "auth_headers");
        Store.Device d = h.has("device_id") ? st.devices.get(h.get("device_id").getAsInt()) : null;
        if (d == null) throw new ApiError(404, "not_found");
        String key = str(h, "api_key"), uuid = str(h, "client_uuid");
        boolean matches = (key != null && key.equals(d.api_key)) || (uuid != null && !uuid.isEmpty() && uuid.equals(d.client_uuid));
        if (!matches) throw new ApiError(401, "not_authorised");
        d.api_key = st.token();
        if (body.has("device") && body.get("device").isJsonObject()) applyDevice(d, body.getAsJsonObject("device"));
        return deviceJson(d);
    }

    // ---- user ----

    static JsonObject userJson(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("first_name", u.first_name);
        o.addProperty("last_name", u.last_name);
        o.addProperty("title", u.title);
        o.addProperty("language", u.language);
        o.addProperty("new_user", u.new_user);
        if (u.unconfirmed_email != null) o.addProperty("unconfirmed_email", u.unconfirmed_email);
        o.addProperty("registration_state", u.registration_state);
        if (u.image_url != null) o.addProperty("image_url", u.image_url);
        o.addProperty("auth_provider", u.auth_provider);
        o.addProperty("has_swiss_residency", u.has_swiss_residency);
        if (u.residency_last_update != null) o.addProperty("residency_last_update", BackendStub.formatDate(u.residency_last_update));
        return o;
    }

    private static Store.User requireUser(Store st, Req r) {
        Store.User u = st.user(r.requireDevice());
        if (u == null) throw new ApiError(404, "not_found");
        return u;
    }

    /** 409 when a user other than {@code self} has the address (confirmed or pending). */
    private static void checkEmailFree(Store st, String email, Store.User self) {
        Store.User other = st.userByEmail(email);
        if (other != null && other != self) throw new ApiError(409, "email_taken");
    }

    private static Object emailAvailability(Store st, Req r) {
        String email = r.form().get("email");
        if (email == null || !EMAIL.matcher(email).matches()) throw new ApiError(422, "validation_error");
        Store.User self = r.device == null ? null : st.user(r.device);
        checkEmailFree(st, email, self);
        return BackendStub.ok();
    }

    private static void sendConfirmation(Store st, Req r, Store.User u, String to) {
        String token = st.token();
        st.confirmations.put(token, new Store.Pending(u.id, to));
        st.sendMail(to, "confirmation", r.baseUrl + "/v7/user/confirmation.json?confirmation_token=" + token, token);
    }

    /** POST v7/user/login.json {"user":{email,password}}: binds the user to the device (a new one when none is sent). */
    private static Object login(Store st, Req r) {
        JsonObject user = obj(r.json(), "user");
        Store.User u = st.userByEmail(str(user, "email"));
        if (u == null || !u.email.equalsIgnoreCase(str(user, "email")) || !st.checkPassword(u, str(user, "password"))) {
            throw new ApiError(422, "invalid_credentials");
        }
        if (u.registration_state.equals("in_registration")) {
            JsonObject o = BackendStub.error("in_registration");
            o.addProperty("registration_state", u.registration_state);
            return o;
        }
        Store.Device d = r.device;
        if (d == null) {
            d = new Store.Device();
            d.id = st.newId("device");
            d.api_key = st.token();
            d.device_type = "AndroidDevice";
            st.devices.put(d.id, d);
        }
        if (d.userId == null) st.adoptDeviceData(d, u);
        d.userId = u.id;
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("api_key", d.api_key);
        o.addProperty("device_id", d.id);
        o.addProperty("registration_state", u.registration_state);
        o.addProperty("notification_count", notificationCount(st, "u" + u.id));
        o.add("user", userJson(u));
        u.new_user = false;
        return o;
    }

    /** Currently valid alarms touching a POI among the owner's favourites. */
    private static int notificationCount(Store st, String owner) {
        long now = System.currentTimeMillis();
        java.util.Set<Integer> pois = new java.util.HashSet<>();
        for (Store.Favourite f : st.favourites.values()) {
            if (f.owner.equals(owner) && f.entity_type.equals("PointOfInterest")) pois.add(f.entity_id);
        }
        int n = 0;
        for (Seed.AlarmDef a : st.seed.alarms) {
            if (a.regionId() == 0 || a.validTo().getTime() < now || a.validFrom().getTime() > now) continue;
            Seed.Region reg = st.seed.region(a.regionId());
            if (Views.poisIn(st.seed, reg).stream().anyMatch(p -> pois.contains(p.id()))) n++;
        }
        return n;
    }

    /**
     * POST v7/user/google_logins.json {"id_token"}: reads email and names from the token's payload
     * (the stand-in does not check Google's signature), finds or creates that user, binds the device.
     */
    private static Object googleLogin(Store st, Req r) {
        Store.Device d = r.requireDevice();
        String token = str(r.json(), "id_token");
        JsonObject claims;
        try {
            String[] parts = token.split("\\.");
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(422, "invalid_token");
        }
        String email = str(claims, "email");
        if (email == null) throw new ApiError(422, "invalid_token");
        Store.User u = st.userByEmail(email);
        if (u == null) {
            u = new Store.User();
            u.id = st.newId("user");
            u.email = email;
            u.first_name = str(claims, "given_name");
            u.last_name = str(claims, "family_name");
            u.auth_provider = "google";
            u.language = d.language;
            st.users.put(u.id, u);
        } else {
            u.new_user = false;
        }
        u.registration_state = "registered";
        if (d.userId == null) st.adoptDeviceData(d, u);
        d.userId = u.id;
        return userJson(u);
    }

    private static Object confirmationMail(Store st, Req r) {
        Store.User u = requireUser(st, r);
        if (u.unconfirmed_email == null && !u.registration_state.equals("in_registration")) throw new ApiError(422, "already_confirmed");
        sendConfirmation(st, r, u, u.unconfirmed_email != null ? u.unconfirmed_email : u.email);
        return BackendStub.ok();
    }

    /** GET v7/user/confirmation.json?confirmation_token=...: the link in the confirmation mail. */
    private static Object confirm(Store st, Req r) {
        Store.Pending p = st.confirmations.remove(r.query.get("confirmation_token"));
        Store.User u = p == null ? null : st.users.get(p.userId());
        if (u == null) throw new ApiError(404, "not_found");
        if (p.email().equalsIgnoreCase(u.unconfirmed_email)) {
            u.email = u.unconfirmed_email;
            u.unconfirmed_email = null;
        } else if (!p.email().equalsIgnoreCase(u.email) || !u.registration_state.equals("in_registration")) {
            // a mail for an address the user no longer has, or already confirmed
            throw new ApiError(404, "not_found");
        }
        u.registration_state = "registered";
        return userJson(u);
    }

    /** POST v7/user/password_reset.json with a User body {"email"}: mails a reset token; unknown address 404. */
    private static Object passwordReset(Store st, Req r) {
        JsonObject body = r.json();
        if (body.has("user") && body.get("user").isJsonObject()) body = body.getAsJsonObject("user");
        Store.User u = st.userByEmail(str(body, "email"));
        if (u == null || !"email".equals(u.auth_provider)) throw new ApiError(404, "not_found");
        String token = st.token();
        st.sendMail(u.email, "password_reset", r.baseUrl + "/v7/user/password_reset.json?reset_token=" + token, token);
        return BackendStub.ok();
    }

    /** GET v7/user.json: the device's user; an anonymous device gets a user in state not_registered. */
    private static Object getUser(Store st, Req r) {
        Store.Device d = r.requireDevice();
        Store.User u = st.user(d);
        if (u != null) return userJson(u);
        JsonObject o = new JsonObject();
        o.addProperty("registration_state", "not_registered");
        o.addProperty("language", d.language);
        o.addProperty("has_swiss_residency", "unknown");
        return o;
    }

    /**
     * PATCH v7/user.json {"user": User}: on an anonymous device this registers a new user (email and
     * password required; a confirmation mail goes out); otherwise it edits the profile, and a new
     * email waits in unconfirmed_email until confirmed. An address in use gives 409.
     */
    private static Object registerOrUpdate(Store st, Req r) {
        Store.Device d = r.requireDevice();
        JsonObject in = obj(r.json(), "user");
        Store.User u = st.user(d);
        String email = str(in, "email");
        String password = str(in, "password");
        if (email != null && !EMAIL.matcher(email).matches()) throw new ApiError(422, "validation_error");
        if (u == null) {
            if (email == null || password == null || password.length() < 6) throw new ApiError(422, "validation_error");
            checkEmailFree(st, email, null);
            u = new Store.User();
            u.id = st.newId("user");
            u.email = email;
            st.setPassword(u, password);
            st.users.put(u.id, u);
            st.adoptDeviceData(d, u);
            d.userId = u.id;
            sendConfirmation(st, r, u, email);
        } else {
            u.new_user = false;
            if (email != null && !email.equalsIgnoreCase(u.email)) {
                if ("google".equals(u.auth_provider)) throw new ApiError(422, "validation_error");
                checkEmailFree(st, email, u);
                u.unconfirmed_email = email;
                if (u.registration_state.equals("registered")) u.registration_state = "email_change_pending";
                sendConfirmation(st, r, u, email);
            }
            if (password != null && !password.isEmpty()) {
                if (password.length() < 6) throw new ApiError(422, "validation_error");
                st.setPassword(u, password);
            }
        }
        if (str(in, "first_name") != null) u.first_name = str(in, "first_name");
        if (str(in, "last_name") != null) u.last_name = str(in, "last_name");
        if (str(in, "title") != null) u.title = str(in, "title");
        // "unknown" is the app's default for a field it did not fill: it leaves the stored answer as it is
        String residency = str(in, "has_swiss_residency");
        if (residency != null && !residency.equals("unknown")) u.has_swiss_residency = residency;
        u.language = str(in, "language") != null ? str(in, "language") : (u.language != null ? u.language : d.language);
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("user", userJson(u));
        return o;
    }

    /** DELETE v7/user.json: removes the user with everything it owns and logs out all its devices. */
    private static Object deleteUser(Store st, Req r) {
        Store.User u = requireUser(st, r);
        String owner = "u" + u.id;
        st.favourites.values().removeIf(f -> f.owner.equals(owner));
        st.personalAlarms.values().removeIf(p -> p.owner.equals(owner));
        st.residencies.values().removeIf(x -> x.owner.equals(owner));
        st.devices.values().forEach(d -> { if (Integer.valueOf(u.id).equals(d.userId)) d.userId = null; });
        st.users.remove(u.id);
        return BackendStub.ok();
    }

    private static String storeImage(Store st, Req r) {
        BackendStub.Part part = BackendStub.multipartPart(r, "image");
        if (part.data().length == 0) throw new ApiError(422, "validation_error");
        String key = st.token();
        st.images.put(key, part);
        return r.baseUrl + "/images/" + key;
    }

    private static JsonObject imageResponse(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("image_url", url);
        return o;
    }

    private static void dropImage(Store st, String url) {
        if (url != null) st.images.remove(url.substring(url.lastIndexOf('/') + 1));
    }

    private static Object uploadUserImage(Store st, Req r) {
        Store.User u = requireUser(st, r);
        String url = storeImage(st, r);
        dropImage(st, u.image_url);
        u.image_url = url;
        return imageResponse(url);
    }

    private static Object deleteUserImage(Store st, Req r) {
        Store.User u = requireUser(st, r);
        if (u.image_url == null) throw new ApiError(404, "not_found");
        dropImage(st, u.image_url);
        u.image_url = null;
        return BackendStub.ok();
    }

    private static Object image(Store st, Req r) {
        BackendStub.Part p = st.images.get(r.groups[0]);
        if (p == null) throw new ApiError(404, "not_found");
        return new BackendStub.Resp(200, p.contentType(), p.data());
    }

    // ---- residencies ----

    static JsonObject residencyJson(Store st, Store.Residency x) {
        JsonObject o = x.data.deepCopy();
        o.addProperty("id", x.id);
        if (x.image_url != null) o.addProperty("image_url", x.image_url);
        else o.remove("image_url");
        Seed.City c = o.has("zip_value") ? st.seed.city(o.get("zip_value").getAsInt()) : null;
        if (c != null) {
            o.addProperty("lat", c.lat());
            o.addProperty("long", c.lon());
            o.addProperty("canton", c.canton());
            if (!o.has("city") || o.get("city").isJsonNull()) o.addProperty("city", c.name().de());
        }
        return o;
    }

    private static Store.Residency ownResidency(Store st, Req r) {
        Store.Residency x = st.residencies.get(r.intGroup(0));
        if (x == null || !x.owner.equals(st.owner(r.requireDevice()))) throw new ApiError(404, "not_found");
        return x;
    }

    private static Object residencies(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        JsonArray a = new JsonArray();
        st.residencies.values().stream().filter(x -> x.owner.equals(owner)).forEach(x -> a.add(residencyJson(st, x)));
        JsonObject o = new JsonObject();
        o.add("residencies", a);
        return o;
    }

    /** Copies the fields the app edits; the zip must be a known Swiss postal code. */
    private static void applyResidency(Store st, Store.Residency x, JsonObject in) {
        for (String k : new String[]{"main", "name", "attributes", "city", "zip_value", "street", "construction_year", "insurance_number"}) {
            if (in.has(k)) x.data.add(k, in.get(k));
        }
        JsonElement zip = x.data.get("zip_value");
        if (zip == null || zip.isJsonNull() || st.seed.city(zip.getAsInt()) == null) throw new ApiError(422, "validation_error");
        if (x.data.has("main") && x.data.get("main").getAsBoolean()) {
            st.residencies.values().forEach(o -> { if (o != x && o.owner.equals(x.owner)) o.data.addProperty("main", false); });
        }
    }

    private static void residenciesChanged(Store st, String owner) {
        if (!owner.startsWith("u")) return;
        Store.User u = st.users.get(Integer.parseInt(owner.substring(1)));
        if (u == null) return;
        u.residency_last_update = new Date();
        u.has_swiss_residency = st.residencies.values().stream().anyMatch(x -> x.owner.equals(owner)) ? "yes" : "no";
    }

    private static Object addResidency(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        Store.Residency x = new Store.Residency();
        x.owner = owner;
        x.data = new JsonObject();
        applyResidency(st, x, obj(r.json(), "residency"));
        if (st.residencies.values().stream().noneMatch(o -> o.owner.equals(owner))) x.data.addProperty("main", true);
        if (!x.data.has("main")) x.data.addProperty("main", false);
        x.id = st.newId("residency");
        st.residencies.put(x.id, x);
        residenciesChanged(st, owner);
        return residencyJson(st, x);
    }

    private static Object updateResidency(Store st, Req r) {
        Store.Residency x = ownResidency(st, r);
        JsonObject before = x.data.deepCopy();
        try {
            applyResidency(st, x, obj(r.json(), "residency"));
        } catch (ApiError e) {
            x.data = before;
            throw e;
        }
        residenciesChanged(st, x.owner);
        return residencyJson(st, x);
    }

    private static Object deleteResidency(Store st, Req r) {
        Store.Residency x = ownResidency(st, r);
        dropImage(st, x.image_url);
        st.residencies.remove(x.id);
        boolean wasMain = x.data.has("main") && x.data.get("main").getAsBoolean();
        if (wasMain) st.residencies.values().stream().filter(o -> o.owner.equals(x.owner)).findFirst()
                .ifPresent(o -> o.data.addProperty("main", true));
        residenciesChanged(st, x.owner);
        return BackendStub.ok();
    }

    private static Object uploadResidencyImage(Store st, Req r) {
        Store.Residency x = ownResidency(st, r);
        String url = storeImage(st, r);
        dropImage(st, x.image_url);
        x.image_url = url;
        return imageResponse(url);
    }

    private static Object deleteResidencyImage(Store st, Req r) {
        Store.Residency x = ownResidency(st, r);
        if (x.image_url == null) throw new ApiError(404, "not_found");
        dropImage(st, x.image_url);
        x.image_url = null;
        return BackendStub.ok();
    }
}
