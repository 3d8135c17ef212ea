/*
 * Extends org.json's JSONObject with put helpers that leave a key out entirely when its value is
 * null or not meaningful: non-positive numbers, empty strings, or timestamps of zero or fewer
 * seconds. The Long, String and Timestamp helpers hide the checked JSONException through Lombok's
 * SneakyThrows.
 */
package velrato.android.common.domain.api;

import android.text.TextUtils;

import velrato.android.common.data.unit.Timestamp;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject extends JSONObject {
    /** Puts the value only when it is not null (JSONObject.putOpt). */
    public void putOptional(String key, Object value) throws JSONException {
        putOpt(key, value);
    }

    public void putPositiveInt(String key, Integer number) throws JSONException {
        // Zero counts as absent: a value of 7 is written, while 0 or -1 leaves the key out.
        if (number != null && number > 0) {
            put(key, number);
        }
    }

    @SneakyThrows
    public void putPositiveLong(String key, Long number) {
        if (number != null && number > 0) {
            put(key, number);
        }
    }

    @SneakyThrows
    public void putNonEmptyString(String key, String string) {
        if (!TextUtils.isEmpty(string)) {
            put(key, string);
        }
    }

    @SneakyThrows
    public void putTimestamp(String key, Timestamp timestamp) {
        // The timestamp is stored as its seconds value, so 0 seconds is omitted just like null.
        if (timestamp != null && timestamp.toSeconds() > 0) {
            put(key, timestamp.toSeconds());
        }
    }
}
