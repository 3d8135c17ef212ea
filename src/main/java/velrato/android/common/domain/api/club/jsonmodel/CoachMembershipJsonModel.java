/*
 * Holds a coach membership: an int client limit that is 0 when absent, and a type string that may
 * be null.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class CoachMembershipJsonModel implements JsonModel {

    @JsonField public int max_clients;
    @Nullable @JsonField public String type;
}
