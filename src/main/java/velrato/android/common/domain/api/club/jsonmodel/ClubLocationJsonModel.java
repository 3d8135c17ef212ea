package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Data from the API that represents a club's latitude and longitude position.
 */
@JsonObject
public class ClubLocationJsonModel {

    /**
     * Coordinates are kept as text, so callers must parse them to numbers themselves.
     */
    @JsonField public String lat;
    @JsonField public String lng;

}
