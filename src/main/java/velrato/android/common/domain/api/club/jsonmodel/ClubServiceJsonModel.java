/*
 * Holds one service entry, read and written by its mapper under the keys icon, service_id and
 * text.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ClubServiceJsonModel {

    @JsonField
    public String icon;

    @JsonField
    public String service_id;

    @JsonField
    public String text;
}
