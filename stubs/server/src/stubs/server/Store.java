// Stand-in for the app's backend (test/dev only): the in-memory state it keeps from what the app sends.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Devices, users, favourites, personal alarms, residencies, images and sent mails. All access holds the Store lock. */
public final class Store {

    static final class Device {
        int id;
        String api_key;
        String app_version, device_type, language, make, model, os_version, push_token, client_uuid;
        String notification_method;
        Integer userId;
    }

    static final class User {
        int id;
        String email, unconfirmed_email, first_name, last_name, title, language, image_url;
        String registration_state = "in_registration";
        String auth_provider = "email";
        String has_swiss_residency = "unknown";
        Date residency_last_update;
        boolean new_user = true;
        String passwordHash, salt;
    }

    static final class Favourite {
        int id;
        String owner;
        String entity_type;
        int entity_id;
        String warn_level;
        List<String> warn_codes = new ArrayList<>();
        List<Date> chosen_dates = new ArrayList<>();
        int tile_size = 1; // collapsed: the app knows sizes 1 (collapsed) and 2 (expanded) only
        int order;
    }

    static final class PersonalAlarm {
        int id;
        String owner;
        JsonObject data;
        Boolean triggered;
        JsonObject lastCheck;
    }

    static final class Residency {
        int id;
        String owner;
        JsonObject data;
        String image_url;
    }

    /** A mail the server sent; link is what a click in the mail opens. */
    public record Mail(String to, String kind, String token, String link) { }

    final Seed seed;
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Favourite> favourites = new LinkedHashMap<>();
    final Map<Integer, PersonalAlarm> personalAlarms = new LinkedHashMap<>();
    final Map<Integer, Residency> residencies = new LinkedHashMap<>();
    final Map<String, BackendStub.Part> images = new LinkedHashMap<>();
    final Map<String, Long> favouritesTimestamps = new LinkedHashMap<>();
    final List<Mail> mails = new ArrayList<>();
    /** An open confirmation: the user and the address the mail went to. */
    record Pending(int userId, String email) { }

    final Map<String, Pending> confirmations = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Seed seed) {
        this.seed = seed;
    }

    /** Ids count up per kind (device, user, favourite, ...) and are never reused. */
    int newId(String kind) {
        return counters.merge(kind, 1, Integer::sum);
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The device whose id and api key both match the request headers, else null. */
    Device authenticate(String deviceId, String apiKey) {
        if (deviceId == null || apiKey == null) return null;
        try {
            Device d = devices.get(Integer.parseInt(deviceId.trim()));
            return d != null && apiKey.equals(d.api_key) ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Favourites, residencies and personal alarms belong to the user when logged in, else to the device. */
    String owner(Device d) {
        return d.userId != null ? "u" + d.userId : "d" + d.id;
    }

    User user(Device d) {
        return d.userId == null ? null : users.get(d.userId);
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email) || email.equalsIgnoreCase(u.unconfirmed_email)) return u;
        }
        return null;
    }

    void setPassword(User u, String password) {
        u.salt = token();
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves what a device held before login/registration over to its user (without duplicates). */
    void adoptDeviceData(Device d, User u) {
        String from = "d" + d.id, to = "u" + u.id;
        for (Favourite f : favourites.values()) {
            if (!f.owner.equals(from)) continue;
            boolean dup = favourites.values().stream().anyMatch(o -> o.owner.equals(to)
                    && o.entity_type.equals(f.entity_type) && o.entity_id == f.entity_id);
            if (!dup) f.owner = to;
        }
        favourites.values().removeIf(f -> f.owner.equals(from));
        personalAlarms.values().forEach(p -> { if (p.owner.equals(from)) p.owner = to; });
        residencies.values().forEach(r -> { if (r.owner.equals(from)) r.owner = to; });
        touchFavourites(to);
    }

    void touchFavourites(String owner) {
        favouritesTimestamps.put(owner, System.currentTimeMillis());
    }

    void sendMail(String to, String kind, String link, String token) {
        mails.add(new Mail(to, kind, token, link));
        // the stand-in sends no real mail; the log shows the link a recipient would open
        System.out.println("[mail] " + kind + " to " + to + ": " + link);
    }
}
