/*
 * Data holder for one banner record, mapped to JSON through LoganSquare annotations. The clubId
 * field is read and written under the key "club_id". Primitive numbers default to 0 when absent,
 * while the two validity bounds are nullable.
 */
package velrato.android.common.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class BannerJsonModel implements JsonModel {

    @JsonField
    public long clubId;

    @JsonField
    public int deleted;

    @JsonField
    public long id;

    @JsonField
    public String image;

    @JsonField
    public String link;

    @JsonField
    public String title;

    @JsonField
    public int target;

    @JsonField(name = "timestamp_edit")
    public long timestampEdit;

    @JsonField(name = "timestamp_created")
    public long timestampCreated;

    @JsonField(name = "app_link_data")
    public String appLinkData;

    @JsonField(name = "app_link")
    public String appLink;

    /**
     * Boxed Long, so a missing or JSON null bound stays null, and the mapper then omits it on
     * output.
     */
    @JsonField(name = "valid_from")
    public Long validFrom;

    @JsonField(name = "valid_till")
    public Long validTill;
}
