/*
 * Data for the compose row at the top of the community stream. It keeps a changeable content type
 * and reports a fixed view type and stable id.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.model

import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.presentation.adapter.ListItem

class CommunityStreamComposeItem(
    var contentType: SocialUpdateRequester.ContentType,
) : ListItem {

    override val viewType get() = 1

    /**
     * This id is one above the Long.MIN_VALUE used by CommunityGroupsItem, so these two rows keep
     * distinct ids.
     */
    override val stableId get() = Long.MIN_VALUE + 1
}
