// Stand-in for the app's REST API server, for tests and local runs; this file: the in-memory store, one
// collection of JSON objects per kind (user, club, activity, plan_definition, ...), ids assigned here.
// Tests may also put data in directly (e.g. a club or activity definitions) through put().
package apiserver;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    private final Map<String, LinkedHashMap<Long, JsonObject>> data = new HashMap<>();
    private long nextId = 1;

    /** The objects of one collection, by id, in insertion order. */
    public synchronized Map<Long, JsonObject> of(String collection) { return data.computeIfAbsent(collection, k -> new LinkedHashMap<>()); }

    /** Stores o under a new id (written into idField, unless o already has one) and stamps timestamp_edit. */
    public synchronized JsonObject put(String collection, String idField, JsonObject o) {
        long id = num(o, idField) > 0 ? num(o, idField) : nextId++;
        nextId = Math.max(nextId, id + 1);
        o.addProperty(idField, id);
        touch(o);
        of(collection).put(id, o);
        return o;
    }

    /** Each collection's id field (others: "id"). */
    static final Map<String, String> ID_FIELDS = new HashMap<>();
    static {
        String[] pairs = {"group", "group_id", "message", "message_id", "update", "update_id", "challenge", "challenge_id", "comment", "comment_id",
                "activity", "act_inst_id", "plan_instance", "plan_instance_id", "club_member", "member_id", "food", "inst_id", "vod_video", "ID"};
        for (int i = 0; i < pairs.length; i += 2) ID_FIELDS.put(pairs[i], pairs[i + 1]);
    }

    /** Stores o in a collection under its usual id field (for tests: clubs, events, groups, challenges, definitions, ...). */
    public JsonObject put(String collection, JsonObject o) { return put(collection, ID_FIELDS.getOrDefault(collection, "id"), o); }

    /** Loads {"collection": [objects], ...}, e.g. from the file named by -Dapiserver.seed. */
    public synchronized void seed(JsonObject all) {
        all.entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(o -> put(e.getKey(), o.getAsJsonObject())));
    }

    /** The object with this id, or null when absent or deleted. */
    public synchronized JsonObject get(String collection, long id) {
        JsonObject o = of(collection).get(id);
        return o == null || num(o, "deleted") == 1 ? null : o;
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        return of(collection).values().stream().filter(filter).collect(Collectors.toList());
    }

    public synchronized JsonObject first(String collection, Predicate<JsonObject> filter) {
        return of(collection).values().stream().filter(filter).findFirst().orElse(null);
    }

    synchronized long newId() { return nextId++; }

    static JsonObject touch(JsonObject o) { o.addProperty("timestamp_edit", ApiServer.now()); return o; }

    static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || !e.isJsonPrimitive()) return 0;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try { return e.getAsLong(); } catch (RuntimeException ex) { return 0; }
    }

    /** Soft delete, so a later sync sees it: deleted = 1 (or true where the model has a boolean). */
    static JsonObject markDeleted(JsonObject o) {
        if (o.has("deleted") && o.get("deleted").isJsonPrimitive() && o.getAsJsonPrimitive("deleted").isBoolean()) o.addProperty("deleted", true);
        else o.addProperty("deleted", 1);
        return touch(o);
    }

    /** Fills the fields a model requires where the request left them out. */
    static JsonObject defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!o.has((String) kv[i]) || o.get((String) kv[i]).isJsonNull()) o.add((String) kv[i], ApiServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies every field of from into to, except the listed ones. */
    static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        Set<String> skip = new HashSet<>(Arrays.asList(except));
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!skip.contains(e.getKey())) to.add(e.getKey(), e.getValue());
        return touch(to);
    }

    static JsonArray array(Collection<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }
}
