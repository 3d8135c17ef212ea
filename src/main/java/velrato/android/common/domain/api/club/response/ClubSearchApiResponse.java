/*
 * Response body whose result field holds one ClubV1JsonModel, with its other fields inherited from
 * BaseApiResponse; LoganSquare reads and writes it through its generated mapper.
 */
package velrato.android.common.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel;

@JsonObject
public class ClubSearchApiResponse extends BaseApiResponse<ClubV1JsonModel> {

    @JsonField
    public ClubV1JsonModel result;
}
