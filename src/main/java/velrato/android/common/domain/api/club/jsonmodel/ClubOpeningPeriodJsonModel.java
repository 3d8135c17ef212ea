package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Data from the API that represents a period of time a club is open.
 */
@JsonObject
public class ClubOpeningPeriodJsonModel {

    /**
     * As a primitive, a missing day reads as 0.
     */
    @JsonField public int day;
    /**
     * Start and end are kept as the text the API sent; no time format is checked here.
     */
    @JsonField public String end;
    @JsonField public String start;

}
