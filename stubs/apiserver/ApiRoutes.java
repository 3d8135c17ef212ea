// Stand-in for the app's REST API server, for tests and local runs; this file: the endpoints the app calls
// (paths after {base}v0/ or v1/), each computed from what is stored in Store. Field names follow the app's
// request bodies and its LoganSquare/Moshi models (UserJsonModel, ActivityJsonModel, PlanDefinitionJsonModel, ...).
package apiserver;

import apiserver.ApiServer.Fail;
import apiserver.ApiServer.Req;
import apiserver.ApiServer.Resp;
import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import static apiserver.ApiServer.ok;
import static apiserver.Store.*;

final class ApiRoutes {
    interface H { Object handle(Req r, List<String> p); }

    private final List<Object[]> table = new ArrayList<>();
    private final Store db;

    ApiRoutes(ApiServer server) {
        db = server.store;
        access();
        clubs();
        training();
        social();
        rest();
    }

    private void on(String method, String pattern, H h) { table.add(new Object[]{method, pattern.isEmpty() ? new String[0] : pattern.split("/"), h}); }

    Resp handle(Req r) {
        for (Object[] route : table) {
            String[] pat = (String[]) route[1];
            if (!route[0].equals(r.method) || pat.length != r.seg.size()) continue;
            List<String> p = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                if (pat[i].equals("*")) p.add(r.seg.get(i));
                else match = pat[i].equals(r.seg.get(i));
            }
            if (!match) continue;
            Object out = ((H) route[2]).handle(r, p);
            return out instanceof Resp ? (Resp) out : ok((JsonElement) out);
        }
        throw new Fail(404, "Not Found");
    }

    // ---------- helpers ----------

    private static Fail notFound() { return new Fail(404, "Not Found"); }

    private static long id(String s) { try { return Long.parseLong(s); } catch (NumberFormatException e) { throw notFound(); } }

    private JsonObject need(String coll, String id) { JsonObject o = db.get(coll, id(id)); if (o == null) throw notFound(); return o; }

    /** The user the request authenticates as (Basic email:password or Bearer token), else 401. */
    private JsonObject me(Req r) {
        String auth = r.headers.getOrDefault("authorization", "");
        JsonObject user = null;
        if (auth.startsWith("Basic ")) {
            String[] cred;
            try { cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2); } catch (IllegalArgumentException e) { throw new Fail(401, "Unauthorized"); }
            user = byEmail(cred[0]);
            if (user != null && (cred.length < 2 || !cred[1].equals(str(user, "password")))) user = null;
        } else if (auth.startsWith("Bearer ")) {
            JsonObject token = db.first("token", t -> auth.substring(7).trim().equals(str(t, "access_token")) && num(t, "expires") > ApiServer.now());
            user = token == null ? null : db.get("user", num(token, "user_id"));
        }
        if (user == null) throw new Fail(401, "Unauthorized");
        return user;
    }

    /** The live object whose guid (or numeric id) is key, else 404. */
    private JsonObject byKey(String coll, String key) {
        JsonObject o = db.first(coll, x -> num(x, "deleted") == 0 && key != null && (key.equals(str(x, "guid")) || key.equals(str(x, "id"))));
        if (o == null) throw notFound();
        return o;
    }

    private long meId(Req r) { return num(me(r), "id"); }

    private JsonObject coachProfile(String club, long userId) {
        long c = num(need("club", club), "id");
        JsonObject o = db.first("club_coach_profile", x -> num(x, "club_id") == c && num(x, "user_id") == userId);
        if (o == null) throw notFound();
        return o;
    }

    private JsonObject byEmail(String email) { return db.first("user", u -> email != null && email.equalsIgnoreCase(str(u, "email"))); }

    /** Sync filter (sync_from / timestamp / modified_since, seconds): changed items incl. deleted ones; else the live ones. Then paging (pages from 1). */
    private JsonArray list(Req r, String coll, Predicate<JsonObject> filter) {
        long since = Math.max(r.ql("sync_from", 0), Math.max(r.ql("timestamp", 0), r.ql("modified_since", 0)));
        List<JsonObject> all = db.find(coll, o -> filter.test(o) && (since > 0 ? num(o, "timestamp_edit") >= since : num(o, "deleted") == 0));
        long size = Math.max(r.ql("max_results", 0), Math.max(r.ql("per_page", 0), r.ql("page_size", 0)));
        if (size > 0) {
            int from = (int) Math.min(all.size(), (Math.max(r.ql("page", 1), 1) - 1) * size);
            all = all.subList(from, (int) Math.min(all.size(), from + size));
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : all) out.add(view(o));
        return out;
    }

    /** A stored object as sent: fields starting with '_' are the server's own. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue()); });
        return v;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : ApiServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static Set<Long> ids(JsonObject o, String field) {
        Set<Long> s = new LinkedHashSet<>();
        if (o.has(field) && o.get(field).isJsonArray()) o.getAsJsonArray(field).forEach(e -> { try { s.add(e.getAsLong()); } catch (RuntimeException ignored) { } });
        return s;
    }

    private static void setIds(JsonObject o, String field, Set<Long> s) { JsonArray a = new JsonArray(); s.forEach(a::add); o.add(field, a); }

    /** Adds or removes the user in an id-set field; answers the stored object. */
    private static JsonObject toggle(JsonObject o, String field, long user, boolean add) {
        Set<Long> s = ids(o, field);
        if (add) s.add(user); else s.remove(user);
        setIds(o, field, s);
        return touch(o);
    }

    private static boolean flag(JsonObject body, String field) { return num(body, field) == 1 || "true".equals(str(body, field)); }

    /** activate_user's body: {"data": Base64 of AES/CBC/PKCS5 over a 16-char random prefix + the JSON fields}, keyed by the first 32 hex
     *  chars of SHA-256 of the club's code (the app's CryptLib). The IV is not sent; a wrong one spoils only the prefix's block. Null if unreadable. */
    private static JsonObject decrypt(String data, long club) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(String.valueOf((club + 65) * 754 * club + 9476221).getBytes(StandardCharsets.UTF_8));
            String key = String.format("%064x", new java.math.BigInteger(1, hash)).substring(0, 32);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new javax.crypto.spec.IvParameterSpec(new byte[16]));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(data));
            return JsonParser.parseString(new String(plain, 16, plain.length - 16, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) { return null; }
    }

    /** Club member fields by the app's identifier types (ClubMemberIdentifier.Type technical names). */
    private static final Map<String, String> IDENTIFIER_FIELDS = Map.of("external_id", "external_member_id", "member_id", "member_id",
            "club_member_id", "own_member_id", "email", "email", "birthday", "birthday", "rfid_tag", "rfid_tag");

    /** Whether every {type, value} identifier matches the member. */
    private static boolean identifies(JsonArray idents, JsonObject member) {
        for (JsonElement e : idents) {
            JsonObject i = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String field = IDENTIFIER_FIELDS.get(Objects.toString(str(i, "type"), "")), value = str(i, "value");
            if (field == null || value == null || !value.equalsIgnoreCase(str(member, field))) return false;
        }
        return true;
    }

    /** An error answer in the shape CmaCustomAccessPresenter.handleErrors reads: {"errors": [{"type": ApiError technical name, "information": [...]}]}. */
    private static Resp errors(int code, String type, String email) {
        JsonObject e = obj("type", type);
        if (email != null) { JsonArray info = new JsonArray(); info.add(obj("type", "email", "value", email)); e.add("information", info); }
        JsonArray all = new JsonArray();
        all.add(e);
        return ApiServer.raw(code, obj("statuscode", code, "statusmessage", ApiServer.reason(code), "errors", all));
    }

    // ---------- users ----------

    /** The user in UserJsonModel's shape: memberships computed from the club_member collection. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = view(u);
        v.remove("password");
        long uid = num(u, "id");
        JsonArray members = new JsonArray();
        Set<Long> clubs = ids(u, "club_ids");
        for (JsonObject m : db.find("club_member", m -> num(m, "user_id") == uid && num(m, "deleted") == 0 && !"0".equals(str(m, "active")))) {
            clubs.add(num(m, "club_id"));
            members.add(obj("member_id", num(m, "member_id"), "club_id", num(m, "club_id"), "super_club_id", num(m, "super_club_id"),
                    "external_member_id", str(m, "external_member_id"), "own_member_id", str(m, "own_member_id"), "member_pro", num(m, "member_pro")));
        }
        setIds(v, "club_ids", clubs);
        v.add("member_ids", members);
        v.addProperty("nr_followers", db.find("follow", f -> num(f, "followee") == uid).size());
        v.addProperty("nr_following", db.find("follow", f -> num(f, "follower") == uid).size());
        v.addProperty("nr_likes", likes("user", uid).size());
        return v;
    }

    private static String displayName(JsonObject u) {
        String name = (Objects.toString(str(u, "firstname"), "") + " " + Objects.toString(str(u, "lastname"), "")).trim();
        return name.isEmpty() ? str(u, "username") : name;
    }

    private JsonObject compact(long userId) {
        JsonObject u = db.get("user", userId);
        return u == null ? obj("user_id", userId, "user_displayname", "", "user_avatar", "", "is_online", false)
                : obj("user_id", userId, "user_displayname", displayName(u), "user_avatar", Objects.toString(str(u, "user_avatar"), ""), "is_online", false);
    }

    private JsonArray compacts(Req r, Collection<Long> userIds) {
        List<JsonObject> all = new ArrayList<>();
        for (long id : userIds) all.add(compact(id));
        long size = r.ql("max_results", 0);
        if (size > 0) { int from = (int) Math.min(all.size(), (Math.max(r.ql("page", 1), 1) - 1) * size); all = all.subList(from, (int) Math.min(all.size(), from + size)); }
        return array(all);
    }

    private JsonObject profile(JsonObject u, long viewer) {
        long uid = num(u, "id");
        JsonObject v = compact(uid);
        for (String f : new String[]{"city", "country", "cover_photo", "gender"}) v.addProperty(f, Objects.toString(str(u, f), "")); // UserProfile's strings are non-null
        for (String f : new String[]{"fitness_points", "total_kcal", "total_km", "total_min", "pro"}) v.add(f, u.has(f) ? u.get(f) : JsonNull.INSTANCE);
        v.addProperty("nr_likes", likes("user", uid).size());
        v.addProperty("user_following", db.first("follow", f -> num(f, "follower") == viewer && num(f, "followee") == uid) != null ? 1 : 0);
        v.addProperty("user_liked", likes("user", uid).contains(viewer) ? 1 : 0);
        v.addProperty("privacy_contact", 1);
        return v;
    }

    /** Users who like the target (kind: user, message, update, comment). */
    private Set<Long> likes(String kind, long target) {
        Set<Long> s = new LinkedHashSet<>();
        db.find("like", l -> kind.equals(str(l, "kind")) && num(l, "target") == target).forEach(l -> s.add(num(l, "user_id")));
        return s;
    }

    private void like(String kind, long target, long user, boolean on) {
        db.of("like").values().removeIf(l -> kind.equals(str(l, "kind")) && num(l, "target") == target && num(l, "user_id") == user);
        if (on) db.put("like", "id", obj("kind", kind, "target", target, "user_id", user));
    }

    private JsonObject newToken(long userId) {
        JsonObject t = obj("access_token", UUID.randomUUID().toString(), "refresh_token", UUID.randomUUID().toString(), "user_id", userId,
                "expires", ApiServer.now() + 3600, "refresh_expires", ApiServer.now() + 30 * 86400L);
        db.put("token", "id", t);
        // session_state is a new random value on every call, a refresh included, unlike Keycloak,
        // where it names the login session and stays the same when that session's tokens are
        // refreshed.
        return obj("access_token", str(t, "access_token"), "refresh_token", str(t, "refresh_token"), "expires_in", 3600, "refresh_expires_in", 30 * 86400,
                "token_type", "Bearer", "session_state", UUID.randomUUID().toString(), "scope", "openid");
    }

    /** A new account with the fields UserJsonModel/UserMapper need; b may give lang, timezone, firstname, lastname. */
    private JsonObject newUser(String email, String password, int activated, JsonObject b) {
        String lang = Objects.toString(str(b, "lang"), "en"), name = email.substring(0, Math.max(0, email.indexOf('@')));
        JsonObject u = obj("email", email, "password", password, "username", name, "firstname", Objects.toString(str(b, "firstname"), ""), "lastname", Objects.toString(str(b, "lastname"), ""),
                "gender", "m", "birthday", "", "user_avatar", "", "cover_photo", "", "pro", 0, "activated", activated, "language", lang,
                "content_language", lang, "timezone", Objects.toString(str(b, "timezone"), "UTC"), "country", "", "city", "",
                "length", 0, "length_unit", "cm", "weight", 0, "weight_unit", "kg", "club_ids", new JsonArray(), "coach_club_ids", new JsonArray(),
                "admin_club_ids", new JsonArray(), "employee_club_ids", new JsonArray(), "selected_bodymetrics", new JsonArray(), "has_coach", 0,
                "fitness_points", 0, "total_kcal", 0, "total_km", 0, "total_min", 0);
        db.put("user", "id", u);
        u.addProperty("username_url", name + num(u, "id"));
        return u;
    }

    private void access() {
        // ipify's answer (the app asks api.ipify.org itself; served here too for tests that point it here)
        on("GET", "", (r, p) -> new Resp(200, "OK", "127.0.0.1", "text/plain"));
        on("PUT", "user", (r, p) -> {
            JsonObject b = r.json();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || !email.contains("@") || password == null || password.isEmpty()) throw new Fail(400, "Email address and password required");
            if (byEmail(email) != null) throw new Fail(406, "Email address already in use");
            JsonObject u = newUser(email, password, 1, b);
            u.addProperty("_ip", str(b, "ipaddress"));
            u.addProperty("_send_welcome_email", !"0".equals(r.q("send_welcome_email")));
            return userView(u);
        });
        on("GET", "user/current", (r, p) -> userView(me(r)));
        on("PUT", "user/current", (r, p) -> {
            JsonObject u = me(r), b = r.json();
            String email = str(b, "email");
            if (email != null && !email.equalsIgnoreCase(str(u, "email")) && byEmail(email) != null) throw new Fail(406, "Email address already in use");
            merge(u, b, "id", "password", "pro", "activated", "club_ids", "member_ids", "coach_club_ids", "admin_club_ids", "employee_club_ids", "timestamp_edit");
            return userView(u);
        });
        on("PUT", "user/current/email", (r, p) -> {
            JsonObject u = me(r);
            String email = str(r.json(), "email");
            if (email == null || !email.contains("@")) throw new Fail(400, "Invalid email address");
            if (!email.equalsIgnoreCase(str(u, "email")) && byEmail(email) != null) throw new Fail(406, "Email address already in use");
            u.addProperty("email", email);
            return userView(touch(u));
        });
        on("PUT", "user/current/clubs", (r, p) -> {
            JsonObject u = me(r);
            long club = num(r.json(), "club_id");
            if (db.get("club", club) == null) throw notFound();
            Set<Long> s = ids(u, "club_ids");
            s.add(club);
            setIds(u, "club_ids", s);
            return userView(touch(u));
        });
        for (String m : new String[]{"GET", "PUT"}) {
            on(m, "user/current/privacy", (r, p) -> {
                JsonObject u = me(r);
                if (m.equals("PUT") && r.json().has("user_privacy_settings")) { u.add("_privacy", r.json().get("user_privacy_settings")); touch(u); }
                // An account's settings until it changes them (UserPrivacyJsonModel's fields, UserPrivacySettingsValueOption's values)
                if (!u.has("_privacy")) u.add("_privacy", obj("visible_name", "full_name", "view_profile", "everyone_of_my_club",
                        "can_send_messages_and_buddy_invites", "everyone_of_my_club", "view_progress_pictures", "everyone_of_my_club",
                        "view_nutrition", "everyone_of_my_club", "view_progress_and_challenges", "everyone_of_my_club",
                        "view_followers_and_following", "everyone_of_my_club", "view_exercises", "everyone_of_my_club", "visible_on_leaderboard", "visible"));
                // ParseUserPrivacyApiResponse reads the settings inside "result", as the other routes answer
                return obj("user_privacy_settings", u.get("_privacy"));
            });
            on(m, "user/current/support_access", (r, p) -> {
                JsonObject u = me(r);
                String key = "_support_access_" + r.ql("club_id", 0);
                if (m.equals("PUT")) u.addProperty(key, flag(r.json(), "grant_access") ? ApiServer.now() + 7 * 86400L : 0);
                return obj("club_id", r.ql("club_id", 0), "support_access_until", num(u, key));
            });
            on(m, "user/settings", (r, p) -> {
                JsonObject u = me(r);
                String key = "_settings_" + r.ql("club_id", 0);
                JsonObject s = u.has(key) ? u.getAsJsonObject(key) : new JsonObject();
                if (m.equals("PUT")) { merge(s, r.json(), "club_id"); u.add(key, s); }
                return s;
            });
        }
        // The body's client_id and client_secret are never read here, so any client or none is
        // accepted; Keycloak's token endpoint checks the client and refuses an unknown one.
        on("POST", "auth/realms/master/protocol/openid-connect/token", (r, p) -> {
            JsonObject b = r.json();
            String grant = Objects.toString(str(b, "grant_type"), "");
            if (grant.equals("refresh_token")) {
                JsonObject t = db.first("token", x -> Objects.equals(str(b, "refresh_token"), str(x, "refresh_token")) && num(x, "refresh_expires") > ApiServer.now());
                if (t == null) return ApiServer.raw(400, obj("error", "invalid_grant", "error_description", "Invalid refresh token"));
                db.of("token").remove(num(t, "id"));
                return ApiServer.raw(200, newToken(num(t, "user_id")));
            }
            if (grant.equals("password")) {
                JsonObject u = byEmail(str(b, "username"));
                if (u == null || !Objects.equals(str(b, "password"), str(u, "password"))) return ApiServer.raw(401, obj("error", "invalid_grant", "error_description", "Invalid user credentials"));
                return ApiServer.raw(200, newToken(num(u, "id")));
            }
            return ApiServer.raw(400, obj("error", "unsupported_grant_type"));
        });
        // Purchases cannot be verified with Google here: never paid, so pro is never granted by this call.
        on("PUT", "google_iab_payment", (r, p) -> { me(r); throw new Fail(402, "Payment could not be verified"); });
        on("GET", "user/search", (r, p) -> {
            me(r);
            String q = Objects.toString(r.q("query"), "").toLowerCase(Locale.ROOT);
            List<Long> found = new ArrayList<>();
            db.find("user", u -> !q.isEmpty() && (Objects.toString(displayName(u), "") + " " + str(u, "username")).toLowerCase(Locale.ROOT).contains(q)).forEach(u -> found.add(num(u, "id")));
            return compacts(r, found);
        });
        on("GET", "user/*", (r, p) -> profile(need("user", p.get(0)), meId(r)));
        on("GET", "user/*/followers", (r, p) -> { me(r); long id = num(need("user", p.get(0)), "id"); List<Long> l = new ArrayList<>(); db.find("follow", f -> num(f, "followee") == id).forEach(f -> l.add(num(f, "follower"))); return compacts(r, l); });
        on("GET", "user/*/following", (r, p) -> { me(r); long id = num(need("user", p.get(0)), "id"); List<Long> l = new ArrayList<>(); db.find("follow", f -> num(f, "follower") == id).forEach(f -> l.add(num(f, "followee"))); return compacts(r, l); });
        on("GET", "user/*/likes", (r, p) -> { me(r); return compacts(r, likes("user", num(need("user", p.get(0)), "id"))); });
        on("PUT", "user/*/follow", (r, p) -> {
            long me = meId(r), id = num(need("user", p.get(0)), "id");
            db.of("follow").values().removeIf(f -> num(f, "follower") == me && num(f, "followee") == id);
            if (flag(r.json(), "follow")) db.put("follow", "id", obj("follower", me, "followee", id));
            return profile(db.get("user", id), me);
        });
        on("PUT", "user/*/like", (r, p) -> { long me = meId(r), id = num(need("user", p.get(0)), "id"); like("user", id, me, flag(r.json(), "like")); return profile(db.get("user", id), me); });
    }

    // ---------- clubs, members, schedules ----------

    private Set<Long> myClubs(JsonObject u) { return ids(userView(u), "club_ids"); }

    private JsonObject club(JsonObject c) {
        JsonObject v = view(c);
        v.addProperty("club_id", num(c, "id"));
        // Fields every club record has (ClubV0JsonModel / ClubMapper read them as present).
        if (!v.has("gps_location")) v.add("gps_location", obj("lat", 0, "lng", 0));
        if (!v.has("features")) v.add("features", new JsonObject());
        for (String f : new String[]{"opening_periods", "services"}) if (!v.has(f)) v.add(f, new JsonArray());
        for (String f : new String[]{"domain", "android_application_id", "ios_app_id", "street_name", "formatted_address"})
            if (!v.has(f)) v.addProperty(f, "");
        if (Objects.toString(str(v, "country_code"), "").isEmpty()) v.addProperty("country_code", "NL"); // a club has its country (the coach's address form starts on it)
        if (!v.has("url_id")) v.addProperty("url_id", "club" + num(c, "id"));
        if (!v.has("lang")) v.addProperty("lang", "en");
        // Every club has its colours (hex without '#'; the club header tints with them).
        for (String f : new String[]{"color", "accent_color", "gradient_light", "gradient_dark"}) if (!v.has(f)) v.addProperty(f, "607D8B");
        return v;
    }

    /** The caller when staff (coach, admin or employee) of the club, else 403: only staff manage members, pro status and credits. */
    private JsonObject staff(Req r, String club) {
        JsonObject u = me(r);
        long c = id(club);
        if (!ids(u, "coach_club_ids").contains(c) && !ids(u, "admin_club_ids").contains(c) && !ids(u, "employee_club_ids").contains(c)) throw new Fail(403, "Forbidden");
        return u;
    }

    /** The club's staff, or the member herself (her own member id in the path), as a member manages her own coaches. */
    private void staffOrSelf(Req r, String club, String member) {
        if (num(member(club, member), "user_id") != meId(r)) staff(r, club);
    }

    /** A member record as sent to its coach: with its picture (the user's avatar, else the default one a server gives). */
    private JsonObject withPicture(JsonObject m) {
        if (Objects.toString(str(m, "picture"), "").isEmpty()) {
            JsonObject u = db.get("user", num(m, "user_id"));
            String avatar = u == null ? null : str(u, "user_avatar");
            m.addProperty("picture", avatar == null || avatar.isEmpty() ? "default_avatar.png" : avatar);
        }
        return m;
    }

    private JsonObject member(String club, String member) {
        JsonObject m = need("club_member", member);
        if (num(m, "club_id") != id(club)) throw notFound();
        return m;
    }

    private JsonObject event(String club, String guid) {
        JsonObject e = db.first("club_event", x -> num(x, "club_id") == id(club) && guid.equals(str(x, "event_id")) && num(x, "deleted") == 0);
        if (e == null) throw notFound();
        return e;
    }

    private JsonObject eventView(JsonObject e, long uid) {
        JsonObject v = view(e);
        v.addProperty("attendees", ids(e, "_attendees").size());
        v.addProperty("joined", ids(e, "_attendees").contains(uid) ? 1 : ids(e, "_waiting").contains(uid) ? 2 : 0);
        // Booleans as the app's event models read them (Moshi takes true/false only); the waiting list
        // is offered to whoever is not on it yet (false reads as "on the waiting list").
        v.addProperty("is_full", num(e, "max_attendees") > 0 && ids(e, "_attendees").size() >= num(e, "max_attendees"));
        v.addProperty("can_join_waiting_list", !ids(e, "_waiting").contains(uid));
        return v;
    }

    private static String day(JsonObject e) {
        String start = str(e, "event_start");
        if (start == null) return "";
        if (start.matches("\\d+")) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT); f.setTimeZone(TimeZone.getTimeZone("UTC")); return f.format(new Date(Long.parseLong(start) * 1000)); }
        return start.length() >= 10 ? start.substring(0, 10) : start;
    }

    private void clubs() {
        on("GET", "club", (r, p) -> {
            Set<Long> mine = myClubs(me(r));
            mine.add(r.ql("branded_app_club_id", 0));
            JsonArray a = new JsonArray();
            db.find("club", c -> mine.contains(num(c, "id")) && num(c, "deleted") == 0).forEach(c -> a.add(club(c)));
            return a;
        });
        on("GET", "club/search", (r, p) -> {
            me(r);
            String q = Objects.toString(r.q("query"), "").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            db.find("club", c -> num(c, "deleted") == 0 && Objects.toString(str(c, "name"), "").toLowerCase(Locale.ROOT).contains(q)).forEach(c -> a.add(club(c)));
            return a;
        });
        on("GET", "club/*", (r, p) -> { me(r); return club(need("club", p.get(0))); });
        on("GET", "club/mine/mobile_app/settings", (r, p) -> { Set<Long> mine = myClubs(me(r)); return list(r, "club_app_settings", s -> mine.contains(num(s, "club_id"))); });
        for (String sub : new String[]{"goals", "services", "schedules", "schedule/filters", "coach_profile"}) {
            String coll = "club_" + sub.replace('/', '_');
            on("GET", "club/*/" + sub, (r, p) -> { me(r); long c = num(need("club", p.get(0)), "id"); return list(r, coll, o -> num(o, "club_id") == c); });
        }
        on("POST", "club/*/coach_profile", (r, p) -> { me(r); long c = num(need("club", p.get(0)), "id"); JsonObject b = r.json(); b.addProperty("club_id", c); return db.put("club_coach_profile", "profile_id", b); });
        // A coach's profile in a club is addressed by the coach's user id (the app's profile_id; its body's user_id).
        on("PUT", "club/*/coach_profile", (r, p) -> { me(r); JsonObject b = r.json(); return merge(coachProfile(p.get(0), num(b, "user_id")), b, "profile_id", "club_id"); });
        on("GET", "club/*/coach_profile/*", (r, p) -> { me(r); return view(coachProfile(p.get(0), id(p.get(1)))); });
        on("POST", "club/*/member", (r, p) -> {
            staff(r, p.get(0));
            long c = num(need("club", p.get(0)), "id");
            JsonObject m = r.json();
            m.addProperty("club_id", c);
            String email = str(m, "email");
            JsonObject u = byEmail(email);
            if (u == null && email != null && "1".equals(r.q("create_inactive_user")))
                u = newUser(email, null, 0, m);
            if (u != null) m.addProperty("user_id", num(u, "id"));
            m.addProperty("member_pro", 0);
            m.addProperty("_invite_code", UUID.randomUUID().toString().substring(0, 8));
            return view(db.put("club_member", "member_id", m));
        });
        on("POST", "club/*/member/activate_user", (r, p) -> {
            long c = num(need("club", p.get(0)), "id");
            JsonObject b = decrypt(Objects.toString(str(r.json(), "data"), ""), c);
            if (b == null) return errors(400, "request_invalid", null);
            String email = str(b, "email"), password = str(b, "password");
            JsonArray idents = b.has("member_identifier") && b.get("member_identifier").isJsonArray() ? b.getAsJsonArray("member_identifier") : new JsonArray();
            if (email == null || email.isEmpty()) return errors(400, "email_required", null);
            if (password == null || password.isEmpty()) return errors(400, "password_required", null);
            if (idents.size() == 0) return errors(400, "member_identifier_required", null);
            List<JsonObject> found = db.find("club_member", x -> num(x, "club_id") == c && num(x, "deleted") == 0 && identifies(idents, x));
            if (found.size() != 1) return errors(found.isEmpty() ? 404 : 409, found.isEmpty() ? "member_not_found" : "multiple_members_found", null);
            JsonObject m = found.get(0), u = byEmail(email);
            if (num(m, "user_id") != 0 && (u == null || num(u, "id") != num(m, "user_id"))) return errors(409, "member_already_has_user", null);
            if (u == null) u = newUser(email, password, 1, b);
            else if (num(u, "activated") == 0 && str(u, "password") == null) { // created inactive by a coach: activated now
                u.addProperty("password", password);
                u.addProperty("activated", 1);
            } else if (!flag(b, "connect_to_existing")) return errors(409, "email_in_use_connect_allowed", email);
            else if (!password.equals(str(u, "password"))) throw new Fail(401, "Unauthorized");
            m.addProperty("user_id", num(u, "id"));
            touch(m);
            return userView(u);
        });
        H updateMember = (r, p) -> { staff(r, p.get(0)); return view(merge(member(p.get(0), p.get(1)), r.json(), "member_id", "club_id", "user_id")); };
        on("POST", "club/*/member/*", updateMember);
        on("PUT", "club/*/member/*", updateMember);
        on("GET", "club/*/member/*/invite/code", (r, p) -> { staff(r, p.get(0)); return obj("invite_code", str(member(p.get(0), p.get(1)), "_invite_code")); });
        on("POST", "club/*/member/*/invite", (r, p) -> { staff(r, p.get(0)); JsonObject m = member(p.get(0), p.get(1)); m.addProperty("_invited", ApiServer.now()); return view(m); });
        // The member's permission keys (create_member, edit_member, ...), as MemberPermissionsJsonModel reads them.
        on("GET", "club/*/member/*/permissions", (r, p) -> { me(r); JsonObject m = member(p.get(0), p.get(1)); return obj("member_permissions", m.has("permissions") ? m.get("permissions") : new JsonArray()); });
        on("GET", "club/*/member/*/coaches", (r, p) -> { me(r); JsonArray a = new JsonArray(); ids(member(p.get(0), p.get(1)), "_coaches").forEach(id -> { JsonObject c = db.get("club_member", id); if (c != null) a.add(merge(view(c), obj("coach_member_id", id))); }); return a; });
        on("POST", "club/*/member/*/coaches", (r, p) -> { staffOrSelf(r, p.get(0), p.get(1)); JsonObject m = member(p.get(0), p.get(1)); long coach = num(r.json(), "coach_member_id"); member(p.get(0), String.valueOf(coach)); return view(toggle(m, "_coaches", coach, true)); });
        on("DELETE", "club/*/member/*/coaches/*", (r, p) -> { staffOrSelf(r, p.get(0), p.get(1)); return view(toggle(member(p.get(0), p.get(1)), "_coaches", id(p.get(2)), false)); });
        on("GET", "club/*/coach/*/clients", (r, p) -> {
            staff(r, p.get(0));
            long c = num(need("club", p.get(0)), "id"), coachUser = id(p.get(1));
            JsonObject coach = db.first("club_member", x -> num(x, "club_id") == c && num(x, "user_id") == coachUser);
            boolean inactive = "1".equals(r.q("include_not_activated"));
            Predicate<JsonObject> client = x -> num(x, "club_id") == c && num(x, "user_id") != coachUser && (coach == null || !x.has("_coaches") || ids(x, "_coaches").contains(num(coach, "member_id")))
                    && (inactive || (x.has("user_id") && num(db.of("user").getOrDefault(num(x, "user_id"), new JsonObject()), "activated") == 1));
            // Members never given a coach are every coach's; one whose coaches were all removed (disconnected) is no one's.
            // One page (max_results, page from 1) and its paging status, as CoachClientRequester reads it: the next page's
            // query ("page=n") while results remain; each client with its picture, as a member record has one.
            JsonArray page = new JsonArray();
            list(r, "club_member", client).forEach(m -> page.add(withPicture(m.getAsJsonObject())));
            long size = r.ql("max_results", 0), n = Math.max(r.ql("page", 1), 1);
            long remaining = size > 0 ? Math.max(0, db.find("club_member", x -> client.test(x) && num(x, "deleted") == 0).size() - n * size) : 0;
            JsonObject o = obj("statuscode", 200, "statusmessage", "OK", "result_count", page.size(), "result", page,
                    "status", obj("results_remaining", remaining, "next_page", remaining > 0 ? "page=" + (n + 1) : null));
            return ApiServer.raw(200, o);
        });
        // A client's medical info (by guid) and notes (by note_id), written by her coach; both are read with deleted as a boolean.
        on("GET", "club/*/member/*/medical_info", (r, p) -> { staff(r, p.get(0)); long m = num(member(p.get(0), p.get(1)), "member_id"); return list(r, "club_medical_info", o -> num(o, "member_id") == m); });
        on("POST", "club/*/medical_info", (r, p) -> {
            staff(r, p.get(0));
            JsonObject b = r.json();
            b.addProperty("club_id", num(need("club", p.get(0)), "id"));
            if (!b.has("guid")) b.addProperty("guid", UUID.randomUUID().toString());
            b.remove("id");
            b.addProperty("deleted", false);
            return view(db.put("club_medical_info", "id", b));
        });
        on("PUT", "club/*/medical_info/*", (r, p) -> { staff(r, p.get(0)); return view(merge(byKey("club_medical_info", p.get(1)), r.json(), "id", "guid", "club_id")); });
        on("DELETE", "club/*/medical_info/*", (r, p) -> { staff(r, p.get(0)); return view(markDeleted(byKey("club_medical_info", p.get(1)))); });
        on("GET", "club/*/member/*/notes", (r, p) -> { staff(r, p.get(0)); long m = num(member(p.get(0), p.get(1)), "member_id"); return list(r, "club_note", o -> num(o, "member_id") == m); });
        H note = (r, p) -> {
            JsonObject u = staff(r, p.get(0)), b = r.json();
            // A note without text is refused, as a server refuses a required field left empty.
            if (Objects.toString(str(b, "note_text"), "").trim().isEmpty()) return errors(400, "note_text_required", null);
            JsonObject o = num(b, "note_id") > 0 ? db.get("club_note", num(b, "note_id")) : null;
            if (o == null && num(b, "note_id") > 0) throw notFound();
            member(p.get(0), String.valueOf(num(b, "member_id")));
            b.addProperty("deleted", num(b, "deleted") == 1);
            if (o != null) return view(merge(o, b, "note_id", "club_id", "from_user_id", "from_user_name", "from_user_avatar"));
            b.remove("note_id");
            b.addProperty("club_id", num(need("club", p.get(0)), "id"));
            b.addProperty("timestamp", ApiServer.now());
            b.addProperty("from_user_id", num(u, "id"));
            b.addProperty("from_user_name", displayName(u));
            b.addProperty("from_user_avatar", Objects.toString(str(u, "user_avatar"), ""));
            return view(db.put("club_note", "note_id", b));
        };
        on("POST", "club/*/note", note);
        on("PUT", "club/*/note", note);
        on("GET", "club/*/member/*/credits", (r, p) -> { me(r); long m = num(member(p.get(0), p.get(1)), "member_id"); return list(r, "club_credits", o -> num(o, "member_id") == m); });
        on("GET", "club/*/member/*/credits/history", (r, p) -> { me(r); long m = num(member(p.get(0), p.get(1)), "member_id"); String service = r.q("service_type"); return list(r, "club_credits_history", o -> num(o, "member_id") == m && (service == null || service.equals(str(o, "service_type")))); });
        // credit_amount in the body is the change to the member's credits of that service; the history keeps each change.
        on("PUT", "club/*/member/*/credits", (r, p) -> {
            JsonObject u = staff(r, p.get(0)), m = member(p.get(0), p.get(1)), b = r.json();
            String service = str(b, "service_type");
            JsonObject credit = db.first("club_credits", o -> num(o, "member_id") == num(m, "member_id") && Objects.equals(service, str(o, "service_type")));
            if (credit == null) throw notFound();
            long amount = num(credit, "credit_amount") + num(b, "credit_amount");
            credit.addProperty("credit_amount", amount);
            db.put("club_credits_history", "id", obj("member_id", num(m, "member_id"), "club_id", num(m, "club_id"), "service_type", service, "change", num(b, "credit_amount"),
                    "new_amount", amount, "note", Objects.toString(str(b, "notes"), ""), "editor_name", displayName(u), "timestamp", ApiServer.now(), "is_unlimited", flag(credit, "credit_unlimited")));
            return view(touch(credit));
        });
        // schedules and events (events are stored by tests with event_id, event_start, max_attendees, ...)
        on("GET", "club/*/event/*", (r, p) -> {
            long uid = meId(r), c = num(need("club", p.get(0)), "id");
            String date = p.get(1), schedule = r.q("schedule_id");
            JsonArray a = new JsonArray();
            db.find("club_event", e -> num(e, "club_id") == c && num(e, "deleted") == 0 && day(e).equals(date) && (schedule == null || schedule.equals(str(e, "schedule_id")))).forEach(e -> a.add(eventView(e, uid)));
            return a;
        });
        on("GET", "club/*/events", (r, p) -> {
            long uid = meId(r), c = num(need("club", p.get(0)), "id");
            String from = Objects.toString(r.q("from"), ""), to = Objects.toString(r.q("to"), "\uffff");
            JsonArray a = new JsonArray();
            db.find("club_event", e -> num(e, "club_id") == c && num(e, "deleted") == 0 && day(e).compareTo(from) >= 0 && day(e).compareTo(to) <= 0).forEach(e -> a.add(eventView(e, uid)));
            return a;
        });
        on("GET", "club/*/event/*/details", (r, p) -> { long uid = meId(r); JsonObject o = obj("statuscode", 200, "statusmessage", "OK", "timestamp", ApiServer.now()); o.add("result", eventView(event(p.get(0), p.get(1)), uid)); return ApiServer.raw(200, o); });
        on("PUT", "club/*/event/*/join", (r, p) -> {
            long uid = meId(r);
            JsonObject e = event(p.get(0), p.get(1));
            if (num(e, "max_attendees") > 0 && ids(e, "_attendees").size() >= num(e, "max_attendees") && !ids(e, "_attendees").contains(uid)) throw new Fail(409, "Event is full");
            toggle(e, "_waiting", uid, false);
            toggle(e, "_left", uid, false);
            return eventView(toggle(e, "_attendees", uid, true), uid);
        });
        on("PUT", "club/*/event/*/leave", (r, p) -> { long uid = meId(r); return eventView(toggle(toggle(event(p.get(0), p.get(1)), "_attendees", uid, false), "_left", uid, true), uid); });
        on("PUT", "club/*/event/*/waitinglist/join", (r, p) -> { long uid = meId(r); return eventView(toggle(event(p.get(0), p.get(1)), "_waiting", uid, true), uid); });
        on("PUT", "club/*/event/*/waitinglist/leave", (r, p) -> { long uid = meId(r); return eventView(toggle(event(p.get(0), p.get(1)), "_waiting", uid, false), uid); });
        on("GET", "user/*/events", (r, p) -> {
            long uid = num(need("user", p.get(0)), "id");
            me(r);
            JsonArray a = new JsonArray();
            // A left event is listed too, marked deleted, so the member's app drops it.
            for (JsonObject e : db.find("club_event", e -> (ids(e, "_attendees").contains(uid) || ids(e, "_left").contains(uid)) && (r.q("club_id") == null || num(e, "club_id") == r.ql("club_id", 0))))
                a.add(obj("event_id", str(e, "event_id"), "club_id", num(e, "club_id"), "user_id", uid, "activity_id", num(e, "activity_id"), "start", num(e, "event_start"), "end", num(e, "event_end"), "deleted", ids(e, "_attendees").contains(uid) ? 0 : 1, "timestamp_edit", num(e, "timestamp_edit")));
            return a;
        });
        on("GET", "content_banners", (r, p) -> { Set<Long> mine = myClubs(me(r)); return list(r, "banner", b -> mine.contains(num(b, "club_id")) || num(b, "club_id") == 0); });
        on("POST", "portal/create", (r, p) -> {
            JsonObject u = me(r);
            JsonObject c = db.put("club", "id", obj("name", Objects.toString(str(r.json(), "club_name"), Objects.toString(displayName(u), "") + " coaching"), "is_freemium_coaching", 1, "type", r.q("type"), "features", new JsonObject()));
            for (String f : new String[]{"club_ids", "coach_club_ids", "admin_club_ids"}) { Set<Long> s = ids(u, f); s.add(num(c, "id")); setIds(u, f, s); }
            db.put("club_member", "member_id", obj("club_id", num(c, "id"), "user_id", num(u, "id"), "email", str(u, "email"), "member_pro", 0));
            touch(u);
            return club(c);
        });
    }

    // ---------- activities, definitions, plans, heart rate, body metrics, food ----------

    /** Whose item a write is for: the body's user_id (or client_user_id) when it is the caller or a client he coaches (403 for
     *  anyone else); the caller without one. */
    private long owner(Req r, JsonObject body) {
        long me = meId(r), who = r.ql("client_user_id", num(body, "user_id"));
        if (who <= 0 || who == me) return me;
        Set<Long> coach = new HashSet<>();
        db.find("club_member", m -> num(m, "user_id") == me).forEach(m -> coach.add(num(m, "member_id")));
        if (db.first("club_member", m -> num(m, "user_id") == who && ids(m, "_coaches").stream().anyMatch(coach::contains)) == null) throw new Fail(403, "Forbidden");
        return who;
    }

    private JsonObject mine(String coll, String id, long uid) {
        JsonObject o = need(coll, id);
        if (num(o, "user_id") != uid) throw notFound();
        return o;
    }

    private void training() {
        on("GET", "activity/definition", (r, p) -> { me(r); return list(r, "activity_definition", d -> num(d, "club_id") == 0 && num(d, "user_id") == 0); });
        on("GET", "activity/definition/club", (r, p) -> { Set<Long> mine = myClubs(me(r)); return list(r, "activity_definition", d -> mine.contains(num(d, "club_id"))); });
        on("GET", "activity/definition/mine", (r, p) -> { long uid = meId(r); return list(r, "activity_definition", d -> num(d, "user_id") == uid); });
        on("GET", "activity", (r, p) -> { long uid = meId(r); long who = r.ql("user_id", uid); return list(r, "activity", a -> num(a, "user_id") == who); });
        on("PUT", "activity", (r, p) -> {
            JsonObject a = r.json();
            a.remove("act_inst_id");
            a.addProperty("user_id", owner(r, a));
            a.addProperty("deleted", 0);
            return db.put("activity", "act_inst_id", defaults(a, "order", 0, "done", 0, "act_id", 0));
        });
        on("PUT", "activity/*", (r, p) -> { long uid = meId(r); return merge(mine("activity", p.get(0), r.ql("client_user_id", uid)), r.json(), "act_inst_id", "user_id"); });
        on("DELETE", "activity/*", (r, p) -> { long uid = meId(r); JsonObject a = mine("activity", p.get(0), r.ql("client_user_id", uid)); return markDeleted(a); });
        on("GET", "activity/*/heart_rate", (r, p) -> { me(r); String act = p.get(0); return list(r, "heart_rate", h -> act.equals(str(h, "activity_remote_id"))); });
        on("POST", "activity/*/heart_rate", (r, p) -> {
            me(r);
            JsonObject h = r.json();
            if (!p.get(0).startsWith("{")) h.addProperty("activity_remote_id", p.get(0));
            return view(db.put("heart_rate", "id", h));
        });
        on("GET", "plan/definition", (r, p) -> {
            JsonObject u = me(r);
            String club = r.q("club_id");
            Set<Long> clubs = "mine".equals(club) ? myClubs(u) : club == null ? Collections.singleton(0L) : Collections.singleton(id(club));
            return list(r, "plan_definition", d -> clubs.contains(num(d, "club_id")) && (club != null || num(d, "user_id") == 0));
        });
        on("GET", "plan/definition/*", (r, p) -> {
            long uid = meId(r);
            if (p.get(0).equals("mine")) return list(r, "plan_definition", d -> num(d, "user_id") == uid);
            if (p.get(0).equals("used")) {
                Set<Long> used = new HashSet<>();
                db.find("plan_instance", i -> num(i, "user_id") == uid).forEach(i -> used.add(num(i, "plan_id")));
                return list(r, "plan_definition", d -> used.contains(num(d, "id")));
            }
            return view(need("plan_definition", p.get(0)));
        });
        on("PUT", "plan/definition", (r, p) -> {
            long uid = meId(r);
            JsonObject d = r.json();
            d.remove("id");
            d.addProperty("user_id", uid);
            d.addProperty("club_id", 0);
            d.addProperty("is_custom", 1);
            d.addProperty("deleted", 0);
            defaults(d, "goal", 0, "difficulty", 0, "repeat_nr", 1, "pro", 0, "privacy_setting", 0, "is_public", 0, "is_circuit_training", 0, "act_days", new JsonArray());
            d.addProperty("days_per_week", d.get("act_days").isJsonArray() ? d.getAsJsonArray("act_days").size() : 0);
            JsonArray actIds = new JsonArray();
            if (d.has("act_days") && d.get("act_days").isJsonArray())
                for (JsonElement dayEl : d.getAsJsonArray("act_days")) {
                    JsonArray dayIds = new JsonArray();
                    if (dayEl.isJsonArray()) for (JsonElement a : dayEl.getAsJsonArray()) if (a.isJsonObject()) {
                        long id = db.newId();
                        defaults(a.getAsJsonObject(), "order", dayIds.size(), "done", 0, "deleted", 0, "timestamp_edit", ApiServer.now(), "act_id", 0, "user_id", uid, "kcal", 0).addProperty("act_inst_id", id);
                        dayIds.add(id);
                    }
                    actIds.add(dayIds);
                }
            db.put("plan_definition", "id", d);
            return obj("plan_id", num(d, "id"), "act_ids", actIds);
        });
        on("DELETE", "plan/definition/*", (r, p) -> { long uid = meId(r); JsonObject d = mine("plan_definition", p.get(0), uid); return view(markDeleted(d)); });
        on("GET", "plan/instance", (r, p) -> { long uid = meId(r); long who = r.ql("user_id", uid); return list(r, "plan_instance", i -> num(i, "user_id") == who); });
        on("PUT", "plan/instance", (r, p) -> {
            JsonObject i = r.json();
            if (db.get("plan_definition", num(i, "plan_id")) == null) throw notFound();
            i.remove("plan_instance_id");
            i.addProperty("user_id", owner(r, i));
            i.addProperty("deleted", false);
            defaults(i, "start_date", 0, "end_date", 0);
            return db.put("plan_instance", "plan_instance_id", i);
        });
        on("PUT", "plan/instance/*", (r, p) -> { long uid = meId(r); return merge(mine("plan_instance", p.get(0), uid), r.json(), "plan_instance_id", "user_id"); });
        on("DELETE", "plan/instance/*", (r, p) -> { long uid = meId(r); JsonObject i = mine("plan_instance", p.get(0), uid); return markDeleted(i); });
        // body metrics
        on("GET", "bodymetric", (r, p) -> { long uid = meId(r); long who = r.ql("user_id", uid); return list(r, "bodymetric", b -> num(b, "user_id") == who); });
        on("GET", "bodymetric/definition", (r, p) -> { me(r); return list(r, "bodymetric_definition", d -> true); });
        on("PUT", "user/*/bodymetric", (r, p) -> {
            me(r);
            JsonObject b = r.json();
            b.addProperty("user_id", num(need("user", p.get(0)), "id"));
            // The app sends the time in milliseconds and reads it back in seconds, as the rest of the API has it.
            if (b.has("timestamp")) b.addProperty("timestamp", num(b, "timestamp") / 1000);
            defaults(b, "deleted", 0);
            JsonObject old = b.has("id") ? db.get("bodymetric", num(b, "id")) : null;
            return old != null ? merge(old, b, "id") : db.put("bodymetric", "id", b);
        });
        on("DELETE", "user/*/bodymetric/*", (r, p) -> { me(r); JsonObject b = need("bodymetric", p.get(1)); if (num(b, "user_id") != id(p.get(0))) throw notFound(); return markDeleted(b); });
        // food
        on("GET", "food", (r, p) -> { long uid = meId(r); return list(r, "food", f -> num(f, "user_id") == uid); });
        on("PUT", "food", (r, p) -> { long uid = meId(r); JsonObject f = r.json(); f.remove("inst_id"); f.addProperty("user_id", uid); f.addProperty("deleted", 0); return db.put("food", "inst_id", f); });
        on("GET", "food/search", (r, p) -> {
            me(r);
            String name = Objects.toString(r.q("name"), "").toLowerCase(Locale.ROOT), barcode = r.q("barcode");
            return list(r, "food_definition", d -> barcode != null ? barcode.equals(str(d, "barcode")) : Objects.toString(str(d, "name"), "").toLowerCase(Locale.ROOT).contains(name));
        });
        on("GET", "food/definition/used", (r, p) -> {
            long uid = meId(r);
            Set<String> used = new HashSet<>();
            db.find("food", f -> num(f, "user_id") == uid).forEach(f -> used.add(str(f, "food_id")));
            return list(r, "food_definition", d -> used.contains(str(d, "id")) || num(d, "user_id_owner") == uid);
        });
        on("GET", "food/definition/club/mine", (r, p) -> { Set<Long> mine = myClubs(me(r)); return list(r, "food_definition", d -> mine.contains(num(d, "club_id"))); });
        on("GET", "food/definition/*", (r, p) -> { me(r); return view(need("food_definition", p.get(0))); });
        on("PUT", "food/definition", (r, p) -> { long uid = meId(r); JsonObject d = r.json(); d.remove("id"); d.addProperty("user_id_owner", uid); d.addProperty("deleted", 0); db.put("food_definition", "id", d); d.addProperty("url_id", "food-" + num(d, "id")); return d; });
        on("PUT", "food/definition/*", (r, p) -> { long uid = meId(r); JsonObject d = need("food_definition", p.get(0)); if (num(d, "user_id_owner") != uid) throw notFound(); return merge(d, r.json(), "id", "url_id", "user_id_owner"); });
        on("DELETE", "food/definition/*", (r, p) -> { long uid = meId(r); JsonObject d = need("food_definition", p.get(0)); if (num(d, "user_id_owner") != uid) throw notFound(); return markDeleted(d); });
        on("PUT", "food/definition/*/image", (r, p) -> { me(r); JsonObject d = need("food_definition", p.get(0)); d.addProperty("image", "food_" + num(d, "id") + ".jpg"); touch(d); return obj("filename", str(d, "image")); });
        on("PUT", "food/definition/*/barcode", (r, p) -> { me(r); return merge(need("food_definition", p.get(0)), r.json(), "id", "url_id"); });
        H portion = (r, p) -> {
            me(r);
            JsonObject d = need("food_definition", p.get(0)), b = r.json();
            JsonArray portions = d.has("portions") && d.get("portions").isJsonArray() ? d.getAsJsonArray("portions") : new JsonArray();
            long pid = p.size() > 1 ? id(p.get(1)) : db.newId();
            for (int i = portions.size() - 1; i >= 0; i--) if (portions.get(i).isJsonObject() && num(portions.get(i).getAsJsonObject(), "portion_id") == pid) portions.remove(i);
            b.addProperty("portion_id", pid);
            portions.add(b);
            d.add("portions", portions);
            touch(d);
            return b;
        };
        on("PUT", "food/definition/*/portion", portion);
        on("PUT", "food/definition/*/portion/*", portion);
        on("PUT", "food/plan", (r, p) -> { JsonObject u = me(r); JsonObject b = r.json(); b.addProperty("user_id", num(u, "id")); JsonObject old = db.first("foodplan", f -> num(f, "user_id") == num(u, "id")); return old != null ? merge(old, b, "id") : db.put("foodplan", "id", b); });
        on("PUT", "food/*", (r, p) -> { long uid = meId(r); return merge(mine("food", p.get(0), uid), r.json(), "inst_id", "user_id"); });
        on("DELETE", "food/*", (r, p) -> { long uid = meId(r); JsonObject f = mine("food", p.get(0), uid); return markDeleted(f); });
        on("GET", "foodplan", (r, p) -> { long uid = meId(r); long who = r.ql("user_id", uid); return list(r, "foodplan", f -> num(f, "user_id") == who); });
        on("GET", "food/daily_percentages", (r, p) -> {
            long uid = meId(r), who = r.ql("act_as_user", uid);
            String begin = Objects.toString(r.q("begin_date"), ""), end = Objects.toString(r.q("end_date"), "\uffff");
            Map<String, Double> kcal = new TreeMap<>();
            for (JsonObject f : db.find("food", f -> num(f, "user_id") == who && num(f, "deleted") == 0)) {
                String date = Objects.toString(str(f, "date"), "");
                if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) kcal.merge(date, f.has("kcal") ? f.get("kcal").getAsDouble() : 0, Double::sum);
            }
            JsonObject plan = db.first("foodplan", f -> num(f, "user_id") == who);
            double goal = plan != null && plan.has("kcal") ? plan.get("kcal").getAsDouble() : 0;
            JsonArray a = new JsonArray();
            kcal.forEach((d, k) -> a.add(obj("date", d, "kcal", k, "percentage", goal > 0 ? Math.round(k * 100 / goal) : 0)));
            return a;
        });
    }

    // ---------- groups, messages, updates, comments, likes, challenges ----------

    private JsonObject groupView(JsonObject g, long uid) {
        JsonObject v = view(g);
        v.addProperty("joined", ids(g, "_members").contains(uid) ? 1 : 0);
        v.addProperty("nr_members", ids(g, "_members").size());
        if (!v.has("descr")) v.addProperty("descr", ""); // GroupMapper reads descr through Html.fromHtml, which fails on null
        return v;
    }

    /** A message or update with its like and comment counts for the viewer. */
    private JsonObject postView(String kind, JsonObject m, long uid) {
        long id = num(m, kind.equals("message") ? "message_id" : "update_id");
        JsonObject v = view(m);
        // the author's fields (user_avatar, user_displayname) as the user record has them, where the post does not carry its own
        compact(num(m, "user_id")).entrySet().forEach(e -> { if (!v.has(e.getKey())) v.add(e.getKey(), e.getValue()); });
        v.addProperty("nr_likes", likes(kind, id).size());
        v.addProperty("user_liked", likes(kind, id).contains(uid) ? 1 : 0);
        v.addProperty("nr_comments", db.find("comment", c -> kind.equals(str(c, "_on")) && num(c, "_target") == id && num(c, "deleted") == 0).size());
        return v;
    }

    private JsonObject newPost(String kind, JsonObject author, JsonObject b) {
        JsonObject c = compact(num(author, "id"));
        c.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
        b.addProperty("timestamp", ApiServer.now());
        b.addProperty("deleted", 0);
        return db.put(kind.equals("message") ? "message" : "update", kind.equals("message") ? "message_id" : "update_id", b);
    }

    private void social() {
        on("GET", "group/joined", (r, p) -> { long uid = meId(r); JsonArray a = new JsonArray(); list(r, "group", g -> ids(g, "_members").contains(uid)).forEach(g -> a.add(groupView(db.of("group").get(num(g.getAsJsonObject(), "group_id")), uid))); return a; });
        on("GET", "group/search", (r, p) -> {
            long uid = meId(r);
            String q = Objects.toString(r.q("query"), "").toLowerCase(Locale.ROOT);
            long club = r.ql("club_id", 0);
            JsonArray a = new JsonArray();
            list(r, "group", g -> Objects.toString(str(g, "name"), "").toLowerCase(Locale.ROOT).contains(q) && (club == 0 || num(g, "club_id") == club)).forEach(g -> a.add(groupView(db.of("group").get(num(g.getAsJsonObject(), "group_id")), uid)));
            return a;
        });
        on("GET", "group/*", (r, p) -> groupView(need("group", p.get(0)), meId(r)));
        on("GET", "group/*/members", (r, p) -> { me(r); return compacts(r, ids(need("group", p.get(0)), "_members")); });
        on("PUT", "group/*/join", (r, p) -> {
            long uid = meId(r);
            JsonObject g = need("group", p.get(0));
            if (flag(r.json(), "join") && num(g, "joinable") == 0 && g.has("joinable")) throw new Fail(403, "Group is not joinable");
            return groupView(toggle(g, "_members", uid, flag(r.json(), "join")), uid);
        });
        on("GET", "group/*/messages", (r, p) -> {
            long uid = meId(r), g = num(need("group", p.get(0)), "group_id");
            JsonArray a = new JsonArray();
            list(r, "message", m -> num(m, "group_id") == g).forEach(m -> a.add(postView("message", db.of("message").get(num(m.getAsJsonObject(), "message_id")), uid)));
            return a;
        });
        on("PUT", "group/*/message", (r, p) -> {
            JsonObject u = me(r), g = need("group", p.get(0));
            if (!ids(g, "_members").contains(num(u, "id"))) throw new Fail(403, "Not a member of this group");
            JsonObject b = r.json();
            b.addProperty("group_id", num(g, "group_id"));
            return postView("message", newPost("message", u, b), num(u, "id"));
        });
        on("PUT", "user/*/message", (r, p) -> { JsonObject u = me(r); JsonObject b = r.json(); b.addProperty("to_user_id", num(need("user", p.get(0)), "id")); return postView("message", newPost("message", u, b), num(u, "id")); });
        for (String kind : new String[]{"message", "update"}) {
            on("GET", kind + "/*", (r, p) -> postView(kind, need(kind, p.get(0)), meId(r)));
            on("GET", kind + "/*/likes", (r, p) -> { me(r); return compacts(r, likes(kind, id(p.get(0)))); });
            on("PUT", kind + "/*/like", (r, p) -> { long uid = meId(r); JsonObject m = need(kind, p.get(0)); like(kind, id(p.get(0)), uid, flag(r.json(), "like")); return postView(kind, m, uid); });
            on("GET", kind + "/*/comments", (r, p) -> {
                long uid = meId(r), target = num(need(kind, p.get(0)), kind + "_id");
                JsonArray a = new JsonArray();
                list(r, "comment", c -> kind.equals(str(c, "_on")) && num(c, "_target") == target).forEach(c -> { JsonObject v = c.getAsJsonObject(); long cid = num(v, "comment_id"); v.addProperty("nr_likes", likes("comment", cid).size()); v.addProperty("user_liked", likes("comment", cid).contains(uid) ? 1 : 0); a.add(v); });
                return a;
            });
            on("PUT", kind + "/*/comment", (r, p) -> {
                JsonObject u = me(r);
                long target = num(need(kind, p.get(0)), kind + "_id");
                String text = str(r.json(), "comment");
                if (text == null || text.isEmpty()) throw new Fail(400, "Empty comment");
                JsonObject c = compact(num(u, "id"));
                c.addProperty("comment", text);
                c.addProperty("timestamp", ApiServer.now());
                c.addProperty("posted_by_employee", 0);
                c.addProperty("nr_likes", 0);
                c.addProperty("user_liked", 0);
                c.addProperty("_on", kind);
                c.addProperty("_target", target);
                return view(db.put("comment", "comment_id", c));
            });
        }
        on("PUT", "comment/*/like", (r, p) -> { long uid = meId(r); JsonObject c = need("comment", p.get(0)); like("comment", num(c, "comment_id"), uid, flag(r.json(), "like")); JsonObject v = view(c); v.addProperty("nr_likes", likes("comment", num(c, "comment_id")).size()); return v; });
        // content: self (the user's own updates, the default), buddies (of the users they follow), buddies_self (both), group (of their groups)
        on("GET", "user/*/updates", (r, p) -> {
            long uid = meId(r), who = num(need("user", p.get(0)), "id");
            String content = Objects.toString(r.q("content"), "self");
            Set<Long> authors = new HashSet<>(), groups = new HashSet<>();
            if (content.contains("self")) authors.add(who);
            if (content.contains("buddies")) db.find("follow", f -> num(f, "follower") == who).forEach(f -> authors.add(num(f, "followee")));
            if (content.equals("group")) db.find("group", g -> ids(g, "_members").contains(who)).forEach(g -> groups.add(num(g, "group_id")));
            JsonArray a = new JsonArray();
            list(r, "update", u -> authors.contains(num(u, "user_id")) || groups.contains(num(u, "group_id"))).forEach(u -> a.add(postView("update", db.of("update").get(num(u.getAsJsonObject(), "update_id")), uid)));
            return a;
        });
        on("GET", "challenge/*/updates", (r, p) -> { long uid = meId(r), ch = num(need("challenge", p.get(0)), "challenge_id"); JsonArray a = new JsonArray(); list(r, "update", u -> num(u, "challenge_id") == ch).forEach(u -> a.add(postView("update", db.of("update").get(num(u.getAsJsonObject(), "update_id")), uid))); return a; });
        // challenges (stored by tests); joined and participants computed
        on("GET", "challenge/search", (r, p) -> {
            long uid = r.ql("act_as_user", meId(r));
            String q = Objects.toString(r.q("query"), "").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            list(r, "challenge", c -> Objects.toString(str(c, "name"), "").toLowerCase(Locale.ROOT).contains(q) && (r.q("act_as_club") == null || num(c, "club_id") == 0 || num(c, "club_id") == r.ql("act_as_club", 0)))
                    .forEach(c -> a.add(challengeView(db.of("challenge").get(num(c.getAsJsonObject(), "challenge_id")), uid)));
            return a;
        });
        on("GET", "challenge/joined", (r, p) -> { long uid = r.ql("act_as_user", meId(r)); JsonArray a = new JsonArray(); db.find("challenge", c -> ids(c, "_members").contains(uid) && num(c, "deleted") == 0).forEach(c -> a.add(challengeView(c, uid))); return a; });
        on("GET", "challenge/*", (r, p) -> challengeView(need("challenge", p.get(0)), r.ql("act_as_user", meId(r))));
        on("PUT", "challenge/*/user/*", (r, p) -> {
            JsonObject u = me(r);
            if (num(u, "id") != id(p.get(1))) throw new Fail(403, "Forbidden");
            JsonObject c = need("challenge", p.get(0));
            boolean join = flag(r.json(), "join");
            if (join && num(c, "is_pro_only") == 1 && num(u, "pro") != 1) throw new Fail(403, "Pro only challenge");
            return challengeView(toggle(c, "_members", num(u, "id"), join), num(u, "id"));
        });
        on("GET", "challenge/*/ranking", (r, p) -> {
            me(r);
            JsonObject c = need("challenge", p.get(0));
            List<JsonObject> rows = new ArrayList<>();
            for (long uid : ids(c, "_members")) { JsonObject row = compact(uid); row.addProperty("value", progress(c, uid)); rows.add(row); }
            rows.sort((a, b) -> Double.compare(b.get("value").getAsDouble(), a.get("value").getAsDouble()));
            long now = ApiServer.now(), end = num(c, "end_timestamp");
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("ranking", i + 1);
                row.addProperty("dif_since_start", java.math.BigDecimal.valueOf(row.remove("value").getAsDouble()).stripTrailingZeros().toPlainString());
                row.addProperty("unit", Objects.toString(str(c, "unit"), ""));
                row.addProperty("in_progress", num(c, "start_timestamp") <= now && (end == 0 || now <= end));
            }
            return compactsPage(r, rows);
        });
    }

    private JsonArray compactsPage(Req r, List<JsonObject> rows) {
        long size = r.ql("page_size", 0);
        if (size > 0) { int from = (int) Math.min(rows.size(), (Math.max(r.ql("page", 1), 1) - 1) * size); rows = rows.subList(from, (int) Math.min(rows.size(), from + size)); }
        return array(rows);
    }

    /** Progress of a user in a challenge: kcal, minutes or number of done activities between its start and end. */
    private double progress(JsonObject c, long uid) {
        long start = num(c, "start_timestamp"), end = num(c, "end_timestamp") == 0 ? Long.MAX_VALUE : num(c, "end_timestamp");
        String unit = Objects.toString(str(c, "unit"), "");
        double total = 0;
        for (JsonObject a : db.find("activity", a -> num(a, "user_id") == uid && num(a, "deleted") == 0 && num(a, "done") == 1 && num(a, "timestamp") >= start && num(a, "timestamp") <= end))
            total += unit.contains("kcal") ? num(a, "kcal") : unit.contains("min") ? num(a, "duration") / 60.0 : 1;
        return total;
    }

    private JsonObject challengeView(JsonObject c, long uid) {
        JsonObject v = view(c);
        v.addProperty("joined", ids(c, "_members").contains(uid) ? 1 : 0);
        v.addProperty("number_of_participants", ids(c, "_members").size());
        double value = progress(c, uid), goal = num(c, "goal_value");
        v.addProperty("progress_value", value);
        v.addProperty("progress_perc", goal > 0 ? Math.min(100, value * 100 / goal) : 0);
        return v;
    }

    // ---------- the rest ----------

    private void rest() {
        on("GET", "notification", (r, p) -> { long uid = meId(r); r.query.put("timestamp", String.valueOf(r.ql("timestamp", 0) / 1000)); return list(r, "notification", n -> num(n, "user_id") == uid); });
        H device = (r, p) -> {
            long uid = meId(r);
            JsonObject b = r.json();
            b.addProperty("user_id", uid);
            String token = str(b, "token") != null ? str(b, "token") : str(b, "registration_id");
            JsonObject old = db.first("device_registration", d -> num(d, "user_id") == uid && Objects.equals(token, str(d, "token") != null ? str(d, "token") : str(d, "registration_id")));
            JsonObject d = old != null ? merge(old, b, "id", "device_registration_guid") : db.put("device_registration", "id", defaults(b, "device_registration_guid", UUID.randomUUID().toString()));
            return ApiServer.raw(200, obj("result", obj("user_id", uid, "device_registration_guid", str(d, "device_registration_guid"))));
        };
        on("POST", "device_registration", device);
        on("PUT", "device_registration", device);
        on("GET", "achievement/definition", (r, p) -> { me(r); return list(r, "achievement_definition", d -> true); });
        on("GET", "achievement/instance", (r, p) -> { long uid = meId(r); return list(r, "achievement_instance", i -> num(i, "user_id") == uid); });
        // video-on-demand API: a client-credentials token, then the videos as {"Results": [...]} for that bearer token
        on("POST", "connect/token", (r, p) -> {
            JsonObject b = r.json();
            if (!"client_credentials".equals(str(b, "grant_type"))) return ApiServer.raw(400, obj("error", "unsupported_grant_type"));
            JsonObject t = db.put("vod_token", "id", obj("access_token", UUID.randomUUID().toString(), "client_id", str(b, "client_id"), "expires", ApiServer.now() + 3600));
            return ApiServer.raw(200, obj("access_token", str(t, "access_token"), "expires_in", 3600, "token_type", "Bearer"));
        });
        on("GET", "videos", (r, p) -> {
            String auth = Objects.toString(r.headers.get("authorization"), "");
            if (db.first("vod_token", t -> auth.equals("Bearer " + str(t, "access_token")) && num(t, "expires") > ApiServer.now()) == null) throw new Fail(401, "Unauthorized");
            JsonArray a = new JsonArray();
            db.find("vod_video", v -> true).forEach(v -> a.add(view(v)));
            return ApiServer.raw(200, obj("Results", a));
        });
        // habits microservice: {data, timestamp, meta{page, per_page, total_results}}; pages from 1, "limit" per page
        on("GET", "habits/*", (r, p) -> {
            long uid = meId(r);
            if (uid != id(p.get(0))) throw new Fail(403, "Forbidden");
            long since = r.ql("sync_from", 0), limit = r.ql("limit", 100), page = Math.max(1, r.ql("page", 1));
            List<JsonObject> all = db.find("habit", h -> num(h, "user_id") == uid && (since > 0 ? num(h, "timestamp_edit") >= since : num(h, "deleted") == 0));
            JsonArray data = new JsonArray();
            all.stream().skip((page - 1) * limit).limit(limit).map(ApiRoutes::view).forEach(h -> {
                // The switches come back as booleans, in whatever form they were sent.
                for (String f : new String[]{"enabled", "reminder_enabled"}) h.addProperty(f, flag(h, f));
                data.add(h);
            });
            return ApiServer.raw(200, obj("data", data, "timestamp", ApiServer.now(), "meta", obj("page", page, "per_page", limit, "total_results", all.size())));
        });
        on("POST", "habits/*", (r, p) -> {
            long uid = meId(r);
            if (uid != id(p.get(0))) throw new Fail(403, "Forbidden");
            JsonObject h = r.json();
            h.addProperty("user_id", uid);
            if (!h.has("guid")) h.addProperty("guid", UUID.randomUUID().toString());
            db.put("habit", "id", h);
            return ApiServer.raw(200, obj("data", obj("guid", str(h, "guid"))));
        });
        on("PUT", "habits/*/*", (r, p) -> {
            long uid = meId(r);
            JsonObject h = db.first("habit", x -> num(x, "user_id") == uid && p.get(1).equals(str(x, "guid")));
            if (h == null || uid != id(p.get(0))) throw notFound();
            merge(h, r.json(), "id", "user_id", "guid");
            return ApiServer.raw(200, obj("data", obj("guid", str(h, "guid"))));
        });
        on("PUT", "qr_code", (r, p) -> {
            long uid = meId(r);
            JsonObject b = r.json();
            b.addProperty("user_id", uid);
            b.addProperty("scanned", ApiServer.now());
            return view(db.put("qr_code", "id", b));
        });
        // A post's images (the app's static host is this server under the test-server setting): the picture the stand-in holds.
        on("GET", "thumb/stream/*/*", (r, p) -> ApiServer.image(Picture.PNG));
        // Profile pictures (a user's user_avatar, or the site's default /images/profile_pic_n.jpg): the same picture.
        on("GET", "thumb/userpic/*/*", (r, p) -> ApiServer.image(Picture.PNG));
        on("GET", "thumb/userpic/*/images/*", (r, p) -> ApiServer.image(Picture.PNG));
        on("POST", "upload/image", (r, p) -> { me(r); JsonObject i = db.put("image", "id", obj("size", r.body.length())); return obj("filename", "upload_" + num(i, "id") + ".jpg"); });
        on("POST", "report", (r, p) -> { long uid = meId(r); JsonObject b = r.json(); b.addProperty("user_id", uid); return view(db.put("report", "id", b)); });
        H report = (r, p) -> { long uid = meId(r); JsonObject b = r.json(); b.addProperty("user_id", uid); if (!p.isEmpty()) b.addProperty("food_definition_id", num(need("food_definition", p.get(0)), "id")); return view(db.put("report", "id", b)); };
        on("PUT", "food/definition/report/definition", report);
        on("PUT", "food/definition/*/report/definition", report);
    }
}
