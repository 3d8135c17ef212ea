/*
 * Loads one diet definition from the app's raw diets resource, a JSON object keyed by diet key.
 * loadDiet reads the whole resource into a string, picks the entry for the key and hands it to
 * parseDiet, which reads carb, protein, fat, name, description, type and select. Failures along
 * the way are recorded through Logger and turned into a null result rather than an exception.
 */
package velrato.android.common.domain.model.foodplan;

import velrato.android.common.VelratoAppBase;
import velrato.android.features.common.R;
import velrato.android.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class Diet {

    public final String dietKey;

    public Diet(String dietKey, long servingsCarbs, long servingsProtein, long servingsFat, String name, String description, DietType type, String select) {
        this.dietKey = dietKey;
    }

    /**
     * Reads the resource again on every call and needs VelratoAppBase.instance to be set, since
     * the context comes from it.
     */
    public static Diet loadDiet(String dietKey) {
        InputStream inputStream = VelratoAppBase.instance
                .getApplicationContext()
                .getResources()
                .openRawResource(R.raw.diets);

        StringBuffer diets = new StringBuffer();
        String dietsJson;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            // readLine strips line endings, so a newline is appended after each line to keep the
            // text as it was.
            while ((line = reader.readLine()) != null) {
                diets.append(line);
                diets.append('\n');
            }
            dietsJson = diets.toString();

        } catch (IOException e) {
            Logger.recordException(e);
            dietsJson = null;
        } finally {
            // Closes the stream on both the success and failure paths; a failure to close is only
            // logged and does not change the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger.recordException(e);
            }
        }

        try {
            JSONObject dietsObject = new JSONObject(dietsJson);
            // An unknown key gives a null object from optJSONObject, in which case no diet is
            // returned.
            JSONObject dietObject = dietsObject.optJSONObject(dietKey);
            if (dietObject == null) {
                return null;
            }
            return parseDiet(dietObject, dietKey);
        } catch (JSONException e) {
            Logger.recordException(e);
            return null;
        }
    }

    /**
     * getLong and getString throw JSONException when a key is missing or cannot be converted,
     * which yields null here. An unrecognised type string such as "keto" does not throw:
     * fromString returns null and the diet is still built.
     */
    public static Diet parseDiet(JSONObject dietObject, String dietKey) {
        try {
            return new Diet(dietKey,
                dietObject.getLong("carb"),
                dietObject.getLong("protein"),
                dietObject.getLong("fat"),
                dietObject.getString("name"),
                dietObject.getString("description"),
                DietType.fromString(dietObject.getString("type")),
                dietObject.getString("select")
            );
        } catch (JSONException e) {
            Logger.recordException(e);
            return null;
        }
    }

    public enum DietType {

        MAINTAIN("maintain_weight"), GAIN_WEIGHT("gain_weight"), LOSE("lose_weight"), GAIN_MUSLE("muscle_gain"), CUSTOM("custom");

        public final String mTypeName;

        DietType(final String typeName) {
            mTypeName = typeName;
        }

        /**
         * Exact, case-sensitive match against each type name in declaration order; no match
         * returns null, and a null argument throws NullPointerException from the equals call.
         */
        public static DietType fromString(String dietType) {
            for (DietType diet : values()) {
                if (dietType.equals(diet.mTypeName)) {
                    return diet;
                }
            }
            return null;
        }

        /**
         * Returns the JSON type name, so fromString(type.toString()) gives back the same constant.
         */
        @NotNull
        @Override
        public String toString() {
            return mTypeName;
        }
    }
}
