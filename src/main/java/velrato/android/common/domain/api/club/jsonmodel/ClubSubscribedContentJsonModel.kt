package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A JSON model that represents the different content subscriptions that a club has.
 */
@JsonObject
class ClubSubscribedContentJsonModel : JsonModel {

    /**
     * Id of the club these subscriptions belong to.
     */
    @JsonField
    var club_id: Long = 0

    /**
     * Names of the subscribed content types; empty when none are given.
     */
    @JsonField
    var content_types: MutableList<String> = ArrayList()

}
