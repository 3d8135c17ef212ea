/*
 * Assembles the JSON body that updates the current user's profile, all inside the constructor.
 * Units and gender are written as their initials and the edit timestamp as seconds. The name and
 * email fields are left out when empty or a single dash. A JSONException is caught and printed, so
 * the object may hold only the keys written before the failure.
 */
package velrato.android.common.domain.api.user.requestbody;

import android.text.TextUtils;

import velrato.android.common.data.Gender;
import velrato.android.common.data.unit.HeightUnit;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.JsonObject;

import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class UserCurrentJsonRequestBody extends JsonObject {
    public UserCurrentJsonRequestBody(Gender gender,
                                      String birthday,
                                      WeightUnit weightUnit,
                                      HeightUnit heightUnit,
                                      LinkedHashSet<String> selectedBodyMetricTypes,
                                      String selectedLanguage,
                                      String selectedContentLanguage,
                                      String avatarUri,
                                      String firstname, String lastname,
                                      String username, String email,
                                      Timestamp lastSyncTimestamp) {
        try {
            // A null or empty birthday is always sent as an empty string, never left out.
            if (TextUtils.isEmpty(birthday)) {
                birthday = "";
            }

            // lastSyncTimestamp, heightUnit, weightUnit and gender must be non-null; a null one
            // throws NullPointerException, which the JSONException handler does not catch.
            put("timestamp_edit", lastSyncTimestamp.getSeconds());
            put("length_unit", heightUnit.getInitial());
            put("weight_unit", weightUnit.getInitial());
            put("gender", gender.getInitial());
            put("birthday", birthday);
            put("user_avatar", avatarUri);
            // A lone dash counts as no value, so firstname "-" leaves the firstname key out
            // entirely.
            if (!TextUtils.isEmpty(firstname) && !firstname.equals("-")) {
                put("firstname", firstname);
            }
            if (!TextUtils.isEmpty(lastname) && !lastname.equals("-")) {
                put("lastname", lastname);
            }
            if (!TextUtils.isEmpty(username) && !username.equals("-")) {
                put("username", username);
            }
            if (!TextUtils.isEmpty(email) && !email.equals("-")) {
                put("email", email);
            }

            // Unlike the name and email fields, the language settings get no dash check and go
            // through putOptional instead.
            putOptional("language", selectedLanguage);
            putOptional("content_language", selectedContentLanguage);

            // JSONArray copies the set in its iteration order, which for a LinkedHashSet is
            // insertion order, so the metrics keep the order in which they were selected.
            put("selected_bodymetrics", new JSONArray(selectedBodyMetricTypes));
        } catch (JSONException e) {
            // Only a stack trace is printed; the constructor still completes and returns the
            // partly filled object.
            e.printStackTrace();
        }
    }
}
